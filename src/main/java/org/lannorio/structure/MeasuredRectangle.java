package org.lannorio.structure;

import org.lannorio.system.type.ICloneable;

/**
 * Represents a structured rectangle with measured values for each property.
 * <p>
 * <b>IMPORTANT:</b><br/>
 * This implementation is not based on the Java class {@link java.awt.Rectangle}. It is based on
 * {@link MeasuredPoint} and {@link MeasuredDimension}.
 * </p>
 */
public final class MeasuredRectangle implements
    ICloneable,
    IMeasuredRectangle {
  
  /** measured location of upper left corner */
  private MeasuredPoint location;
  
  /** measured dimension and size */
  private MeasuredDimension size;
  
  /**
   * Create new measured rectangle with given x, y, width and height in
   * {@linkplain StructureDefaults#DEFAULT_UNIT default unit}.
   * 
   * @param x
   *          x value
   * @param y
   *          y value
   * @param width
   *          width value
   * @param height
   *          height value
   */
  public MeasuredRectangle(int x, int y, int width, int height) {
    // Each int becomes a DEFAULT_UNIT measure; new MeasuredRectangle(1, 2, 3, 4) has x 1.0, y 2.0,
    // width 3.0, height 4.0.
    this(new Measure(x), new Measure(y), new Measure(width), new Measure(height));
  }
  
  /**
   * Constructor.
   * 
   * @param x
   *          x value
   * @param y
   *          y value
   * @param width
   *          width value
   * @param height
   *          height value
   */
  public MeasuredRectangle(Measure x, Measure y, Measure width, Measure height) {
    /* use temporary objects for delayed assignment */
    MeasuredPoint tempLocation;
    MeasuredDimension tempSize;
    
    // MeasuredPoint and MeasuredDimension do the null checks. They throw IllegalArgumentException
    // naming the first null argument in the order x, y, width, height.
    tempLocation = new MeasuredPoint(x, y);
    
    tempSize = new MeasuredDimension(width, height);
    
    /* both parts or nothing */
    this.location = tempLocation;
    this.size = tempSize;
  }
  
  /**
   * Constructor.
   * 
   * @param location
   *          location of upper left corner
   * @param size
   *          measured dimension and size
   */
  public MeasuredRectangle(MeasuredPoint location, MeasuredDimension size) {
    if ((location == null) || (size == null)) {
      if (location == null) {
        throw new IllegalArgumentException("location", new NullPointerException());
      } else {
        throw new IllegalArgumentException("size", new NullPointerException());
      }
    }
    
    // Copies are stored, so the caller's point and dimension can keep changing without moving or
    // resizing this rectangle.
    this.location = (MeasuredPoint) location.clone();
    this.size = (MeasuredDimension) size.clone();
    
  }
  
  /**
   * Creates clone of this measured rectangle object.
   * 
   * @return clone from this measured rectangle
   */
  @Override
  public Object clone() {
    MeasuredRectangle result;
    
    // The constructor clones location and size again, so the result shares no mutable part with
    // this rectangle.
    result = new MeasuredRectangle(this.location, this.size);
    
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
    
    if (!(obj instanceof MeasuredRectangle)) {
      return false;
    }
    
    // Neither field is ever null after construction or any setter, so both are dereferenced
    // directly.
    if (this.location.equals(((MeasuredRectangle) obj).location) && this.size.equals(((MeasuredRectangle) obj).size)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    return (31 * this.location.hashCode()) + this.size.hashCode();
  }
  
  /**
   * Returns a string representation of the measured rectangle.<br>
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
    result.append(this.location.getX());
    
    result.append(",y=");
    result.append(this.location.getY());
    
    result.append(",width=");
    result.append(this.size.getWidth());
    
    result.append(",height=");
    result.append(this.size.getHeight());
    
    result.append(']');
    
    return result.toString();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#getBounds()
   */
  @Override
  public MeasuredRectangle getBounds() {
    return (MeasuredRectangle) this.clone();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#getHeight()
   */
  @Override
  public Measure getHeight() {
    // The Measure is returned directly. It cannot change, so no copy is needed.
    return this.size.getHeight();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#getLocation()
   */
  @Override
  public MeasuredPoint getLocation() {
    // Returns a copy, so changing it does not move this rectangle.
    return (MeasuredPoint) this.location.clone();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#getSize()
   */
  @Override
  public MeasuredDimension getSize() {
    return (MeasuredDimension) this.size.clone();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#getWidth()
   */
  @Override
  public Measure getWidth() {
    return this.size.getWidth();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#getX()
   */
  @Override
  public Measure getX() {
    return this.location.getX();
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#getY()
   */
  @Override
  public Measure getY() {
    return this.location.getY();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setBounds(org.lannorio.structure.Measure, org.lannorio.structure.Measure,
   * org.lannorio.structure.Measure, org.lannorio.structure.Measure)
   */
  @Override
  public void setBounds(Measure x, Measure y, Measure width, Measure height) {
    /* use temporary objects for delayed assignment */
    MeasuredPoint tempLocation;
    MeasuredDimension tempSize;
    
    // If building the size throws, location has not been reassigned yet, so a failed call leaves
    // the rectangle as it was.
    tempLocation = new MeasuredPoint(x, y);
    tempSize = new MeasuredDimension(width, height);
    
    /* both parts or nothing */
    this.location = tempLocation;
    this.size = tempSize;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setBounds(org.lannorio.structure.MeasuredPoint,
   * org.lannorio.structure.MeasuredDimension)
   */
  @Override
  public void setBounds(MeasuredPoint location, MeasuredDimension size) {
    if ((location == null) || (size == null)) {
      if (location == null) {
        throw new IllegalArgumentException("location", new NullPointerException());
      } else {
        throw new IllegalArgumentException("size", new NullPointerException());
      }
    }
    
    this.location = (MeasuredPoint) location.clone();
    this.size = (MeasuredDimension) size.clone();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setBounds(org.lannorio.structure.MeasuredRectangle)
   */
  @Override
  public void setBounds(MeasuredRectangle value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    // getLocation and getSize already return copies, so no further cloning is needed.
    this.location = value.getLocation();
    this.size = value.getSize();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setHeight(org.lannorio.structure.Measure)
   */
  @Override
  public void setHeight(Measure value) {
    // Changes the rectangle's own dimension in place; MeasuredDimension.setHeight rejects null.
    this.size.setHeight(value);
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#setLocation(org.lannorio.structure.Measure, org.lannorio.structure.Measure)
   */
  @Override
  public void setLocation(Measure x, Measure y) {
    // A new point replaces the old one. MeasuredPoint rejects a null x or y before anything is
    // assigned.
    this.location = new MeasuredPoint(x, y);
  }
  
  /**
   * @see org.lannorio.structure.IMeasuredRectangle#setLocation(org.lannorio.structure.MeasuredPoint)
   */
  @Override
  public void setLocation(MeasuredPoint value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    // Cloned, so later changes to value do not move this rectangle.
    this.location = (MeasuredPoint) value.clone();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setSize(org.lannorio.structure.MeasuredDimension)
   */
  @Override
  public void setSize(MeasuredDimension value) {
    if (value == null) {
      throw new IllegalArgumentException("value", new NullPointerException());
    }
    
    this.size = (MeasuredDimension) value.clone();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setSize(org.lannorio.structure.Measure, org.lannorio.structure.Measure)
   */
  @Override
  public void setSize(Measure width, Measure height) {
    // MeasuredDimension rejects a null width or height before the old size is replaced.
    this.size = new MeasuredDimension(width, height);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setWidth(org.lannorio.structure.Measure)
   */
  @Override
  public void setWidth(Measure value) {
    this.size.setWidth(value);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setX(org.lannorio.structure.Measure)
   */
  @Override
  public void setX(Measure value) {
    // Modifies location in place. Location is never handed out uncopied, so no earlier getLocation
    // result sees this change.
    this.location.setX(value);
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see org.lannorio.structure.IMeasuredRectangle#setY(org.lannorio.structure.Measure)
   */
  @Override
  public void setY(Measure value) {
    this.location.setY(value);
  }
}
