package org.lannorio.structure;

import java.util.Comparator;

/**
 * The IntIntervals class is a special class of Intervals that is used to work with the discrete values of the intervals.
 * <p>
 * This class is not made for float manipulations.
 * </p>
 * <p>
 * The values are automatically passed to an Integer without any precision issues.
 * </p>
 * 
 * @param   V                   The type of the values associated with the interval values.
 */
public class IntIntervals<V> extends Intervals<Integer, V> {

  /**
   * Version number to support backward compatibility of the serialized object.
   * 
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   * 
   * @param   comparator          The values comparator to use.
   * @throws  IllegalArgumentException    When the parent constructor rejects the arguments.
   */
  public IntIntervals(final Comparator<V> comparator)
    throws IllegalArgumentException {
    // The functions add one, subtract one and convert to text, each passing null through. The
    // arithmetic wraps: Integer.MAX_VALUE plus one gives Integer.MIN_VALUE, and Integer.MIN_VALUE
    // minus one gives Integer.MAX_VALUE.
    super(comparator,
          value -> value == null ? null : Integer.valueOf(value.intValue() + 1),
          value -> value == null ? null : Integer.valueOf(value.intValue() - 1),
          value -> value == null ? null : value.toString());
  }

  /**
   * To add an interval with its corresponding value.
   * 
   * @param   firstValue      The first value of the interval to add.
   * @param   lastValue       The last value of the interval to add.
   * @param   valueData       The associated value of the interval.
   */
  public final void addInterval(final int firstValue, final int lastValue, final V valueData) {
    // Explicit boxing makes the call resolve to the inherited Integer overload. Passing the ints
    // directly would pick this method again and recurse without end.
    this.addInterval(Integer.valueOf(firstValue), Integer.valueOf(lastValue), valueData);
  }

  /**
   * Verifies if the intervals contain the given values.
   * 
   * @param   firstValue     The first interval's value.
   * @param   lastValue      The last interval's value.
   * @return                 <code>true</code> when any value is in any interval; otherwise, <code>false</code>.
   */
  public final boolean hasValues(final int firstValue, final int lastValue) {
    // Boxing selects the inherited overload, as in addInterval.
    return hasValues(Integer.valueOf(firstValue), Integer.valueOf(lastValue));
  }

  /**
   * To remove an interval from the intervals.
   * 
   * @param   firstValue        The first value of the interval to remove.
   * @param   lastValue         The last value of the interval to remove.
   */
  public final void removeInterval(final int firstValue, final int lastValue) {
    // Boxing selects the inherited overload, as in addInterval.
    removeInterval(Integer.valueOf(firstValue), Integer.valueOf(lastValue));
  }
}
