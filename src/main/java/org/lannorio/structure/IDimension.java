package org.lannorio.structure;

import java.awt.Dimension;

/**
 * Interface definition that must be implemented by class that wants to define a dimension.
 *
 */
public interface IDimension {

  /**
   * The property "height".
   */
  public static final String PROPERTY_HEIGHT = "height";

  /**
   * The property "width".
   */
  public static final String PROPERTY_WIDTH = "width";
  
  /**
   * Method that gets the height of the dimension.
   *
   * @return    The height of the dimension.
   */
  public int getHeight();
  
  /**
   * Method that gets the width and the height of the dimension.
   *
   * @return    The width and the height of the dimension.
   */
  public default Dimension getSize() {
    // Builds a new java.awt.Dimension on each call, so changing it never changes this object.
    // Width and height are read separately.
    return new Dimension(this.getWidth(), this.getHeight());
  }
  
  /**
   * Method that gets the width of the dimension.
   *
   * @return    The width of the dimension.
   */
  public int getWidth();
}
