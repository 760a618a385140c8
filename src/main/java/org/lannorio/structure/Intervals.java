package org.lannorio.structure;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.functionalinterfaces.IDecrementer;
import org.lannorio.value.functionalinterfaces.IIncrementer;

/**
 * A set of intervals of a comparable type where each interval can store a
 * value of a definable type. Values are compared with the given
 * {@link Comparator}, the interval borders are moved with the given
 * incrementer and decrementer. Adjacent intervals with equal values are
 * joined when intervals are added.
 * 
 * {@link #getStart()} and {@link #getEnd()} will return the
 * start of the first interval and the end of the last interval.
 * 
 * @param <C>
 *            the type of the interval's start and end which must be
 *            {@link Comparable}
 * @param <V>
 *            the type of the time point's value
 */
public class Intervals<C extends Comparable<?>, V> implements IInterval<C> {

    /**
     * The add and remove paths assume the intervals are sorted by start, don't overlap and include
     * both borders. Two intervals are adjacent with no gap when the incrementer applied to one end
     * equals the next start.
     */
    private static final long serialVersionUID = 1L;

    /** The comparator for the type <tt>V</tt> */
    protected Comparator<V> comparator;

    /** A decrementer for the type <tt>C</tt> */
    private IDecrementer<C> decrementer;

    /** The encoder for this class */
    private IEncoder<C> encoder;

    /**
     * The cached <tt>end</tt>, reset whenever the intervals change.
     */
    private transient C end;

    /**
     * An incrementer for the type <tt>C</tt>.
     */
    private IIncrementer<C> incrementer;

    /**
     * The ordered intervals.</br>
     * NULL or empty collection to indicate that nothing has been set so far.
     */
    protected List<Interval<C, V>> intervals;

    /**
     * The cached unmodifiable clone of the <tt>intervals</tt>, reset whenever
     * the intervals change.
     */
    private transient List<Interval<C, V>> intervalsClone;

    /**
     * The cached <tt>start</tt>, reset whenever the intervals change.
     */
    private transient C start;

    /**
     * Constructs the {@link Intervals}.
     * 
     * @param comparator
     *            an implementation of {@link Comparator} to determine overlaps
     *            of the underlying values specified by <tt>V</tt>
     * @param incrementer
     *            An incrementer for the type C.
     * @param decrementer
     *            A decrementer for the type C.
     * @param encoder
     *            the implementation of the {@link IEncoder} to encode this
     *            {@link Intervals} to string representations
     * @throws IllegalArgumentException
     *             thrown if the comparator, the incrementer or the
     *             decrementer is NULL
     */
    public Intervals(Comparator<V> comparator, IIncrementer<C> incrementer,
            IDecrementer<C> decrementer, IEncoder<C> encoder)
            throws IllegalArgumentException {

        super();

        // The encoder is not checked. Within this class it is only read by toString.
        Assertions.assertNotNull("comparator", comparator);
        Assertions.assertNotNull("incrementer", incrementer);
        Assertions.assertNotNull("decrementer", decrementer);

        this.comparator = comparator;
        this.decrementer = decrementer;
        this.encoder = encoder;
        // Null caches mean "not yet computed", and the getters fill them on demand. Being
        // transient, they are also null again after deserialization.
        this.end = null;
        this.incrementer = incrementer;
        this.start = null;
        this.intervals = null;
        this.intervalsClone = null;
    }

    /**
     * Adds a new interval which completely is overlapping the current interval
     * 
     * @param start
     *            the start to add
     * @param end
     *            the end to add
     * @param value
     *            the interval's value
     */
    protected final void addCompletelyOverlappingInterval(C start, C end, V value) {

        // It completely overlaps all existing ones
        this.intervals.clear();
        // All existing intervals lie inside the new one, so nothing remains on either side to join
        // with. The list is rebuilt with the single new interval.
        this.intervals = CollectionUtilities
                .toList(new Interval<C, V>(start, end, value));
    }

    /**
     * Adds a new interval which starts before the first interval and ends
     * within or after an existing interval but not after the last one
     * 
     * @param start
     *            the start to add
     * @param end
     *            the end to add
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @param value
     *            the interval's value
     */
    protected final void addFirstButNotAfterLastIntervalWithIntersection(C start, C end,
            int[] affectedIntervalIndices, V value) {

        // Handle the last interval from which at least partly remaining
        final Interval<C, V> endInterval = this.intervals
                .get(affectedIntervalIndices[1]);

        // The next interval for check...
        C endToUseForNewInterval = end;
        // The start is never widened here. The new interval begins before every existing one, so
        // there is no earlier neighbour to join.
        C startToUseForNewInterval = start;

        // The first index to remove starts always from 0
        int firstIndexToRemove = 0;
        int lastIndexToRemove;

        // end is compared with the last affected interval, which it lies in or lies in the gap
        // after. Inside it, a different value keeps that interval trimmed to start at end + 1, and
        // an equal value lets the new one absorb it. At its end, the interval is fully covered and
        // removed. At or past its end, the following interval is joined only when it starts at end + 1
        // with an equal value. Example: with [10,20]A,[30,40]B, adding [5,35]C leaves
        // [5,35]C,[36,40]B.
        if (isBefore(end, endInterval.getEnd())) {

            /*
             * The new interval's end time point is completely within the range
             * of the current count time point range
             * 
             * Adjust the range for the end of this time point range. If the
             * value is already equal we can also use this one by using the
             * previous one.
             */

            // The values aren't equal
            if (this.comparator.compare(endInterval.value, value) != 0) {

                // Adjust the end of the last one
                endInterval.setStart(this.incrementer.increment(end));

                // The previous one needs also been removed
                lastIndexToRemove = affectedIntervalIndices[1] - 1;

            }

            // The values are equal
            else {

                // Use the same end
                endToUseForNewInterval = endInterval.getEnd();

                // But still all previous and the current one have to be removed
                lastIndexToRemove = affectedIntervalIndices[1];
            }

        } else if (isEqual(end, endInterval.getEnd())
                && (affectedIntervalIndices[1] + 1 == this.intervals.size()
                        || !isEqual(this.incrementer.increment(end),
                                this.intervals.get(affectedIntervalIndices[1] + 1).getStart())
                        || this.comparator.compare(
                                this.intervals.get(affectedIntervalIndices[1] + 1).value, value) != 0)) {

            // Otherwise can it be also equal?

            // If the values are equal we have to use it as end for the new one
            if (this.comparator.compare(endInterval.value, value) != 0) {

                // Otherwise the interval has to be removed
                lastIndexToRemove = affectedIntervalIndices[1];

            } else {

                // And also at least this one has to be removed
                lastIndexToRemove = affectedIntervalIndices[1];
            }
        }

        /*
         * This is the third case: The new interval ends between the last
         * affected interval and the next one, or on the last one's end when
         * the next one touches it with an equal value. Thus in this case it is
         * important to check also the next one to join adjacent intervals.
         */

        else {

            // Identify the next interval
            final Interval<C, V> nextInterval = this.intervals
                    .get(affectedIntervalIndices[1] + 1);

            // Start the new interval - it has to be checked if there is at least one
            // time slot in between that is not affected
            if (isAfter(end, endInterval.getEnd())
                    && !isEqual(this.incrementer.increment(end),
                    nextInterval.getStart())) {

                // If the values of the first and the new day are identical
                // Compare against the interval's value
                if (this.comparator.compare(endInterval.value, value) != 0) {

                    // Otherwise use all intervals including the last one
                    lastIndexToRemove = affectedIntervalIndices[1];
                }

                // The values of the first and the new day are equal
                else {

                    // Use all intervals including the last one
                    lastIndexToRemove = affectedIntervalIndices[1];
                }

            }

            // The new interval ends immediately before the next interval
            else {

                // Compare against the next interval's value
                if (this.comparator.compare(nextInterval.value, value) != 0) {

                    // Remove all affected intervals
                    lastIndexToRemove = affectedIntervalIndices[1];
                }

                // If the values are equal
                else {

                    // Use the last of the next immediately following identical one
                    endToUseForNewInterval = nextInterval.getEnd();

                    // Remove all affected intervals including the next one
                    lastIndexToRemove = affectedIntervalIndices[1] + 1;
                }
            }
        }

        // Remove the affected intervals
        for (int i = lastIndexToRemove; i >= firstIndexToRemove; i--) {
            // Removal runs from the highest index down, so the indices still to be removed don't
            // shift. When the last index is below the first, nothing is removed.
            this.intervals.remove(i);
        }

        // Add the new interval to this collection at the beginning
        this.intervals.add(0, new Interval<C, V>(startToUseForNewInterval,
                endToUseForNewInterval, value));

    }

    /**
     * Adds a new interval which ends before the <tt>start</tt> of the first
     * interval
     * 
     * @param start
     *            the start to add
     * @param end
     *            the end to add
     * @param value
     *            the interval's value
     */
    protected final void addFirstIntervalWithNoIntersection(C start, C end, V value) {

        // Does the interval need to be joined?
        Interval<C, V> currentlyFirstInterval = CollectionUtilities
                .getFirst(this.intervals);
        // Joining needs both an equal value and no gap. With first [10,20]A, adding [5,9]A moves
        // its start to 5, while [5,8]A is inserted on its own because 9 stays uncovered.
        boolean joined = false;

        // If the end of the new interval matches the start of the first one
        if (this.comparator.compare(currentlyFirstInterval.value, value) == 0
                && isEqual(this.incrementer.increment(end),
                        currentlyFirstInterval.getStart())) {

            // Save the time point for first
            currentlyFirstInterval.setStart(start);
            joined = true;
        }

        // Add a new interval
        if (!joined) {
            // Index 0 keeps the order, since the new interval ends before the first start.
            this.intervals.add(0, new Interval<C, V>(start, end, value));
        }
    }

    /**
     * Adds a new interval which ends after the last interval and starts before
     * or within an existing interval but not before the first one
     * 
     * @param start
     *            the start to add
     * @param end
     *            the end to add
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @param value
     *            the interval's value
     */
    protected final void addLastButNotBeforeFirstIntervalWithIntersection(C start, C end,
            int[] affectedIntervalIndices, V value) {

        // Handle the first interval with which at least partly remaining
        final Interval<C, V> startInterval = this.intervals
                .get(affectedIntervalIndices[0]);

        // The next interval for check...
        C endToUseForNewInterval = end;
        C startToUseForNewInterval = start;

        // The last index to remove is always the last interval
        int firstIndexToRemove;
        // The new interval ends after every existing one, so removal always reaches the last index
        // and the new interval is appended.
        int lastIndexToRemove = this.intervals.size() - 1;

        // start is compared with the first affected interval. After its start, start lies inside
        // it: a different value trims it to end at start - 1, and an equal value lets the new one
        // absorb it. At its start, it is fully covered and removed. Before its start, start fell
        // into the gap after an earlier interval, so index - 1 is valid; at its start too when an
        // earlier interval touches it with an equal value. That earlier interval is
        // joined only when it ends at start - 1 with an equal value. Example: with
        // [10,20]A,[30,40]B, adding [15,45]A removes both and appends [10,45]A.
        if (isAfter(start, startInterval.getStart())) {

            /*
             * The new interval's start time point is completely within the range
             * of the current first time point range
             * 
             * Adjust the range for the start of this time point range. If the
             * value is already equal we can also use this one by using the
             * previous one.
             */

            // The values aren't equal
            if (this.comparator.compare(startInterval.value, value) != 0) {

                // Adjust the end of the current first one
                startInterval.setEnd(this.decrementer.decrement(start));

                // The next have to be removed also
                firstIndexToRemove = affectedIntervalIndices[0] + 1;

            }

            // The values are equal
            else {

                // Use the same start
                startToUseForNewInterval = startInterval.getStart();

                // And thus the current has to be removed also
                firstIndexToRemove = affectedIntervalIndices[0];
            }

        } else if (isEqual(start, startInterval.getStart())
                && (affectedIntervalIndices[0] == 0
                        || !isEqual(this.decrementer.decrement(start),
                                this.intervals.get(affectedIntervalIndices[0] - 1).getEnd())
                        || this.comparator.compare(
                                this.intervals.get(affectedIntervalIndices[0] - 1).value, value) != 0)) {

            // If the values are equal we have to use it as end for the new one
            if (this.comparator.compare(startInterval.value, value) != 0) {

                // Otherwise the interval has to be removed
                firstIndexToRemove = affectedIntervalIndices[0];

            } else {

                // And also at least this one has to be removed
                firstIndexToRemove = affectedIntervalIndices[0];
            }
        }

        /*
         * This is the third case: The new interval starts between the previous
         * interval and the first affected one, or on the first one's start when
         * the previous one touches it with an equal value. Thus in this case it
         * is important to check also the previous one to join adjacent intervals.
         */

        else {

            // Identify the previous interval
            final Interval<C, V> previousInterval = this.intervals
                    .get(affectedIntervalIndices[0] - 1);

            // Start the new interval - it has to be checked if there is at least one
            // time slot in between that is not affected
            if (isBefore(start, startInterval.getStart())
                    && !isEqual(this.decrementer.decrement(start),
                    previousInterval.getEnd())) {

                // If the values of the first and the new day are identical
                // Compare against the interval's value
                if (this.comparator.compare(startInterval.value, value) != 0) {

                    // Use all intervals including the first one
                    firstIndexToRemove = affectedIntervalIndices[0];
                }

                // The values of the first and the new day are equal
                else {

                    // Use all intervals including the first one
                    firstIndexToRemove = affectedIntervalIndices[0];
                }

            }

            // The new interval starts immediately after the previous interval
            else {

                // Compare against the previous interval's value
                if (this.comparator.compare(previousInterval.value, value) != 0) {

                    // Remove all affected intervals including the affected one
                    firstIndexToRemove = affectedIntervalIndices[0];
                }

                // If the values are equal
                else {

                    // Use the start of the immediately preceding identical one
                    startToUseForNewInterval = previousInterval.getStart();

                    // Remove all affected intervals including the previous one
                    firstIndexToRemove = affectedIntervalIndices[0] - 1;
                }
            }
        }

        // Remove the affected intervals
        for (int i = lastIndexToRemove; i >= firstIndexToRemove; i--) {
            // Removed from the top down so lower indices keep their positions.
            this.intervals.remove(i);
        }

        // Add the new interval to this collection and reuse the end
        this.intervals.add(new Interval<C, V>(startToUseForNewInterval,
                endToUseForNewInterval, value));

    }

    /**
     * Adds a new interval which starts after the <tt>end</tt> of the last
     * interval
     * 
     * @param start
     *            the start to add
     * @param end
     *            the end to add
     * @param value
     *            the interval's value
     */
    protected final void addLastIntervalWithNoIntersection(C start, C end, V value) {

        // Does the interval need to be joined?
        Interval<C, V> currentlyLastInterval = CollectionUtilities
                .getLast(this.intervals);
        // This mirrors the front case. With last [10,20]A, adding [21,25]A extends it to [10,25],
        // while [22,25]A is appended separately.
        boolean joined = false;

        // If the start of the new interval matches the end of the last one
        if (this.comparator.compare(currentlyLastInterval.value, value) == 0
                && isEqual(this.incrementer.increment(currentlyLastInterval.getEnd()),
                        start)) {

            // Save the time point for last
            currentlyLastInterval.setEnd(end);
            joined = true;
        }

        // Add a new interval
        if (!joined) {
            // Appending keeps the order, as start lies after the last end.
            this.intervals.add(new Interval<C, V>(start, end, value));
        }
    }

    /**
     * Adds a new interval to this {@link Intervals} collection. When the
     * interval that has to be added overlaps an existing interval or intervals
     * they will be cut or joined according to the configured
     * {@link Comparator} instance.
     * 
     * @param interval
     *            the interval to add
     * @param value
     *            the interval's value
     * @see #addInterval(Comparable, Comparable, Object)
     */
    public void addInterval(IInterval<C> interval, V value) {

        // Do the interval
        addInterval(interval.getStart(), interval.getEnd(), value);
    }

    /**
     * Adds a new interval to this {@link Intervals} collection. When the
     * interval that has to be added overlaps an existing interval or intervals
     * they will be cut or joined according to the configured
     * {@link Comparator} instance. Adding an interval which lies completely
     * within an existing interval with an equal value has no effect.
     * 
     * @param start
     *            the interval's start to add
     * @param end
     *            the interval's end to add
     * @param value
     *            the interval's value
     */
    public void addInterval(C start, C end, V value) {

        /*
         * An empty object will require an interval to get started. During
         * that first initialization we don't need to do anything else.
         */
        if (!CollectionUtilities.hasContent(this.intervals)) {
            // A first interval needs no comparisons. The branches below rely on a non-empty list
            // for getFirst and getLast.
            this.intervals = CollectionUtilities
                    .toList(new Interval<C, V>(start, end, value));
        }

        // The collection has at least one interval
        else {

            // Check which intervals are affected and find indices
            final int[] affectedIntervalIndices = determineAffectedIndices(start, end,
                    false);

            // The interval starts before the first interval
            if (startsBeforeFirstInterval(start, end, affectedIntervalIndices)) {

                // It completely overlaps all intervals
                if (endsAfterLastInterval(start, end, affectedIntervalIndices)) {

                    // Add the complete overlapping interval
                    addCompletelyOverlappingInterval(start, end, value);
                }

                // The interval ends before the first interval
                else if (endsBeforeFirstInterval(start, end, affectedIntervalIndices)) {

                    // Add the interval without intersection
                    addFirstIntervalWithNoIntersection(start, end, value);
                }

                // It ends within/after first but before last one
                else {

                    // Add the first but not last interval with intersection
                    addFirstButNotAfterLastIntervalWithIntersection(start, end,
                            affectedIntervalIndices, value);
                }
            }

            // It starts after the last interval
            else if (startsAfterLastInterval(start, end, affectedIntervalIndices)) {

                // Add the last interval without intersection
                addLastIntervalWithNoIntersection(start, end, value);
            }

            /*
             * It starts within/before the last one but not before the first
             * interval (first case was already handled).
             */

            // It ends after the last interval
            else if (endsAfterLastInterval(start, end, affectedIntervalIndices)) {

                // Add the last but not first intervals with intersection
                addLastButNotBeforeFirstIntervalWithIntersection(start, end,
                        affectedIntervalIndices, value);
            }

            // It is only affecting a single interval!
            else if (isOnlySingleIntervalAffected(start, end, affectedIntervalIndices)) {

                // The interval lies strictly within the affected one
                if (isSingleAffectedIntervalCompleteOverlapping(start, end,
                        affectedIntervalIndices)) {

                    // Manipulate the interval
                    manipulateSingleAffectedCompleteOverlappingInterval(start, end,
                            affectedIntervalIndices, value);
                }

                // The interval touches a border of the affected one
                else {

                    // Add the interval overlapping left and vice versa
                    manipulateAffectedIntervals(start, end, affectedIntervalIndices,
                            value);
                }
            }

            // We might have the situation that multiple intervals are affected
            else {

                // Add the interval overlapping left and vice versa
                manipulateAffectedIntervals(start, end, affectedIntervalIndices,
                        value);
            }

        } // Empty or with at least one interval

        // Clean the caches
        this.end = null;
        // The cached borders and the copy are dropped after every call, even one that changed
        // nothing, so the getters rebuild them from the current list.
        this.start = null;
        this.intervalsClone = null;
    }

    /**
     * Determines the indices of affected intervals, i.e. the index of the
     * first affected interval as the first element within the two elements
     * array, and as the second element the index of the last affected
     * interval. -1 indicates that no such interval was found.
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param remove
     *            unused
     * @return the interval indices of the two elements array
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure)
    protected int[] determineAffectedIndices(C start, C end,
            boolean remove) {

        // The result pairs two searches over the sorted intervals. Slot 0 holds the last interval
        // starting at or before start, or the one after it when start lies past that interval's
        // end. It is -1 only when start lies before the first interval, and it equals the size
        // when start lies after the last one. Slot 1 holds the first interval ending at or after
        // end, or the one before it when end falls into a gap. For [10,20],[30,40]: start 25 with
        // end 35 gives {1, 1}, start 15 with end 45 gives {0, -1}, and start 45 puts 2 into slot
        // 0.
        int[] result = new int[2];

        int firstIndex = -1;
        int lastIndex = -1;

        // One pass serves both searches. Slot 0 reads the intervals from the last one backwards
        // through counts - (i + 1), and slot 1 reads them forwards through i. Each search only
        // assigns while its slot is still -1.
        for (int i = 0, counts = this.intervals.size(); i < counts; i++) {

            /*
             * The first affected interval by the new start time point, searched
             * from the last interval backwards
             */

            // Identify the inverse index
            final Interval<C, V> invertedInterval = this.intervals.get(counts - (i + 1));

            // We have to determine the first affected index
            if (firstIndex == -1
                    && (isAfter(start, invertedInterval.getStart()) || isEqual(start,
                            invertedInterval.getStart()))) {

                // Start of the new interval lies outside of the current one
                if (isAfter(start, invertedInterval.getEnd())) {

                    // It isn't affected but the next one is
                    firstIndex = counts - i;
                }

                // The new interval starts within the current
                else {

                    // The first interval remains but might need to be
                    // cut at the end. Save the index of the current
                    firstIndex = counts - (i + 1);
                }
            }

            /*
             * The last affected interval by the new end time point, searched
             * from the first interval forwards
             */

            // Identify the index
            final Interval<C, V> interval = this.intervals.get(i);

            // The end of the new interval lies before or within the current one
            if (lastIndex == -1 && (isBefore(end, interval.getEnd()) || isEqual(end,
                    interval.getEnd()))) {

                // If the end of the new interval is before the start,
                // then the previous one is the last affected
                if (isBefore(end, interval.getStart())) {

                    // It isn't affected but the previous one
                    lastIndex = i - 1;
                }

                // The new intervals ends within the current one, save the
                // current one
                else {

                    // Save it
                    lastIndex = i;
                }
            }

            // Break if both have been found
            if (firstIndex != -1 && lastIndex != -1) {
                // The break needs both slots away from -1. When end lies before the first
                // interval, i - 1 at i = 0 yields -1 again, so that search keeps running. With a
                // single interval the slot then stays -1 even though end lies before that
                // interval, not after it.
                break;
            }
        }

        // Set the values
        result[0] = firstIndex;
        result[1] = lastIndex;

        // Checks should be performed by calling methods
        return result;
    }

    /**
     * Indicates if the given intervals end is after the end of the last
     * interval
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @return TRUE when the interval ends after the last one
     */
    protected final boolean endsAfterLastInterval(C start, C end,
            int[] affectedIntervalIndices) {

        // A -1 in slot 1 alone is not enough, because it can also remain when end lies before a
        // single interval. The comparison with the last end separates the two cases. An end equal
        // to that last end is not after it.
        if (affectedIntervalIndices[1] == -1
                && isBefore(CollectionUtilities.getLast(this.intervals).getEnd(), end)) {

            return true;
        }
        return false;
    }

    /**
     * Indicates if the given intervals end is before the start of the first
     * interval
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @return TRUE when the interval is before the first one
     */
    protected final boolean endsBeforeFirstInterval(C start, C end,
            int[] affectedIntervalIndices) {

        // Strict comparison: an end equal to the first start touches the first interval and counts
        // as intersecting it.
        return isBefore(end, CollectionUtilities.getFirst(this.intervals).getStart());
    }

    /**
     * Returns {@link #hasValues(Comparable, Comparable)} using the start and
     * the end of the given interval
     * 
     * @param interval
     *            the interval to find the values within, NULL returns FALSE
     * @return TRUE when a valid value is set for the stored intervals.
     */
    public final boolean hasValues(IInterval<C> interval) {

        boolean result;

        // Check the parameters
        if (interval == null) {
            // A null interval is passed on as two nulls, which the overload answers with false.
            result = hasValues(null, null);
        } else {
            result = hasValues(interval.getStart(), interval.getEnd());
        }

        return result;
    }

    /**
     * Indicates if the given parameters does have any value within this
     * collection
     * 
     * @param start
     *            start of the interval to find the values within
     * @param end
     *            end of the interval to find the values within
     * @return TRUE when a valid value is set for the stored intervals.
     *         NULL for one parameter will return FALSE.
     */
    public final boolean hasValues(C start, C end) {

        // Initialize the result
        boolean result = false;

        // Check both parameters
        if (start != null && end != null) {

            // Identify the interval affected by the parameters
            final int[] affectedIntervalIndices = determineAffectedIndices(start, end,
                    false);

            // A start before the first interval is checked against the first interval
            if (affectedIntervalIndices[0] == -1) {
                affectedIntervalIndices[0] = 0;
            }

            // Check the first affected interval
            if (affectedIntervalIndices[0] != -1) {

                // Check if the index is within range of the intervals.
                // Otherwise return false.
                if (CollectionUtilities.countItems(this.intervals) > affectedIntervalIndices[0]) {
                    // Slot 0 can equal the size when start lies after the last interval, hence the
                    // size test. Only the first and the last affected interval are checked for
                    // intersection.
                    result = StructureUtilities.areIntersecting(start, end,
                            this.intervals.get(affectedIntervalIndices[0]).getStart(),
                            this.intervals.get(affectedIntervalIndices[0]).getEnd());
                }
            }

            // Only if the result is not already positive
            if (!result && affectedIntervalIndices[1] != -1) {

                // Check if the index is within range of the intervals.
                // Otherwise return false.
                if (CollectionUtilities.countItems(this.intervals) > affectedIntervalIndices[1]) {
                    // Slot 1 is checked only when slot 0 gave no intersection.
                    result = StructureUtilities.areIntersecting(start, end,
                            this.intervals.get(affectedIntervalIndices[1]).getStart(),
                            this.intervals.get(affectedIntervalIndices[1]).getEnd());
                }
            }

        }

        return result;
    }

    /**
     * Uses {@link ValueUtilities#isAfter(Comparable, Comparable)} and can be
     * overridden in case of custom calculations.
     * 
     * @param counter1
     *            the first value which is expected to be after <tt>counter2</tt>
     * @param counter2
     *            the second value which is expected before <tt>counter1</tt>
     * @return TRUE when <tt>counter1</tt> is after <tt>counter2</tt>
     */
    protected boolean isAfter(C counter1, C counter2) {

        // Every border comparison in this class goes through isAfter, isBefore and isEqual, so
        // overriding them changes all adds, removes and lookups. The branches assume exactly one
        // of the three holds for any two borders, treating a final else as "after" or "before".
        return ValueUtilities.isAfter(counter1, counter2);
    }

    /**
     * Uses {@link ValueUtilities#isBefore(Comparable, Comparable)} and can be
     * overridden in case of custom calculations.
     * 
     * @param counter1
     *            the first value which is expected to be before <tt>counter2</tt>
     * @param counter2
     *            the second value which is expected after <tt>counter1</tt>
     * @return TRUE when <tt>counter1</tt> is before <tt>counter2</tt>
     */
    protected boolean isBefore(C counter1, C counter2) {

        return ValueUtilities.isBefore(counter1, counter2);
    }

    /**
     * Uses {@link ValueUtilities#isEqual(Comparable, Comparable)} and can be
     * overridden in case of custom calculations.
     * 
     * @param counter1
     *            the first value which is expected to be equal to <tt>counter2</tt>
     * @param counter2
     *            the second value which is expected to be equal to <tt>counter1</tt>
     * @return TRUE when <tt>counter1</tt> is equal to <tt>counter2</tt>
     */
    protected boolean isEqual(C counter1, C counter2) {

        return ValueUtilities.isEqual(counter1, counter2);
    }

    /**
     * Indicates if the given intervals are overlapping/affecting only one
     * single interval
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @return TRUE when the intervals are only affecting the same interval
     */
    protected final boolean isOnlySingleIntervalAffected(C start, C end,
            int[] affectedIntervalIndices) {

        // Equal slots name one interval holding both borders. For example, [10,20],[30,40] with
        // start 32 and end 38 gives {1, 1}.
        if (affectedIntervalIndices[0] == affectedIntervalIndices[1]) {
            return true;
        }
        return false;

    }

    /**
     * Indicates if the interval lies strictly within the bounds of the single
     * affected interval
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @return TRUE when the interval lies strictly within the affected one
     */
    protected final boolean isSingleAffectedIntervalCompleteOverlapping(C start, C end,
            int[] affectedIntervalIndices) {

        // Get the affected one
        final Interval<C, V> affectedInterval = this.intervals
                .get(affectedIntervalIndices[0]);

        // Start after the start and end before the end
        if (isAfter(start, affectedInterval.getStart())
                && isBefore(end, affectedInterval.getEnd())) {

            // Strictly inside means both borders differ from those of the affected interval. A
            // range sharing one border goes to manipulateAffectedIntervals, which moves only one
            // side. The split stays separate because there startInterval and endInterval would be
            // the same object and both of its borders would be moved.
            return true;
        }
        return false;
    }

    /**
     * Manipulates the affected intervals so that the new interval replaces the
     * covered range, joining it with adjacent intervals of an equal value.
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @param value
     *            the interval's value
     */
    @SuppressWarningsReason(reasons = {
            Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
            Reason.Checkstyle_UncriticalMethodLengthBecauseOfDetailedComments,
            Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments }
    )
    protected final void manipulateAffectedIntervals(C start, C end,
            int[] affectedIntervalIndices, V value) {

        // Handle the first and the last interval which at least partly remain
        final Interval<C, V> startInterval = this.intervals
                .get(affectedIntervalIndices[0]);
        // When only one interval is affected, startInterval and endInterval are the same object.
        // At most one of its borders is moved here, because a range strictly inside both borders
        // never reaches this method.
        final Interval<C, V> endInterval = this.intervals.get(affectedIntervalIndices[1]);

        // The next interval for check...
        C endTimePointToUseForNewInterval = end;
        // These borders widen when an equal-valued neighbour or partly covered interval is
        // absorbed. One entry then replaces everything removed.
        C startTimePointToUseForNewInterval = start;

        /*
         * Check if an existing and not joined count can be reused for its start
         * or end
         */

        // The first index to remove
        int firstIntervalIndexToRemove;

        // To process with the start
        if (isAfter(start, startInterval.getStart())) {

            /*
             * The new interval's start time point is completely within the range
             * of the current time point range
             * 
             * Adjust the range for the end of this time point range. If the
             * value is already equal we can also use this one.
             */

            // The values aren't equal
            if (this.comparator.compare(startInterval.value, value) != 0) {

                // Adjust the end of the current
                startInterval.setEnd(this.decrementer.decrement(start));

                // The next one must be removed also
                firstIntervalIndexToRemove = affectedIntervalIndices[0] + 1;

            }

            // The values are equal
            else {

                // Use the same start
                startTimePointToUseForNewInterval = startInterval.getStart();

                // And thus the current has to be removed also
                firstIntervalIndexToRemove = affectedIntervalIndices[0];
            }

        } else if (isEqual(start, startInterval.getStart())
                && (affectedIntervalIndices[0] == 0 || this.comparator.compare(
                        this.intervals.get(affectedIntervalIndices[0] - 1).value, value) != 0)) {

            // If the values are equal we have to use it as end for the new one
            if (this.comparator.compare(startInterval.value, value) != 0) {

                // Otherwise the interval has to be removed
                firstIntervalIndexToRemove = affectedIntervalIndices[0];

            } else {

                // And also at least this one has to be removed
                firstIntervalIndexToRemove = affectedIntervalIndices[0];
            }
        }

        /*
         * This is the third case: The new interval starts before the first
         * affected interval, or on its start when the previous one's value is
         * equal. Thus in this case it is important to check also the previous
         * one to join adjacent intervals.
         */

        else {

            // Identify the previous interval but check for NULL
            final Interval<C, V> previousInterval = affectedIntervalIndices[0] == 0
                    ? null
                    : this.intervals.get(affectedIntervalIndices[0] - 1);

            // Start the new interval - it has to be checked if there is at least one
            // time slot in between that is not affected
            if (previousInterval != null
                    && isEqual(this.decrementer.decrement(start),
                            previousInterval.getEnd())) {

                // The values of the previous and the new day aren't equal
                if (this.comparator.compare(previousInterval.value, value) != 0) {

                    // Use only this interval
                    firstIntervalIndexToRemove = affectedIntervalIndices[0];
                }

                // The values of the previous and the new day are equal
                else {

                    // Use the previous start for the new interval's start
                    startTimePointToUseForNewInterval = previousInterval.getStart();

                    // Use all intervals including the previous one
                    firstIntervalIndexToRemove = affectedIntervalIndices[0] - 1;
                }

            }

            // There is no previous interval immediately before
            else {

                // If the values of the current and the new day are identical
                // Compare against the interval's value
                if (this.comparator.compare(startInterval.value, value) != 0) {

                    // Use all intervals including the first one
                    firstIntervalIndexToRemove = affectedIntervalIndices[0];
                }

                // The values of the first and the new day are equal
                else {

                    // Use all intervals including the first one
                    firstIntervalIndexToRemove = affectedIntervalIndices[0];
                }
            }

        }

        // Others with the end
        int lastIntervalIndexToRemove;
        // This mirrors the start handling. With end inside the last affected interval, a different
        // value trims it to start at end + 1 and an equal value absorbs it. At or past its end, the next
        // interval, which is absent at the list end, is joined only when it starts at end + 1 with
        // an equal value. Example: [10,20]A plus [15,20]B gives [10,14]A,[15,20]B. Nothing is
        // removed, since the first index to remove becomes 1 and the last becomes 0.
        if (isBefore(end, endInterval.getEnd())) {

            /*
             * The new interval's end time point is completely within the range
             * of the current time point range
             * 
             * Adjust the range for the start of this time point range. If the
             * value is already equal we can also use this one.
             */

            // The values aren't equal
            if (this.comparator.compare(endInterval.value, value) != 0) {

                // Adjust the start of the last one
                endInterval.setStart(this.incrementer.increment(end));

                // The previous one needs also been removed
                lastIntervalIndexToRemove = affectedIntervalIndices[1] - 1;

            }

            // The values are equal
            else {

                // Use the same end
                endTimePointToUseForNewInterval = endInterval.getEnd();

                // But still all previous and the current one have to be removed
                lastIntervalIndexToRemove = affectedIntervalIndices[1];
            }

        } else if (isEqual(end, endInterval.getEnd())
                && (affectedIntervalIndices[1] + 1 == this.intervals.size() || this.comparator.compare(
                        this.intervals.get(affectedIntervalIndices[1] + 1).value, value) != 0)) {

            // Otherwise can it be also equal?

            // If the values are equal we have to use it as end for the new one
            if (this.comparator.compare(endInterval.value, value) != 0) {

                // Otherwise the interval has to be removed
                lastIntervalIndexToRemove = affectedIntervalIndices[1];

            } else {

                // And also at least this one has to be removed
                lastIntervalIndexToRemove = affectedIntervalIndices[1];
            }
        }

        /*
         * This is the third case: The new interval ends after the last
         * affected interval, or on its end when the next one's value is
         * equal. Thus in this case it is important to check also the next one
         * to join adjacent intervals.
         */

        else {

            // Identify the next interval
            final Interval<C, V> nextInterval = affectedIntervalIndices[1] + 1 == this.intervals
                    .size()
                            ? null
                            : this.intervals.get(affectedIntervalIndices[1] + 1);

            // Start the new interval - it has to be checked if there is at least one
            // time slot in between that is not affected
            if (nextInterval != null
                    && isEqual(this.incrementer.increment(end),
                            nextInterval.getStart())) {

                // If the values of the next and the new day aren't identical
                if (this.comparator.compare(nextInterval.value, value) != 0) {

                    // Use all intervals including the last one
                    lastIntervalIndexToRemove = affectedIntervalIndices[1];
                }

                // The values of the next and the new day are equal
                else {

                    // Use the next end for the new interval's end
                    endTimePointToUseForNewInterval = nextInterval.getEnd();

                    // Remove all affected intervals including the next one
                    lastIntervalIndexToRemove = affectedIntervalIndices[1] + 1;
                }

            }

            // There is no next interval immediately after
            else {

                // If the values of the first and the new day are identical
                // Compare against the interval's value
                if (this.comparator.compare(endInterval.value, value) != 0) {

                    // Remove all affected intervals
                    lastIntervalIndexToRemove = affectedIntervalIndices[1];
                }

                // If the values are equal
                else {

                    // Remove all affected intervals
                    lastIntervalIndexToRemove = affectedIntervalIndices[1];
                }
            }
        }

        // Remove the affected intervals
        for (int i = lastIntervalIndexToRemove; i >= firstIntervalIndexToRemove; i--) {
            // Removal goes highest index first, so lower positions stay valid. A range whose last
            // index is below its first removes nothing, as in the trimmed example above.
            this.intervals.remove(i);
        }

        /*
         * We have to use the position of the first removed interval to add the
         * new interval in order to keep the intervals ordered
         */

        // Add the new interval to this collection
        this.intervals.add(firstIntervalIndexToRemove, new Interval<C, V>(
                startTimePointToUseForNewInterval,
                endTimePointToUseForNewInterval, value));

    }

    /**
     * Splits the affected interval when the new interval lies strictly within
     * it and has a different value
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @param value
     *            the interval's value
     */
    protected final void manipulateSingleAffectedCompleteOverlappingInterval(C start,
            C end, int[] affectedIntervalIndices, V value) {

        // Get the affected one
        final Interval<C, V> copiedInterval = this.intervals
                .get(affectedIntervalIndices[0]);

        // Only a different value requires a split
        if (this.comparator.compare(copiedInterval.value, value) != 0) {

            // Save a temporary copy for the new area behind the interval
            final Interval<C, V> temporaryIntervalClone = new Interval<C, V>(
                    this.incrementer.increment(end), copiedInterval.getEnd(),
                    copiedInterval.value);

            // Adjust the end of the previous range
            copiedInterval.setEnd(this.decrementer.decrement(start));

            // Add the interval first followed by the copy
            this.intervals
                    .add(affectedIntervalIndices[0] + 1, new Interval<C, V>(start, end,
                            value));
            // Index + 2 is used because the new interval now sits at index + 1. The tail was
            // created before setEnd, so it still received the original end. Example: [10,20]A plus
            // [13,15]B gives [10,12]A,[13,15]B,[16,20]A, and the tail shares the value object of
            // the head.
            this.intervals.add(affectedIntervalIndices[0] + 2, temporaryIntervalClone);
        }
    }

    /**
     * Removes the given range from the affected intervals, cutting the first
     * and the last affected interval where they are only partly covered.
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     */
    @SuppressWarningsReason(reasons = {
            Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
            Reason.Checkstyle_UncriticalMethodLengthBecauseOfDetailedComments,
            Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments }
    )
    protected final void removeAffectedIntervals(C start, C end,
            int[] affectedIntervalIndices) {

        // Handle the first and the last interval which at least partly remain
        final Interval<C, V> startInterval = this.intervals
                .get(affectedIntervalIndices[0]);
        // Removing needs no value comparison and no joining. The first and last affected intervals
        // are cut or dropped, and everything between them is dropped.
        final Interval<C, V> endInterval = this.intervals.get(affectedIntervalIndices[1]);

        // Check the start of the interval to remove
        int firstIntervalIndexToRemove;
        // A start inside the first affected interval keeps its head up to start - 1. Otherwise
        // that interval lies wholly in the range. Example: removing [15,35] from [10,20],[30,40]
        // leaves [10,14],[36,40].
        if (isAfter(start, startInterval.getStart())) {

            /*
             * The removed interval's start time point is within the range
             * of the current first time point range
             * 
             * The end of the first interval has to be adjusted.
             */

            // Cut the first interval before the start
            startInterval.setEnd(this.decrementer.decrement(start));

            // Use the next one for first removal
            firstIntervalIndexToRemove = affectedIntervalIndices[0] + 1;
        }

        // The start pointer of the first and the removed interval are equal
        else {

            // Pick the same one
            firstIntervalIndexToRemove = affectedIntervalIndices[0];
        }

        // Same with end of the removed interval
        int lastIntervalIndexToRemove;
        // An end inside the last affected interval keeps its tail from end + 1, and that interval
        // is then excluded from removal.
        if (isBefore(end, endInterval.getEnd())) {

            // Cut the last interval after the end
            endInterval.setStart(this.incrementer.increment(end));

            // The previous one is the last to be removed
            lastIntervalIndexToRemove = affectedIntervalIndices[1] - 1;
        }

        // The end pointer of the current and the removed interval equal
        else {

            // Pick the same one
            lastIntervalIndexToRemove = affectedIntervalIndices[1];
        }

        // Remove values from collection
        for (int i = lastIntervalIndexToRemove; i >= firstIntervalIndexToRemove; i--) {
            this.intervals.remove(i);
        }

        // Check if the collection is empty now
        if (CollectionUtilities.countItems(this.intervals) == 0) {
            // An emptied list goes back to null, the field's documented state for nothing set.
            this.intervals = null;
        }
    }

    /**
     * When an interval to remove is overlapping all existing intervals from
     * it's start to it's end, all of them are removed.
     * 
     * @param start
     *            the interval's start to remove
     * @param end
     *            the interval's end to remove
     */
    protected final void removeCompletelyOverlappingInterval(C start, C end) {

        // It completely overlaps all existing ones
        this.intervals = null;
    }

    /**
     * When an interval to remove starts before the first interval and ends
     * within or after an existing interval but not after the last one.
     * 
     * @param start
     *            the interval's start to remove
     * @param end
     *            the interval's end to remove
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     */
    protected final void removeFirstButNotAfterLastIntervalWithIntersection(C start,
            C end, int[] affectedIntervalIndices) {

        // Handle the last interval which at least partly remains
        final Interval<C, V> endInterval = this.intervals
                .get(affectedIntervalIndices[1]);

        // We know that we start at the top of the collection
        int firstIndexToRemove = 0;
        int lastIndexToRemove;
        // Start lies before the first interval, so removal begins at index 0 and only the end side
        // can leave a remainder.
        if (isBefore(end, endInterval.getEnd())) {

            /*
             * The removed interval's end time point is completely within the range
             * of the current time point range
             * 
             * Adjust the range for the end of this interval.
             */

            // The interval has to start after the removed end
            endInterval.setStart(this.incrementer.increment(end));

            // But remove the previous one
            lastIndexToRemove = affectedIntervalIndices[1] - 1;

        }

        // The end of the removed interval is at or after the end of the current
        else {

            // Remove all affected intervals including the last one
            lastIndexToRemove = affectedIntervalIndices[1];
        }

        // Remove the affected intervals
        for (int i = lastIndexToRemove; i >= firstIndexToRemove; i--) {
            // Removed from the top down so lower indices keep their positions.
            this.intervals.remove(i);
        }

        // Check if the collection is empty now
        if (CollectionUtilities.countItems(this.intervals) == 0) {
            // An emptied list goes back to null here as well.
            this.intervals = null;
        }
    }

    /**
     * Simply nothing has to be done because the interval ends before the first
     * interval
     * 
     * @param start
     *            the interval's start to remove
     * @param end
     *            the interval's end to remove
     */
    protected final void removeFirstIntervalWithNoIntersection(C start, C end) {
        // Nothing to do here
    }

    /**
     * When an interval to remove ends after the last interval and starts
     * before or within an existing interval but not before the first one.
     * 
     * @param start
     *            the interval's start to remove
     * @param end
     *            the interval's end to remove
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     */
    protected final void removeLastButNotBeforeFirstIntervalWithIntersection(C start,
            C end, int[] affectedIntervalIndices) {

        // Handle the first interval which at least partly remains
        final Interval<C, V> startInterval = this.intervals
                .get(affectedIntervalIndices[0]);

        int firstIndexToRemove;

        // Remove up to the last interval
        final int lastIndexToRemove = this.intervals.size() - 1;
        // Start lies at or after the first start and end after the last end, so only the start
        // side can leave a remainder.
        if (isAfter(start, startInterval.getStart())) {

            /*
             * The removed interval's start time point is completely within the range
             * of the current time point range
             * 
             * Adjust the range for the end of this interval.
             */

            // The interval has to be updated
            startInterval.setEnd(this.decrementer.decrement(start));

            // But remove the next one
            firstIndexToRemove = affectedIntervalIndices[0] + 1;

        }

        // The start of the removed interval is at or before the start of the current
        else {

            // Remove all affected intervals including the first one
            firstIndexToRemove = affectedIntervalIndices[0];
        }

        // Remove the affected intervals
        for (int i = lastIndexToRemove; i >= firstIndexToRemove; i--) {
            // Removed from the top down so lower indices keep their positions.
            this.intervals.remove(i);
        }

        // Check if the collection is empty now
        if (CollectionUtilities.countItems(this.intervals) == 0) {
            // An emptied list goes back to null here as well.
            this.intervals = null;
        }

    }

    /**
     * Simply nothing has to be done because the interval starts after the
     * last interval
     * 
     * @param start
     *            the interval's start to remove
     * @param end
     *            the interval's end to remove
     */
    protected final void removeLastIntervalWithNoIntersection(C start, C end) {
        // Nothing to do here
    }

    /**
     * Removes the interval from the current set
     * 
     * @param interval
     *            the interval to remove
     */
    public final void removeInterval(IInterval<C> interval) {

        // interval must not be null. Unlike hasValues(IInterval), its borders are read without a
        // null check.
        removeInterval(interval.getStart(), interval.getEnd());
    }

    /**
     * Removes the interval from the current set
     * 
     * @param start
     *            the interval's start to remove
     * @param end
     *            the interval's end to remove
     */
    @SuppressWarningsReason(reasons = {
            Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
            Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments }
    )
    public final void removeInterval(C start, C end) {

        // Nothing to remove from an empty collection
        if (CollectionUtilities.hasContent(this.intervals)) {

            // Check which intervals are affected
            final int[] affectedIntervalIndices = determineAffectedIndices(start, end,
                    false);

            // The interval starts before the first interval
            if (startsBeforeFirstInterval(start, end, affectedIntervalIndices)) {

                // It completely overlaps all existing ones
                if (endsAfterLastInterval(start, end, affectedIntervalIndices)) {

                    // Remove the complete overlapping interval
                    removeCompletelyOverlappingInterval(start, end);
                }

                // Remove the interval without intersection
                else if (endsBeforeFirstInterval(start, end, affectedIntervalIndices)) {

                    // Remove a first interval
                    removeFirstIntervalWithNoIntersection(start, end);
                }

                // It ends within/after first but before last one
                else {

                    // Remove the first but not last intervals with intersection
                    removeFirstButNotAfterLastIntervalWithIntersection(start, end,
                            affectedIntervalIndices);
                }
            }

            // It starts after the last interval
            else if (startsAfterLastInterval(start, end, affectedIntervalIndices)) {

                // Remove the last interval without intersection
                removeLastIntervalWithNoIntersection(start, end);
            }

            /*
             * It starts within/before the last one but not before the first
             * interval (first case was already handled).
             */

            // It ends after the last interval
            else if (endsAfterLastInterval(start, end, affectedIntervalIndices)) {

                // Remove the last but not first intervals with intersection
                removeLastButNotBeforeFirstIntervalWithIntersection(start, end,
                        affectedIntervalIndices);
            }

            // It is only affecting a single interval!
            else if (isOnlySingleIntervalAffected(start, end, affectedIntervalIndices)) {

                // The interval lies strictly within the affected one
                if (isSingleAffectedIntervalCompleteOverlapping(start, end,
                        affectedIntervalIndices)) {

                    // Manipulate the interval
                    removeSingleAffectedCompleteOverlappingInterval(start, end,
                            affectedIntervalIndices);
                }

                // The interval touches a border of the affected one
                else {

                    // Remove the interval overlapping left and vice versa
                    removeAffectedIntervals(start, end, affectedIntervalIndices);
                }
            }

            // We might have the situation that multiple intervals are affected
            else {

                // Remove the intervals in left and right boundary
                removeAffectedIntervals(start, end, affectedIntervalIndices);
            }

        } // Empty or with at least one interval

        // Clean the caches
        this.end = null;
        // Caches are dropped here for the same reason as in addInterval.
        this.start = null;
        this.intervalsClone = null;
    }

    /**
     * When an interval to remove lies strictly within a single affected
     * interval, the affected interval is split into the part before and the
     * part after the removed range.
     * 
     * @param start
     *            the interval's start to remove
     * @param end
     *            the interval's end to remove
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     */
    protected final void removeSingleAffectedCompleteOverlappingInterval(C start, C end,
            int[] affectedIntervalIndices) {

        // Handle the interval which at least partly remains
        final Interval<C, V> affectedInterval = this.intervals
                .get(affectedIntervalIndices[0]);

        // Save a temporary copy for the new area behind the interval
        final Interval<C, V> temporaryIntervalClone = new Interval<C, V>(
                this.incrementer.increment(end), affectedInterval.getEnd(),
                affectedInterval.value);

        // Adjust the end of the current interval
        affectedInterval.setEnd(this.decrementer.decrement(start));

        // Add the copy behind the current interval
        this.intervals.add(affectedIntervalIndices[0] + 1, temporaryIntervalClone);

    }

    /**
     * Indicates if the given intervals start is after the last interval
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @return TRUE when the interval starts after the last
     */
    protected final boolean startsAfterLastInterval(C start, C end,
            int[] affectedIntervalIndices) {

        // Strict comparison: a start equal to the last end still covers the last interval's final
        // point.
        return isAfter(start, CollectionUtilities.getLast(this.intervals).getEnd());
    }

    /**
     * Indicates if the given intervals start is before the first interval
     * 
     * @param start
     *            the start to search the intervals for
     * @param end
     *            the end to search the intervals for
     * @param affectedIntervalIndices
     *            An array containing two indices: The first one is the
     *            index of the first affected interval the second one is the
     *            last (not exclusive)
     * @return TRUE when the interval starts before the first
     */
    protected final boolean startsBeforeFirstInterval(C start, C end,
            int[] affectedIntervalIndices) {

        // Slot 0 is -1 only when no interval starts at or before start.
        if (affectedIntervalIndices[0] == -1) {
            return true;
        }
        return false;

    }

    /**
     * Returns a formatted string using the configured {@link IEncoder}.
     * 
     * @return the formatted string representation
     */
    @Override
    public String toString() {

        return StructureUtilities.encode(this.encoder, this);
    }

    /**
     * @return the end
     */
    @Override
    public final synchronized C getEnd() {

        // End isn't saved already
        if (this.end == null && CollectionUtilities.hasContent(this.intervals)) {

            // Save it from last
            this.end = CollectionUtilities.getLast(this.intervals).getEnd();
        }
        // Returns null when no interval is set. The value stays cached until addInterval or
        // removeInterval resets it.
        return this.end;
    }

    /**
     * @return an UNMODIFIABLE clone of the intervals
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode })
    public final synchronized List<Interval<C, V>> getIntervals() {

        // Create a cloned copy for performance reasons
        if (this.intervalsClone == null) {

            // The copy is built at most once per change and shared by all callers until the next
            // add or remove. Callers can't alter the list itself.
            try {

                // Clone the intervals and make it unmodifiable
                this.intervalsClone = CollectionUtilities
                        .toUnmodifiableList(CollectionUtilities.createClone(this.intervals));
            }
            // This exception will never be thrown because the intervals are cloneable
            catch (CloneNotSupportedException exception) {
                // The catch exists only because createClone declares the checked exception.
                throw new FatalException(exception);
            }
        }
        return this.intervalsClone;
    }

    /**
     * @return the start
     */
    @Override
    public final synchronized C getStart() {

        // Start isn't saved already
        if (this.start == null && CollectionUtilities.hasContent(this.intervals)) {

            // Save it from first
            this.start = CollectionUtilities.getFirst(this.intervals).getStart();
        }
        // Returns null when no interval is set. The value stays cached until addInterval or
        // removeInterval resets it.
        return this.start;
    }

    /**
     * Returns the value of the interval containing the given counter or NULL
     * if there is none.
     * Uses {@link #isAfter(Comparable, Comparable)}, {@link #isBefore(Comparable, Comparable)} and
     * {@link #isEqual(Comparable, Comparable)} for time points comparison.
     * 
     * @param counter
     *            the time point to return the value for
     * @return the value or NULL if not present
     */
    public final synchronized V getValue(C counter) {

        // Initialize the default result
        V result = null;

        // Check the parameters
        if (counter != null && CollectionUtilities.hasContent(this.intervals)) {

            // Check for each interval if it contains the counter
            for (final Interval<C, V> interval : this.intervals) {

                // The interval's start is before-or-equal the counter
                if (isBefore(interval.getStart(), counter)
                        || isEqual(interval.getStart(), counter)) {

                    // The interval's end is after-or-equal the counter
                    if (isAfter(interval.getEnd(), counter)
                            || isEqual(interval.getEnd(), counter)) {

                        // Then we can also determine the result
                        result = interval.value;
                        // The first containing interval wins. With non-overlapping intervals no
                        // other one can contain the counter as well.
                        break;
                    }

                    // It ends before the counter, check the next one
                }

                // The start is after the counter and we can stop here
                else {
                    // Intervals are sorted by start, so once a start lies after the counter, none
                    // of the rest can contain it.
                    break;
                }
            } // For each interval

        }

        return result;
    }

    /**
     * Returns the values of the intervals containing the given range or NULL
     * if there are none.
     * Uses {@link #isAfter(Comparable, Comparable)}, {@link #isBefore(Comparable, Comparable)} and
     * {@link #isEqual(Comparable, Comparable)} for time points comparison.
     * 
     * @param start
     *            the interval's start
     * @param end
     *            the interval's end
     * @return the available values or NULL if not present
     */
    public final synchronized Collection<V> getValues(C start, C end) {

        // Initialize the default result
        Collection<V> result = null;

        // Check the parameters
        if (start == null) {

            // Nothing to return
            if (end == null) {
                result = null;
            }

            // Return the end
            else {
                // With only one border given, the result is the value at that single point,
                // collected by addItems.
                result = CollectionUtilities.addItems(result, getValue(end));
            }
        }

        // Return the start
        else if (end == null) {
            result = CollectionUtilities.addItems(result, getValue(start));
        }

        // We got both
        else if (CollectionUtilities.hasContent(this.intervals)) {

            // Check for each interval if it contains the range
            for (final Interval<C, V> interval : this.intervals) {

                // If the interval starts before or at the start
                if (isBefore(interval.getStart(), start)
                        || isEqual(interval.getStart(), start)) {

                    // If the interval ends after or at the end
                    if (isAfter(interval.getEnd(), end) || isEqual(interval.getEnd(), end)) {
                        // An interval contributes only when it covers the whole range from start
                        // to end. For example, [10,20]A,[21,30]B with range 15..25 returns null.
                        result = CollectionUtilities.addItems(result, interval.value);
                    }
                }

                // The interval starts after the start and we can stop here
                else {
                    // The same sorted order lets the scan stop at the first start after start.
                    break;
                }
            } // For each interval

        }

        // Returns null, not an empty collection, when nothing matched.
        return result;
    }

    /**
     * An interval with an additional value
     * 
     * @param <C>
     *            the type of the start and end of the interval which has to
     *            be a {@link Comparable}
     * @param <V>
     *            the value's type
     */
    public static final class Interval<C extends Comparable<?>, V> extends
            org.lannorio.structure.Interval<C> {

        private static final long serialVersionUID = 1L;

        /** The interval's value */
        private V value;

        /**
         * Constructs the default interval.
         */
        public Interval() {
            super();
        }

        /**
         * @param start
         *            the start time point
         * @param end
         *            the end time point
         * @param value
         *            the interval's value
         */
        public Interval(C start, C end, V value) {

            super(start, end);

            this.value = value;
        }

        /**
         * Completes a clone.
         * 
         * @param clone
         *            the clone to complete
         * @throws CloneNotSupportedException
         *             thrown if the clone is not clone-able
         */
        @Override
        @SuppressWarnings("unchecked")
        protected void completeClone(Object clone) throws CloneNotSupportedException {

            // The superclass fills its part of the clone first. value is set afterwards because
            // the superclass has no such field.
            super.completeClone(clone);

            // Copy the value
            ((Interval<C, V>) clone).value = TypeUtilities.createClone(this.value);
        }

        /**
         * Returns it start and its end in a formatted string including the value
         * 
         * @return the string representation of this interval object
         */
        @Override
        public String toString() {

            final StringBuilder result = new StringBuilder();
            result.append(super.toString());
            // A null value leaves only the border text.
            if (this.value != null) {
                result.append(' ');
                result.append(this.value.toString());
            }

            return result.toString();
        }

        /**
         * @return the value
         */
        public V getValue() {
            return this.value;
        }

        public void setValue(V value) {
            // Changing a value here neither joins nor splits neighbours with equal values; only
            // addInterval does that.
            this.value = value;
        }

        /**
         * Sets the interval's end
         * 
         * @param value
         *            the end
         */
        private void setEnd(C value) {
            // Private, yet used by the enclosing Intervals, which moves the borders of stored
            // intervals in place.
            this.end = value;

        }

        /**
         * Sets the interval's start
         * 
         * @param value
         *            the start
         */
        private void setStart(C value) {
            this.start = value;

        }
    }
}
