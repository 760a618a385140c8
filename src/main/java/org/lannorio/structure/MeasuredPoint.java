package org.lannorio.structure;

import org.lannorio.system.type.ICloneable;

/**
 * Represents a structured point with measured values for each property.
 */
public final class MeasuredPoint implements
    ICloneable,
    IMeasuredPoint {
  
  /** measure for x */
  private Measure x;
  
  /** measure for y */
  private Measure y;
  
  /**
   * Create new measured point with given x and y in {@linkplain StructureDefaults#DEFAULT_UNIT default unit}.
   * 
   * @param x
   *          x value
   * @param y
   *          y value
   */
  public MeasuredPoint(int x, int y) {
    this(new Measure(x), new Measure(y));
  }
  
  /**
   * Constructor.
   * 
   * @param x
   *          x value
   * @param y
   *          y value
   */
  public MeasuredPoint(Measure x, Measure y) {
    if ((x == null) || (y == null)) {
      if (x == null) {
        throw new IllegalArgumentException("x", new NullPointerException());
      } else {
        throw new IllegalArgumentException("y", new NullPointerException());
      }
    }
    
    this.x = x;
    this.y = y;
  }
  
  /**
   * Creates clone of this measured point object.
   * 
   * @return clone from this measured point
   */
  @Override
  public Object clone() {
    MeasuredPoint result;
    
    result = new MeasuredPoint(this.x, this.y);
    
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
    
    if (!(obj instanceof MeasuredPoint)) {
      return false;
    }
    
    if (this.x.equals(((MeasuredPoint) obj).x) && this.y.equals(((MeasuredPoint) obj).y)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    return (31 * this.x.hashCode()) + this.y.hashCode();
  }
  
  /**
   * Returns a string representation of the measured point.<br>
   * <strong>IMPORTANT:</strong> this string representation is not suitable for persistence or something like that.
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder result;
    
    result = new StringBuilder();
    
    result.append(this.getClass().getName());
    
    result.append("[x=");
    result.append(x);
    
    result.append(",y=");
    result.append(y);
    
    result.append(']');
    
    return result.toString();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredPoint#getLocation()
   */
  @Override
  public MeasuredPoint getLocation() {
    return (MeasuredPoint) this.clone();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredPoint#getX()
   */
  @Override
  public Measure getX() {
    return this.x;
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredPoint#getY()
   */
  @Override
  public Measure getY() {
    return this.y;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredPoint#setLocation(org.lannorio.structure.Measure, org.lannorio.structure.Measure)
   */
  @Override
  public void setLocation(Measure x, Measure y) {
    if ((x == null) || (y == null)) {
      if (x == null) {
        throw new IllegalArgumentException("x", new NullPointerException());
      } else {
        throw new IllegalArgumentException("y", new NullPointerException());
      }
    }
    
    this.x = x;
    this.y = y;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredPoint#setLocation(org.lannorio.structure.MeasuredPoint)
   */
  @Override
  public void setLocation(MeasuredPoint value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    this.x = value.getX();
    this.y = value.getY();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredPoint#setX(org.lannorio.structure.Measure)
   */
  @Override
  public void setX(Measure value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    this.x = value;
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredPoint#setY(org.lannorio.structure.Measure)
   */
  @Override
  public void setY(Measure value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    this.y = value;
  }
}
