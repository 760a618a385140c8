package org.lannorio.structure;

/**
 * Interface definition that must be implemented by class that wants to define a measured point.
 *
 */
public interface IMeasuredPoint {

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
   * Method that gets the position of the measured point.
   *
   * @return  The position of the measured point.
   */
  public MeasuredPoint getLocation();

  /**
   * Method that gets the x coordinate of the measured point.
   *
   * @return  The x coordinate of the measured point.
   */
  public Measure getX();

  /**
   * Method that gets the y coordinate of the measured point.
   *
   * @return  The y coordinate of the measured point.
   */
  public Measure getY();
  
  /**
   * Method that sets the position of the measured point.
   *
   * @param   x       The x coordinate of the measured point.
   * @param   y       The y coordinate of the measured point.
   */
  public void setLocation(final Measure x,
                          final Measure y);
  
  /**
   * Method that sets the position of the measured point.
   *
   * @param   location      The position of the measured point.
   */
  public void setLocation(final MeasuredPoint location);

  /**
   * Method that sets the x coordinate of the measured point.
   *
   * @param   x         The x coordinate of the measured point.
   */
  public void setX(final Measure x);

  /**
   * Method that sets the y coordinate of the measured point.
   *
   * @param   y         The y coordinate of the measured point.
   */
  public void setY(final Measure y);
}
