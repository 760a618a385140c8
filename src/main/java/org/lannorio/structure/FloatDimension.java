package org.lannorio.structure;

import java.io.Serializable;

import org.lannorio.system.exceptions.FatalException;

/**
 * A utility class to represent float dimensions.
 *
 */
public final class FloatDimension

  implements Cloneable, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Dimension's height.
   */
  public float height;

  /**
   * Dimension's width.
   *
   */
  public float width;

  /**
   * Constructor.
   * 
   * @param   width                 Dimension width.
   * @param   height                Dimension height.
   */
  public FloatDimension(final float width, final float height) {
    // Parameters come as width then height; the assignment order does not matter.
    this.height = height;
    this.width = width;
  }

  @Override
  public Object clone() {
    try {
      // The fields are plain floats, so the shallow copy is independent. The catch cannot fire
      // while the class implements Cloneable.
      return super.clone();
    } catch (CloneNotSupportedException exception) {
       throw new FatalException(exception);
    }
  }

  @Override
  public boolean equals(final Object value) {
    if (value instanceof FloatDimension) {
      // Float == makes 0.0f equal to -0.0f.
      if ((this.height == ((FloatDimension) value).height) && (this.width == ((FloatDimension) value).width)) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Adding 0.0f turns -0.0f into 0.0f, matching equals.
    return (31 * Float.floatToIntBits(this.height + 0.0f)) + Float.floatToIntBits(this.width + 0.0f);
  }

  /**
   * Method used to set the size.
   * 
   * @param   width     Dimension width.
   * @param   height    Dimension height.
   */
  public void set(final float width, final float height) {
    this.height = height;
    this.width = width;
  }

  @Override
  public String toString() {
    return this.getClass().getName() + "[" +
      "width=" +  this.width + "," +
      "height=" +  this.height +
    "]";
  }
}
