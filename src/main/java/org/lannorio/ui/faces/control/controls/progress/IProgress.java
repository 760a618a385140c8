package org.lannorio.ui.faces.control.controls.progress;

import org.lannorio.ui.faces.control.IControl;

/**
 * Common interface of all 'control' elements used for progress display.
 */
public interface IProgress
  extends IControl
{

  /**
   * The current maximum value, which should correspond to 100% progress.
   */
  String PROPERTY_MAX_VALUE = "maxValue";

  /**
   * The current minimum value, which should correspond to 0% progress.
   */
  String PROPERTY_MIN_VALUE = "minValue";

  /**
   * The current progress value, which should be somewhere between the
   * minimum and maximum value.
   */
  String PROPERTY_VALUE = "value";



  /**
   * Gets the maximum value, which should correspond to 100% progress.
   * @return The current value.
   */
  int getMaxValue();



  /**
   * Gets the minimum value, which should correspond to 0% progress.
   * @return The current value.
   */
  int getMinValue();



  /**
   * Gets the progress value, which should be somewhere between the
   * minimum and maximum value.
   * @return The current value.
   */
  int getValue();



  /**
   * Sets the maximum value, which should correspond to 100% progress.
   * @param value The new value to set.
   */
  void setMaxValue(int value);



  /**
   * Sets the minimum value, which should correspond to 0% progress.
   * @param value The new value to set.
   */
  void setMinValue(int value);



  /**
   * Sets the progress value, which should be somewhere between the
   * minimum and maximum value.
   * @param value The new value to set.
   */
  void setValue(int value);

}
