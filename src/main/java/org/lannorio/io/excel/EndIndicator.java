package org.lannorio.io.excel;

/**
 * The conditions that mark the end of the content when reading a worksheet.
 */
public enum EndIndicator {

  /**
   * This is the default used when no parameters are given; see DEFAULT_END_INDICATOR.
   */
  Empty,
  
  EmptyAndNoStyling,
  
  NoStyling;
}
