package org.lannorio.structure;

import java.io.Serializable;

import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * This class records an Integer interval.
 * <p>
 * The interval is inclusive at its endpoints.
 * </p>
 * 
 */
public final class IntInterval
  implements Serializable {

  /**
   * Version number to support backward compatibility of the serialized object.
   * 
   */
  private static final long serialVersionUID = 1L;

  /**
   * The maximum value of the interval.
   * 
   */
  private int maxValue;
  
  /**
   * The minimum value of the interval.
   * 
   */
  private int minValue;
  
  /**
   * Default constructor creating a maximum values interval.
   * 
   */
  public IntInterval() {
    // Spans the whole int range, shown as [-2147483648-2147483647].
    this(Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  /**
   * Constructor creating an interval with a minimum and a maximum values set to the given value.
   * 
   * @param                       value          The <code>int</code> value to set in both values of the interval
   */
  public IntInterval(final int value) {
    // A single value needs no range check, since the minimum equals the maximum.
    super();

    this.maxValue = value;
    this.minValue = value;
  }

  /**Constructor creating an interval with a minimum and a maximum values set to the given values.
   * 
   * @param                       minValue        The minimum value of the interval.
   * @param                       maxValue        The maximum value of the interval.
   * @throws                      IllegalArgumentException   Whether the <i>minValue</i> > <i>maxValue</i>.
   */
  public IntInterval(final int minValue, final int maxValue)
    throws IllegalArgumentException {
    super();

    // Keeps minValue <= maxValue. Equal bounds are allowed and give a one-value interval.
    if (minValue > maxValue) {
      // The nested exception reports maxValue as the rejected value, with minValue to
      // Integer.MAX_VALUE as its allowed range.
      throw new IllegalArgumentException("maxValue", new ValueOutOfRangeException("maxValue", maxValue, minValue, Integer.MAX_VALUE));
    }

    this.maxValue = maxValue;
    this.minValue = minValue;
  }

  @Override
  public boolean equals (final Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof IntInterval)) {
      return false;
    }
    if ((this.maxValue != ((IntInterval) obj).maxValue) || (this.minValue != ((IntInterval) obj).minValue)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 31 * this.minValue + this.maxValue;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();

    // Produces, for example, [1-3]. With negative bounds the dash repeats, as in [-5--1].
    result.append('[');
    result.append(this.minValue);
    result.append('-');
    result.append(this.maxValue);
    result.append(']');

    return result.toString();
  }

  /**
   * This method returns the maximum value of the interval.
   * 
   * @return  The maxValue of the interval.
   */
  public int getMaxValue() {
    return this.maxValue;
  }

  /**
   * This method returns the minimum value of the interval.
   * 
   * @return  The minValue of the interval.
   */
  public int getMinValue() {
    return this.minValue;
  }
 
  /**
   * This method changes the maximum value of the interval.
   * 
   * @param   value                    The new maxValue of the interval.
   * @throws  IllegalArgumentException         Whether the <i>value</i> < <i>minValue</i>.
   */
  public void setMaxValue(final int value) throws IllegalArgumentException {
    // The setters keep minValue <= maxValue. Moving [1-3] up to [5-7] must therefore set the
    // maximum first, because setMinValue(5) would throw since 5 > 3. Moving down needs the minimum
    // first.
    if (value < this.minValue) {
      throw new IllegalArgumentException("value", new ValueOutOfRangeException("value", value, minValue, Integer.MAX_VALUE));
    }
    this.maxValue = value;
  }

  /**
   * This method changes the minimum value of the interval.
   * 
   * @param   value                      The new minValue of the interval.
   * @throws  IllegalArgumentException           Whether the <i>value</i> > <i>maxValue</i>.
   */
  public void setMinValue(final int value) throws IllegalArgumentException {
    if (value > this.maxValue) {
      throw new IllegalArgumentException("value", new ValueOutOfRangeException("value", value, Integer.MIN_VALUE, maxValue));
    }
    this.minValue = value;
  }
}
