package org.lannorio.string.functionalinterfaces;

/**
 * The splitting interface definition.
 *
 */
@FunctionalInterface
public interface ISplitter {
  /**
   * Handling of null or empty input is left to implementations.
   */
  public String[] split(String input);
}
