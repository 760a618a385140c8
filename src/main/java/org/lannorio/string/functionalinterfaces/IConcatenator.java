package org.lannorio.string.functionalinterfaces;

/**
 * Interface definition that each concatenation method must implement.
 *
 */
@FunctionalInterface
public interface IConcatenator {

  /**
   * Method that concatenates the parts with separator between them.
   *
   * @param separator   The separator that has to separate each part in the concatenation.
   * @param parts       The String parts to concatenate together.
   * @return                The concatenated String.
   */
  public String concat(String separator, String... parts);
}
