package org.lannorio.system.type;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;

/**
 * An object that can create copies of itself.
 */
public interface ICloneable {

  /**
   * Returns a deep copy of this object.
   *
   * @return A deep copy.
   *
   * @throws CloneNotSupportedException
   *           if cloning is not supported.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_CloneableEntity)
  public abstract Object clone()
      throws CloneNotSupportedException;

  /**
   * Clones a value, wrapping a failed clone in a runtime exception.
   *
   * @param value
   *          A cloneable field value.
   *
   * @return A deep copy of the cloneable field value or <code>null</code> if the value is <code>null</code>.
   *
   * @throws FatalException
   *           if clone is not supported.
   */
  public static <V extends ICloneable> V cloneWithRuntimeException(V value)
      throws FatalException {

    V result;

    // Null passes through as null, so nullable fields can be cloned without a separate check.
    if (value == null)
      result = null;

    else
      try {
        // The unchecked cast relies on clone() returning an object of the same type V.
        @SuppressWarnings("unchecked")
        V clone = (V) value.clone();
        result = clone;
      } catch (CloneNotSupportedException exception) {
        // Turns the checked exception into a runtime one, so callers need not declare it.
        throw new FatalException(exception);
      }
    return result;
  }
}
