package org.lannorio.structure;

import java.io.Serializable;

import org.lannorio.system.exceptions.FatalException;

/**
 * The number of components in a FloatInsets object is 4.
 * 
 * <h4>Notes:</h4>
 * <p>
 * <ul><li>These values are represented as border thicknesses, not as coordinates.</li>
 * </ul> 
 * </p>
 * 
 */
public final class FloatInsets

  implements Cloneable, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The bottom space of the object.
   */
  public float bottom;

  /**
   * The left space of the object.
   */
  public float left;

  /**
   * The right space of the object.
   */
  public float right;

  /**
   * The top space of the object.
   */
  public float top;

  /**
   * Constructor giving no value for the four attributes.
   */
  public FloatInsets() {
    // NaN marks a side as unset. The isXSet methods and equals rely on this, so 0 cannot stand in
    // for unset.
    this.top = Float.NaN;
    this.left = Float.NaN;
    this.bottom = Float.NaN;
    this.right = Float.NaN;
  }

  /**
   * Constructor giving the value for all the four components of the FloatInsets instance.
   * 
   * @param   top           The top space of the object.
   * @param   left          The left space of the object.
   * @param   bottom        The bottom space of the object.
   * @param   right         The right space of the object.
   */
  public FloatInsets(final float top, final float left, final float bottom, final float right) {
    // Argument order is top, left, bottom, right, the same as in set.
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException exception) {
       throw new FatalException(exception);
    }
  }

  @Override
  public boolean equals(final Object value) {
    boolean result = false;

    // The same instance short-circuits the per-side checks.
    if (value == this) {
      result = true;
    } else if ((value != null) && (value instanceof FloatInsets)) {

      FloatInsets tempValue = (FloatInsets) value;

      // Two unset sides count as equal even though NaN == NaN is false, and a set side never
      // equals an unset one. For example, (NaN, 1, 2, 3) equals (NaN, 1, 2, 3), but (0, 1, 2, 3)
      // does not.
      if (!Float.isNaN(this.top) && !Float.isNaN(tempValue.top)) {
        result = (this.top == tempValue.top);
      } else {
        result = (Float.isNaN(this.top) == Float.isNaN(tempValue.top));
      }

      // Later sides are only checked while all earlier ones matched, so result holds the first
      // mismatch.
      if (result) {
        if (!Float.isNaN(this.left) && !Float.isNaN(tempValue.left)) {
          result = (this.left == tempValue.left);
        } else {
          result = (Float.isNaN(this.left) == Float.isNaN(tempValue.left));
        }
      }

      if (result) {
        if (!Float.isNaN(this.bottom) && !Float.isNaN(tempValue.bottom)) {
          result = (this.bottom == tempValue.bottom);
        } else {
          result = (Float.isNaN(this.bottom) == Float.isNaN(tempValue.bottom));
        }
      }

      if (result) {
        if (!Float.isNaN(this.right) && !Float.isNaN(tempValue.right)) {
          result = (this.right == tempValue.right);
        } else {
          result = (Float.isNaN(this.right) == Float.isNaN(tempValue.right));
        }
      }
    }

    return result;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + hashSide(this.top);
    result = 31 * result + hashSide(this.left);
    result = 31 * result + hashSide(this.bottom);
    result = 31 * result + hashSide(this.right);
    return result;
  }

  private static int hashSide(final float side) {
    // Adding zero turns -0.0 into 0.0, and floatToIntBits gives every NaN the same bits, as in equals.
    return Float.floatToIntBits(side + 0.0f);
  }

  /**
   * Verifies if this FloatInsets has the bottom field set.
   * 
   * @return                        <code>true</code> if bottom field is set.
   */
  public boolean isBottomSet() {
    // Any non-NaN value counts as set, including zero, negatives and infinities.
    return !Float.isNaN(this.bottom);
  }

  /**
   * Verifies if this FloatInsets has the left field set.
   * 
   * @return                         <code>true</code> if left field is set.
   */
  public boolean isLeftSet() {
    return !Float.isNaN(this.left);
  }

  /**
   * Verifies if this FloatInsets has the right field set.
   * 
   * @return                        <code>true</code> if right field is set.
   */
  public boolean isRightSet() {
    return !Float.isNaN(this.right);
  }

  /**
   * Verifies if this FloatInsets has the top field set.
   * 
   * @return                        <code>true</code> if top field is set.
   */
  public boolean isTopSet() {
    return !Float.isNaN(this.top);
  }

  /**
   * Method used to set the four components.
   *
   * @param   top       The top space of the object.
   * @param   left      The left space of the object.
   * @param   bottom    The bottom space of the object.
   * @param   right     The right space of the object.
   */
  public void set(final float top, final float left, final float bottom, final float right) {
    // No check is made, so passing Float.NaN clears a side.
    this.top = top;
    this.left = left;
    this.bottom = bottom;
    this.right = right;
  }

  @Override
  public String toString() {
    return getClass().getName() + "[" +
      "top=" +     top +
      ",left=" +    left +
      ",bottom=" +   bottom +
      ",right=" +   right +
    "]";
  }
}
