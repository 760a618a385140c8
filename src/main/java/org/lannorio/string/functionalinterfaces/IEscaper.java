package org.lannorio.string.functionalinterfaces;

/**
 * Interface definition that must be implemented by classes that want to perform the escape part of the escaping
 * feature.
 *
 */
@FunctionalInterface
public interface IEscaper {

  /**
   * Method that does the escape of an existing escape character. When there is no escape character needed, the parameter is returned
   * as it is.
   *
   * @param input       Input parameter that needs to be escaped.
   * @return   The escaped part corresponding to the input.
   */
  public String escape(char input);
}
