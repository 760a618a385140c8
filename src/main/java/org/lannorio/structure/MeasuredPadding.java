package org.lannorio.structure;

import org.lannorio.system.type.ICloneable;

/**
 * Represents a structured padding with measured values for each property.
 */
public final class MeasuredPadding implements
    ICloneable {
  
  /** property name "bottom" */
  public static final String PROPERTY_BOTTOM = "bottom";
  
  /** property name "left" */
  public static final String PROPERTY_LEFT = "left";
  
  /** property name "right" */
  public static final String PROPERTY_RIGHT = "right";
  
  /** property name "top" */
  public static final String PROPERTY_TOP = "top";
  
  /** padding at bottom edge */
  private Measure bottom;
  
  /** padding at left edge */
  private Measure left;
  
  /** padding at right edge */
  private Measure right;
  
  /** padding at top edge */
  private Measure top;
  
  /**
   * Create measured padding without padding.
   */
  public MeasuredPadding() {
    // All four edges share the single EMPTY_MEASURE instance.
    this(StructureDefaults.EMPTY_MEASURE);
  }
  
  /**
   * Create new measured padding with padding for all edges.
   * 
   * @param padding
   *          padding value for all edges
   */
  public MeasuredPadding(int padding) {
    // One Measure is created and shared by all four edges.
    this(new Measure(padding));
  }
  
  /**
   * Create new measured padding with given paddings for each edge.
   * 
   * @param top
   *          padding at top edge
   * @param left
   *          padding at left edge
   * @param bottom
   *          padding at bottom edge
   * @param right
   *          padding at right edge
   */
  public MeasuredPadding(int top, int left, int bottom, int right) {
    // Argument order is top, left, bottom, right; new MeasuredPadding(1, 2, 3, 4) gives top 1,
    // left 2, bottom 3, right 4.
    this(new Measure(top), new Measure(left), new Measure(bottom), new Measure(right));
  }
  
  /**
   * Create measured padding with same padding for each edge.
   * 
   * @param padding
   *          measured padding for each edge
   */
  public MeasuredPadding(Measure padding) {
    // A null padding becomes EMPTY_MEASURE on every edge through the null handling of the
    // four-argument constructor.
    this(padding, padding, padding, padding);
  }
  
  /**
   * Constructor.<br>
   * All <tt>null</tt> arguments are replaced with {@link StructureDefaults#EMPTY_MEASURE}.
   * 
   * @param top
   *          padding at top edge
   * @param left
   *          padding at left edge
   * @param bottom
   *          padding at bottom edge
   * @param right
   *          padding at right edge
   */
  public MeasuredPadding(Measure top, Measure left, Measure bottom, Measure right) {
    // Nulls are replaced rather than rejected, so no edge is ever null; equals, toString and the
    // getters rely on that.
    if (bottom == null) {
      this.bottom = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.bottom = bottom;
    }
    
    if (left == null) {
      this.left = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.left = left;
    }
    
    if (right == null) {
      this.right = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.right = right;
    }
    
    if (top == null) {
      this.top = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.top = top;
    }
  }
  
  /**
   * Creates clone of this measured padding.<br>
   *
   * @return clone from this measured padding
   */
  @Override
  public Object clone() {
    MeasuredPadding result;
    
    // The copy shares the edge Measures, which cannot change. Later setter calls on either object
    // affect only that object.
    result = new MeasuredPadding(this.top, this.left, this.bottom, this.right);
    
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
    
    if (!(obj instanceof MeasuredPadding)) {
      return false;
    }
    
    // Every one of the four edges must match; see Measure.equals for how units and values are
    // compared.
    if (this.bottom.equals(((MeasuredPadding) obj).bottom) && this.left.equals(((MeasuredPadding) obj).left)
        && this.right.equals(((MeasuredPadding) obj).right) && this.top.equals(((MeasuredPadding) obj).top)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * @see java.lang.Object#hashCode()
   * 
   */
  @Override
  public int hashCode() {
    int result;
    
    result = this.bottom.hashCode();
    result = 31 * result + this.left.hashCode();
    result = 31 * result + this.right.hashCode();
    result = 31 * result + this.top.hashCode();
    
    return result;
  }
  
  /**
   * Returns a string representation of the measured padding.<br>
   * <strong>IMPORTANT:</strong> this string representation is not suitable for persistence or something like that.
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder result;
    
    result = new StringBuilder();
    
    result.append(this.getClass().getName());
    
    result.append("[top=");
    result.append(top);
    
    result.append(",left=");
    result.append(left);
    
    result.append(",bottom=");
    result.append(bottom);
    
    result.append(",right=");
    result.append(right);
    
    result.append(']');
    
    return result.toString();
  }
  
  /**
   * Return currently defined measured padding at bottom edge.
   * 
   * @return padding at bottom edge
   */
  public Measure getBottom() {
    return this.bottom;
  }
  
  /**
   * Return currently defined measured padding at left edge.
   * 
   * @return padding at left edge
   */
  public Measure getLeft() {
    return this.left;
  }
  
  /**
   * Return currently defined measured padding at right edge.
   * 
   * @return padding at right edge
   */
  public Measure getRight() {
    return this.right;
  }
  
  /**
   * Return currently defined measured padding at top edge.
   * 
   * @return padding at top edge
   */
  public Measure getTop() {
    return this.top;
  }
  
  /**
   * Set measured padding at bottom edge.<br>
   * If given <tt>value</tt> is <tt>null</tt>, then {@link StructureDefaults#EMPTY_MEASURE} is saved.
   * 
   * @param value
   *          new padding value
   */
  public void setBottom(Measure value) {
    // Unlike the setters of MeasuredPoint and MeasuredDimension, which throw on null, this resets
    // the edge to zero.
    if (value == null) {
      this.bottom = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.bottom = value;
    }
  }
  
  /**
   * Set measured padding at left edge.<br>
   * If given <tt>value</tt> is <tt>null</tt>, then {@link StructureDefaults#EMPTY_MEASURE} is saved.
   * 
   * @param value
   *          new padding value
   */
  public void setLeft(Measure value) {
    if (value == null) {
      this.left = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.left = value;
    }
  }
  
  /**
   * Set measured padding at right edge.<br>
   * If given <tt>value</tt> is <tt>null</tt>, then {@link StructureDefaults#EMPTY_MEASURE} is saved.
   * 
   * @param value
   *          new padding value
   */
  public void setRight(Measure value) {
    if (value == null) {
      this.right = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.right = value;
    }
  }
  
  /**
   * Set measured padding at top edge.<br>
   * If given <tt>value</tt> is <tt>null</tt>, then {@link StructureDefaults#EMPTY_MEASURE} is saved.
   * 
   * @param value
   *          new padding value
   */
  public void setTop(Measure value) {
    if (value == null) {
      this.top = StructureDefaults.EMPTY_MEASURE;
    } else {
      this.top = value;
    }
  }
}
