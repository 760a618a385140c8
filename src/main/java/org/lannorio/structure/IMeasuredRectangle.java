package org.lannorio.structure;

/**
 * Interface definition that must be implemented by class that wants to define a measured rectangle.
 *
 */
public interface IMeasuredRectangle
  extends IMeasuredDimension, IMeasuredPoint {

  /**
   * Method that gets the bounds of the measured rectangle.
   *
   * @return  The bounds of the measured rectangle.
   */
  public MeasuredRectangle getBounds();
  
  /**
   * Method that sets the bounds of the measured rectangle.
   *
   * @param   x          The x coordinate of the measured rectangle.
   * @param   y          The y coordinate of the measured rectangle.
   * @param   width      The width of the measured rectangle.
   * @param   height     The height of the measured rectangle.
   */
  public void setBounds(final Measure x,
                        final Measure y,
                        final Measure width,
                        final Measure height);
  
  /**
   * Method that sets the bounds of the measured rectangle.
   *
   * @param   location   The position of measured rectangle.
   * @param   size       The size of measured rectangle.
   */
  public void setBounds(final MeasuredPoint location,
                        final MeasuredDimension size);
  
  /**
   * Method that sets the bounds of the measured rectangle.
   *
   * @param   bounds     The bounds of the measured rectangle.
   */
  public void setBounds(final MeasuredRectangle bounds);
}
