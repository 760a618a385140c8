package org.lannorio.ui.faces.control.controls.slider;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * Common interface of all 'control' elements used for selection sliders,
 * providing indication of the minimum and maximum value offered.
 * <p>
 * Each slider control represents a {@code Integer} property holding the
 * current selection.
 */
public interface ISlider
  extends IEditableControl<Integer>
{

  /**
   * Gets the maximum value displayable on a slider
   * 
   * @return The maximum accessible value of the slider; renders
   *         useless if it is smaller than the one returned by
   *         {@link #getMinValue()}
   */
  int getMaxValue();



  /**
   * Gets the minimum value displayable on a slider
   * 
   * @return The minimum accessible value of the slider; renders useless if
   *         it is larger than the one returned by {@link #getMaxValue()}
   */
  int getMinValue();



  /**
   * Sets the maximum value displayable on a slider
   * 
   * @param maxValue
   *          The maximum accessible value of the slider; may be smaller
   *          than the minimum value, renders useless of course
   */
  void setMaxValue(int maxValue);



  /**
   * Sets the minimum value displayable on a slider
   * 
   * @param minValue
   *          The minimum accessible value of the slider; may be larger than
   *          the maximum value, renders useless of course
   */
  void setMinValue(int minValue);

}
