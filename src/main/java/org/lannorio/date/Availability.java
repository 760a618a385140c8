package org.lannorio.date;

import java.time.LocalDate;
import java.time.Period;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.Assertions;

/**
 * Keeps a list of periods that do not overlap, sorted by start, with inclusive start and end dates
 * and a value each. Adding a period overwrites whatever it covers. A touching neighbour whose
 * value compares equal (comparator result 0) is merged into it. Two periods touch when one ends
 * exactly one unitTimeLength before the other starts. The instance is itself a period, from the
 * first stored start to the last stored end. Start is never checked against end, and the branch
 * logic assumes start is not after end.
 */
public class Availability<V> implements IPeriod<LocalDate>
{

	private static final long serialVersionUID = 1L;

	/**
	 * Decides whether two values count as the same containee: a result of 0 leads to merging,
	 * anything else to cutting the older period.
	 */
	protected Comparator<V> comparator;

	/**
	 * Cache of the last period's end, filled lazily by getEnd and reset by every add or remove;
	 * being transient it is simply rebuilt after deserialization.
	 */
	private transient LocalDate end;

	/**
	 * Kept sorted by start without overlaps; every index from determineAffectedIndices refers to
	 * this order. An emptied list is stored as null.
	 */
	protected List<AvailabilityPeriod<V>> periods;
	/**
	 * Cached unmodifiable copy handed out by getPeriods; dropped on every add or remove so the
	 * next call reflects the current state.
	 */
	private transient List<AvailabilityPeriod<V>> periodsClone;
	/**
	 * Cache of the first period's start, filled lazily by getStart and reset like the end cache.
	 */
	private transient LocalDate start;

	/**
	 * Step used both for adjacency and for cutting: a kept head ends one unit before a new start,
	 * a kept tail begins one unit after a new end.
	 */
	protected Period unitTimeLength;

	/**
	 * Creates a new instance of {@link Availability} using a default time length of one day.
	 *
	 * @param comparator specifies the {@link Comparator} to be used for comparing the values during the processing
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public Availability(Comparator<V> comparator)
	{

		// Required because every merge and cut decision calls the comparator.
		Assertions.assertNotNull("comparator", comparator);

		this.comparator = comparator;

		this.end = null;
		this.start = null;

		// Null stands for no periods; the first addPeriod creates the list.
		this.periods = null;
		this.periodsClone = null;

		// With one day, a period ending Jan 5 and one starting Jan 6 touch, and merge when their
		// values compare equal.
		this.unitTimeLength = Period.ofDays(1);
	}

	/**
	 * Replaces all existing periods by the given period which completely overlaps them.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param value the value of the corresponding {@link AvailabilityPeriod}
	 */
	protected final void addCompletelyOverlappingPeriod(LocalDate start, LocalDate end, V value)
	{

		// Every stored period is discarded whatever its value, because the new period covers all
		// of them.
		this.periods.clear();
		this.periods = CollectionUtilities.toList(new AvailabilityPeriod<>(start, end, value));
	}

	/**
	 * Identifies the period of the last found and affected period by the given period of time and compares it with the given period of time.
	 * If their containee are equal to each another and the existing period's end is equal to or exactly one time unit lower than the given (successive) period's end, the above mentioned period's start is expanded to start with the given period's start.
	 * If the above mentioned entities are not equal to each another or the given (successive) period's start is not lower than the existing period's end by at least two time units, the given period of time is added on to the old ones.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @param value the value of the corresponding {@link AvailabilityPeriod}
	 */
	protected final void addFirstButNotAfterLastPeriodWithIntersection(LocalDate start, LocalDate end, int[] affectedIndices, V value)
	{

		// Only the end hit needs examining, since the new start precedes the first period and
		// everything before the end hit lies inside the new range.
		AvailabilityPeriod<V> endPeriod = this.periods.get(affectedIndices[1]);
		LocalDate endToUse = end;
		LocalDate startToUse = start;

		/*
		 * NOTE: Even in this "add" case, it has to be examined by the following switch statement whether breaking or modifying any existing boundaries has to be done.
		 */

		int removeEndIndex;
		int removeStartIndex;

		/*
		 * As a start date cannot be greater than a end date, it is assured that the first affected period has not to be examined.
		 */

		removeStartIndex = 0;

		/*
		 * It is assured that the last period has also to be examined expecting the start as it has been examined in the successor (see "first period but of no relation") to the current method.
		 */

		if (end.isBefore(endPeriod.getEnd()))
		{
			if (this.comparator.compare(endPeriod.value, value) != 0)
			{

				/*
				 * 			             <----------------------->
				 * |==========|				                                                                   ...with different containee
				 */

				endPeriod.setStart(end.plus(this.unitTimeLength));
				// The end period keeps its tail after the new end, so removal stops just before
				// it.
				removeEndIndex = affectedIndices[1] - 1;
			}
			else
			{

				/*
				 * 	   <----------------------->
				 * |==========|					                                                               ...with the same containee
				 */

				endToUse = endPeriod.getEnd();
				// The new period absorbs the end period by taking over its end, and the end period
				// is removed with the others.
				removeEndIndex = affectedIndices[1];
			}
		}
		else if ((end.isEqual(endPeriod.getEnd())) && (((affectedIndices[1] + 1) == this.periods.size()) || (!(end.plus(this.unitTimeLength).isEqual(this.periods.get(affectedIndices[1] + 1).getStart()))) || (this.comparator.compare(this.periods.get(affectedIndices[1] + 1).value, value) != 0)))
		{
			// The end period is wholly covered, so it is removed for either value.
			if (this.comparator.compare(endPeriod.value, value) != 0)
			{

				/*
				 * 	   			  <------------->
				 * |==============|		                                                                   ...overlaps previous period with different containee
				 */

				removeEndIndex = affectedIndices[1];
			}
			else
			{

				/*
				 * 	   			  <------------->
				 * |==============|		                                                                   ...overlaps previous period with the same containee
				 */

				removeEndIndex = affectedIndices[1];
			}
		}
		else
		{

			/*
			 * 			      <-->
			 * |===========|			                                                                       ...inside a previous period (causing an overlapping intersection) or after an previous one by exactly one time unit
			 * 				|=======|							                                               ...but before a next period
			 */

			AvailabilityPeriod<V> nextPeriod = this.periods.get(affectedIndices[1] + 1);

			// Here the new end lies after the end period's end, in the gap before the next period, or
			// on its end when the next period touches it with an equal value;
			// merging is considered only when the next period starts exactly one unit after the
			// new end.
			if ((end.isAfter(endPeriod.getEnd())) && (!(end.plus(this.unitTimeLength).isEqual(nextPeriod.getStart()))))
			{
				if (this.comparator.compare(endPeriod.value, value) != 0)
				{

					/*
					 * 			      <-->
					 * |===========|												   ...causes an intersection with a previous period with different containee
					 */

					/*
					 * NOTE: Although we remove the period with its different containee, the effects stay the same as we would just overwrite uncovered portion of the period with the same containee.
					 */

					removeEndIndex = affectedIndices[1];
				}
				else
				{

					/*
					 * 			      <-->
					 * |===========|												   ...causes an intersection with a previous period of the same containee
					 */

					removeEndIndex = affectedIndices[1];
				}
			}
			else
			{
				if (this.comparator.compare(nextPeriod.value, value) != 0)
				{

					/*
					 *			  <-->
					 * |============|			 										   ...with different containee but before a next period
					 * 		   		|==========|								   ...which is of the same containee
					 */

					removeEndIndex = affectedIndices[1];
				}
				else
				{

					/*
					 * 	 		      <-->
					 * |===========|			 										   ...while merging with a previous and a next period of the same containee
					 * 		   		|==========|								   ...which is also of the same containee
					 */

					endToUse = nextPeriod.getEnd();
					// Removal reaches one index further to take in the next period, whose end the
					// new period takes over.
					removeEndIndex = affectedIndices[1] + 1;
				}
			}
		}

		/*
		 * Remove outdated (overlapping or to be merged) period parts before previous period (the greater it is the lower is its index).
		 */

		for (int i = removeEndIndex; i >= removeStartIndex; i -= 1)
		{
			// Removing from the highest index down keeps the lower indices still to be removed
			// valid. When removeEndIndex is below removeStartIndex nothing is removed.
			this.periods.remove(i);
		}

		// Inserted at the front because the new period starts before every period that is kept.
		this.periods.add(0, new AvailabilityPeriod<V>(startToUse, endToUse, value));
	}

	/**
	 * If the first existing period and the given successive period are equal to each another and the existing period's end is equal to or exactly one time unit lower than the given successive period's end, the existing period's start is expanded to start with the given period's start.
	 * If the above mentioned entities are not equal to each another or the given successive period's start is not lower than the existing period's end by at least two time units, the given period of time is added on to the old ones.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param value specifies the object which should be added to the {@link AvailabilityPeriod}
	 */
	protected final void addFirstPeriodWithNoIntersection(LocalDate start, LocalDate end, V value)
	{

		// The new period ends before the first stored one, so no overlap is possible; only a merge
		// with the first period is checked.
		AvailabilityPeriod<V> currentlyFirstPeriod = CollectionUtilities.getFirst(this.periods);
		boolean joined = false;

		/*
		 * If this new period is adjacent to an old (but first) one ...
		 */

		if ((this.comparator.compare(currentlyFirstPeriod.value, value) == 0) && (end.plus(this.unitTimeLength).isEqual(currentlyFirstPeriod.getStart())))
		{
			// Merging keeps the existing period and its value object, not the given one. Example
			// with one-day units: first period Jan 10–15 with A; adding Jan 5–9 with A gives Jan
			// 5–15, while adding Jan 5–8 leaves a gap and inserts a separate period at index 0.
			currentlyFirstPeriod.setStart(start);
			joined = true;
		}

		if (!joined)
		{
			this.periods.add(0, new AvailabilityPeriod<V>(start, end, value));
		}
	}

	/**
	 * Identifies the period of the first found and affected period by the given period of time and compares it with the given period of time.
	 * If their containee are equal to each another and the existing period's start is equal to or exactly one time unit greater than the given (successive) period's start, the above mentioned period's end is expanded to end with the given period's end.
	 * If the above mentioned entities are not equal to each another or the given (successive) period's end is not greater than the existing period's start by at least two time units, the given period of time is added on to the old ones.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @param value the value of the corresponding {@link AvailabilityPeriod}
	 */
	protected final void addLastButNotBeforeFirstPeriodWithIntersection(LocalDate start, LocalDate end, int[] affectedIndices, V value)
	{

		// Only the start hit needs examining, since the new end follows the last period and
		// everything after the start hit lies inside the new range.
		AvailabilityPeriod<V> startPeriod = this.periods.get(affectedIndices[0]);
		LocalDate endToUse = end;
		LocalDate startToUse = start;

		/*
		 * NOTE: Even in this "add" case, it has to be examined by the following switch statement whether breaking or modifying any existing boundaries has to be done.
		 */

		int removeEndIndex;
		int removeStartIndex;

		/*
		 * All periods up to the last one are candidates for removal.
		 */

		removeEndIndex = this.periods.size() - 1;

		// Start side: decides where removal begins and whether the new period takes over an
		// earlier start.
		if (start.isAfter(startPeriod.getStart()))
		{
			if (this.comparator.compare(startPeriod.value, value) != 0)
			{

				/*
				 * 			<----------------------->
				 * |==========|						                                                               ...with different containee
				 */

				startPeriod.setEnd(start.minus(this.unitTimeLength));
				// The start period keeps its head before the new start, so removal begins just
				// after it.
				removeStartIndex = affectedIndices[0] + 1;
			}
			else
			{

				/*
				 * 			<----------------------->
				 * 		|==========|					                                                           ...with the same containee
				 */

				startToUse = startPeriod.getStart();
				// The new period absorbs the start period by starting where it started, and the
				// start period is removed.
				removeStartIndex = affectedIndices[0];
			}
		}
		else if ((start.isEqual(startPeriod.getStart())) && ((affectedIndices[0] == 0) || (!(start.minus(this.unitTimeLength).isEqual(this.periods.get(affectedIndices[0] - 1).getEnd()))) || (this.comparator.compare(this.periods.get(affectedIndices[0] - 1).value, value) != 0)))
		{
			// The start period is wholly covered from its start, so removal begins at it for
			// either value.
			if (this.comparator.compare(startPeriod.value, value) != 0)
			{

				/*
				 * 			  <------------->
				 * |==============|	                                                                       ...overlaps current period with different containee
				 */

				removeStartIndex = affectedIndices[0];
			}
			else
			{

				/*
				 * 			  <------------->
				 * |==============|	                                                                       ...overlaps current period with the same containee
				 */

				removeStartIndex = affectedIndices[0];
			}
		}
		else
		{

			/*
			 * 	      <-->
			 *			|===========|		                                                                   ...inside the period or before one of the same containee (thus causing an overlapping intersection, may it be bigger or smaller than the current period)
			 * |=======|									                                           	   ...but after a previous period
			 */

			AvailabilityPeriod<V> previousPeriod = this.periods.get(affectedIndices[0] - 1);

			// The new start lies before the start period, in the gap after the previous period, or
			// on its start when the previous period touches it with an equal value;
			// merging is considered only when the previous period ends exactly one unit before the
			// new start.
			if ((start.isBefore(startPeriod.getStart())) && (!(start.minus(this.unitTimeLength).isEqual(previousPeriod.getEnd()))))
			{
				if (this.comparator.compare(startPeriod.value, value) != 0)
				{

					/*
					 * 	  <-->
					 *|===========|												   ...causes an intersection with a current period of a different containee
					 */

					/*
					 * NOTE: Although we remove the period with its different containee, the effects stay the same as we would just overwrite uncovered portion of the period with the same containee.
					 */

					removeStartIndex = affectedIndices[0];
				}
				else
				{

					/*
					 * 	  <-->
					 *|===========|												   ...causes an intersection with a current period of the same containee
					 */

					removeStartIndex = affectedIndices[0];
				}
			}
			else
			{
				if (this.comparator.compare(previousPeriod.value, value) != 0)
				{

					/*
					 * 			   <-->
					 *		   |============|		 					 					   ...with different containee but after a previous period
					 * |=======|				  								     			       ...which is of the same containee
					 */

					removeStartIndex = affectedIndices[0];
				}
				else
				{

					/*
					 * 				  <-->
					 *		  |============|		 					 					   ...while merging with a current period of the same containee
					 * |=======|				 								         			   ...which is of the same containee
					 */

					startToUse = previousPeriod.getStart();
					// Removal reaches back to the previous period, whose start the new period
					// takes over.
					removeStartIndex = affectedIndices[0] - 1;
				}
			}
		}

		/*
		 * Remove outdated (overlapping) period parts after previous period (the greater it is the lower is its index).
		 */

		for (int i = removeEndIndex; i >= removeStartIndex; i -= 1)
		{
			this.periods.remove(i);
		}

		// Appended because the new period ends after every period that is kept.
		this.periods.add(new AvailabilityPeriod<V>(startToUse, endToUse, value));
	}

	/**
	 * If the last existing period and the given successive period are equal to each another and the given period's start is exactly one time unit greater than the existing period's end, the existing period's end is expanded to end with the given period's end.
	 * Otherwise the given period of time is added on to the old ones.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param value specifies the object which should be added to the {@link AvailabilityPeriod}
	 */
	protected final void addLastPeriodWithNoIntersection(LocalDate start, LocalDate end, V value)
	{

		// The new period starts after the last stored end, so no overlap is possible; only a merge
		// with the last period is checked.
		AvailabilityPeriod<V> currentlyLastPeriod = CollectionUtilities.getLast(this.periods);
		boolean joined = false;

		/*
		 * If this new period is adjacent to an old (but last) one ...
		 */

		if ((this.comparator.compare(currentlyLastPeriod.value, value) == 0) && (currentlyLastPeriod.getEnd().plus(this.unitTimeLength).isEqual(start)))
		{
			// Extends the existing period, which keeps its own value object. Example: last period
			// Jan 1–5 with A, adding Jan 6–9 with A gives Jan 1–9.
			currentlyLastPeriod.setEnd(end);
			joined = true;
		}

		if (!joined)
		{
			this.periods.add(new AvailabilityPeriod<V>(start, end, value));
		}
	}

	/**
	 * Adds the given period with its containee to this availability object and optimizes it afterwards.
	 *
	 * @param period specifies the period to be added to this availability object
	 * @param value the containee of the given period
	 */
	public void addPeriod(IPeriod<LocalDate> period, V value)
	{
		// A null period throws a NullPointerException here, unlike hasValues.
		this.addPeriod(period.getStart(), period.getEnd(), value);
	}

	/**
	 * Adds the given period with its containee to this availability object and optimizes it afterwards.
	 * Only period hits have to be optimized in their containee at all as only they can be affected.
	 * If there is no period encountered to be affected (or even no period at all), the given period is added to the availability object.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param value the containee of the given period
	 */
	public void addPeriod(LocalDate start, LocalDate end, V value)
	{

		// A null or empty list is replaced by a new one holding only this period; no index search
		// is needed.
		if (!CollectionUtilities.hasContent(this.periods))
		{
			this.periods = CollectionUtilities.toList(new AvailabilityPeriod<V>(start, end, value));
		}
		else
		{

			/*
			 * Determine those existing and relevant periods which have to be affected.
			 */

			int[] affectedIndices = this.determineAffectedIndices(start, end, false);

			/*
			*  ...before the first period.
			 */

			if (this.startsBeforeFirstPeriod(start, end, affectedIndices))
			{
				// Starts before the first period and ends after the last one: no end hit and the
				// last end lies before the new end.
				if (this.endsAfterLastPeriod(start, end, affectedIndices))
				{
					this.addCompletelyOverlappingPeriod(start, end, value);
				}
				else if (this.endsBeforeFirstPeriod(start, end, affectedIndices))
				{
					// Starts and ends before the first period.
					this.addFirstPeriodWithNoIntersection(start, end, value);
				}
				else
				{
					// Starts before the first period and ends inside or beside the stored range.
					this.addFirstButNotAfterLastPeriodWithIntersection(start, end, affectedIndices, value);
				}
			}

			/*
			 * ...after the last period.
			 */

			else if (this.startsAfterLastPeriod(start, end, affectedIndices))
			{
				// Starts strictly after the last end.
				this.addLastPeriodWithNoIntersection(start, end, value);
			}
			/*
			 * ...causing an intersection with a later period.
			 */

			else if (this.endsAfterLastPeriod(start, end, affectedIndices))
			{
				// Starts inside the stored range and ends after the last end.
				this.addLastButNotBeforeFirstPeriodWithIntersection(start, end, affectedIndices, value);
			}

			/*
			 * ...in between the first and the last period.
			 */

			else
			{

				/*
				 * ...in between a single affected period.
				 */

				if (this.isOnlySinglePeriodAffected(start, end, affectedIndices))
				{

					/*
					 * ...strictly inside a single period.
					 */

					if (this.isSingleAffectedPeriodCompleteOverlapping(start, end, affectedIndices))
					{
						// Strictly inside one period, sharing neither boundary: the period is
						// split or left as it is.
						this.manipulateSingleAffectedCompleteOverlappingPeriod(start, end, affectedIndices, value);
					}

					/*
					 * ...in between a single affected period with an overlapping intersection.
					 */

					else
					{
						// A single hit that shares a boundary, or whose range reaches into a gap,
						// goes through the general case.
						this.manipulateAffectedPeriods(start, end, affectedIndices, value);
					}
				}

				/*
				 * ...in between the first and the last period even if they are affected as a whole.
				 */

				else
				{
					this.manipulateAffectedPeriods(start, end, affectedIndices, value);
				}
			}
		}

		// Every change invalidates the cached start, end and period copy; the getters rebuild them
		// on demand.
		this.end = null;
		this.start = null;
		this.periodsClone = null;
	}

	/**
	 * Searches in two directions starting from both edges of the list (and breaking as both hits are found).
	 * It thereby ensures that only these periods are identified which really are causing an intersection at both ends (by their indices being higher or lower, and as they are both sorted).
	 * The given list is not manipulated as it serves only to find those indices which have to be manipulated.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param remove is not evaluated
	 * @return the index of the start hit and the index of the end hit, each -1 if not found
	 */
	@SuppressWarningsReason(reasons =
	{
		Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure
	})
	protected int[] determineAffectedIndices(LocalDate start, LocalDate end, boolean remove)
	{

		int endIndex = -1;
		int periodCount = this.periods.size();
		int startIndex = -1;

		// One loop walks backwards for the start hit and forwards for the end hit at the same
		// time, and stops when both are found. The start hit is the first period ending at or
		// after the given start. The end hit is the last period starting at or before the given
		// end. Example with [Jan 1–5, Jan 10–15] and Jan 7–12: Jan 7 lies after Jan 5, so the
		// following index 1 is the start hit; the end hit is also 1, giving {1, 1}.
		at: for (int i = 0; i < periodCount; i += 1)
		{

			AvailabilityPeriod<V> period = this.periods.get(periodCount - (i + 1));

			/*
			 * Searching backwards: the first period starting at or before the given start is the "start period".
			 * If the given start lies after that period's end, the following index is taken.
			 */

			if ((startIndex == -1) && ((start.isAfter(period.getStart())) || (start.isEqual(period.getStart()))))
			{
				if (start.isAfter(period.getEnd()))
				{
					// Equals the list size when the start lies after the last end, so this index
					// must be bounds-checked before use, as hasValues does.
					startIndex = periodCount - i;
				}
				else
				{
					startIndex = periodCount - (i + 1);
				}
			}

			period = this.periods.get(i);

			/*
			 * Searching forwards: the first period ending at or after the given end is the "end period".
			 * If the given end lies before that period's start, the preceding index is taken.
			 */

			if ((endIndex == -1) && ((end.isBefore(period.getEnd())) || (end.isEqual(period.getEnd()))))
			{
				if (end.isBefore(period.getStart()))
				{
					// Yields -1 when the end lies before the first period's start, the same as no
					// hit; endsAfterLastPeriod tells the two apart by also checking the last end.
					endIndex = i - 1;
				}
				else
				{
					endIndex = i;
				}
			}

			/*
			 * If we found both relevant periods, we can end up with our search.
			 */

			if ((startIndex != -1) && (endIndex != -1))
			{
				break at;
			}
		}

		final int[] result = new int[]
		{
			startIndex, endIndex
		};
		return result;
	}

	/**
	 * Finds out whether the end of the given (future) period of time is after the end of the last existing one.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @return TRUE if it is the case
	 */
	protected final boolean endsAfterLastPeriod(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		// An end hit of -1 also arises when the new end lies before the first period, so the last
		// end is compared as well.
		if ((affectedIndices[1] == -1) && ((CollectionUtilities.getLast(this.periods).getEnd()).isBefore(end)))
		{
			return true;
		}

		return false;
	}

	/**
	 * Finds out whether the end of the given (future) period of time is before the start of the first existing one.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @return TRUE if it is the case
	 */
	protected final boolean endsBeforeFirstPeriod(LocalDate start, LocalDate end, int[] affectedIndices)
	{
		// Meaningful only after startsBeforeFirstPeriod has held.
		return end.isBefore((CollectionUtilities.getFirst(this.periods)).getStart());
	}

	/**
	 * Searches the handled periods for possibly intersecting period times of the given period and also checks if the given period has an intersection at all.
	 *
	 * @param period specifies the period to search for intersections within stored time periods
	 * @return TRUE if the given period is intersecting with stored periods
	 */
	public final boolean hasValues(IPeriod<LocalDate> period)
	{

		final boolean result;

		// A null period is passed on as null bounds, which yield false.
		if (period == null)
		{
			result = this.hasValues(null, null);
		}
		else
		{
			result = this.hasValues(period.getStart(), period.getEnd());
		}

		return result;
	}

	/**
	 * Searches the handled periods for possibly intersecting period times and also checks if the given period has an intersection at all.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @return TRUE if the given period is intersecting with stored periods
	 */
	public final boolean hasValues(LocalDate start, LocalDate end)
	{

		boolean result = false;

		// Missing bounds give false without any search.
		if ((start != null) && (end != null))
		{

			int[] affectedIndices = this.determineAffectedIndices(start, end, false);

			// The start hit can equal the list size when the range starts after the last end,
			// hence the bound check.
			if ((affectedIndices[0] != -1) && (CollectionUtilities.countItems(this.periods) > affectedIndices[0]))
			{
				result = DateUtilities.areLocalDatePeriodsIntersecting(start, end, this.periods.get(affectedIndices[0]).getStart(), this.periods.get(affectedIndices[0]).getEnd());
			}

			// The end hit is tested only when the start hit did not intersect.
			if ((!result) && (affectedIndices[1] != -1) && (CollectionUtilities.countItems(this.periods) > affectedIndices[1]))
			{
				result = DateUtilities.areLocalDatePeriodsIntersecting(start, end, this.periods.get(affectedIndices[1]).getStart(), this.periods.get(affectedIndices[1]).getEnd());
			}

			// No hit on either side while the range does not end before the first period means it
			// spans every stored period.
			if ((!result) && (affectedIndices[0] == -1) && (affectedIndices[1] == -1))
			{
				result = !end.isBefore(CollectionUtilities.getFirst(this.periods).getStart());
			}
		}

		return result;
	}

	/**
	 * Finds out whether the start and the end hit as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method are the same period.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @return TRUE if it is the case
	 */
	protected final boolean isOnlySinglePeriodAffected(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		if (affectedIndices[0] == affectedIndices[1])
		{
			return true;
		}

		return false;
	}

	/**
	 * Finds out whether both the start and the end of the given period are located strictly inside the single period hit as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @return TRUE if it is the case
	 */
	protected final boolean isSingleAffectedPeriodCompleteOverlapping(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		AvailabilityPeriod<V> affectedPeriod = this.periods.get(affectedIndices[0]);

		// Strict on both sides, so a shared start or end goes to the general case instead of
		// splitting.
		if ((start.isAfter(affectedPeriod.getStart())) && (end.isBefore(affectedPeriod.getEnd())))
		{
			return true;
		}

		return false;
	}

	/**
	 * Identifies both affected periods by the given period of time and compares them with the given period of time.
	 * If the containees are equal to each another and the old periods' intersections exactly or even completely overlap with the given period's aspects (and are not otherwise divided or separated), then these periods are treated as being of same value and are therefore merged.
	 * If the containees of the mentioned entities are not equal to each other, then the parts of the old periods which intersect with the given period are cut out and replaced by the latter one.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @param value specifies the value which the period has to possess
	 */
	@SuppressWarningsReason(reasons =
	{
		Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
		Reason.Checkstyle_UncriticalMethodLengthBecauseOfDetailedComments,
		Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments
	})
	protected final void manipulateAffectedPeriods(LocalDate start, LocalDate end, int[] affectedIndices, V value)
	{

		AvailabilityPeriod<V> startPeriod = this.periods.get(affectedIndices[0]);
		AvailabilityPeriod<V> endPeriod = this.periods.get(affectedIndices[1]);
		LocalDate endToUse = end;
		LocalDate startToUse = start;

		/*
		 * NOTE: Even in this "add" case, it has to be examined by the following switch statements (one for the start, and one for the end) whether breaking or modifying any existing boundaries has to be done.
		 */

		final int removeStartIndex;
		final int removeEndIndex;

		// Start side: decides where removal begins and whether the new period takes over an
		// earlier start.
		if (start.isAfter(startPeriod.getStart()))
		{
			if (this.comparator.compare(startPeriod.value, value) != 0)
			{

				/*
				 * 			<----------------------->
				 * |==========|						                                                               ...with different containee
				 */

				startPeriod.setEnd(start.minus(this.unitTimeLength));
				// The start period keeps its head before the new start, so removal begins just
				// after it.
				removeStartIndex = affectedIndices[0] + 1;
			}
			else
			{

				/*
				 * 			<----------------------->
				 * 		|==========|					                                                           ...with the same containee
				 */

				startToUse = startPeriod.getStart();
				// The new period absorbs the start period and starts where it started.
				removeStartIndex = affectedIndices[0];
			}
		}
		else if ((start.isEqual(startPeriod.getStart())) && ((affectedIndices[0] == 0) || (this.comparator.compare(this.periods.get(affectedIndices[0] - 1).value, value) != 0)))
		{
			// A common start means removal begins at the start period for either value.
			if (this.comparator.compare(startPeriod.value, value) != 0)
			{

				/*
				 * 			  <------------->
				 * |==============|	                                                                       ...overlaps current period with different containee
				 */

				removeStartIndex = affectedIndices[0];
			}
			else
			{

				/*
				 * 			  <------------->
				 * |==============|	                                                                       ...overlaps current period with the same containee
				 */

				removeStartIndex = affectedIndices[0];
			}
		}
		else
		{

			/*
			 * 	      <-->
			 *			|===========|		                                                                   ...inside the period or before one of the same containee (thus causing an overlapping intersection, may it be bigger or smaller than the current period)
			 * |=======|									                                           	   ...but after a previous period
			 */

			AvailabilityPeriod<V> previousPeriod = ((affectedIndices[0] == 0) ? (null) : (this.periods.get(affectedIndices[0] - 1)));

			// The new start lies in the gap before the start period, or on its start when the
			// previous period's value compares equal. The previous period is merged
			// only when it ends exactly one unit before the new start and its value compares
			// equal. At index 0 there is no previous period.
			if ((previousPeriod != null) && (start.minus(this.unitTimeLength).isEqual(previousPeriod.getEnd())))
			{
				if (this.comparator.compare(previousPeriod.value, value) != 0)
				{

					/*
					 * 	      <-->
					 *				|===========|		                                                       ...while a previous period of different containee exists
					 * |=======|									                                           ...but adheres direct to the current (old) period
					 */

					/*
					 * NOTE: Although we remove the period with its different containee, the effects stay the same as we would just overwrite uncovered portion of the period with the same containee.
					 */

					removeStartIndex = affectedIndices[0];
				}
				else
				{

					/*
					 * 	       <-->
					 * |=======|								                                               ...while only merging with a previous period of the same containee
					 * 							|===========|		                                       ...which, along with a current period of the same containee,
					 */

					startToUse = previousPeriod.getStart();
					// Removal reaches back to the previous period, whose start the new period
					// takes over.
					removeStartIndex = affectedIndices[0] - 1;
				}
			}
			else
			{
				if (this.comparator.compare(startPeriod.value, value) != 0)
				{

					/*
					 * 			   <-->
					 *		   |============|		 					 					       ...while a current (old) period of different containee is not directly preceded by a previous one
					 */

					removeStartIndex = affectedIndices[0];
				}
				else
				{

					/*
					 * 				  <-->
					 *		  |============|		 					 					       ...while a current (old) period of same containee is not directly preceded by a previous one
					 */

					removeStartIndex = affectedIndices[0];
				}
			}
		}

		// End side mirrors the start side: decides where removal stops and whether the new period
		// takes over a later end.
		if (end.isBefore(endPeriod.getEnd()))
		{
			if (this.comparator.compare(endPeriod.value, value) != 0)
			{

				/*
				 * 			             <----------------------->
				 * |==========|				                                                                   ...with different containee
				 */

				endPeriod.setStart(end.plus(this.unitTimeLength));
				// The end period keeps its tail after the new end, so removal stops just before
				// it.
				removeEndIndex = affectedIndices[1] - 1;
			}
			else
			{

				/*
				 * 	   <----------------------->
				 * |==========|					                                                               ...with the same containee
				 */

				endToUse = endPeriod.getEnd();
				// The new period absorbs the end period and ends where it ended.
				removeEndIndex = affectedIndices[1];
			}
		}
		else if ((end.isEqual(endPeriod.getEnd())) && (((affectedIndices[1] + 1) == this.periods.size()) || (this.comparator.compare(this.periods.get(affectedIndices[1] + 1).value, value) != 0)))
		{
			// A common end means the end period is removed for either value.
			if (this.comparator.compare(endPeriod.value, value) != 0)
			{

				/*
				 * 	   			  <------------->
				 * |==============|		                                                                   ...overlaps previous period with different containee
				 */

				removeEndIndex = affectedIndices[1];
			}
			else
			{

				/*
				 * 	   			  <------------->
				 * |==============|		                                                                   ...overlaps previous period with the same containee
				 */

				removeEndIndex = affectedIndices[1];
			}
		}
		else
		{

			/*
			 * 			      <-->
			 * |===========|			                                                                       ...inside a previous period (causing an overlapping intersection) or after an previous one by exactly one time unit
			 * 				|=======|							                                               ...but before a next period
			 */

			AvailabilityPeriod<V> nextPeriod = (((affectedIndices[1] + 1) == this.periods.size()) ? (null) : (this.periods.get(affectedIndices[1] + 1)));

			// The new end lies in the gap after the end period, or on its end when the next
			// period's value compares equal. nextPeriod is null when the end
			// hit is the last index, and then nothing can be merged.
			if ((nextPeriod == null) || (!(end.plus(this.unitTimeLength).isEqual(nextPeriod.getStart()))))
			{
				if (this.comparator.compare(endPeriod.value, value) != 0)
				{

					/*
					 * 			      <-->
					 * |===========|												   ...causes a lone intersection with a previous period of different containee
					 */

					/*
					 * NOTE: Although we remove the period with its different containee, the effects stay the same as we would just overwrite uncovered portion of the period with the same containee.
					 */

					removeEndIndex = affectedIndices[1];
				}
				else
				{

					/*
					 * 			      <-->
					 * |===========|												   ...causes a lone intersection with a previous period of same containee
					 */

					removeEndIndex = affectedIndices[1];
				}
			}
			else
			{
				if (this.comparator.compare(nextPeriod.value, value) != 0)
				{

					/*
					 *			  <-->
					 * |============|			 										   ...while the next period of different containee is very close
					 * 		   		|==========|								       ...which, along with a previous period of the same containee,
					 */

					removeEndIndex = affectedIndices[1];
				}
				else
				{

					/*
					 * 	 		      <-->
					 * |===========|			 										   ...while merging with a previous and a next period of the same containee
					 * 		   		|==========|								   ...which is also of the same containee
					 */

					endToUse = nextPeriod.getEnd();
					// Removal reaches one index further to take in the next period, whose end the
					// new period takes over.
					removeEndIndex = affectedIndices[1] + 1;
				}
			}
		}

		/*
		 * Remove outdated (overlapping or to be merged) period parts, in any possible case period hits of the same value.
		 */

		for (int i = removeEndIndex; i >= removeStartIndex; i -= 1)
		{
			// Highest index first, so the lower indices still to be removed stay valid.
			this.periods.remove(i);
		}

		// Inserted where the first removed period stood, which keeps the list sorted. Example with
		// one-day units, [Jan 1–5 A, Jan 10–15 B], adding Jan 6–12 with A: the start merges with
		// Jan 1–5, B is trimmed to Jan 13–15, and the indices 0..0 are replaced, giving [Jan 1–12
		// A, Jan 13–15 B].
		this.periods.add(removeStartIndex, new AvailabilityPeriod<V>(startToUse, endToUse, value));
	}

	/**
	 * Identifies a single period being hit and lying strictly around the given period of time.
	 * If their containees are equal to each another, the above mentioned period stays as before with regard to its value.
	 * If the above mentioned entities are not equal to each another because of having different values, then the period is split and the given period of time is inserted in between.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @param value specifies the value which the period has to possess
	 */
	protected final void manipulateSingleAffectedCompleteOverlappingPeriod(LocalDate start, LocalDate end, int[] affectedIndices, V value)
	{

		AvailabilityPeriod<V> affectedPeriod = this.periods.get(affectedIndices[0]);

		// When the values compare equal nothing changes, since the period already covers the range
		// with that value.
		if (this.comparator.compare(affectedPeriod.value, value) != 0)
		{

			/*
			 * NOTE: After shortening the current period, we have to add on the new period as well as the remaining end part of the old one.
			 */

			AvailabilityPeriod<V> affectedPeriodClone = new AvailabilityPeriod<V>(end.plus(this.unitTimeLength), affectedPeriod.getEnd(), affectedPeriod.value);

			// The tail was built first because it reads the old end that this shortening
			// overwrites. Example: Jan 1–10 with A, adding Jan 4–6 with B gives Jan 1–3 A, Jan 4–6
			// B, Jan 7–10 A.
			affectedPeriod.setEnd(start.minus(this.unitTimeLength));

			// The new period goes right after the shortened head and the tail after it, keeping
			// the order by start.
			this.periods.add(affectedIndices[0] + 1, new AvailabilityPeriod<V>(start, end, value));
			this.periods.add(affectedIndices[0] + 2, affectedPeriodClone);
		}
	}

	/**
	 * Identifies both affected periods by the given period of time and compares them with the given period of time.
	 * If the first and/or the last affected period intersect with the given period, they are clipped to be not part of the given period anymore.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 */
	@SuppressWarningsReason(reasons =
	{
		Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
		Reason.Checkstyle_UncriticalMethodLengthBecauseOfDetailedComments,
		Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments
	})
	protected final void removeAffectedPeriods(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		AvailabilityPeriod<V> startPeriod = this.periods.get(affectedIndices[0]);
		AvailabilityPeriod<V> endPeriod = this.periods.get(affectedIndices[1]);
		final int removeStartIndex;

		// A strictly later start keeps the head. An equal start, or a start in the gap before the
		// period, removes the period from its start.
		if (start.isAfter(startPeriod.getStart()))
		{

			/*
			 * 			<----------------------->
			 * |==========|						                                                               ...the start period keeps its part before the given start
			 */

			startPeriod.setEnd(start.minus(this.unitTimeLength));
			removeStartIndex = affectedIndices[0] + 1;
		}
		else
		{

			/*
			 * The test for the same start as the period entails the start to be in that found start period.
			 */

			removeStartIndex = affectedIndices[0];
		}

		final int removeEndIndex;

		// A strictly earlier end keeps the tail; otherwise the end period is removed completely.
		if (end.isBefore(endPeriod.getEnd()))
		{

			/*
			 * 			             <----------------------->
			 * |==========|				                                                                   ...the end period keeps its part after the given end
			 */

			endPeriod.setStart(end.plus(this.unitTimeLength));
			removeEndIndex = affectedIndices[1] - 1;
		}
		else
		{

			/*
			 * The test for the same end as the period entails the end to be in that found end period.
			 */

			removeEndIndex = affectedIndices[1];
		}

		/*
		 * Remove outdated (overlapping) period parts.
		 */

		for (int i = removeEndIndex; i >= removeStartIndex; i -= 1)
		{
			// Highest index first, so the lower indices still to be removed stay valid.
			this.periods.remove(i);
		}

		/*
		 * NOTE: If there are no periods anymore after removing the old ones, the period list is nulled.
		 */

		if (CollectionUtilities.countItems(this.periods) == 0)
		{
			// An empty list is stored as null, which addPeriod and removePeriod treat as having no
			// periods.
			this.periods = null;
		}
	}

	/**
	 * Always removes all existing periods as the given period of time completely overlaps these.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 */
	protected final void removeCompletelyOverlappingPeriod(LocalDate start, LocalDate end)
	{
		// Nulling the list follows the rule that an emptied list is stored as null.
		this.periods = null;
	}

	/**
	 * Identifies the period of the last found and affected period by the given period of time and compares it with the given period of time.
	 * If the existing period's end is greater than the given period's end, the former period's start is set to one time unit after the given period's end; all periods before are removed.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 */
	protected final void removeFirstButNotAfterLastPeriodWithIntersection(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		AvailabilityPeriod<V> endPeriod = this.periods.get(affectedIndices[1]);

		final int removeEndIndex;
		final int removeStartIndex;

		/*
		 * As the given period starts before the first period, removal starts at the first period.
		 */

		removeStartIndex = 0;

		// A strictly earlier end keeps the tail of the end period; otherwise it is removed
		// completely.
		if (end.isBefore(endPeriod.getEnd()))
		{

			/*
			 * 			             <----------------------->
			 * |==========|				                                                                   ...the end period keeps its part after the given end
			 */

			endPeriod.setStart(end.plus(this.unitTimeLength));
			removeEndIndex = affectedIndices[1] - 1;
		}
		else
		{

			/*
			 * The test for the same end as the period entails the end to be in that found end period.
			 */

			removeEndIndex = affectedIndices[1];
		}

		/*
		 * Remove outdated (overlapping) period parts before previous period (the greater it is the lower is its index).
		 */

		for (int i = removeEndIndex; i >= removeStartIndex; i -= 1)
		{
			this.periods.remove(i);
		}

		/*
		 * NOTE: If there are no periods anymore after removing the old ones, the period list is nulled.
		 */

		if (CollectionUtilities.countItems(this.periods) == 0)
		{
			// An emptied list is stored as null.
			this.periods = null;
		}
	}

	/**
	 * The given period is located before all existing ones, thus no existing period is affected.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 */
	protected final void removeFirstPeriodWithNoIntersection(LocalDate start, LocalDate end)
	{
		// Nothing to remove.
	}

	/**
	 * Identifies the period of the first found and affected period by the given period of time and compares it with the given period of time.
	 * If the existing period's start is lower than the given period's start, the former period's end is set to one time unit before the given period's start; all periods after are removed.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 */
	protected final void removeLastButNotBeforeFirstPeriodWithIntersection(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		AvailabilityPeriod<V> startPeriod = this.periods.get(affectedIndices[0]);

		final int removeEndIndex;
		final int removeStartIndex;

		/*
		 * As the given period ends after the last period, removal ends at the last period.
		 */

		removeEndIndex = this.periods.size() - 1;

		// A strictly later start keeps the head of the start period; otherwise it is removed
		// completely.
		if (start.isAfter(startPeriod.getStart()))
		{

			/*
			 * 			<----------------------->
			 * |==========|						                                                               ...the start period keeps its part before the given start
			 */

			startPeriod.setEnd(start.minus(this.unitTimeLength));
			removeStartIndex = affectedIndices[0] + 1;
		}
		else
		{

			/*
			 * The test for the same start as the period entails the start to be in that found start period.
			 */

			removeStartIndex = affectedIndices[0];
		}

		/*
		 * Remove outdated (overlapping) period parts after previous period (the greater it is the lower is its index).
		 */

		for (int i = removeEndIndex; i >= removeStartIndex; i -= 1)
		{
			this.periods.remove(i);
		}

		/*
		 * NOTE: If there are no periods anymore after removing the old ones, the period list is nulled.
		 */

		if (CollectionUtilities.countItems(this.periods) == 0)
		{
			// An emptied list is stored as null.
			this.periods = null;
		}
	}

	/**
	 * The given period is located after all existing ones, thus no existing period is affected.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 */
	protected final void removeLastPeriodWithNoIntersection(LocalDate start, LocalDate end)
	{
		// Nothing to remove.
	}

	/**
	 * Removes the given period's time scope from this availability object and optimizes it afterwards if it is affected at all.
	 *
	 * @param period specifies the period to be removed from this availability object
	 */
	public final void removePeriod(IPeriod<LocalDate> period)
	{
		// A null period throws a NullPointerException here.
		this.removePeriod(period.getStart(), period.getEnd());
	}

	/**
	 * Removes the given period's time scope from this availability object and optimizes it afterwards if it is affected at all.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 */
	@SuppressWarningsReason(reasons =
	{
		Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
		Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments
	})
	public final void removePeriod(LocalDate start, LocalDate end)
	{

		// With nothing stored there is nothing to cut, but the caches are still reset below.
		if (CollectionUtilities.hasContent(this.periods))
		{

			/*
			 * Determine those existing and relevant periods which have to be affected.
			 */

			int[] affectedIndices = this.determineAffectedIndices(start, end, false);

			/*
			 * ...before or with (may be multi-layered, thus completely overlapping) the first period...
			 */

			if (this.startsBeforeFirstPeriod(start, end, affectedIndices))
			{

				/*
				 * ...after or with the last (thus covering possible ones in between) period.
				 */

				if (this.endsAfterLastPeriod(start, end, affectedIndices))
				{
					// Drops every period, because the range covers all of them.
					this.removeCompletelyOverlappingPeriod(start, end);
				}
				/*
				 * ...before but not after the hit of the first period.
				 */

				else if (this.endsBeforeFirstPeriod(start, end, affectedIndices))
				{
					// Leaves all periods unchanged.
					this.removeFirstPeriodWithNoIntersection(start, end);
				}
				/*
				 * ...causing an intersection with a later period.
				 */

				else
				{
					this.removeFirstButNotAfterLastPeriodWithIntersection(start, end, affectedIndices);
				}
			}
			else if (this.startsAfterLastPeriod(start, end, affectedIndices))
			{
				// Leaves all periods unchanged.
				this.removeLastPeriodWithNoIntersection(start, end);
			}
			else if (this.endsAfterLastPeriod(start, end, affectedIndices))
			{
				this.removeLastButNotBeforeFirstPeriodWithIntersection(start, end, affectedIndices);
			}

			/*
			 * ...in between the first and the last period.
			 */

			else
			{

				/*
				 * ...in between a single affected period.
				 */

				if (this.isOnlySinglePeriodAffected(start, end, affectedIndices))
				{

					/*
					 * ...while separating a period into two ranges.
					 */

					if (this.isSingleAffectedPeriodCompleteOverlapping(start, end, affectedIndices))
					{
						// Cuts a hole and leaves two periods. Example: removing Jan 4–6 from Jan
						// 1–10 leaves Jan 1–3 and Jan 7–10.
						this.removeSingleAffectedCompleteOverlappingPeriod(start, end, affectedIndices);
					}

					/*
					 * ...in between a single affected period with a breaking off intersection.
					 */

					else
					{
						this.removeAffectedPeriods(start, end, affectedIndices);
					}
				}

				/*
				 * ...in between the fist and the last period but more than one is affected.
				 */

				else
				{
					this.removeAffectedPeriods(start, end, affectedIndices);
				}
			}
		}

		// Every removal invalidates the cached start, end and period copy.
		this.end = null;
		this.start = null;
		this.periodsClone = null;
	}

	/**
	 * Identifies a single period lying strictly around the given period of time and cuts the given period of time out of it, thus splitting it into two periods.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 */
	protected final void removeSingleAffectedCompleteOverlappingPeriod(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		AvailabilityPeriod<V> affectedPeriod = this.periods.get(affectedIndices[0]);
		// Built before the shortening below because it needs the period's old end.
		AvailabilityPeriod<V> affectedPeriodClone = new AvailabilityPeriod<V>(end.plus(this.unitTimeLength), affectedPeriod.getEnd(), affectedPeriod.value);

		/*
		 * NOTE: After shortening the current period, we have to add on the remaining end part of the old one.
		 */

		affectedPeriod.setEnd(start.minus(this.unitTimeLength));

		// The tail goes right after the shortened head, keeping the order by start.
		this.periods.add(affectedIndices[0] + 1, affectedPeriodClone);
	}

	/**
	 * Finds out whether the given (future) period of time starts after the last existing one's end.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @return TRUE if it is the case
	 */
	protected final boolean startsAfterLastPeriod(LocalDate start, LocalDate end, int[] affectedIndices)
	{
		// Strict: a start equal to the last end still overlaps the last period.
		return start.isAfter((CollectionUtilities.getLast(this.periods)).getEnd());
	}

	/**
	 * Finds out whether the given (future) period of time starts before the first existing one's start.
	 *
	 * @param start specifies the first time unit of the period (same as the given period's start property)
	 * @param end specifies the last time unit of the period (same as the given period's end property)
	 * @param affectedIndices specifies the indices of the first and the last affected period hits as result of a prior call to the corresponding {@link #determineAffectedIndices(LocalDate, LocalDate, boolean)} method
	 * @return TRUE if it is the case
	 */
	protected final boolean startsBeforeFirstPeriod(LocalDate start, LocalDate end, int[] affectedIndices)
	{

		// -1 means no stored period ends at or after the given start while starting at or before
		// it, because the start precedes the first period.
		if (affectedIndices[0] == -1)
		{
			return true;
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		return DateUtilities.encode(this);
	}

	/** {@inheritDoc} */
	@Override
	public final synchronized LocalDate getEnd()
	{

		// Stays null while no periods are stored and is looked up again on each such call.
		if ((this.end == null) && (CollectionUtilities.hasContent(this.periods)))
		{
			this.end = (CollectionUtilities.getLast(this.periods)).getEnd();
		}

		return this.end;
	}

	/**
	 * Provides a <em>clone</em> of the availability periods handled within. A back synchronizing on the handled periods is of course not possible.
	 *
	 * @return The significant objects to be provided.
	 */
	@SuppressWarningsReason(reasons =
	{
		Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode
	})
	public final synchronized List<AvailabilityPeriod<V>> getPeriods()
	{

		if (this.periodsClone == null)
		{
			try
			{
				// Built once and reused until the next add or remove. Callers get an unmodifiable
				// list built from a clone of the periods.
				this.periodsClone = CollectionUtilities.toUnmodifiableList(CollectionUtilities.createClone(this.periods));
			}
			catch (CloneNotSupportedException exception)
			{
				// The checked CloneNotSupportedException is rethrown as a FatalException, so
				// getPeriods declares no checked exception.
				throw new FatalException(exception);
			}
		}

		return this.periodsClone;
	}

	/** {@inheritDoc} */
	@Override
	public final synchronized LocalDate getStart()
	{

		// Stays null while no periods are stored and is looked up again on each such call.
		if ((this.start == null) && (CollectionUtilities.hasContent(this.periods)))
		{
			this.start = (CollectionUtilities.getFirst(this.periods)).getStart();
		}

		return this.start;
	}

	/**
	 * When getting the value for a requested date, the value of the first period including it will be returned.
	 * If no value can be found for the given date or the date is null, null is returned.
	 *
	 * @param date the date the requested {@link AvailabilityPeriod} shall include
	 * @return the value of the requested period if available
	 */
	public final synchronized V getValue(LocalDate date)
	{

		V result = null;

		if ((date != null) && (CollectionUtilities.hasContent(this.periods)))
		{

			// Periods are sorted by start, so the scan stops at the first period starting after
			// the date.
			at: for (IPeriod<LocalDate> period : this.periods)
			{
				if (period.getStart().isBefore(date) || period.getStart().isEqual(date))
				{
					if (period.getEnd().isAfter(date) || period.getEnd().isEqual(date))
					{

						// A stored null value also yields null, the same result as no matching
						// period.
						result = ((AvailabilityPeriod<V>) period).getValue();
						break at;
					}
				}
				else
				{
					break at;
				}
			}
		}

		return result;
	}

	/**
	 * Inner type implementation offering a period with a container for e.g. a free object or a traffic value.
	 * Here, a containee always stands for a value of a specific but unimportant type.
	 */
	public static final class AvailabilityPeriod<V> extends org.lannorio.date.period.Period<LocalDate>
	{

		private static final long serialVersionUID = 1L;
		/**
		 * Availability reads this field directly and judges equality only through its comparator.
		 */
		private V value;

		/**
		 * Only to be used for cloning.
		 */
		public AvailabilityPeriod()
		{
			// Leaves bounds and value unset; completeClone fills in the value.
			super();
		}

		/**
		 * Creates a new instance of {@link AvailabilityPeriod} with a containee for its value.
		 *
		 * @param start specifies the first time unit of the period (same as the given period's start property)
		 * @param end specifies the last time unit of the period (same as the given period's end property)
		 * @param value the corresponding value of this {@link AvailabilityPeriod} object.
		 */
		public AvailabilityPeriod(LocalDate start, LocalDate end, V value)
		{

			super(start, end);

			this.value = value;
		}

		/** {@inheritDoc} */
		@Override
		protected void completeClone(Object clone) throws CloneNotSupportedException
		{

			// The superclass part runs first; the value is then replaced by the result of
			// TypeUtilities.createClone.
			super.completeClone(clone);

			//TODO Add sufficient type check if necessary. Currently the aspect is not taken into account, but one should either make sure to never exceed the list structure by some unchecked value, or check it valid here.
			((AvailabilityPeriod<V>) clone).value = TypeUtilities.createClone(this.value);
		}

		/** {@inheritDoc} */
		@Override
		public String toString()
		{

			StringBuilder result = new StringBuilder();

			result.append(super.toString());

			// A null value prints only the bounds.
			if (this.value != null)
			{
				result.append(' ');
				result.append(this.value.toString());
			}

			return result.toString();
		}

		/**
		 * Returns the corresponding value of this {@link AvailabilityPeriod} object.
		 *
		 * @return the corresponding value of this {@link AvailabilityPeriod} object.
		 */
		public V getValue()
		{
			return this.value;
		}

		/**
		 * Sets the corresponding value of this {@link AvailabilityPeriod} object to the given value.
		 *
		 * @param newValue The value to set.
		 */
		public void setValue(V newValue)
		{
			this.value = newValue;
		}

		/**
		 * Sets the period's end date (last time unit) to the given one.
		 * This method is invoked when trying to dynamically alter the end date without treating the whole period by {@link Availability#addPeriod(IPeriod, Object)} (or its removal).
		 *
		 * @param newEnd defines the end date of the period (last time unit)
		 */
		private void setEnd(LocalDate newEnd)
		{
			// Private, so only the enclosing Availability moves bounds, which keeps its list
			// sorted and free of overlaps.
			this.end = newEnd;
		}

		/**
		 * Sets the period's start date (first time unit) to the given one.
		 * This method is invoked when trying to dynamically alter the start date without treating the whole period by {@link Availability#addPeriod(IPeriod, Object)} (or its removal).
		 *
		 * @param newStart defines the start date of the period (first time unit)
		 */
		private void setStart(LocalDate newStart)
		{
			// Private, so only the enclosing Availability moves bounds.
			this.start = newStart;
		}
	}
}
