package org.lannorio.structure;

/**
 * The {@link IDoublePoint} interface must be implemented by classes that want to define a double x and y values.
 */
public interface IDoublePoint {

  /**
   * The property "x".
   *
   */
  public static final String PROPERTY_X = "x";

  /**
   * The property "y".
   *
   */
  public static final String PROPERTY_Y = "y";

  /**
   * Method that returns the x double value.
   *
   * @return  The x double value.
   */
  public double getX();

  /**
   * Method that returns the y double value.
   *
   * @return  The y double value.
   */
  public double getY();
}
