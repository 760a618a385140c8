package org.lannorio.structure;

import org.lannorio.system.type.ICloneable;

/**
 * Represents a structured dimension with measured values for each property.
 */
public final class MeasuredDimension implements
    ICloneable,
    IMeasuredDimension {
  
  /** measure for height */
  private Measure height;
  
  /** measure for width */
  private Measure width;
  
  /**
   * Create new measured dimension with given height and width in {@linkplain StructureDefaults#DEFAULT_UNIT default
   * unit}.
   * 
   * @param width
   *          width value
   * @param height
   *          height value
   */
  public MeasuredDimension(int width, int height) {
    // Each int becomes its own Measure in DEFAULT_UNIT.
    this(new Measure(width), new Measure(height));
  }
  
  /**
   * Constructor.
   * 
   * @param width
   *          width value
   * @param height
   *          height value
   */
  public MeasuredDimension(Measure width, Measure height) {
    // When both are null, only width is reported.
    if ((width == null) || (height == null)) {
      if (width == null) {
        throw new IllegalArgumentException("width", new NullPointerException());
      } else {
        throw new IllegalArgumentException("height", new NullPointerException());
      }
    }
    
    // Measures are stored by reference. Measure has no setters, so sharing them with the caller
    // cannot change this dimension.
    this.height = height;
    this.width = width;
  }
  
  /**
   * Creates clone of this measured dimension object.
   * 
   * @return clone from this measured dimension
   */
  @Override
  public Object clone() {
    MeasuredDimension result;
    
    // The copy shares the same Measure instances, which cannot change. Only the width and height
    // fields of the copy are independent.
    result = new MeasuredDimension(this.width, this.height);
    
    return result;
  }
  
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   * 
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    
    if (obj == null) {
      return false;
    }
    
    if (!(obj instanceof MeasuredDimension)) {
      return false;
    }
    
    // Neither field is ever null, because every constructor and setter rejects null, so both are
    // dereferenced directly.
    if (this.height.equals(((MeasuredDimension) obj).height) && this.width.equals(((MeasuredDimension) obj).width)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    return (31 * this.height.hashCode()) + this.width.hashCode();
  }
  
  /**
   * Returns a string representation of the measured dimension.<br>
   * <strong>IMPORTANT:</strong> this string representation is not suitable for persistence or something like that.
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder result;
    
    result = new StringBuilder();
    
    result.append(this.getClass().getName());
    
    result.append("[width=");
    result.append(width);
    
    result.append(",height=");
    result.append(height);
    
    result.append(']');
    
    return result.toString();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredDimension#getHeight()
   */
  @Override
  public Measure getHeight() {
    return this.height;
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredDimension#getSize()
   */
  @Override
  public MeasuredDimension getSize() {
    // Returns a copy, so setter calls on the result leave this dimension untouched.
    return (MeasuredDimension) this.clone();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredDimension#getWidth()
   */
  @Override
  public Measure getWidth() {
    return this.width;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredDimension#setHeight(org.lannorio.structure.Measure)
   */
  @Override
  public void setHeight(Measure value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    this.height = value;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredDimension#setSize(org.lannorio.structure.MeasuredDimension)
   */
  @Override
  public void setSize(MeasuredDimension value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    // The two measures are read out of value rather than keeping value itself, so later setter
    // calls on value do not resize this dimension.
    this.height = value.getHeight();
    this.width = value.getWidth();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredDimension#setSize(org.lannorio.structure.Measure, org.lannorio.structure.Measure)
   */
  @Override
  public void setSize(Measure width, Measure height) {
    if ((width == null) || (height == null)) {
      if (width == null) {
        throw new IllegalArgumentException("width", new NullPointerException());
      } else {
        throw new IllegalArgumentException("height", new NullPointerException());
      }
    }
    
    this.height = height;
    this.width = width;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredDimension#setWidth(org.lannorio.structure.Measure)
   */
  @Override
  public void setWidth(Measure value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    this.width = value;
  }
}
