package org.lannorio.structure;

import java.awt.Rectangle;

/**
 * Interface definition that must be implemented by class that wants to define a rectangle.
 *
 */
public interface IRectangle
  extends IDimension, IPoint {

  /**
   * Method that gets the bounds of the rectangle.
   *
   * @return  The bounds of the rectangle.
   */
  public Rectangle getBounds();
}
