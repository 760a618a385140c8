package org.lannorio.structure;

import java.io.Serializable;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;

/**
 * Represents an instance of a {@link Unit units} value measure.
 */
public final class Measure implements
    Comparable<Measure>,
    IUnmodifiable,
    Serializable {
  
  /** SVUID - serial version unique id */
  private static final long serialVersionUID = 1L;
  
  /** unit of measured value */
  private Unit unit;
  
  /** measured value */
  private double value;
  
  /**
   * Create new measured value with {@linkplain StructureDefaults#DEFAULT_UNIT default unit} and given value.
   * 
   * @param value
   *          value for measured value
   */
  public Measure(int value) {
    // The int is widened to double and paired with DEFAULT_UNIT; new Measure(12) holds 12.0 in
    // that unit.
    this(value, StructureDefaults.DEFAULT_UNIT);
  }
  
  /**
   * Create a new measure with an explicitly defined unit and corresponding value.
   * 
   * @param value
   *          value to save
   * @param unit
   *          unit of saved value
   */
  public Measure(double value, Unit unit) {
    // A measure never holds a null unit, so compareTo and toString dereference it without checks.
    if (unit == null) {
      throw new IllegalArgumentException("unit", new NullPointerException());
    }
    
    this.unit = unit;
    this.value = value;
  }
  
  /**
   * @see org.lannorio.system.type.IUnmodifiable#clone()
   */
  @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
  @Override
  public Object clone() {
    /* because object is unmodifiable */
    return this;
  }
  
  /**
   * Compares this {@link Measure} with the specified {@link Measure} for order. Returns a negative integer, zero, or
   * a positive integer as this object is less than, equal to, or greater than the specified object.
   * 
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(Measure value) {
    // A null argument sorts before every measure.
    if (value == null) {
      // only this is greater
      return 1;
    }
    
    if (this == value) {
      // both are the same instance
      return 0;
    }
    
    int result;
    
    // compare units
    result = this.unit.compareTo(value.unit);
    
    if (result == 0) {
      // compare values
      result = Double.compare(this.value, value.value);
    }
    
    return result;
  }
  
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    
    if (obj == null) {
      return false;
    }
    
    if (!(obj instanceof Measure)) {
      return false;
    }
    
    // Units are matched by reference and values with ==, so a NaN measure equals only itself,
    // through the identity check above.
    if ((this.unit == ((Measure) obj).unit) && (this.value == ((Measure) obj).value)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    // 0.0 and -0.0 are equal measures, so both hash as 0.0
    double normalized = (this.value == 0.0) ? 0.0 : this.value;
    return 31 * this.unit.hashCode() + Double.valueOf(normalized).hashCode();
  }
  
  /**
   * Returns a string representation of the measure.<br>
   * <strong>IMPORTANT:</strong> this string representation is not suitable for persistence or something like that.
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    
    // A double always prints with a fraction, e.g. "12.0" for new Measure(12).
    result.append(this.value);
    
    result.append(' ');
    result.append(this.unit.name());
    
    return result.toString();
  }
  
  /**
   * Returning the unit of the measure.
   * 
   * @return unit of measured value
   */
  public Unit getUnit() {
    return this.unit;
  }
  
  /**
   * Returning a measured value as number.
   * 
   * @return measure value
   */
  public double getValue() {
    return this.value;
  }
}
