package org.lannorio.structure;

import java.awt.Point;

/**
 * Interface definition that must be implemented by class that wants to define a point.
 *
 */
public interface IPoint {

  /**
   * The property "x".
   */
  public static final String PROPERTY_X = "x";

  /**
   * The property "y".
   */
  public static final String PROPERTY_Y = "y";
  
  /**
   * The constant which defines the default value for the x property.
   *
   */
  public static final int DEFAULT_X = 0;
  
  /**
   * The constant which defines the default value for the y property.
   *
   */
  public static final int DEFAULT_Y = 0;

  /**
   * Helper method that returns the x coordinate of the <code>pt</code> <code>IPoint</code>. If the <code>pt</code>
   * <code>IPoint</code> is empty, then this method returns <code>IPoint.DEFAULT_X</code>.
   * 
   * @param   pt     The <code>IPoint</code> to get the x coordinate from.
   * @return         The x coordinate of the <code>pt</code> <code>IPoint</code>, otherwise <code>IPoint.DEFAULT_X</code>
   *                 if the <code>pt</code> <code>IPoint</code> is empty.
   */
  public static int readX (final IPoint pt) {
    // Only null counts as empty. A null point and a point at (0, 0) both give 0, so callers cannot
    // tell them apart from the result. Being static, it can take a null point.
    return pt == null ? DEFAULT_X : pt.getX();
  }

  /**
   * Helper method that returns the y coordinate of the <code>pt</code> <code>IPoint</code>. If the <code>pt</code>
   * <code>IPoint</code> is empty, then this method returns <code>IPoint.DEFAULT_Y</code>.
   * 
   * @param   pt     The <code>IPoint</code> to get the y coordinate from.
   * @return         The y coordinate of the <code>pt</code> <code>IPoint</code>, otherwise <code>IPoint.DEFAULT_Y</code>
   *                 if the <code>pt</code> <code>IPoint</code> is empty.
   */
  public static int readY (final IPoint pt) {
    // Same rule as readX, using DEFAULT_Y, which is also 0.
    return pt == null ? DEFAULT_Y : pt.getY();
  }

  /**
   * Method that gets the position of the point.
   *
   * @return  The position of the point.
   */
  public Point getLocation();

  /**
   * Method that gets the x coordinate of the point.
   *
   * @return  The x coordinate of the point.
   */
  public int getX();

  /**
   * Method that gets the y coordinate of the point.
   *
   * @return  The y coordinate of the point.
   */
  public int getY();
}
