package org.lannorio.ui.faces.control.controls.slider.data;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Basic implementation of slider data objects.
 */
public final class SliderData
    extends AbstractControlData
{

  /** Class version for serialization */
  private static final long serialVersionUID = 1L;

  /**
   * The maximum value of the slider
   */
  public static final String PROPERTY_MAX_VALUE = "maxValue";

  /**
   * The minimum value of the slider
   */
  public static final String PROPERTY_MIN_VALUE = "minValue";



  // Constructor
  // ===========

  /**
   * Instantiates a new slider data object
   */
  public SliderData()
  {
    super();
  }



  // Methods
  // =======

  /**
   *
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException
  {
    // Both bounds must be copied, or the clone would fall back to zero values.
    super.completeClone(clone);
    ((SliderData) clone).maxValue = this.maxValue;
    ((SliderData) clone).minValue = this.minValue;
  }



  /**
   * Gets the maximum value of the slider
   * 
   * @return The value
   */
  public int getMaxValue()
  {
    return this.maxValue;
  }



  /**
   * Gets the minimum value of the slider
   * 
   * @return The value
   */
  public int getMinValue()
  {
    return this.minValue;
  }



  /**
   * Sets the maximum value of the slider
   * 
   * @param maxValue
   *          The new value
   */
  public void setMaxValue(int maxValue)
  {
    // The setter makes no range check. Only the validators below compare the new value against the
    // other bound.
    this.maxValue = maxValue;
  }



  /**
   * Sets the minimum value of the slider
   * 
   * @param minValue
   *          The new value
   */
  public void setMinValue(int minValue)
  {
    // Like setMaxValue, this setter can leave the minimum above the maximum.
    this.minValue = minValue;
  }



  // Fields
  // ======

  /**
   * The maximum value offered by the slider; values out of the offered range
   * can neither be selected nor already set
   */
  @Value(
      editable = true,
      nullable = false,
      defaultValue = "100"
  )
  private int maxValue;

  /**
   * The minimum value offered by the slider; values out of the offered range
   * can neither be selected nor already set
   */
  @Value(
      editable = true,
      nullable = false,
      defaultValue = "0"
  )
  private int minValue;



  // Nested Types
  // ============

  /**
   * Checks the minimum range of a slider.
   */
  @AttributeValidator(attributeName = "minValue")
  public static final class MinValueValidator
      implements
      IAttributeValidator<SliderData>
  {

    /** Class version for serialization */
    private static final long serialVersionUID = 1L;



    @Override
    public Throwable check(SliderData object,
        IAttributeDefinition<SliderData, ?> attributeDefinition,
        Object newValue)
    {
      // A null result means the value is accepted. Otherwise the returned exception describes the
      // rejection.
      Throwable result = null;
      // newValue must be a Number; any other type fails the cast.
      int minValue = ValueUtilities.toInt((Number) newValue);
      // Equal bounds pass; only a minimum strictly above the maximum is rejected. Order matters
      // when moving both bounds upward. With min 0 and max 100, moving to 200..300 needs the
      // maximum raised first, because a minimum of 200 fails against a maximum of 100.
      if (minValue > object.maxValue) {
        // The range reported in the exception is 0 to the current maximum.
        result =
            new ValueOutOfRangeException(attributeDefinition.getName(),
                minValue,
                0,
                object.maxValue);
      }
      return result;
    }

  }



  /**
   * Checks the maximum range of a slider.
   */
  @AttributeValidator(attributeName = "maxValue")
  public static final class MaxValueValidator
      implements
      IAttributeValidator<SliderData>
  {

    /** Class version for serialization */
    private static final long serialVersionUID = 1L;



    @Override
    public Throwable check(SliderData object,
        IAttributeDefinition<SliderData, ?> attributeDefinition,
        Object newValue)
    {
      Throwable result = null;
      int maxValue = ValueUtilities.toInt((Number) newValue);
      // The new maximum is checked against the current minimum. With min 10, a maximum of 9 fails
      // and 10 passes.
      if (object.minValue > maxValue) {
        // The reported range runs from the current minimum to Integer.MAX_VALUE.
        result =
            new ValueOutOfRangeException(attributeDefinition.getName(),
                maxValue,
                object.minValue,
                Integer.MAX_VALUE);
      }
      return result;
    }

  }



}
