package org.lannorio.structure;

/**
 * Interface definition that must be implemented by class that wants to define a measured dimension.
 *
 */
public interface IMeasuredDimension {

  /**
   * The property "height".
   */
  public static final String PROPERTY_HEIGHT = "height";

  /**
   * The property "width".
   */
  public static final String PROPERTY_WIDTH = "width";
  
  /**
   * Method that gets the height of the measured dimension.
   *
   * @return  The height of the measured dimension.
   */
  public Measure getHeight();
  
  /**
   * Method that gets the size of the measured dimension.
   *
   * @return    The size of the measured dimension.
   */
  public MeasuredDimension getSize();

  /**
   * Method that gets the width of the measured dimension.
   *
   * @return  The width of the measured dimension.
   */
  public Measure getWidth();
  
  /**
   * Method that sets the height of the measured dimension.
   *
   * @param   height   The height of the measured dimension.
   */
  public void setHeight(final Measure height);
  
  /**
   * Method that sets the size of the measured dimension.
   *
   * @param    size   The size of the measured dimension.
   */
  public void setSize(final MeasuredDimension size);
  
  /**
   * Method that sets the size of the measured dimension.
   *
   * @param   width    The width of the measured dimension.
   * @param   height   The height of the measured dimension.
   */
  public void setSize(final Measure width,
                      final Measure height);
  
  /**
   * Method that sets the width of the measured dimension.
   *
   * @param   width      The width of the measured dimension.
   */
  public void setWidth(final Measure width);
}
