package org.lannorio.model.attribute.relation;

import java.io.Serializable;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * An instance of this class specifies an association cardinality (number of occurrences of an association). It consists of a lower bound and
 * an upper bound.
 */
public final class Cardinality implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The lower bound of this {@code Cardinality} as an {@code int}.
     */
    private int lowerBound;

    /**
     * The upper bound of this {@code Cardinality} as an {@code int}.
     */
    private int upperBound;

    /**
     * Creates a new instance of the {@code Cardinality} class.
     */
    public Cardinality() {
        // Lower bound 0 and upper bound -1, i.e. no minimum and an unlimited maximum.
        this(0, -1);
    }

    /**
     * Creates a new instance of the {@code Cardinality} class.
     *
     * @param lowerBound the lower bound
     * @param upperBound the upper bound
     * @throws IllegalArgumentException if
     *                                  <ul>
     *                                      <li>{@code lowerBound} is less than {@code 0} or greater than {@link Integer#MAX_VALUE}</li>
     *                                      <li>{@code upperBound} is less than {@code lowerBound}</li>
     *                                      <li>{@code upperBound} is not equal to {@code -1} and not in range [{@code 0}, {@link Integer#MAX_VALUE}]</li>
     *                                  </ul>
     */
    public Cardinality(int lowerBound, int upperBound) throws IllegalArgumentException {
        // Rejects a negative lower bound, an upper bound below the lower bound, or a negative
        // upper bound other than -1. The second clause only applies to a non-negative upper bound,
        // so -1 is accepted with any lower bound: (3, -1) passes, (3, 2) and (0, -5) fail.
        if (!ValueUtilities.isInRange(lowerBound, 0, Integer.MAX_VALUE) ||
            ValueUtilities.isInRange(upperBound, 0, Integer.MAX_VALUE) && lowerBound > upperBound ||
            upperBound != -1 && !ValueUtilities.isInRange(upperBound, 0, Integer.MAX_VALUE)
           ) {
            // Repeats the lower-bound test only to decide which argument to report; a bad lower
            // bound takes precedence over a bad upper bound.
            if (!ValueUtilities.isInRange(lowerBound, 0, Integer.MAX_VALUE)) {
                throw new IllegalArgumentException("lowerBound", new ValueOutOfRangeException("lowerBound",
                                                                                              Integer.valueOf(lowerBound),
                                                                                              Integer.valueOf(0),
                                                                                              Integer.valueOf(Integer.MAX_VALUE)
                                                                                             ));
            } else {
                // Covers both an upper bound below lowerBound and a negative one other than -1;
                // the reported range starts at lowerBound.
                throw new IllegalArgumentException("upperBound", new ValueOutOfRangeException("upperBound",
                                                                                              Integer.valueOf(upperBound),
                                                                                              Integer.valueOf(lowerBound),
                                                                                              Integer.valueOf(Integer.MAX_VALUE)
                                                                                             ));
            }
        }

        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @SuppressWarningsReason(reasons = Reason.Checkstyle_EqualsHashCodeCheck_UncriticalMissingHashCodeBecauseOfHashCodeFreeImplementation)
    @Override
    public boolean equals(Object obj) {
        // Two instances are equal only when both bounds match exactly, so an unlimited upper bound
        // (-1) equals only another -1.
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Cardinality)) {
            return false;
        }
        if ((upperBound != ((Cardinality)obj).upperBound) || (lowerBound != ((Cardinality)obj).lowerBound)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        // The unlimited bound is printed as -1 after the separator, e.g. new Cardinality(1, -1)
        // gives "[1--1]" and the default gives "[0--1]".
        StringBuilder result = new StringBuilder();

        result.append('[');
        result.append(this.lowerBound);
        result.append('-');
        result.append(this.upperBound);
        result.append(']');

        return result.toString();
    }

    /**
     * Gets the lower bound.
     *
     * @return an {@code int} value
     */
    public int getLowerBound() {
        return this.lowerBound;
    }

    /**
     * Gets the upper bound.
     *
     * @return an {@code int} value, can be {@code -1} for an unrestricted bound
     */
    public int getUpperBound() {
        return this.upperBound;
    }

    /**
     * Sets the lower bound.
     *
     * @param value an {@code int} value
     * @throws IllegalArgumentException if
     *                                  <ul>
     *                                      <li>{@code value} is not within the interval [{@code 0}, {@link Integer#MAX_VALUE}]</li>
     *                                      <li>{@code value} is greater than {@code upperBound}</li>
     *                                  </ul>
     */
    public void setLowerBound(int value) throws IllegalArgumentException {
        // The lower bound is compared with upperBound only when upperBound is limited: with
        // upperBound 5, a value of 6 fails; with upperBound -1, 6 is accepted.
        if (!ValueUtilities.isInRange(value, 0, Integer.MAX_VALUE) || value > upperBound && upperBound != -1) {
            if (!ValueUtilities.isInRange(value, 0, Integer.MAX_VALUE)) {
                throw new IllegalArgumentException("value", new ValueOutOfRangeException("value",
                                                                                          Integer.valueOf(value),
                                                                                          Integer.valueOf(0),
                                                                                          Integer.valueOf(Integer.MAX_VALUE)
                                                                                         ));
            } else {
                // Reached when value exceeds a limited upperBound; the reported range is [0,
                // upperBound].
                throw new IllegalArgumentException("value",
                                                   new ValueOutOfRangeException("value", Integer.valueOf(value), Integer.valueOf(0), Integer.valueOf(this.upperBound)));
            }
        }

        this.lowerBound = value;
    }

    /*
     * Note: Unlimited upper bound is denoted by -1.
     */
    /**
     * Sets the upper bound.
     *
     * @param value an {@code int} value
     * @throws IllegalArgumentException if
     *                                  <ul>
     *                                      <li>{@code value} is not {@code -1} and not in range [{@code 0}, {@link Integer#MAX_VALUE}]</li>
     *                                      <li>{@code value} is less than {@code lowerBound} and not equal to {@code -1}</li>
     *                                  </ul>
     */
    public void setUpperBound(int value) throws IllegalArgumentException {
        // -1 is always accepted, whatever lowerBound is; any other value must be non-negative and
        // not below lowerBound. With lowerBound 2: 1 fails, 2 and -1 pass.
        if ((!ValueUtilities.isInRange(value, 0, Integer.MAX_VALUE) && value != -1) ||
            (lowerBound > value && value != -1)
           ) {
            // A negative value other than -1 reports [0, MAX_VALUE]; a value below lowerBound
            // reports [lowerBound, MAX_VALUE].
            if (!ValueUtilities.isInRange(value, 0, Integer.MAX_VALUE)) {
                throw new IllegalArgumentException("value", new ValueOutOfRangeException("value",
                                                                                          Integer.valueOf(value),
                                                                                          Integer.valueOf(0),
                                                                                          Integer.valueOf(Integer.MAX_VALUE)
                                                                                         ));
            } else {
                throw new IllegalArgumentException("value", new ValueOutOfRangeException("value",
                                                                                          Integer.valueOf(value),
                                                                                          Integer.valueOf(this.lowerBound),
                                                                                          Integer.valueOf(Integer.MAX_VALUE)
                                                                                         ));
            }
        }

        this.upperBound = value;
    }

}
