package org.lannorio.value;

import java.awt.Point;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Date;
import java.util.Random;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Utility class supporting basic interaction with values.
 */
public final class ValueUtilities {

  /**
   * Constructor.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
  private ValueUtilities() {
  }

  /**
   * Tells if the 2 values are of the same type and have the same value.
   *
   * @param <V>    Type of the values
   * @param value1 1st value
   * @param value2 2nd value
   * @return boolean Returns <pre>true</pre>, if the 2 values are of the same type and have the same value, otherwise returns
   * <pre>false</pre>
   */
  public static <V> boolean areEqual(final V value1,
                                     final V value2) {
    boolean result;

    // Two nulls are equal. A null against a non-null value is not.
    if (value1 == null) {
      result = (value2 == null);
    } else if (value2 == null) {
      result = false;
    } else if (value1 == value2) {
      result = true;
    } else if (!value1.getClass().isInstance(value2)) {
      result = false;
    } else {
      if (value1 instanceof Comparable<?>) {

        // Use the Comparable
        @SuppressWarnings("unchecked")
        final Comparable<V> c_value1 = (Comparable<V>) value1;

        // Comparable types use compareTo instead of equals. Values such as BigDecimal 1.0 and 1.00
        // therefore count as equal here although equals returns false.
        result = c_value1.compareTo(value2) == 0;
      } else {

        // Use the default scheme
        result = value1.equals(value2);
      }

    }

    return result;
  }

  /**
   * Combines filters for a colleciton.
   *
   * @param <V>     Type of element to filter.
   * @param filters Filters to merge.
   * @return {@link IFilter} Filter, which combines all filters. Returns {@code null} if no filter exists.
   */
  public static <V> IFilter<V> combineFilters(final IFilter<V>... filters) {
    // Null filters are dropped. When none remain (null array, empty array or only nulls), the
    // result is null rather than an accept-all filter.
    IFilter<V> result = null;
    Collection<IFilter<V>> notNullFilters = null;

    // Skip null filters
    if (ArrayUtilities.hasContent(filters)) {
      for (final IFilter<V> filter : filters) {
        if (filter != null) {
          notNullFilters = CollectionUtilities.addItems(notNullFilters,
                                                        filter);
        }
      }
    }

    // The lambda below may only capture effectively final locals. notNullFilters is reassigned in
    // the loop, so a final copy is captured instead.
    final Collection<IFilter<V>> filtersToUse = notNullFilters;

    if (CollectionUtilities.hasContent(filtersToUse)) {
      // Filters combine with AND in argument order. Evaluation stops at the first rejecting
      // filter, so later filters are not called for that value.
      result = value -> {
        for (final IFilter<V> filter : filtersToUse) {

          // The value is rejected as soon as one filter denies it
          if (!filter.accept(value)) {
            return false;
          }
        }

        return true;
      };
    }

    return result;
  }

  /**
   * Validates like the comparable interface. Null values as valid and sorted first. That means: -value1 == value2 = 0,
   * -value1 == null = -1, -value2 == null = 1 else compare values.
   *
   * @param value1 1st threshold value
   * @param value2 2nd threshold value
   * @return Returns an integer, which is:<br><code>
   * 0, when both values are null or equal;<br>
   * -1, if value1 is null;<br>
   * 1, if value2 is null;<br>
   * Otherwise the natural order of the 2 values (value1.compareTo(value2))</code>
   */
  public static int compare(
      final Number value1,
      final Number value2) {
    int result;

    // Nothing to do
    if (value1 == value2) {
      result = 0;

    } else if (value1 == null) {
      if (value2 == null) {
        result = 0;
      } else {
        result = -1;
      }

    } else if (value2 == null) {
      result = 1;

    } else {
      // Both numbers are widened to double, so long values beyond 2^53 can compare as equal.
      // Double.compare orders NaN above every other value and -0.0 below 0.0.
      result = Double.compare(value1.doubleValue(),
                              value2.doubleValue());
    }

    return result;
  }

  /**
   * Validates like the comparable interface. Null values as valid and sorted first. That means: -value1 == value2 = 0,
   * -value1 == null = -1, -value2 == null = 1 else compare values. If the objects are neither the same type nor
   * comparable, they will be casted to their {@code String} representation for comparison with
   * {@code String.compareTo(String)}
   *
   * @param value1 1st value
   * @param value2 2nd value
   * @return int Returns, if not both values are of a type implementing {@code Comparable} or generic Objects of the same
   * type, returns {@code value1.toString().compareTo(value2.toString())}. Otherwise returns an integer, which
   * is:<br><code>
   * 0, when both values are null or equal;<br>
   * -1, if value1<value2 or value1 is null;<br>
   * 1, if value1>value2 or value2 is null;<br>
   * Otherwise the natural order of the 2 values (value1.compareTo(value2))</code>
   */
  @SuppressWarnings("rawtypes")
  public static int compare(
      final Object value1,
      final Object value2) {
    int result;

    // Nothing to do
    if (value1 == value2) {
      result = 0;

    } else if (value1 == null) {
      if (value2 == null) {
        result = 0;
      } else {
        result = -1;
      }

    } else if (value2 == null) {
      result = 1;

    } else if ((!value1.getClass()
                       .equals(value2.getClass())) ||
               !(value1 instanceof Comparable)) {
      result = value1.toString().compareTo(value2.toString());

    } else {
      @SuppressWarnings("unchecked")
      final
      Comparable<Object> left = (Comparable<Object>) value1;

      // Both values share a Comparable class here, so that class's natural order applies.
      result = left.compareTo(value2);
    }

    return result;
  }

  /**
   * Creates a clone for a boolean.
   *
   * @param value Value
   * @return clone Boolean clone
   */
  public static Boolean createClone(final Boolean value) {
    {
      Boolean result;

      if (value == null) {
        result = null;
      } else {
        // Autoboxing goes through Boolean.valueOf, so the result is one of the two shared Boolean
        // constants. Only the value matches; the identity may be the same as the argument's.
        result = value.booleanValue();
      }

      return result;
    }
  }

  /**
   * Creates a clone for a byte.
   *
   * @param value Value
   * @return clone Byte clone
   */
  public static Byte createClone(final Byte value) {
    {
      if (value == null) {
        return null;
      } else {
        return (value.byteValue());
      }
    }
  }

  /**
   * Creates a clone for a character.
   *
   * @param value Value
   * @return clone Charactercopy
   */
  public static Character createClone(final Character value) {
    {
      if (value == null) {
        return null;
      } else {
        return (value.charValue());
      }
    }
  }

  /**
   * Creates a clone for a double.
   *
   * @param value Value
   * @return clone Doubleclone
   */
  public static Double createClone(final Double value) {
    {
      if (value == null) {
        return null;
      } else {
        return (value.doubleValue());
      }
    }
  }

  /**
   * Creates a clone for a float.
   *
   * @param value Value
   * @return clone Float clone
   */
  public static Float createClone(final Float value) {
    {
      if (value == null) {
        return null;
      } else {
        return (value.floatValue());
      }
    }
  }

  /**
   * Creates a clone for an Integer value.
   *
   * @param value Value
   * @return clone Integer clone
   */
  public static Integer createClone(final Integer value) {
    {
      if (value == null) {
        return null;
      } else {
        // Autoboxing goes through Integer.valueOf, which may return a cached instance, so the
        // result can be the same object as value.
        return (value.intValue());
      }
    }
  }

  /**
   * Creates a clone for an Long value.
   *
   * @param value Value
   * @return clone Long clone
   */
  public static Long createClone(final Long value) {
    {
      if (value == null) {
        return null;
      } else {
        return (value.longValue());
      }
    }
  }

  /**
   * Creates a clone for an Short.
   *
   * @param value Value
   * @return clone Short clone
   */
  public static Short createClone(final Short value) {
    {
      if (value == null) {
        return null;
      } else {
        return (value.shortValue());
      }
    }
  }

  /**
   * Creates a random double between an interval.
   *
   * @param minimum Minimum value
   * @param maximum Maximum value
   * @return double Returns a double between the interval [Min;Max)
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_SystemTimeUsedForRandomizerInitialization)
  public static double createRandomDouble(final double minimum,
                                          final double maximum) {
    // Each call builds a fresh Random seeded from System.nanoTime.
    final Random random = new Random(System.nanoTime());

    // A maximum below minimum collapses the span to 0, so the result is exactly minimum. Otherwise
    // the result lies in [minimum, maximum).
    final double result = random.nextDouble() *
                          Math.max(0,
                                   maximum - minimum) + minimum;

    return result;
  }

  /**
   * Creates a random value out of an Enumeration.
   *
   * @param <E>      Enum type
   * @param enumType Enumeration class, from which one of the types should be randomly selected
   * @return Enum Returns a random Enumeration. If parameter {@code enumType} is {@code null}, then {@code null} will be
   * returned.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_SystemTimeUsedForRandomizerInitialization)
  public static <E extends Enum<E>> E createRandomEnumValue(final Class<E> enumType) {
    E result;

    if (enumType == null) {
      result = null;

    } else {
      // An enum without constants gives an upper bound of -1, hence a bound of 0, for which
      // createRandomInt throws.
      final int enumIndex = createRandomInt(0,
                                            enumType.getEnumConstants().length - 1);

      result = enumType.getEnumConstants()[enumIndex];
    }

    return result;
  }

  /**
   * Creates a random integer between an interval.
   *
   * @param minimum Minimum value
   * @param maximum Maximum value
   * @return int Returns an integer between the interval [Min;Max].
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_SystemTimeUsedForRandomizerInitialization)
  public static int createRandomInt(final int minimum,
                                    final int maximum) {
    final Random random = new Random(System.nanoTime());
    // Random.nextInt needs a positive bound. If maximum is below minimum, or the span does not fit
    // in an int (for example Integer.MIN_VALUE to Integer.MAX_VALUE), nextInt throws
    // IllegalArgumentException. Both ends are inclusive.
    final int result = random.nextInt(maximum - minimum + 1) + minimum;

    return result;
  }

  /**
   * Creates an array of values within an interval in almost equally distributed value differences.
   *
   * @param minValue Minimum value of the interval
   * @param maxValue Maximum value of the interval
   * @param size     Required number of values
   * @return int[] Array of values within the wanted interval. Its length is {@code size}, limited to the number of
   * available values within the interval. Returns an empty array, if {@code minValue} is greater than the
   * {@code maxValue} or if the {@code size} is less than {@code 0}.
   */
  public static int[] createUniformlyDistributedValues(final int minValue,
                                                       final int maxValue,
                                                       final int size) {

    if (minValue > maxValue ||
        size < 0) {
      return new int[0];
    }

    // The length is the smaller of the requested size and the count of integers in [minValue,
    // maxValue]. Example: minValue 0, maxValue 3 and size 10 give 4 values.
    final int[] result = new int[Math.min(maxValue - minValue + 1,
                                          size)];

    // 1st and last value
    if (result.length > 0) {
      // A size of 1 yields only minValue.
      result[0] = minValue;

      if (result.length > 1) {
        // length - 1 never exceeds maxValue - minValue, so the step is at least 1 and the values
        // are distinct and ascending. Example: 0 to 10 with 4 values gives step 3.33 and the array
        // [0, 3, 6, 10].
        final double tempOffset = (double) (maxValue - minValue) / (result.length - 1);

        for (int i = 1; i < result.length - 1; i++) {
          // tempOffset * i is never negative, so floor truncates toward minValue and the inner
          // values never pass maxValue.
          result[i] = (int) Math.floor(tempOffset * i) + minValue;
        }

        // The last slot is set directly, so maxValue is always hit exactly whatever floating-point
        // error the step carries.
        result[result.length - 1] = maxValue;
      }
    }

    return result;
  }

  /**
   * Decreases the number by one, if the number is the lowest possible number, then that value will be returned.
   *
   * @param value Base value, which shall be decreased
   * @return long Returns the given value decreased by 1, or the lowest possible value, if the given value is already the
   * lowest possible value
   */
  public static long decrease(final long value) {
    return (ValueUtilities.decrease(value,
                                    1L));
  }

  /**
   * Decreases the initial value by a given steps, the number won't go lower than the lowest possible number.
   *
   * @param value These number will be decreased by the given steps, but will not overflow and max be the lowest
   *              possible number of the type
   * @param steps Decreasing steps
   * @return long Returns the given {@code value} decreased by the healthy {@code steps.}value, or the lowest possible
   * value, if the given value is already the lowest possible value.
   * @throws IllegalArgumentException If the parameter {@code steps} is less then {@code zero}.
   */
  public static long decrease(final long value,
                              final long steps) throws IllegalArgumentException {

    // steps is checked against [0, Long.MAX_VALUE] first. The overflow test below relies on steps
    // never being negative.
    Assertions.assertIsInRange("steps",
                               steps,
                               0,
                               Long.MAX_VALUE);

    long result;

    // Because steps is at least 0, Long.MIN_VALUE + steps cannot overflow, and value - steps is
    // exact whenever value is not below it. Example: value = Long.MIN_VALUE + 3 and steps = 5 give
    // delta Long.MIN_VALUE + 5, which is above value, so the result saturates at Long.MIN_VALUE.
    final long delta = Long.MIN_VALUE + steps;
    if (delta <= value) {
      result = value - steps;
    } else {
      result = Long.MIN_VALUE;
    }

    return result;
  }

  /**
   * Extracts a numeric value from a block of bytes (byte array). The bits are read from the most significant to the
   * least significant bit and may cross byte boundaries.
   *
   * @param bytes The byte array with all data
   * @param startByteIndex The byte index, at which the extraction shall start
   * @param startBitIndex The bit index within the starting byte, at which the extraction shall start. Set the start bit
   * 7, if the extraction shall start at the most significant bit of the byte
   * @param length Number of bits to extract.
   * @return Returns the calculated integer of the given bits. Any lower value than {@code 1} for {@code length} results
   * in {@code 0}.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInUtilityMethod)
  public static int extract(final byte[] bytes,
                            final int startByteIndex,
                            final int startBitIndex,
                            final int length) {
    int result = 0;
    byte bit;
    byte bitNoInByte;
    int byteNo;

    // Each bit is appended at the low end, so the first bit read ends up most significant. A
    // length of 0 or less skips the loop and returns 0. Above 32 bits, the earliest bits are
    // shifted out of the int. Every byte touched must lie inside the array, or indexing throws.
    for (int bitNo = 0; bitNo < length; bitNo++) {
      // The bit offset counts from the most significant bit of the start byte: offset = (7 -
      // startBitIndex) + bitNo. Dividing by 8 gives the byte step and the remainder gives the bit
      // counted from the top. Example: startBitIndex 3 with bitNo 4 gives offset 8, so byte
      // startByteIndex + 1, bit 7.
      byteNo = startByteIndex + (7 - startBitIndex + bitNo) / 8;
      bitNoInByte = (byte) (7 - (7 - startBitIndex + bitNo) % 8);

      // The mask keeps only the single bit, so sign extension of a negative byte during the shift
      // never reaches the result.
      bit = (byte) ((bytes[byteNo] >> bitNoInByte) & 0x01);
      result = (result << 1) + bit;
    }

    return result;
  }

  /**
   * Filters a value.
   *
   * @param <V>    Type of the filtered value
   * @param filter Filter, which maybe rejects the value, or simply returns it
   * @param value  Value, which shall go through the filter
   * @return V Filtered value. It can be the given {@code value} itself, or {@code null}, depending on the filter.
   */
  @SuppressWarnings("unchecked")
  public static <V> V filter(final IFilter<?> filter,
                             final V value) {
    V result;

    if (filter == null) {
      result = value;

    } else {
      // A rejected value and a null input both come back as null, so the caller cannot distinguish
      // them. A null filter passes every value.
      result = ((IFilter<V>) filter).accept(value) ? value : null;
    }

    return result;
  }

  /**
   * Converts an unsigned byte to an integer.
   *
   * @param value Signed {@code byte} with the unsigned value
   * @return int Java {@code int} containing the positive value of the variable.
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInUtilityMethod)
  public static int fromUnsigned(final byte value) {
    // The mask drops the sign extension: byte -1 becomes 255 and byte -128 becomes 128.
    return value & 0xFF;
  }

  /**
   * Increases the number by one, if the number is the highest possible number, then that value will be returned.
   *
   * @param value Base value, which shall be increased by one
   * @return Returns the given value increased by 1, or the highest possible value, if the given value is already the
   * highest possible value
   */
  public static long increase(final long value) {
    return (ValueUtilities.increase(value,
                                    1L));
  }

  /**
   * Increases the initial value by a given steps, the number won't overflow and remains at the highest possible number.
   *
   * @param value These number will be increases by the given steps, but will not overflow and remain at most the
   * highest possible number of the type
   * @param steps Increase steps
   * @return Returns the given {@code value} increased by the healthy {@code steps.}value, or the highest possible value, if
   * the given value is already the highest possible value.
   * @throws IllegalArgumentException If the parameter {@code steps} is less then {@code zero}.
   */
  public static long increase(final long value,
                              final long steps) throws IllegalArgumentException {

    // steps is checked against [0, Long.MAX_VALUE] first. The overflow test below relies on steps
    // never being negative.
    Assertions.assertIsInRange("steps",
                               steps,
                               0,
                               Long.MAX_VALUE);

    long result;

    // This mirrors decrease: with steps at least 0, Long.MAX_VALUE - steps cannot overflow.
    // Example: value = Long.MAX_VALUE - 2 and steps = 5 give delta below value, so the result
    // stays at Long.MAX_VALUE.
    final long delta = Long.MAX_VALUE - steps;
    if (delta >= value) {
      result = value + steps;
    } else {
      result = Long.MAX_VALUE;
    }

    return result;
  }

  /**
   * Tells if the value1 is after value2.
   *
   * @param value1 1st value
   * @param value2 2nd value
   * @return boolean Returns <pre>true</pre>, if the value1 is comparable after value2, otherwise returns
   * <pre>false</pre>
   */
  public static boolean isAfter(final Object value1,
                                final Object value2) {
    // Inherits the ordering of compare(Object, Object): nulls come first, and mixed or
    // non-comparable types are ordered by text.
    return ((ValueUtilities.compare(value1,
                                    value2) > 0));
  }

  /**
   * Tells if the the value1 is before value2.
   *
   * @param value1 1st value
   * @param value2 2nd value
   * @return boolean Returns <pre>true</pre>, if the value1 is comparable before value2, otherwise returns
   * <pre>false</pre>
   */
  public static boolean isBefore(final Object value1,
                                 final Object value2) {
    // isBefore(null, x) is true for any non-null x, because nulls sort first.
    return ((ValueUtilities.compare(value1,
                                    value2) < 0));
  }

  /**
   * Tells if {@code value1} and {@code value2} compare as equal.
   *
   * @param value1 1st value
   * @param value2 2nd value
   * @return boolean Returns <pre>true</pre>, if {@code value1} and {@code value2} compare as equal, otherwise returns
   * <pre>false</pre>
   */
  public static boolean isEqual(final Object value1,
                                final Object value2) {
    // Integer 1 and Long 1 count as equal here, because values of differing classes are compared
    // by their text.
    return ((ValueUtilities.compare(value1,
                                    value2) == 0));
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval.
   * @param maxValue Maximum of interval.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final byte value,
                                  final byte minValue,
                                  final byte maxValue) {
    if (value >= minValue && value <= maxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval.
   * @param maxValue Maximum of interval.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final char value,
                                  final char minValue,
                                  final char maxValue) {
    if (value >= minValue && value <= maxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval. Assumes MIN VALUE if given {@code minValue} is {@code null}.
   * @param maxValue Maximum of interval. Assumes MAX VALUE if given {@code maxValue} is {@code null}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final Character value,
                                  final Character minValue,
                                  final Character maxValue) throws UnsupportedTypeException {

    // value must not be null. Only the bounds fall back to the character range limits.
    return (ValueUtilities.isInRange((value.charValue()),
                                     (minValue == null ? Character.MIN_VALUE : minValue.charValue()),
                                     (maxValue == null ? Character.MAX_VALUE : maxValue.charValue())));
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval. Assumes MIN VALUE if given {@code minValue} is {@code null}.
   * @param maxValue Maximum of interval. Assumes MAX VALUE if given {@code maxValue} is {@code null}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final Date value,
                                  final Date minValue,
                                  final Date maxValue) throws UnsupportedTypeException {
    // value must not be null. The comparison uses milliseconds since the epoch, and a null bound
    // falls back to DateDefaults.
    return (ValueUtilities.isInRange((value.getTime()),
                                     (minValue == null ? DateDefaults.minDate().getTime()
                                                       : minValue.getTime()),
                                     (maxValue == null ? DateDefaults.maxDate().getTime()
                                                       : maxValue.getTime())));
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval.
   * @param maxValue Maximum of interval.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final double value,
                                  final double minValue,
                                  final double maxValue) {
    // Any NaN argument makes a comparison false, so NaN is never in range.
    if (value >= minValue && value <= maxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval.
   * @param maxValue Maximum of interval.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final float value,
                                  final float minValue,
                                  final float maxValue) {
    if (value >= minValue && value <= maxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval.
   * @param maxValue Maximum of interval. Assumes MAX VALUE if given {@code maxValue} is {@code null}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final float value,
                                  final float minValue,
                                  final Float maxValue) {
    final float tempMaxValue = maxValue == null ? Float.MAX_VALUE : maxValue;
    if (value >= minValue && value <= tempMaxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval. Assumes MIN VALUE if given {@code minValue} is {@code null}.
   * @param maxValue Maximum of interval.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final float value,
                                  final Float minValue,
                                  final float maxValue) {
    final float tempMinValue = minValue == null ? -Float.MAX_VALUE : minValue;
    if (value >= tempMinValue && value <= maxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval. Assumes MIN VALUE if given {@code minValue} is {@code null}.
   * @param maxValue Maximum of interval. Assumes MAX VALUE if given {@code maxValue} is {@code null}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final float value,
                                  final Float minValue,
                                  final Float maxValue) {
    final float tempMaxValue = maxValue == null ? Float.MAX_VALUE : maxValue;
    final float tempMinValue = minValue == null ? -Float.MAX_VALUE : minValue;
    if (value >= tempMinValue && value <= tempMaxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval. Assumes MIN VALUE if given {@code minValue} is {@code null}.
   * @param maxValue Maximum of interval. Assumes MAX VALUE if given {@code maxValue} is {@code null}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final LocalDate value,
                                  final LocalDate minValue,
                                  final LocalDate maxValue) {

    boolean result;
    // A null LocalDate returns false here instead of throwing. Bounds compare by epoch day, so the
    // check is inclusive at whole-day precision.
    if (value == null) {
      result = false;
    } else {
      result = ValueUtilities.isInRange(value.toEpochDay(),
                                        minValue == null ? DateDefaults.MIN_LOCAL_DATE.toEpochDay()
                                                         : minValue.toEpochDay(),
                                        maxValue == null ? DateDefaults.MAX_LOCAL_DATE.toEpochDay()
                                                         : maxValue.toEpochDay());
    }

    return result;
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval.
   * @param maxValue Maximum of interval.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final long value,
                                  final long minValue,
                                  final long maxValue) {
    if (value >= minValue && value <= maxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * Supported number types are {@code Byte, Double, Float, Integer, Long and Short}.<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval. Assumes MIN VALUE of correct type if given {@code minValue} is {@code null}.
   * @param maxValue Maximum of interval. Assumes MAX VALUE of correct type if given {@code maxValue} is {@code null}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   * @throws UnsupportedTypeException If the type of parameter {@code value} is not supported.
   */
  public static boolean isInRange(final Number value,
                                  final Number minValue,
                                  final Number maxValue) throws UnsupportedTypeException {
    boolean result;

    // Dispatch uses the exact class of value. Other Number classes, such as BigDecimal or
    // AtomicInteger, throw UnsupportedTypeException, and a null value throws NullPointerException.
    // Bounds are converted to the type of value: an Integer value with a Double minimum of 4.9 is
    // checked against 4.
    if (Byte.class.equals(value.getClass())) {
      result = ValueUtilities.isInRange(value.byteValue(),
                                        minValue == null ? Byte.MIN_VALUE : minValue.byteValue(),
                                        maxValue == null ? Byte.MAX_VALUE : maxValue.byteValue());

    } else if (Double.class.equals(value.getClass())) {
      result = ValueUtilities.isInRange(value.doubleValue(),
                                        minValue == null ? -Double.MAX_VALUE : minValue.doubleValue(),
                                        maxValue == null ? Double.MAX_VALUE : maxValue.doubleValue());

    } else if (Float.class.equals(value.getClass())) {
      result = ValueUtilities.isInRange(value.floatValue(),
                                        minValue == null ? -Float.MAX_VALUE : minValue.floatValue(),
                                        maxValue == null ? Float.MAX_VALUE : maxValue.floatValue());

    } else if (Integer.class.equals(value.getClass())) {
      result = ValueUtilities.isInRange(value.intValue(),
                                        minValue == null ? Integer.MIN_VALUE : minValue.intValue(),
                                        maxValue == null ? Integer.MAX_VALUE : maxValue.intValue());

    } else if (Long.class.equals(value.getClass())) {
      result = ValueUtilities.isInRange(value.longValue(),
                                        minValue == null ? Long.MIN_VALUE : minValue.longValue(),
                                        maxValue == null ? Long.MAX_VALUE : maxValue.longValue());

    } else if (Short.class.equals(value.getClass())) {
      result = ValueUtilities.isInRange(value.shortValue(),
                                        minValue == null ? Short.MIN_VALUE : minValue.shortValue(),
                                        maxValue == null ? Short.MAX_VALUE : maxValue.shortValue());

    } else {
      throw new UnsupportedTypeException(value.getClass());
    }

    return result;
  }

  /**
   * Tells if x and y of the Point class reside within a hyperbox defined by the 4 parameters
   *
   * @param value Value to check
   * @param minX Minimum horizontal value (x) of a hyperbox.
   * @param maxX Maximum horizontal value (x) of a hyperbox.
   * @param minY Minimum vertical value (y) of a hyperbox.
   * @param maxY Maximum vertical value (y) of a hyperbox.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final Point value,
                                  final int minX,
                                  final int maxX,
                                  final int minY,
                                  final int maxY) {
    // Both axes are inclusive. If a minimum exceeds its maximum, no point is in range.
    if ((value.x >= minX) && (value.x <= maxX) &&
        (value.y >= minY) && (value.y <= maxY)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if x and y of the Point class resides within a hyperbox defined by the 2 parameters
   *
   * @param value Value to check
   * @param minValue Bottom left corner coordinate of the hyperbox
   * @param maxValue Top right corner coordinate of the hyperbox
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final Point value,
                                  final Point minValue,
                                  final Point maxValue) {
    // minValue and maxValue must be non-null. Both axes are inclusive.
    return (ValueUtilities.isInRange(value,
                                     minValue.x,
                                     maxValue.x,
                                     minValue.y,
                                     maxValue.y));
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval.
   * @param maxValue Maximum of interval.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final short value,
                                  final short minValue,
                                  final short maxValue) {
    if (value >= minValue && value <= maxValue) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Lower bound of value. Keep {@code null} to use {@link DateDefaults#minTime()}.
   * @param maxValue Upper bound of value. Keep {@code null} to use {@link DateDefaults#maxTime()}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final Time value,
                                  final Time minValue,
                                  final Time maxValue) throws UnsupportedTypeException {
    // value must not be null. The comparison uses the full getTime milliseconds of each Time.
    return (ValueUtilities.isInRange((value.getTime()),
                                     (minValue == null ? DateDefaults.minTime().getTime()
                                                       : minValue.getTime()),
                                     (maxValue == null ? DateDefaults.maxTime().getTime()
                                                       : maxValue.getTime())));
  }

  /**
   * Tells if the value is within the interval [Min;Max].<br>
   *
   * @param value Value to check
   * @param minValue Minimum of interval. Assumes MIN VALUE if given {@code minValue} is {@code null}.
   * @param maxValue Maximum of interval. Assumes MAX VALUE if given {@code maxValue} is {@code null}.
   * @return <pre>true</pre>, if value is within interval ({@code minValue}<=<coder>value</coder>=<coder>maxValue</coder>),
   * otherwise returns <pre>false</pre>.
   */
  public static boolean isInRange(final Timestamp value,
                                  final Timestamp minValue,
                                  final Timestamp maxValue) throws UnsupportedTypeException {
    // getTime includes milliseconds but drops nanoseconds below a millisecond, so Timestamps
    // differing only there compare as equal. value must not be null.
    return (ValueUtilities.isInRange((value.getTime()),
                                     (minValue == null ? DateDefaults.minTimestamp().getTime()
                                                       : minValue.getTime()),
                                     (maxValue == null ? DateDefaults.maxTimestamp().getTime()
                                                       : maxValue.getTime())));
  }

  /**
   * Verifies, if the {@code object} is usable in terms of the {@code type} and not {@code null}.
   * <ul>
   * <li>{@code true}: If the object is not {@code null} and of the {@code type}.</li>
   * <li>{@code false}: If the object is {@code null} or of a different class.</li>
   * </ul>
   *
   * @param object Object to check
   * @param type Class to check with the object against
   * @return boolean <pre>true</pre> if the object is of the correct type and not {@code null}, otherwise returns
   * <pre>false</pre>
   */
  public static boolean isUseable(final Object object,
                                  final Class<?> type) {
    // A null object is never usable. type must be non-null once object is non-null. Instances of
    // subclasses of type also count as usable.
    if (object == null) {
      return false;
    }

    return type.isInstance(object);
  }

  /**
   * Tells if the value is within the interval of the given variance.
   * <ul>
   * <li>If {@code first} is lower than {@code second}, then boolean tells if {@code second < (first + variance)} ==
   * true</li>
   * <li>If {@code first} is greater than {@code second}, then boolean tells if {@code second > (first - variance)} ==
   * true</li>
   * </ul>
   *
   * @param first Value 1 to check
   * @param second Value 2 to check
   * @param variance Variance
   * @return <pre>true</pre>, if second is within the open interval ({@code first}-{@code variance};
   * {@code first}+{@code variance}), otherwise returns <pre>false</pre>
   */
  public static boolean isWithinVariance(final float first,
                                         final float second,
                                         final float variance) {
    // Both bounds are exclusive, so a second exactly variance away is rejected. A variance of 0 or
    // less always gives false. Example: first 1 with variance 0.5 accepts 1.4 but not 1.5.
    if (second < (first + variance) &&
        second > (first - variance)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Limits a value to a given interval, what means that the returned value is equal to the given value within the range
   * of the interval, but if it exceeds the limits of the interval, then the border value of the interval is returned.
   *
   * @param value Value, which shall be limited to the given interval
   * @param minValue Minimum of the interval [Min;Max] to limit the value.
   * @param maxValue Maximum of the interval [Min;Max] to limit the value.
   * @return double Returns a value between the interval [Min;Max]. Returns the value {@code value} if it is within the
   * interval [Min;Max], or one of the value within interval [Min;Max], if the value exceeds one of the limits of
   * the interval
   */
  public static double limitToInterval(final double value,
                                       final double minValue,
                                       final double maxValue) {
    // The minimum is applied last, so when minValue exceeds maxValue the result is always
    // minValue. Example: value 5, min 10 and max 0 return 10. A NaN argument makes the result NaN.
    return (Math.max(Math.min(maxValue,
                              value),
                     minValue));
  }

  /**
   * Limits a value to a given interval, what means that the returned value is equal to the given value within the range
   * of the interval, but if it exceeds the limits of the interval, then the border value of the interval is returned.
   *
   * @param value Value, which shall be limited to the given interval
   * @param minValue Minimum of the interval [Min;Max] to limit the value.
   * @param maxValue Maximum of the interval [Min;Max] to limit the value.
   * @return float Returns a value between the interval [Min;Max]. Returns the value {@code value} if it is within the
   * interval [Min;Max], or one of the value within interval [Min;Max], if the value exceeds one of the limits of
   * the interval
   */
  public static float limitToInterval(final float value,
                                      final float minValue,
                                      final float maxValue) {
    return (Math.max(Math.min(maxValue,
                              value),
                     minValue));
  }

  /**
   * Limits a value to a given interval, what means that the returned value is equal to the given value within the range
   * of the interval, but if it exceeds the limits of the interval, then the border value of the interval is returned.
   *
   * @param value Value, which shall be limited to the given interval
   * @param minValue Minimum of the interval [Min;Max] to limit the value.
   * @param maxValue Maximum of the interval [Min;Max] to limit the value.
   * @return int Returns a value between the interval [Min;Max]. Returns the value {@code value} if it is within the
   * interval [Min;Max], or one of the value within interval [Min;Max], if the value exceeds one of the limits of
   * the interval
   */
  public static int limitToInterval(final int value,
                                    final int minValue,
                                    final int maxValue) {
    return (Math.max(Math.min(maxValue,
                              value),
                     minValue));
  }

  /**
   * Limits a value to a given interval, what means that the returned value is equal to the given value within the range
   * of the interval, but if it exceeds the limits of the interval, then the border value of the interval is returned.
   *
   * @param value Value, which shall be limited to the given interval
   * @param minValue Minimum of the interval [Min;Max] to limit the value.
   * @param maxValue Maximum of the interval [Min;Max] to limit the value.
   * @return long Returns a value between the interval [Min;Max]. Returns the value {@code value} if it is within the
   * interval [Min;Max], or one of the value within interval [Min;Max], if the value exceeds one of the limits of
   * the interval
   */
  public static long limitToInterval(final long value,
                                     final long minValue,
                                     final long maxValue) {
    return (Math.max(Math.min(maxValue,
                              value),
                     minValue));
  }

  /**
   * Rounds the given {@code value} to a number of decimalplaces.
   *
   * @param value Number which will be rounded to a specific number of decimalplaces
   * @param decimalplaces Number of decimalplaces to keep, for example {@code 2} will round<br>
   * {@code 1.98547784545473754648} to {@code 1.99}
   * @return double Returns the {@code value} rounded to decimal places
   * @throws IllegalArgumentException If the {@code value} for parameter decimalplaces is lower than zero
   */
  @SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInUtilityMethod)
  public static double round(final double value,
                             final int decimalplaces) throws IllegalArgumentException {

    // Negative place counts are refused before Math.pow could produce a fractional factor.
    if (decimalplaces < 0) {
      throw new IllegalArgumentException("decimalplaces");
    }

    final double factor = Math.pow(10,
                                   decimalplaces);

    final double newValue = value * factor;
    // Math.round rounds halves toward positive infinity, so -2.5 becomes -2. A scaled value
    // outside the long range saturates at Long.MIN_VALUE or Long.MAX_VALUE. Example: 1.98547 with
    // 2 places scales to 198.547, rounds to 199 and returns 1.99.
    final long roundedValue = Math.round(newValue);

    return roundedValue / factor;
  }

  /** Returns a boolean.
   * @param value Value
   * @return boolean Boolean, Returns {@code false}, if value is {@code null}, boolean, if value is boolean, otherwise {@code false}.
   */
  public static boolean toBoolean(final Object value) {
    {
      boolean result;

      if (value == null) {
        result = false;
      } else if (value instanceof Boolean) {
        // Only Boolean instances are read. Any other object, including the String "true", gives
        // false.
        result = ((Boolean) value);
      } else {
        result = false;
      }
      
      return result;
    }
  }

  /** Returns a byte.
   * @param value Value
   * @return byte Byte, 0 if value is null, Number.byteValue otherwise
   */
  public static byte toByte(final Number value) {
    if (value == null) {
      return ValueDefaults.NULL_TO_BYTE;
    } else {
      return value.byteValue();
    }
  }

  /** Returns a byte.
   * @param value Value
   * @return Byte Byte, {@code null} if value is null, Number.byteValue otherwise
   */
  public static Byte toByteObject(final Number value) {
    {
      Byte result;

      if (value == null) {
        result = null;
      } else if (value instanceof Byte) {
        // An existing Byte is returned as is. Other numbers are narrowed by byteValue, which keeps
        // the low 8 bits, so Integer 300 becomes 44.
        result = ((Byte) value);
      } else {
        result = value.byteValue();
      }

      return result;
    }
  }

  /** Converts a Character to an primitive char equivalent.
   * @param value Value
   * @return char Char, 0 if value is null
   */
  public static char toChar(final Character value) {
    {
      if (value == null) {
        return ValueDefaults.NULL_TO_CHAR;
      } else {
        return (value);
      }
    }
  }

  /** Returns a double.
   * @param value Value
   * @return double Double, 0 if value is null, Number.doubleValue otherwise
   */
  public static double toDouble(final Number value) {
    if (value == null) {
      return ValueDefaults.NULL_TO_DOUBLE;
    } else {
      return value.doubleValue();
    }
  }

  /** Returns a double.
   * @param value Value
   * @return double Double, {@code null} if value is null, Number.doubleValue otherwise
   */
  public static Double toDoubleObject(final Number value) {
    if (value == null) {
      return null;
    } else {
      return (value.doubleValue());
    }
  }

  /** Returns a float.
   * @param value Value
   * @return float Float, 0 if value is null, Number.floatValue otherwise
   */
  public static float toFloat(final Number value) {
    if (value == null) {
      return ValueDefaults.NULL_TO_FLOAT;
    } else {
      return value.floatValue();
    }
  }

  /** Returns a float
   * @param value Value
   * @return FloatObject Float, {@code null} if value is null, Number.floatValue otherwise
   */
  public static Float toFloatObject(final Number value) {
    if (value == null) {
      return null;
    } else {
      return (value.floatValue());
    }
  }

  /** Returns an integer.
   * @param value Value
   * @return int Integer, 0 if value is null, Number.intValue otherwise
   */
  public static int toInt(final Number value) {

    if (value == null) {
      return ValueDefaults.NULL_TO_INT;
    } else {
      return value.intValue();
    }
  }

  /** Returns an integer object.
   * @param value Value
   * @return IntegerObject Integer, {@code null} if value is null, Number.intValue otherwise
   */
  public static Integer toIntegerObject(final Number value) {
    {
      Integer result;

      if (value == null) {
        result = null;
      } else if (value instanceof Integer) {
        // An existing Integer is returned as is. Narrowing keeps the low 32 bits, so Long
        // 4294967301 becomes 5, and fractions are truncated.
        result = ((Integer) value);
      } else {
        result = value.intValue();
      }

      return result;
    }
  }
  
  /**
   * Return a long value from a date object.
   * @param value Value
   * @return long date value
 */
public static long toLong(final Date value) {
	// A null date and the epoch instant both map to 0, so callers cannot tell them apart.
	if (value == null) {
		return(ValueDefaults.NULL_TO_LONG);
	} else {
		return(value.getTime());
	}
}
  
  /** Returns a long.
   * @param value Value
   * @return long Long, 0 if value is null, Number.longValue otherwise
   */
  public static long toLong(final Number value) {        

    if (value == null) {
      return ValueDefaults.NULL_TO_LONG;
    } else {
      return value.longValue();
    }
  }

  /** Returns a long object.
   * @param value Value
   * @return LongObject Long, {@code null} if value is null, Number.longValue otherwise
   */
  public static Long toLongObject(final Number value) {
    {
      Long result;

      if (value == null) {
        result = null;
      } else if (value instanceof Long) {
        // An existing Long is returned as is. Fractions are truncated, so Double 2.9 becomes 2.
        result = ((Long) value);
      } else {
        result = value.longValue();
      }

      return result;
    }
  }

  /**
   * Adjusts a value to fit the type of another value.
   *
   * @param referenceType Reference value, which highest possible value sets the limit for the new value to be created
   * @param value Value, whose value shall be used to create the new value and shall be rounded to fit the maximum and or
   * minimum value of the second parameter
   * @return {@link Number} Adjusted value. This adjusted value is the type of the second parameter. If the 2nd parameter is {@code
   * null}, then it always returns {@code null}.
   */
  public static Number toReferenceType(final Class<? extends Number> referenceType,
                                       final Number value) {
    // An unsupported reference type leaves this null. A null reference type or a null value
    // returns value unchanged.
    Number result = null;

    if (referenceType == null || value == null) {
      result = value;

    } else if (Byte.class.equals(referenceType)) {
      // Integral targets clamp through long, so out-of-range inputs saturate instead of wrapping.
      // Example: 300 becomes Byte 127 and -300 becomes -128. longValue truncates any fraction
      // before clamping.
      result = (byte) ValueUtilities.limitToInterval(value.longValue(),
                                                     Byte.MIN_VALUE,
                                                     Byte.MAX_VALUE);

    } else if (Float.class.equals(referenceType)) {
      result = (float) ValueUtilities.limitToInterval(value.doubleValue(),
                                                      -Float.MAX_VALUE,
                                                      Float.MAX_VALUE);

    } else if (Integer.class.equals(referenceType)) {
      result = (int) ValueUtilities.limitToInterval(value.longValue(),
                                                    Integer.MIN_VALUE,
                                                    Integer.MAX_VALUE);

    } else if (Long.class.equals(referenceType)) {
      // Long and Double targets are not clamped. longValue truncates a fraction, so 3.7 becomes 3.
      result = value.longValue();

    } else if (Double.class.equals(referenceType)) {
      result = value.doubleValue();

    } else if (Short.class.equals(referenceType)) {
      result = (short) ValueUtilities.limitToInterval(value.longValue(),
                                                      Short.MIN_VALUE,
                                                      Short.MAX_VALUE);
    }

    return result;
  }

  /**
   * Converts a number into the preferred number type of a value.
   *
   * @param referenceValue Reference value, which type sets the type of the new number or if it is {@code null}, returns {@code value}
   * @param value Value, which shall be converted to the preferred type of the reference type value
   * @return {@link Number} Converted number of the preferred type. If the type of the reference value is not supported,
   * then it returns {@code null}
   */
  public static Number toReferenceType(final Number referenceValue,
                                       final Number value) {

    // The reference type is the exact runtime class of referenceValue, so Number subclasses not
    // handled by the other overload give null.
    return (ValueUtilities.toReferenceType((referenceValue == null ? null : referenceValue.getClass()),
                                           value));
  }

  /**
   * Returns a number value, with a given type. If {@code value} is not {@code null}, it is returned unchanged. If
   * {@code value} is {@code null}, but a number type was given as first parameter, then the {@code 0} of that type is
   * returned, as created by {@link ValueUtilities#toByte(Number)}, {@link ValueUtilities#toFloat(Number)},
   * {@link ValueUtilities#toDouble(Number)}, {@link ValueUtilities#toInt(Number)}, {@link ValueUtilities#toLong(Number)} or
   * {@link ValueUtilities#toShort(Number)}
   *
   * @param type Type of the {@code 0} to return, in case that {@code value} is {@code null}. If this parameter is
   * {@code null}, then {@code value} is returned.
   * @param value Value to return, if it is not {@code null}
   * @return {@link Number} Returns {@code value}, or the {@code 0} value of the type wanted, if {@code value} is
   * {@code null}. Returns {@code null}, if {@code type} is not supported.
   */
  public static Number toSafeNumber(final Class<? extends Number> type,
                                    final Number value) {
    // Stays null for unsupported types, even when value is non-null.
    Number result = null;

    if (type == null) {
      result = value;

    } else if (Byte.class.equals(type)) {
      // A non-null value is returned as is, without conversion to type. For example, type Byte
      // with Integer 300 returns Integer 300. Only a null value becomes the zero of the given
      // type, autoboxed to that wrapper.
      result = value == null ? ValueUtilities.toByte(value) : value;

    } else if (Float.class.equals(type)) {
      result = value == null ? ValueUtilities.toFloat(value) : value;

    } else if (Integer.class.equals(type)) {
      result = value == null ? ValueUtilities.toInt(value) : value;

    } else if (Long.class.equals(type)) {
      result = value == null ? ValueUtilities.toLong(value) : value;

    } else if (Double.class.equals(type)) {
      result = value == null ? ValueUtilities.toDouble(value) : value;

    } else if (Short.class.equals(type)) {
      result = value == null ? ValueUtilities.toShort(value) : value;
    }

    // Incompatible type => No usable value to return

    return result;

  }

  /** Returns a short.
   * @param value Value
   * @return short Short, 0 if value is null, Number.shortValue otherwise
   */
  public static short toShort(final Number value) {

    if (value == null) {
      return ValueDefaults.NULL_TO_SHORT;
    } else {
      return value.shortValue();
    }
  }

  /** Returns a short object.
   * @param value Value
   * @return ShortObject Short, {@code null} if value is null, Number.shortValue otherwise
   */
  public static Short toShortObject(final Number value) {
    {
      Short result;

      if (value == null) {
        result = null;
      } else if (value instanceof Short) {
        // An existing Short is returned as is. Narrowing keeps the low 16 bits, so Integer 70000
        // becomes 4464.
        result = ((Short) value);
      } else {
        result = value.shortValue();
      }

      return result;
    }
  }

  /**
   * Converts a {@code Number} to a {@code String}.
   *
   * @param value Number to convert
   * @return {@link String} If {@code value} is {@code null}, returns {@code null}, otherwise returns the {@link Number#toString()}.
   */
  public static String toString(final Number value) {
    String result;

    if (value == null) {
      result = null;

    } else {
      result = value.toString();
    }

    return result;
  }

  /**
   * Converts an {@code int} holding an unsigned byte value to a signed Java {@code byte}.
   *
   * @param value {@code int} containing the positive value of the variable
   * @return byte Signed Java {@code byte} with the unsigned value of the given {@code value}
   */
  public static byte toUnsignedByte(final int value) {
    // Only the low 8 bits are kept: 255 becomes -1 and 256 becomes 0.
    return (byte) (value);
  }

  /**
   * Combines a XOR of a and b. The XOR returns true, if one of the 2 arguments is false and the other one is true.
   *
   * @param a 1st boolean
   * @param b 2nd boolean
   * @return True, if either a or b is true, but not both.
   */
  public static boolean xor(final boolean a,
                            final boolean b) {
    // Gives the same result as a != b.
    if ((a && !b) || (b && !a)) {
      return true;
    } else {
      return false;
    }
  }
}
