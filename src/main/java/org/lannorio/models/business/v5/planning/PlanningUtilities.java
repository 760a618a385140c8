package org.lannorio.models.business.v5.planning;

import java.time.LocalDate;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.date.period.Period;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.date.timeseries.EquidistantDoubleTimeseries;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.settings.v2.planning.RescheduleMode;
import org.lannorio.models.business.v5.planning.algorithms.AdjustPlanningPeriodByConsiderDays;
import org.lannorio.models.business.v5.planning.plan.IPlan;
import org.lannorio.models.business.v5.planning.plan.IPlanContainer;
import org.lannorio.models.business.v5.planning.plan.ISubplan;
import org.lannorio.models.business.v5.planning.plan.ITrackedPlanPeriod;
import org.lannorio.models.business.v5.planning.plan.ScheduleShift;
import org.lannorio.models.business.v5.planning.task.IActionItem;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.Sprint;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.planning.task.Ticket;
import org.lannorio.models.business.v5.product.ReleaseState;
import org.lannorio.models.business.v5.product.Subrelease;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Pair;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.key.IKeyProvider;

/**
 * Static helpers over the plan hierarchy. Plan containers hold plans, plans and subplans hold
 * subplans and tasks, tasks hold action items, and tickets hold sprints. The filtered variants
 * skip any entity for which the filter yields null, together with everything below it.
 */
public final class PlanningUtilities {

	/**
	 * Holds only static methods; the private constructor keeps it from being instantiated.
	 */
	@SuppressWarningsReason(reasons = {
			Reason.Checkstyle_ConstructorWithoutParameter })
	private PlanningUtilities() {
	}

	/**
	 *
	 * @param workingCalendarProvider interface with access to selectable
	 *            IWorkingCalendar, if rescheduling should takes days with
	 *            absence into account
	 * @param rescheduleMode mode defines how rescheduling is executed
	 * @param temporalResolution minimum duration of a shift
	 * @param originalPlanningPeriod current period
	 * @param desiredNewPlanningPeriod new desired Period
	 * @return adjusted Period, or null if neither period is given
	 * @throws UnsupportedOptionException if the given rescheduleMode is not
	 *             supported
	 */
	public static IPeriod<LocalDate> adjustPlanningPeriod(final IWorkingCalendarProvider workingCalendarProvider,
			final RescheduleMode rescheduleMode,
			final TemporalResolution temporalResolution,
			final IPeriod<LocalDate> originalPlanningPeriod,
			final IPeriod<LocalDate> desiredNewPlanningPeriod) {

		/*
		 * if one of the periods is missing, the other one is used for both
		 */
		final IPeriod<LocalDate> desiredNewPlanningPeriodToUse = desiredNewPlanningPeriod == null
				? originalPlanningPeriod
				: desiredNewPlanningPeriod;
		// If only one period is given, it serves as both the original and the desired period. An
		// original period from the 1st to the 10th with no desired period is therefore adjusted
		// against itself.
		final IPeriod<LocalDate> originalPlanningPeriodToUse = originalPlanningPeriod == null
				? desiredNewPlanningPeriod
				: originalPlanningPeriod;

		IPeriod<LocalDate> result = null;

		// null is returned only if neither period is given
		if ((originalPlanningPeriodToUse != null)
				&& (desiredNewPlanningPeriodToUse != null)) {
			// A null rescheduleMode fails with NullPointerException once a period is present,
			// because switching on a null enum throws. When both periods are null, the mode is
			// never read.
			switch (rescheduleMode) {
			case ConsiderDays:
			case ConsiderNumberOfDays:
			case ConsiderNumberOfWorkingDays:
			case ConsiderTemporalResolutionLimits:
			case ConsiderTemporalResolutionLimitsOnWorkingDays:
				/*
				 * all reschedule modes are handled by the same algorithm
				 */
				result = new AdjustPlanningPeriodByConsiderDays().adjustPlanningPeriod(temporalResolution,
						originalPlanningPeriodToUse,
						desiredNewPlanningPeriodToUse);
				break;
			// Any reschedule mode not listed above throws UnsupportedOptionException, so a new
			// mode must be added to this case list before it can be used.
			default:
				throw new UnsupportedOptionException(rescheduleMode);
			}
		}

		return result;
	}

	/**
	 *
	 * @param workingCalendarProvider interface with access to selectable
	 *            IWorkingCalendar, if rescheduling should takes days with
	 *            absence into account
	 * @param skillKindEffort object with effort information related to period
	 * @param calculateWithGrossEffort if value is true, the gross effort is
	 *            considered, the net values otherwise
	 * @param dateToSummate object value gets summated for this day, when the
	 *            period contains this day and it is a working day. lower
	 *            boundaries are zero
	 * @return net or gross effort of day specified by parameter dateToSummate
	 */
	private static double calculateSkillKindEffort(final IWorkingCalendarProvider workingCalendarProvider,
			final Pair<IPeriod<LocalDate>, SkillKindEffort> skillKindEffort,
			final boolean calculateWithGrossEffort,
			final LocalDate dateToSummate) {

		double result = 0.0;
		// Only working days inside the effort period receive a share. Non-working days inside the
		// period stay at 0, so the shares of all working days add up to the whole effort.
		if (DateUtilities.isInRange(dateToSummate,
				skillKindEffort.getPrimary())
				&& isWorkingDay(workingCalendarProvider, dateToSummate)) {

			/*
			 * the effort is spread evenly across all working days of the effort
			 * period, overlapping efforts are summed by the caller
			 */
			final long workingDaysOfCompleteSkillKindEffortPeriod = DateUtilities.countDays(workingCalendarProvider.getWorkingCalendar(skillKindEffort.getPrimary()),
					skillKindEffort.getPrimary());
			// A period without working days leaves the contribution at 0 instead of dividing by
			// zero, which in double arithmetic would give Infinity or NaN.
			if (workingDaysOfCompleteSkillKindEffortPeriod > 0) {
				if (calculateWithGrossEffort) {
					// A gross effort of 10 over a period with 5 working days gives 2.0 on each of
					// those days. The divisor is cast to double so the share keeps its fraction:
					// 10 over 4 working days gives 2.5 per day.
					result = ValueUtilities.toInt(skillKindEffort.getSecondary().getEstimatedGrossEffort()) / (double) workingDaysOfCompleteSkillKindEffortPeriod;
				} else {
					result = ValueUtilities.toInt(skillKindEffort.getSecondary().getEstimatedNetEffort()) / (double) workingDaysOfCompleteSkillKindEffortPeriod;
				}
			}
		}

		return result;
	}

	/**
	 *
	 * @param workingCalendarProvider interface with access to selectable
	 *            IWorkingCalendar, if rescheduling should takes days with
	 *            absence into account
	 * @param skillKindEfforts Collection of objects with effort information
	 *            related to period
	 * @param calculateWithGrossEffort if value is true, the gross effort is
	 *            considered, the net values otherwise
	 * @param dateToSummate object value gets summated for this day, when the
	 *            period contains this day and it is a working day. lower
	 *            boundaries are zero
	 * @return net or gross effort of day specified by parameter dateToSummate
	 */
	private static double calculateSkillKindEfforts(final IWorkingCalendarProvider workingCalendarProvider,
			final Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> skillKindEfforts,
			final boolean calculateWithGrossEffort,
			final LocalDate dateToSummate) {

		double result = 0.0;

		// Overlapping efforts add up: a working day covered by two efforts gets the share of each.
		// With no efforts the value is 0.
		for (final Pair<IPeriod<LocalDate>, SkillKindEffort> skillKindEffort : CollectionUtilities.toSafeCollection(skillKindEfforts)) {
			result += PlanningUtilities.calculateSkillKindEffort(workingCalendarProvider,
					skillKindEffort,
					calculateWithGrossEffort,
					dateToSummate);
		}

		return result;
	}

	/**
	 *
	 * @param workingCalendarProvider interface with access to selectable
	 *            IWorkingCalendar, if rescheduling should takes days with
	 *            absence into account
	 * @param skillKindEfforts Collection of objects with effort information
	 *            related to period
	 * @param calculateWithGrossEffort if value is true, the gross effort is
	 *            considered, the net values otherwise
	 * @param period timeframe where the efforts are related to
	 * @return timeseries with gross or net efforts on working calendar days
	 *         within specified period
	 */
	public static EquidistantDoubleTimeseries<LocalDate> createSkillKindEffortTimeseries(final IWorkingCalendarProvider workingCalendarProvider,
			final Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> skillKindEfforts,
			final boolean calculateWithGrossEffort,
			final IPeriod<LocalDate> period) {

		LocalDate currentDate = period.getStart();
		final LocalDate end = period.getEnd();
		final EquidistantDoubleTimeseries<LocalDate> result = EquidistantDoubleTimeseries.create(currentDate,
				end);

		// The end day is included, so a period from the 1st to the 3rd yields three values. If end
		// lies before start, the loop does not run and the timeseries is returned as create built
		// it.
		while (!end.isBefore(currentDate)) {
			// Each day is computed separately over all efforts. Each effort recounts the working
			// days of its own period on every call, so the cost grows with days times efforts.
			final double skillKindEffort = calculateSkillKindEfforts(workingCalendarProvider,
					skillKindEfforts,
					calculateWithGrossEffort,
					currentDate);

			result.setValue(skillKindEffort,
					currentDate);

			currentDate = currentDate.plusDays(1);
		}

		return result;
	}

	/**
	 *
	 * @param context context to resolve Holidays, may be specified with
	 *            country
	 * @param holidayCalendar Objects calendar to give free days
	 * @param period to get working days within this
	 * @return Timeseries indicating working days, every workingDay = true,
	 *         everyday, where is a Holiday = false
	 */
	public static EquidistantBooleanTimeseries<LocalDate> createWorkingCalendar(final IContext context,
			final HolidayCalendar holidayCalendar,
			final IPeriod<LocalDate> period) {

		// Every day starts as a working day, and the loop below only ever writes false. The order
		// of the calendar entries therefore does not matter, and an entry marked as workday cannot
		// turn a holiday back into a working day.
		final EquidistantBooleanTimeseries<LocalDate> result = EquidistantBooleanTimeseries.create(period,
				true);
		if ((holidayCalendar != null)
				&& CollectionUtilities.hasContent(holidayCalendar.getEntries())) {
			/*
			 * go through all calendar entries and set all non working days to
			 * false
			 */
			for (final Holiday calenderElement : holidayCalendar.getEntries()) {
				if (!calenderElement.isWorkday()) {
					for (final IPeriod<LocalDate> holidayPeriod : calenderElement.selectPeriods(context,
							period)) {
						// Only the holiday periods selected for the given context and target
						// period are set to false.
						result.setValues(false,
								holidayPeriod);
					}
				}
			}
		}
		return result;
	}

	/**
	 *
	 * @param workingCalendar represents the Working Days in a Timeseries
	 * @param requestedStart from witch date the working days to remove are
	 *            counted
	 * @param durationInWorkingDays durationInWorkingDays
	 * @return returns the Period starting with first following working day
	 *         after requestedStart with a duration of durationInWorkingDays.
	 *         If no working days found, or the start of the timespan is
	 *         after the given timespan, null is returned
	 */
	public static IPeriod<LocalDate> createWorkingPeriod(final EquidistantBooleanTimeseries<LocalDate> workingCalendar,
			final LocalDate requestedStart,
			final int durationInWorkingDays) {
		final IPeriod<LocalDate> result;

		// Without a calendar every day counts as a working day. A duration of 5 from the 1st gives
		// the 1st to the 5th, and a duration of 0 or less still gives the single day
		// requestedStart.
		if (workingCalendar == null) {
			/*
			 * if no workingCalendar defined, return Period without working days
			 * detection
			 */
			result = new Period<>(requestedStart,
					requestedStart.plusDays(Math.max(durationInWorkingDays - 1,
							0)));
		} else {
			// A requestedStart outside the calendar range yields null, even if later days would be
			// covered by the calendar.
			if (DateUtilities.isInRange(requestedStart,
					workingCalendar)) {
				LocalDate end = null;
				LocalDate start = null;
				int workingDayCounter = durationInWorkingDays;

				// set start to the first working day
				LocalDate currentDate = requestedStart;
				// Finds the first working day on or after requestedStart within the calendar. If
				// there is none, currentDate ends past the calendar end, the next loop does not
				// run, and the result is null.
				while (!currentDate.isAfter(workingCalendar.getEnd())) {
					if (workingCalendar.getValue(currentDate)) {
						start = currentDate;
						break;
					}
					currentDate = currentDate.plusDays(1);
				}

				// now spread out to durationInWorkingDays
				while (!currentDate.isAfter(workingCalendar.getEnd())) {
					if (workingCalendar.getValue(currentDate)) {
						// The pre-decrement counts the start day itself, because the first loop
						// breaks without advancing currentDate. A duration of 0 or less never
						// reaches exactly 0 here, so end stays null and the result is null. With
						// Monday to Friday as working days, a Saturday requestedStart and a
						// duration of 3 give Monday to Wednesday.
						if (--workingDayCounter == 0) {
							end = currentDate;
							break;
						}
					}
					currentDate = currentDate.plusDays(1);
				}

				// A period is returned only when both ends were found; a partial period is never
				// returned.
				result = ((start == null) || (end == null)) ? null : new Period<>(start, end);
			} else {
				result = null;
			}
		}
		return result;
	}

	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
			final IGetter<IActionItem, Collection<Label>> labelProvider,
			final IPlan plan) {
		// The cast selects the ISubplan overload. Without it the call would resolve to this same
		// method and recurse without end, so the plan must be usable as an ISubplan.
		return PlanningUtilities.findAllLabels(keyProvider,
				labelProvider,
				(ISubplan) plan);
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param labelProvider the label Provider
	 * @param subplan the subplan to search for Labels
	 * @return a collection of all Labels related to all nested Subplans and
	 *         Tasks of the parameter Subplan
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
			final IGetter<IActionItem, Collection<Label>> labelProvider,
			final ISubplan subplan) {
		IIndexedList<K, Label> result = null;
		if (subplan != null) {
			for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllLabels(keyProvider,
								labelProvider,
								innerSubplan));
			}
			for (final Task task : CollectionUtilities.toSafeCollection(subplan.getTasks())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllLabels(keyProvider,
								labelProvider,
								task));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param labelProvider the label Provider
	 * @param planContainer the planContainer to search for Labels
	 * @return a collection of all Labels related to all nested
	 *         Plans/Subplans/Tasks of the parameter PlanContainer
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
			final IGetter<IActionItem, Collection<Label>> labelProvider,
			final IPlanContainer planContainer) {
		IIndexedList<K, Label> result = null;
		if (planContainer != null) {
			for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllLabels(keyProvider,
								labelProvider,
								plan));
			}
		}
		return result;
	}

	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
			final IGetter<IActionItem, Collection<Label>> labelProvider,
			final Task task) {
		IIndexedList<K, Label> result = null;
		if (task != null) {
			for (final IActionItem actionItem : CollectionUtilities.toSafeCollection(task.getActionItems())) {
				// Labels come from labelProvider for each action item, not from the task, so the
				// caller decides which labels count.
				for (final Label label : CollectionUtilities.toSafeCollection(labelProvider.getValue(actionItem))) {
					result = CollectionUtilities.addItems(keyProvider,
							result,
							true,
							label);
				}
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param planContainer the planContainer
	 * @return a collection of all Plans and Subplans of the parameter
	 *         PlanContainer
	 */
	public static <K extends Comparable<K>> IIndexedList<K, ISubplan> findAllPlansAndSubplans(final IKeyProvider<K, ISubplan> keyProvider,
			final IPlanContainer planContainer) {
		IIndexedList<K, ISubplan> result = null;
		if (planContainer != null) {
			for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
				// findAllSubplans includes the plan itself, so the plans and all their nested
				// subplans end up in one list indexed by keyProvider.
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllSubplans(keyProvider,
								plan));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param plan the plan to search for sprints
	 * @return a collection of all Sprints related to all nested Subplans and
	 *         Tasks of the parameter Plan
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider,
			final IPlan plan) {
		// The cast selects the ISubplan overload; without it this method would call itself without
		// end.
		return PlanningUtilities.findAllSprints(keyProvider,
				(ISubplan) plan);
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param subplan the subplan to search for Sprints
	 * @return a collection of all Sprints related to all nested Subplans and
	 *         Tasks of the parameter Subplan
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider,
			final ISubplan subplan) {
		IIndexedList<K, Sprint> result = null;
		if (subplan != null) {
			for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllSprints(keyProvider,
								innerSubplan));
			}
			for (final Task task : CollectionUtilities.toSafeCollection(subplan.getTasks())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllSprints(keyProvider,
								task));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param planContainer the planContainer to search for Sprints
	 * @return a collection of all Sprints related to all nested
	 *         Plans/Subplans/Tasks of the parameter PlanContainer
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider,
			final IPlanContainer planContainer) {
		IIndexedList<K, Sprint> result = null;
		if (planContainer != null) {
			for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllSprints(keyProvider,
								plan));
			}
		}
		return result;
	}

	public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider,
			final Task task) {
		IIndexedList<K, Sprint> result = null;
		if (task != null) {
			for (final IActionItem actionItem : CollectionUtilities.toSafeCollection(task.getActionItems())) {
				// Only tickets carry sprints; other action items are skipped.
				if (actionItem instanceof Ticket) {
					result = CollectionUtilities.addItems(keyProvider,
							result,
							true,
							((Ticket) actionItem).getSprints());
				}
			}
		}
		return result;
	}

	public static <K extends Comparable<K>> IIndexedList<K, ISubplan> findAllSubplans(final IKeyProvider<K, ISubplan> keyProvider,
			final IPlan plan) {
		// The cast selects the ISubplan overload; without it this method would call itself without
		// end.
		return PlanningUtilities.findAllSubplans(keyProvider,
				(ISubplan) plan);
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param subplan the subplan
	 * @return a collection of the parameter Subplan and all its nested
	 *         Subplans
	 */
	public static <K extends Comparable<K>> IIndexedList<K, ISubplan> findAllSubplans(final IKeyProvider<K, ISubplan> keyProvider,
			final ISubplan subplan) {
		// The subplan itself is added before its descendants, so the result contains the given
		// node as well. findAllPlansAndSubplans relies on this to include the plans themselves.
		IIndexedList<K, ISubplan> result = null;
		if (subplan != null) {
			result = CollectionUtilities.addItems(keyProvider,
					result,
					true,
					subplan);
			for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllSubplans(keyProvider,
								innerSubplan));
			}
		}
		return result;
	}

	public static <K extends Comparable<K>> IIndexedList<K, Task> findAllTasks(final IKeyProvider<K, Task> keyProvider,
			final IPlan plan) {
		// The cast selects the ISubplan overload; without it this method would call itself without
		// end.
		return PlanningUtilities.findAllTasks(keyProvider,
				(ISubplan) plan);
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param subplan the subplan
	 * @return a collection of all Tasks related to all nested Subplans and
	 *         Tasks of the parameter Subplan
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Task> findAllTasks(final IKeyProvider<K, Task> keyProvider,
			final ISubplan subplan) {
		IIndexedList<K, Task> result = null;
		if (subplan != null) {
			for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllTasks(keyProvider,
								innerSubplan));
			}
			// Tasks of nested subplans are added before this subplan's own tasks.
			result = CollectionUtilities.addItems(keyProvider,
					result,
					true,
					subplan.getTasks());
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param planContainer the planContainer
	 * @return a collection of all Tasks related to all nested
	 *         Plans/Subplans/Tasks of the parameter PlanContainer
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Task> findAllTasks(final IKeyProvider<K, Task> keyProvider,
			final IPlanContainer planContainer) {
		IIndexedList<K, Task> result = null;
		if (planContainer != null) {
			for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllTasks(keyProvider,
								plan));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param <A> Type of action items
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param plan the plan
	 * @return a collection of all action items related to all nested
	 *         Subplans and Tasks of the parameter Plan
	 */
	public static <K extends Comparable<K>, A extends IActionItem> IIndexedList<K, A> findAllActionItems(final IKeyProvider<K, A> keyProvider,
			final IPlan plan) {
		// The cast selects the ISubplan overload; without it this method would call itself without
		// end.
		return PlanningUtilities.findAllActionItems(keyProvider,
				(ISubplan) plan);
	}

	/**
	 *
	 * @param <K> the key type
	 * @param <A> Type of action items
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param subplan the subplan
	 * @return a collection of all action items related to all nested
	 *         Subplans and Tasks of the parameter Subplan
	 */
	public static <K extends Comparable<K>, A extends IActionItem> IIndexedList<K, A> findAllActionItems(final IKeyProvider<K, A> keyProvider,
			final ISubplan subplan) {
		IIndexedList<K, A> result = null;
		if (subplan != null) {
			for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllActionItems(keyProvider,
								innerSubplan));
			}
			for (final Task task : CollectionUtilities.toSafeCollection(subplan.getTasks())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllActionItems(keyProvider,
								task));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param <A> Type of action items
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param planContainer the plan container
	 * @return a collection of all action items related to all nested
	 *         Plans/Subplans/Tasks of the parameter PlanContainer
	 */
	public static <K extends Comparable<K>, A extends IActionItem> IIndexedList<K, A> findAllActionItems(final IKeyProvider<K, A> keyProvider,
			final IPlanContainer planContainer) {
		IIndexedList<K, A> result = null;
		if (planContainer != null) {
			for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllActionItems(keyProvider,
								plan));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param <A> Type of action items
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param task the task
	 * @return a collection of all action items of the parameter Task
	 */
	public static <K extends Comparable<K>, A extends IActionItem> IIndexedList<K, A> findAllActionItems(final IKeyProvider<K, A> keyProvider,
			final Task task) {
		IIndexedList<K, A> result = null;
		if (task != null) {
			result = CollectionUtilities.addItems(keyProvider,
					result,
					true,
					CollectionUtilities.<IActionItem, A> filterAndMap(null,
							item -> (A) item,
							task.getActionItems()));
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param planContainer the planContainer to search for ticketTypes
	 * @return a collection of all TicketTypes of the parameter
	 *         PlanningContainer
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider,
			final IPlanContainer planContainer) {
		IIndexedList<K, Label> result = null;
		if (planContainer != null) {
			for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllTicketTypes(keyProvider,
								plan));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param plan the plan to search for types
	 * @return a collection of all Types related to all nested Subplans and
	 *         Tasks of the parameter Plan
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider,
			final IPlan plan) {
		// The cast selects the ISubplan overload; without it this method would call itself without
		// end.
		return PlanningUtilities.findAllTicketTypes(keyProvider,
				(ISubplan) plan);
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item shall be used for
	 *            indexing it
	 * @param subplan the subplan to search for types
	 * @return a collection of all Types related to all nested Subplans and
	 *         Tasks of the parameter Subplan
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider,
			final ISubplan subplan) {
		IIndexedList<K, Label> result = null;
		if (subplan != null) {
			for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllTicketTypes(keyProvider,
								innerSubplan));
			}
			for (final Task task : CollectionUtilities.toSafeCollection(subplan.getTasks())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllTicketTypes(keyProvider,
								task));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item in stored in the
	 *            returned collection
	 * @param task the task. if null, null is returned.
	 * @return if task is not null, the Collection of all Ticket types of all
	 *         tickets of this task, or null, if null was passed otherwise
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider,
			final Task task) {
		IIndexedList<K, Label> result = null;
		if (task != null) {
			for (final IActionItem actionItem : CollectionUtilities.toSafeCollection(task.getActionItems())) {
				result = CollectionUtilities.addItems(keyProvider,
						result,
						true,
						PlanningUtilities.findAllTicketTypes(keyProvider,
								actionItem));
			}
		}
		return result;
	}

	/**
	 *
	 * @param <K> the key type
	 * @param keyProvider Returns the key the passed item in stored in the
	 *            returned collection
	 * @param actionItem the actionItem. if null, null is returned.
	 * @return if actionItem is of type s ticket, the Collection with the Ticket
	 *         type of the ticket, or null, if null or no ticket was passed
	 *         otherwise
	 */
	public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider,
			final IActionItem actionItem) {
		IIndexedList<K, Label> result = null;
		// Only tickets have a ticket type; any other action item leaves the result null.
		if ((actionItem != null) && (actionItem instanceof Ticket)) {
			result = CollectionUtilities.addItems(keyProvider,
					result,
					true,
					((Ticket) actionItem).getTicketType());
		}
		return result;
	}

	/**
	 * Finds the top most TaskType (or the same as the passed one, if no parents
	 * given)
	 *
	 * @param taskType the TaskType
	 * @return the top most TaskType
	 */
	public static TaskType findTopMostTaskType(final TaskType taskType) {
		TaskType result = null;
		// Walks the parent chain up to its root, and a null taskType returns null. The parent
		// chain must end, since a cycle would keep this loop running forever.
		for (TaskType currentTaskType = taskType; currentTaskType != null; currentTaskType = currentTaskType.getParent()) {
			result = currentTaskType;
		}
		return result;
	}

	/**
	 * returns a sprint collection related to the parameter items
	 *
	 * @param actionItems action items that may contain tickets
	 * @return a Collection of different Sprints / Sprintwindows of the tickets
	 *         of the action items
	 */
	public static Collection<Sprint> getSprints(final Collection<IActionItem> actionItems) {
		// Sprints are indexed by their id, so a sprint shared by several tickets appears once. The
		// result stays null when no action item is a ticket, so callers can receive null instead
		// of an empty collection.
		IIndexedList<String, Sprint> result = null;

		for (final IActionItem actionItem : CollectionUtilities.toSafeCollection(actionItems)) {
			if (actionItem instanceof Ticket) {
				result = CollectionUtilities.addItems(item -> item.getId(),
						result,
						true,
						((Ticket) actionItem).getSprints());
			}
		}

		return result;
	}

	/**
	 * checks if all elements (subplans, tasks, tickets) are ready (done) and
	 * the endDate is smaller then the current date
	 *
	 * @param today the current date
	 * @param subplan the teplan to check
	 * @return true if resolved
	 */
	public static boolean isFinished(final LocalDate today,
			final ISubplan subplan) {
		// A null subplan counts as finished. Otherwise every nested subplan and task must be
		// finished, and the checks stop at the first unfinished one.
		boolean result = true;

		if (subplan != null) {
			/* check subplans */
			for (final ISubplan currentSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
				if (!PlanningUtilities.isFinished(today,
						currentSubplan)) {
					result = false;
					break;
				}
			}

			/* check tasks */
			if (result) {
				for (final Task currentTask : CollectionUtilities.toSafeCollection(subplan.getTasks())) {
					if (!PlanningUtilities.isFinished(today,
							currentTask)) {
						result = false;
						break;
					}
				}
			}

			// The period test uses the planned period merged with only the last schedule shift,
			// and its end must lie strictly before today. A period that ends today is not finished
			// yet, and a subplan without any period is never finished.
			if (result) {
				/* check period */
				final IPeriod<LocalDate> largestPeriod = PlanningUtilities.toLargestPeriod(subplan,
						null,
						false);
				result = largestPeriod == null
						? false
						: largestPeriod.getEnd().isBefore(today);
			}
		}

		return result;
	}

	/**
	 * checks if all elements (subplans, tasks, tickets) are ready (done) and
	 * the endDate is smaller then the current date
	 *
	 * @param today the current date
	 * @param task the task to check
	 * @return true if resolved
	 */
	public static boolean isFinished(final LocalDate today,
			final Task task) {
		// A null task counts as finished. Otherwise every action item must be finished before the
		// period is checked.
		boolean result = true;

		if (task != null) {
			/* check tickets */
			for (final IActionItem actionItem : CollectionUtilities.toSafeCollection(task.getActionItems())) {
				if (!PlanningUtilities.isFinished(actionItem)) {
					result = false;
					break;
				}
			}

			// The same period rule as for subplans applies. A task's largest period also includes
			// the sprints of its tickets, so a sprint that ends later keeps the task open.
			if (result) {
				/* check period */
				final IPeriod<LocalDate> largestPeriod = PlanningUtilities.toLargestPeriod(task,
						null,
						false);
				result = largestPeriod == null
						? false
						: largestPeriod.getEnd().isBefore(today);
			}
		}

		return result;
	}

	/**
	 *
	 * @param actionItem the actionItem to check
	 * @return true if action Item is finished, false otherwise
	 */
	public static boolean isFinished(final IActionItem actionItem) {
		final boolean result;

		// an action item that is null or has no status counts as finished
		if ((actionItem != null)
				&& (actionItem.getStatus() != null)) {
			// Only Resolved counts as finished; every other status counts as open.
			switch (actionItem.getStatus()) {
			case Resolved:
				result = true;
				break;
			default:
				result = false;
				break;
			}
		} else {
			result = true;
		}

		return result;
	}

	/**
	 *
	 * @param subrelease the object to check
	 * @return null, if the subrelease is null or has no planning state objet
	 *         set, otherwise true if the chronological order of the planning
	 *         state is not smaller then the one of ReleaseState.Implementation
	 */
	public static Boolean isPlanningCompleted(final Subrelease subrelease) {
		Boolean result = null;
		if ((subrelease != null)
				&& (subrelease.getPlanningState() != null)) {
			// This is a three-state result: null when there is no planning state, otherwise true
			// when the planning state is ReleaseState.Implementation or comes after it.
			result = subrelease.getPlanningState().getChronologicalOrder() >= ReleaseState.Implementation.getChronologicalOrder();
		}
		return result;
	}

	/**
	 *
	 * @param workingCalendarProvider interface with access to a selectable
	 *            IWorkingCalendar
	 * @param date date to check
	 * @return false if date is null, otherwise the value of the working
	 *         calendar for the given date
	 */
	public static boolean isWorkingDay(final IWorkingCalendarProvider workingCalendarProvider,
			final LocalDate date) {
		// For a non-null date the provider must not be null. The calendar is requested for the
		// single-day period of that date only.
		return date == null
				? false
				: workingCalendarProvider.getWorkingCalendar(new Period<>(date)).getValue(date);
	}

	/**
	 * move the plan and all entities related to the parameter plannable object
	 * entity (for example tasks also the related action items like tickets)
	 *
	 * @param plan entity to move
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void move(final IPlan plan,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		// Children are moved before the plan's own period. The filter is applied again at each
		// level, so a child that the filter rejects keeps its dates even when its parent moves.
		final IPlan filteredEntity = ValueUtilities.filter(filter,
				plan);
		if (filteredEntity != null) {
			PlanningUtilities.moveTasks(filteredEntity.getTasks(),
					filter,
					shiftInDays);
			PlanningUtilities.moveSubplans(filteredEntity.getSubplans(),
					filter,
					shiftInDays);
			// The cast selects the overload that shifts this entity's own planned period; without
			// it the call would resolve back to this method and never end.
			PlanningUtilities.move((ITrackedPlanPeriod) filteredEntity,
					filter,
					shiftInDays);
		}
	}

	/**
	 * move the subplan and all entities related to the parameter plannable
	 * object entity (for example tasks also the related action items like
	 * tickets)
	 *
	 * @param subplan entity to move
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void move(final ISubplan subplan,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		// Same order as for a plan: tasks first, then nested subplans, then the subplan's own
		// period, each filtered on its own.
		final ISubplan filteredEntity = ValueUtilities.filter(filter,
				subplan);
		if (filteredEntity != null) {
			PlanningUtilities.moveTasks(filteredEntity.getTasks(),
					filter,
					shiftInDays);
			PlanningUtilities.moveSubplans(filteredEntity.getSubplans(),
					filter,
					shiftInDays);
			// The cast selects the overload that shifts this entity's own planned period; without
			// it the call would resolve back to this method and never end.
			PlanningUtilities.move((ITrackedPlanPeriod) filteredEntity,
					filter,
					shiftInDays);
		}
	}

	/**
	 * move the planned period of the trackedPlanPeriod, only positive shifts
	 * are applied
	 *
	 * @param trackedPlanPeriod entity to move
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void move(final ITrackedPlanPeriod trackedPlanPeriod,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		final ITrackedPlanPeriod filteredEntity = ValueUtilities.filter(filter,
				trackedPlanPeriod);
		// Only a positive shift moves the planned period; a shift of zero or less leaves it
		// untouched. A planned period from the 1st to the 5th shifted by 3 becomes the 4th to the
		// 8th, and a missing planned period stays null.
		if ((filteredEntity != null) && (shiftInDays > 0)) {
			final LocalDatePeriod plannedPeriod = trackedPlanPeriod.getPlannedPeriod();
			LocalDatePeriod shiftedPlannedPeriod = null;
			if (plannedPeriod == null) {
				shiftedPlannedPeriod = null;
			} else {
				// Start and end move by the same number of days, so the length of the period is
				// kept.
				shiftedPlannedPeriod = new LocalDatePeriod(plannedPeriod.getStart().plusDays(shiftInDays),
						plannedPeriod.getEnd().plusDays(shiftInDays));
			}
			trackedPlanPeriod.setPlannedPeriod(shiftedPlannedPeriod);
		}
	}

	/**
	 * move the planContainer and all entities related to the parameter plannable
	 * object entity (for example tasks also the related action items like
	 * tickets)
	 *
	 * @param planContainer entity to move
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void move(final IPlanContainer planContainer,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		final IPlanContainer filteredEntity = ValueUtilities.filter(filter,
				planContainer);
		if (filteredEntity != null) {
			// A plan container has no period of its own here; only its plans are moved.
			PlanningUtilities.movePlans(filteredEntity.getPlans(),
					filter,
					shiftInDays);
		}
	}

	/**
	 * move the planned period of the task
	 *
	 * @param task entity to move
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void move(final Task task,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		final Task filteredEntity = ValueUtilities.filter(filter,
				task);
		if (filteredEntity != null) {
			// The cast selects the ITrackedPlanPeriod overload; without it the call would resolve
			// back to this method and never end.
			PlanningUtilities.move((ITrackedPlanPeriod) filteredEntity,
					filter,
					shiftInDays);
		}
	}

	/**
	 * Does nothing for skill kind efforts
	 *
	 * @param skillKindEffort entity to move
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void move(final SkillKindEffort skillKindEffort,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
	}

	/**
	 * move the planContainers collection
	 *
	 * @param planContainers plan containers collection to process
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void movePlanContainers(final Collection<? extends IPlanContainer> planContainers,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		final Collection<IPlanContainer> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				planContainers);
		for (final IPlanContainer planContainer : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.move(planContainer,
					filter,
					shiftInDays);
		}
	}

	/**
	 * move the plans collection
	 *
	 * @param plans plan collection to process
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void movePlans(final Collection<? extends IPlan> plans,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		final Collection<IPlan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				plans);
		for (final IPlan plan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.move(plan,
					filter,
					shiftInDays);
		}
	}

	/**
	 * move the subplans collection
	 *
	 * @param subplans subplan collection to process
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void moveSubplans(final Collection<? extends ISubplan> subplans,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		final Collection<ISubplan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				subplans);
		for (final ISubplan subplan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.move(subplan,
					filter,
					shiftInDays);
		}
	}

	/**
	 * move the tasks collection
	 *
	 * @param tasks task collection to process
	 * @param filter enitity predicate
	 * @param shiftInDays days to move
	 */
	public static void moveTasks(final Collection<? extends Task> tasks,
			final IFilter<? extends IEntity> filter,
			final long shiftInDays) {
		final Collection<Task> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				tasks);
		for (final Task task : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.move(task,
					filter,
					shiftInDays);
		}
	}

	/**
	 * Remove the ScheduleShifts from a plan and its child entities
	 *
	 * @param plan entity to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShifts(final IPlan plan,
			final IFilter<? extends IEntity> filter) {
		// Schedule shifts are removed from tasks and nested subplans first, then from the plan
		// itself, with the filter applied again at each level.
		final IPlan filteredEntity = ValueUtilities.filter(filter,
				plan);
		if (filteredEntity != null) {
			PlanningUtilities.removeScheduleShiftsFromTasks(filteredEntity.getTasks(),
					filter);
			PlanningUtilities.removeScheduleShiftsFromSubplans(filteredEntity.getSubplans(),
					filter);
			// The cast selects the ITrackedPlanPeriod overload; without it the call would resolve
			// back to this method and never end.
			PlanningUtilities.removeScheduleShifts((ITrackedPlanPeriod) filteredEntity,
					filter);
		}
	}

	/**
	 * Remove the ScheduleShifts from a subplan and its child entities
	 *
	 * @param subplan entity to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShifts(final ISubplan subplan,
			final IFilter<? extends IEntity> filter) {
		final ISubplan filteredEntity = ValueUtilities.filter(filter,
				subplan);
		if (filteredEntity != null) {
			PlanningUtilities.removeScheduleShiftsFromTasks(filteredEntity.getTasks(),
					filter);
			PlanningUtilities.removeScheduleShiftsFromSubplans(filteredEntity.getSubplans(),
					filter);
			// The cast selects the ITrackedPlanPeriod overload; without it the call would resolve
			// back to this method and never end.
			PlanningUtilities.removeScheduleShifts((ITrackedPlanPeriod) filteredEntity,
					filter);
		}
	}

	/**
	 * Remove the ScheduleShifts from a tracked plan period
	 *
	 * @param trackedPlanPeriod entity to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShifts(final ITrackedPlanPeriod trackedPlanPeriod,
			final IFilter<? extends IEntity> filter) {
		final ITrackedPlanPeriod filteredEntity = ValueUtilities.filter(filter,
				trackedPlanPeriod);
		if (filteredEntity != null) {
			// Shifts are cleared by setting null rather than an empty collection, so later reads
			// of getScheduleShifts see null.
			trackedPlanPeriod.setScheduleShifts(null);
		}
	}

	/**
	 * Remove the ScheduleShifts from the plans of a plan container and their
	 * child entities
	 *
	 * @param planContainer entity to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShifts(final IPlanContainer planContainer,
			final IFilter<? extends IEntity> filter) {
		final IPlanContainer filteredEntity = ValueUtilities.filter(filter,
				planContainer);
		if (filteredEntity != null) {
			PlanningUtilities.removeScheduleShiftsFromPlans(filteredEntity.getPlans(),
					filter);
		}
	}

	/**
	 * Remove the ScheduleShifts from a task
	 *
	 * @param task entity to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShifts(final Task task,
			final IFilter<? extends IEntity> filter) {
		final Task filteredEntity = ValueUtilities.filter(filter,
				task);
		if (filteredEntity != null) {
			// The cast selects the ITrackedPlanPeriod overload; without it the call would resolve
			// back to this method and never end.
			PlanningUtilities.removeScheduleShifts((ITrackedPlanPeriod) filteredEntity,
					filter);
		}
	}

	/**
	 * Does nothing for skill kind efforts
	 *
	 * @param skillKindEffort entity to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShifts(final SkillKindEffort skillKindEffort,
			final IFilter<? extends IEntity> filter) {
	}

	/**
	 * remove the ScheduleShifts of entities of planContainers collection
	 *
	 * @param planContainers plan containers collection to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShiftsFromPlanContainers(final Collection<? extends IPlanContainer> planContainers,
			final IFilter<? extends IEntity> filter) {
		final Collection<IPlanContainer> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				planContainers);
		for (final IPlanContainer planContainer : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.removeScheduleShifts(planContainer,
					filter);
		}
	}

	/**
	 * remove the ScheduleShifts of entities of plans collection
	 *
	 * @param plans plan collection to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShiftsFromPlans(final Collection<? extends IPlan> plans,
			final IFilter<? extends IEntity> filter) {
		final Collection<IPlan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				plans);
		for (final IPlan plan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.removeScheduleShifts(plan,
					filter);
		}
	}

	/**
	 * remove the ScheduleShifts of entities of subplans collection
	 *
	 * @param subplans subplan collection to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShiftsFromSubplans(final Collection<? extends ISubplan> subplans,
			final IFilter<? extends IEntity> filter) {
		final Collection<ISubplan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				subplans);
		for (final ISubplan subplan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.removeScheduleShifts(subplan,
					filter);
		}
	}

	/**
	 * remove the ScheduleShifts of entities of tasks collection
	 *
	 * @param tasks task collection to process
	 * @param filter enitity predicate
	 */
	public static void removeScheduleShiftsFromTasks(final Collection<? extends Task> tasks,
			final IFilter<? extends IEntity> filter) {
		final Collection<Task> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				tasks);
		for (final Task task : CollectionUtilities.toSafeCollection(filteredEntities)) {
			PlanningUtilities.removeScheduleShifts(task,
					filter);
		}
	}

	/**
	 *
	 * @param <I> Item type
	 * @param effortProvider Interface for handling effort providing
	 * @param items collection of items to sum the effort within it
	 * @return sum of all non negative efforts of elements of type I
	 */
	public static <I> float sumEfforts(final IEffortProvider<I> effortProvider,
			final Collection<I> items) {
		float result = 0;

		if (CollectionUtilities.hasContent(items)) {
			for (final I item : items) {
				final float sumOfTaskActionItemEfforts = effortProvider.getEffort(item);
				// Each item is clamped at 0 before it is added, so a negative effort cannot lower
				// the total: efforts 3, -2 and 4 sum to 7. A NaN effort is not clamped, since
				// Math.max returns NaN, and it makes the sum NaN.
				result += Math.max(0,
						sumOfTaskActionItemEfforts);
			}
		}

		return result;
	}

	/**
	 *
	 * @param <I> Item type
	 * @param effortProvider Interface for handling effort providing
	 * @param items array of items to sum the effort within it
	 * @return sum of all non negative efforts of elements of type I
	 */
	public static <I> float sumEfforts(final IEffortProvider<I> effortProvider,
			@SuppressWarnings("unchecked") final I... items) {
		// With no items the sum is 0.
		return PlanningUtilities.sumEfforts(effortProvider,
				CollectionUtilities.toList(items));
	}

	/**
	 *
	 * @param value planContainer to summate
	 * @return 0 if value is null, otherwise the gross efforts summated over
	 *         the plans of this planContainer
	 */
	public static float sumEstimatedGrossPlanContainerEfforts(final IPlanContainer value) {
		final float result;

		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedGrossPlanEfforts,
					value.getPlans());
		}

		return result;
	}

	/**
	 * @param value Plan to summate
	 * @return 0 if value is null, otherwise the gross efforts summated over
	 *         the tasks and subplans of this plan
	 */
	public static float sumEstimatedGrossPlanEfforts(final IPlan value) {
		float result = 0;

		if (value != null) {
			// A plan sums its direct tasks and its subplans. Every level passes through
			// sumEfforts, so a negative partial sum is clamped at 0 where it is added.
			result += PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedGrossTaskEfforts,
					value.getTasks());
			result += PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedGrossSubplanEfforts,
					value.getSubplans());
		}

		return result;
	}

	/**
	 *
	 * @param value skillKindEffort to summate
	 * @return estimatedGrossEffort if values exists
	 */
	public static float sumEstimatedGrossSkillKindEfforts(final SkillKindEffort value) {
		float result = 0;

		if ((value != null)
				&& (value.getEstimatedGrossEffort() != null)) {
			// A missing or negative gross estimate contributes 0.
			result = Math.max(0,
					value.getEstimatedGrossEffort().floatValue());
		}

		return result;
	}

	/**
	 * @param value Subplan to summate
	 * @return 0 if value is null, otherwise the gross efforts summated over
	 *         the tasks of this subplan
	 */
	public static float sumEstimatedGrossSubplanEfforts(final ISubplan value) {
		final float result;

		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedGrossTaskEfforts,
					value.getTasks());
		}

		return result;
	}

	/**
	 *
	 * @param value task to summate
	 * @return 0 if value is null, otherwise the gross efforts summated over
	 *         the skill kind efforts of this task
	 */
	public static float sumEstimatedGrossTaskEfforts(final Task value) {
		final float result;
		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedGrossSkillKindEfforts,
					value.getSkillKindEfforts());
		}
		return result;
	}

	/**
	 *
	 * @param value planContainer to summate
	 * @return 0 if value is null, otherwise the net efforts summated over the
	 *         plans of this planContainer
	 */
	public static float sumEstimatedNetPlanContainerEfforts(final IPlanContainer value) {
		final float result;

		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedNetPlanEfforts,
					value.getPlans());
		}

		return result;
	}

	/**
	 * @param value Plan to summate
	 * @return 0 if value is null, otherwise the net efforts summated over the
	 *         tasks and subplans of this plan
	 */
	public static float sumEstimatedNetPlanEfforts(final IPlan value) {
		float result = 0;

		if (value != null) {
			result += PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedNetTaskEfforts,
					value.getTasks());
			result += PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedNetSubplanEfforts,
					value.getSubplans());
		}

		return result;
	}

	/**
	 *
	 * @param value skillKindEffort to summate
	 * @return estimatedNetEffort if values exists
	 */
	public static float sumEstimatedNetSkillKindEfforts(final SkillKindEffort value) {
		float result = 0;

		if ((value != null)
				&& (value.getEstimatedNetEffort() != null)) {
			// A missing or negative net estimate contributes 0.
			result = Math.max(0,
					value.getEstimatedNetEffort().floatValue());
		}

		return result;
	}

	/**
	 * @param value Subplan to summate
	 * @return 0 if value is null, otherwise the net efforts summated over the
	 *         tasks of this subplan
	 */
	public static float sumEstimatedNetSubplanEfforts(final ISubplan value) {
		final float result;

		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedNetTaskEfforts,
					value.getTasks());
		}

		return result;
	}

	/**
	 *
	 * @param value task to summate
	 * @return 0 if value is null, otherwise the net efforts summated over the
	 *         skill kind efforts of this task
	 */
	public static float sumEstimatedNetTaskEfforts(final Task value) {
		final float result;
		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumEstimatedNetSkillKindEfforts,
					value.getSkillKindEfforts());
		}
		return result;
	}

	/**
	 *
	 * @param value planContainer to summate
	 * @return 0 if value is null, otherwise the remaining efforts summated
	 *         over the plans of this planContainer
	 */
	public static float sumRemainingPlanContainerEfforts(final IPlanContainer value) {
		final float result;

		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumRemainingPlanEfforts,
					value.getPlans());
		}

		return result;
	}

	/**
	 * @param value Plan to summate
	 * @return 0 if value is null, otherwise the remaining efforts summated
	 *         over the tasks and subplans of this plan
	 */
	public static float sumRemainingPlanEfforts(final IPlan value) {
		float result = 0;

		if (value != null) {
			result += PlanningUtilities.sumEfforts(PlanningUtilities::sumRemainingTaskEfforts,
					value.getTasks());
			result += PlanningUtilities.sumEfforts(PlanningUtilities::sumRemainingSubplanEfforts,
					value.getSubplans());
		}

		return result;
	}

	/**
	 * @param value Subplan to summate
	 * @return 0 if value is null, otherwise the remaining efforts summated
	 *         over the tasks of this subplan
	 */
	public static float sumRemainingSubplanEfforts(final ISubplan value) {
		final float result;

		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumRemainingTaskEfforts,
					value.getTasks());
		}

		return result;
	}

	/**
	 *
	 * @param value task to summate
	 * @return 0 if value is null, otherwise the remaining efforts summated
	 *         over the action items of this task
	 */
	public static float sumRemainingTaskEfforts(final Task value) {
		final float result;
		if (value == null) {
			result = 0;
		} else {
			result = PlanningUtilities.sumEfforts(PlanningUtilities::sumRemainingActionItemEfforts,
					value.getActionItems());
		}
		return result;
	}

	/**
	 * @param value action item to summate
	 * @return 0 if value is null, otherwise the remaining effort, or the
	 *         effort if no valid remaining effort is set, at least 0
	 */
	public static float sumRemainingActionItemEfforts(final IActionItem value) {
		float result = 0;
		if (value != null) {
			final float remainingEffort;
			// A missing or NaN remaining effort falls back to the total effort. Remaining null
			// with an effort of 8 gives 8, remaining 2 gives 2, and remaining -1 gives 0 because
			// of the clamp below.
			if ((value.getRemainingEffort() == null)
					|| value.getRemainingEffort().isNaN()) {
				remainingEffort = ValueUtilities.toFloat(value.getEffort());
			} else {
				remainingEffort = ValueUtilities.toFloat(value.getRemainingEffort());
			}
			result = Math.max(0,
					remainingEffort);
		}
		return result;
	}

	/**
	 * Reconstructs the currently planned period of a plan
	 *
	 * @param plan object to process
	 * @return period of plan with all related elements, each using its last
	 *         ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final IPlan plan) {
		return PlanningUtilities.toCurrentlyPlannedPeriod(plan,
				null);
	}

	/**
	 * Reconstructs the currently planned period of a plan
	 *
	 * @param plan object to process
	 * @param filter enitity predicate
	 * @return period of plan with all related elements, each using its last
	 *         ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final IPlan plan,
			final IFilter<? extends IEntity> filter) {
		final IPlan filteredEntity = ValueUtilities.filter(filter,
				plan);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			// Tasks, nested subplans and the plan's own current period are merged, so the result
			// spans all of them, each using its own last shift.
			result = PlanningUtilities.toCurrentlyPlannedPeriodOfTasks(filteredEntity.getTasks(),
					filter);
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriodOfSubplans(filteredEntity.getSubplans(),
							filter));
			// The cast picks the ITrackedPlanPeriod overload, so the plan's own current period is
			// merged in alongside those of its children.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriod((ITrackedPlanPeriod) filteredEntity,
							filter));
		}
		return result;
	}

	/**
	 * Reconstructs the currently planned period of a plancontainer
	 *
	 * @param planContainer object to process
	 * @return period of planContainer with all related elements, each using
	 *         its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final IPlanContainer planContainer) {
		return PlanningUtilities.toCurrentlyPlannedPeriod(planContainer,
				null);
	}

	/**
	 * Reconstructs the currently planned period of a plancontainer
	 *
	 * @param planContainer object to process
	 * @param filter enitity predicate
	 * @return period of planContainer with all related elements, each using
	 *         its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final IPlanContainer planContainer,
			final IFilter<? extends IEntity> filter) {
		final IPlanContainer filteredEntity = ValueUtilities.filter(filter,
				planContainer);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			// Only the periods of the plans count; the container contributes no period of its own.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriodOfPlans(filteredEntity.getPlans(),
							filter));
		}
		return result;
	}

	/**
	 * Reconstructs the currently planned period of a subplan
	 *
	 * @param subplan object to process
	 * @return period of subplan with all related elements, each using its
	 *         last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final ISubplan subplan) {
		return PlanningUtilities.toCurrentlyPlannedPeriod(subplan,
				null);
	}

	/**
	 * Reconstructs the currently planned period of a subplan
	 *
	 * @param subplan object to process
	 * @param filter enitity predicate
	 * @return period of subplan with all related elements, each using its
	 *         last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final ISubplan subplan,
			final IFilter<? extends IEntity> filter) {
		final ISubplan filteredEntity = ValueUtilities.filter(filter,
				subplan);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			result = PlanningUtilities.toCurrentlyPlannedPeriodOfTasks(filteredEntity.getTasks(),
					filter);
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriodOfSubplans(filteredEntity.getSubplans(),
							filter));
			// The cast picks the ITrackedPlanPeriod overload, so the subplan's own current period
			// is merged in alongside those of its children.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriod((ITrackedPlanPeriod) filteredEntity,
							filter));
		}
		return result;
	}

	/**
	 *
	 * @param trackedPlanPeriod the object to handle
	 * @return the period of the last ScheduleShift, or the planned period if
	 *         no ScheduleShift exists
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final ITrackedPlanPeriod trackedPlanPeriod) {
		return PlanningUtilities.toCurrentlyPlannedPeriod(trackedPlanPeriod,
				null);
	}

	/**
	 *
	 * @param trackedPlanPeriod the object to handle
	 * @param filter the entity predicate
	 * @return the period of the last ScheduleShift, or the planned period if
	 *         no ScheduleShift exists
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final ITrackedPlanPeriod trackedPlanPeriod,
			final IFilter<? extends IEntity> filter) {
		final ITrackedPlanPeriod filteredEntity = ValueUtilities.filter(filter,
				trackedPlanPeriod);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			// The last schedule shift replaces the planned period instead of widening it. A
			// planned period from the 1st to the 10th with a last shift from the 5th to the 15th
			// gives the 5th to the 15th, and earlier shifts are ignored.
			result = toLastScheduleShiftPeriod(filteredEntity);
			if (result == null) {
				result = PlanningUtilities.toPlannedPeriod(filteredEntity,
						filter);
			}
		}
		return result;
	}

	/**
	 * Reconstructs the currently planned period of a task
	 *
	 * @param task object to process
	 * @return period of task using its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final Task task) {
		return PlanningUtilities.toCurrentlyPlannedPeriod(task,
				null);
	}

	/**
	 * Reconstructs the currently planned period of a task
	 *
	 * @param task object to process
	 * @param filter enitity predicate
	 * @return period of task using its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final Task task,
			final IFilter<? extends IEntity> filter) {
		// The cast selects the ITrackedPlanPeriod overload; without it this method would call
		// itself without end.
		return toCurrentlyPlannedPeriod((ITrackedPlanPeriod) task,
				filter);
	}

	/**
	 * Reconstructs the currently planned period of plancontainers
	 *
	 * @param planContainers planContainers to process
	 * @return period of planContainers with all related elements, each using
	 *         its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlanContainers(final Collection<? extends IPlanContainer> planContainers) {
		return PlanningUtilities.toCurrentlyPlannedPeriodOfPlanContainers(planContainers,
				null);
	}

	/**
	 * Reconstructs the currently planned period of plancontainers
	 *
	 * @param planContainers planContainers to process
	 * @param filter enitity predicate
	 * @return period of planContainers with all related elements, each using
	 *         its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlanContainers(final Collection<? extends IPlanContainer> planContainers,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<IPlanContainer> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				planContainers);
		for (final IPlanContainer planContainer : CollectionUtilities.toSafeCollection(filteredEntities)) {
			// The result starts at null and is widened by each container's period to the earliest
			// start and the latest end.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriod(planContainer,
							filter));
		}
		return result;
	}

	/**
	 * Reconstructs the currently planned period of plans
	 *
	 * @param plans plans to process
	 * @return period of plans with all related elements, each using its last
	 *         ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlans(final Collection<? extends IPlan> plans) {
		return PlanningUtilities.toCurrentlyPlannedPeriodOfPlans(plans,
				null);
	}

	/**
	 * Reconstructs the currently planned period of plans
	 *
	 * @param plans plans to process
	 * @param filter enitity predicate
	 * @return period of plans with all related elements, each using its last
	 *         ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlans(final Collection<? extends IPlan> plans,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<IPlan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				plans);
		for (final IPlan plan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriod(plan,
							filter));
		}
		return result;
	}

	/**
	 * Reconstructs the currently planned period of subplans
	 *
	 * @param subplans subplans to process
	 * @return period of subplans with all related elements, each using its
	 *         last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfSubplans(final Collection<? extends ISubplan> subplans) {
		return PlanningUtilities.toCurrentlyPlannedPeriodOfSubplans(subplans,
				null);
	}

	/**
	 * Reconstructs the currently planned period of subplans
	 *
	 * @param subplans subplans to process
	 * @param filter enitity predicate
	 * @return period of subplans with all related elements, each using its
	 *         last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfSubplans(final Collection<? extends ISubplan> subplans,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<ISubplan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				subplans);
		for (final ISubplan subplan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriod(subplan,
							filter));
		}
		return result;
	}

	/**
	 * Reconstructs the currently planned period of tasks
	 *
	 * @param tasks tasks to process
	 * @return period of tasks, each using its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfTasks(final Collection<? extends Task> tasks) {
		return PlanningUtilities.toCurrentlyPlannedPeriodOfTasks(tasks,
				null);
	}

	/**
	 * Reconstructs the currently planned period of tasks
	 *
	 * @param tasks tasks to process
	 * @param filter enitity predicate
	 * @return period of tasks, each using its last ScheduleShift if present
	 */
	public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfTasks(final Collection<? extends Task> tasks,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<Task> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				tasks);
		for (final Task task : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toCurrentlyPlannedPeriod(task,
							filter));
		}
		return result;
	}

	/**
	 * Determines the largest period of a plan
	 *
	 * @param plan object to process
	 * @return period of plan with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriod(final IPlan plan,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final IPlan filteredEntity = ValueUtilities.filter(filter,
				plan);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			result = PlanningUtilities.toLargestPeriodOfTasks(filteredEntity.getTasks(),
					filter,
					includingAllScheduleShifts);
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriodOfSubplans(filteredEntity.getSubplans(),
							filter,
							includingAllScheduleShifts));
			// The cast picks the ITrackedPlanPeriod overload, so the plan's own planned period and
			// its shifts are merged in.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriod((ITrackedPlanPeriod) filteredEntity,
							filter,
							includingAllScheduleShifts));
		}
		return result;
	}

	/**
	 * Determines the largest period of a plancontainer
	 *
	 * @param planContainer object to process
	 * @return period of planContainer with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriod(final IPlanContainer planContainer,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final IPlanContainer filteredEntity = ValueUtilities.filter(filter,
				planContainer);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			result = PlanningUtilities.toLargestPeriodOfPlans(filteredEntity.getPlans(),
					filter,
					includingAllScheduleShifts);
		}
		return result;
	}

	/**
	 * Determines the largest period of a task
	 *
	 * @param task object to process
	 * @param filter enitity predicate
	 * @return period of task with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriod(final Task task,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final Task filteredEntity = ValueUtilities.filter(filter,
				task);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			// The cast picks the ITrackedPlanPeriod overload for the task's own period; without it
			// this method would call itself without end.
			result = PlanningUtilities.toLargestPeriod((ITrackedPlanPeriod) filteredEntity,
					filter,
					includingAllScheduleShifts);
			// The largest period of a task also covers the sprints of its tickets, which
			// toCurrentlyPlannedPeriod of a task does not include.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriodOfActionItems(filteredEntity.getActionItems(),
							filter));
		}
		return result;
	}

	/**
	 * Determines the largest period of a subplan
	 *
	 * @param subplan object to process
	 * @param filter enitity predicate
	 * @return period of subplan with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriod(final ISubplan subplan,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final ISubplan filteredEntity = ValueUtilities.filter(filter,
				subplan);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			result = PlanningUtilities.toLargestPeriodOfTasks(filteredEntity.getTasks(),
					filter,
					includingAllScheduleShifts);
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriodOfSubplans(filteredEntity.getSubplans(),
							filter,
							includingAllScheduleShifts));
			// The cast picks the ITrackedPlanPeriod overload, so the subplan's own planned period
			// and its shifts are merged in.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriod((ITrackedPlanPeriod) filteredEntity,
							filter,
							includingAllScheduleShifts));
		}
		return result;
	}

	/**
	 * Determines the largest period of an action item, based on the sprints
	 * of a ticket
	 *
	 * @param actionItem object to process
	 * @param filter enitity predicate
	 * @return period of actionItem with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriod(final IActionItem actionItem,
			final IFilter<? extends IEntity> filter) {
		final IActionItem filteredEntity = ValueUtilities.filter(filter,
				actionItem);
		IPeriod<LocalDate> result = null;
		if ((filteredEntity != null)
				&& (filteredEntity instanceof Ticket)) {
			// Only tickets contribute, through the span of their sprints; any other action item
			// yields null.
			result = PlanningUtilities.toLargestPeriodOfSprints(((Ticket) filteredEntity).getSprints(),
					filter);
		}
		return result;
	}

	/**
	 *
	 * @param trackedPlanPeriod the object to handle
	 * @param filter the filter containing the conditions
	 * @param includingAllScheduleShifts defines if all shifts or the last one
	 *            gets used
	 * @return the planned period merged with the selected ScheduleShifts
	 */
	public static IPeriod<LocalDate> toLargestPeriod(final ITrackedPlanPeriod trackedPlanPeriod,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final ITrackedPlanPeriod filteredEntity = ValueUtilities.filter(filter,
				trackedPlanPeriod);
		IPeriod<LocalDate> result = null;

		if (filteredEntity != null) {
			result = toPlannedPeriod(filteredEntity,
					filter);

			// With all shifts, every shift widens the planned period; otherwise only the last one
			// does. A planned period from the 1st to the 10th with shifts from the 5th to the 15th
			// and then the 3rd to the 12th gives the 1st to the 15th with all shifts, and the 1st
			// to the 12th with the last only. Unlike toCurrentlyPlannedPeriod, the planned period
			// is always kept here.
			if (includingAllScheduleShifts) {
				for (final ScheduleShift scheduleShift : CollectionUtilities.toSafeCollection(filteredEntity.getScheduleShifts())) {
					result = DateUtilities.mergeLocalDatePeriods(result,
							scheduleShift);
				}
			} else {
				result = DateUtilities.mergeLocalDatePeriods(result,
						toLastScheduleShiftPeriod(filteredEntity));
			}
		}

		return result;
	}

	/**
	 * Determines the largest period of plancontainers
	 *
	 * @param planContainers planContainers to process
	 * @param filter enitity predicate
	 * @return period of planContainers with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriodOfPlanContainers(final Collection<? extends IPlanContainer> planContainers,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final Collection<IPlanContainer> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				planContainers);
		IPeriod<LocalDate> result = null;
		for (final IPlanContainer planContainer : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriod(planContainer,
							filter,
							includingAllScheduleShifts));
		}
		return result;
	}

	/**
	 * Determines the largest period of plans
	 *
	 * @param plans plans to process
	 * @param filter enitity predicate
	 * @return period of plans with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriodOfPlans(final Collection<? extends IPlan> plans,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final Collection<IPlan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				plans);
		IPeriod<LocalDate> result = null;
		for (final IPlan plan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriod(plan,
							filter,
							includingAllScheduleShifts));
		}
		return result;
	}

	/**
	 *
	 * @param sprints objects to process
	 * @param filter enitity predicate
	 * @return period of sprint objects with all related elements, the max start
	 *         and end value
	 */
	public static IPeriod<LocalDate> toLargestPeriodOfSprints(final Collection<Sprint> sprints,
			final IFilter<? extends IEntity> filter) {
		// The filter applies to the sprints as well, so a rejected sprint does not widen the
		// period of its ticket.
		final Collection<Sprint> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				sprints);
		IPeriod<LocalDate> result = null;
		for (final Sprint sprint : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPeriod(sprint));
		}
		return result;
	}

	/**
	 * Determines the largest period of subplans
	 *
	 * @param subplans subplans to process
	 * @param filter enitity predicate
	 * @return period of subplans with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriodOfSubplans(final Collection<? extends ISubplan> subplans,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final Collection<ISubplan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				subplans);
		IPeriod<LocalDate> result = null;
		for (final ISubplan subplan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriod(subplan,
							filter,
							includingAllScheduleShifts));
		}
		return result;
	}

	/**
	 * Determines the largest period of tasks
	 *
	 * @param tasks tasks to process
	 * @param filter enitity predicate
	 * @return period of tasks with all related elements
	 */
	public static IPeriod<LocalDate> toLargestPeriodOfTasks(final Collection<? extends Task> tasks,
			final IFilter<? extends IEntity> filter,
			final boolean includingAllScheduleShifts) {
		final Collection<Task> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				tasks);
		IPeriod<LocalDate> result = null;
		for (final Task task : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriod(task,
							filter,
							includingAllScheduleShifts));
		}
		return result;
	}

	/**
	 * Determines the largest period of the action items of a task
	 *
	 * @param task task to process
	 * @param filter enitity predicate
	 * @return period of the action items of the task
	 */
	public static IPeriod<LocalDate> toLargestPeriodOfActionItems(final Task task,
			final IFilter<? extends IEntity> filter) {
		final Task filteredEntity = ValueUtilities.filter(filter,
				task);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			result = PlanningUtilities.toLargestPeriodOfActionItems(filteredEntity.getActionItems(),
					filter);
		}
		return result;
	}

	public static IPeriod<LocalDate> toLargestPeriodOfActionItems(final Collection<IActionItem> actionItems,
			final IFilter<? extends IEntity> filter) {
		final Collection<IActionItem> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				actionItems);
		IPeriod<LocalDate> result = null;
		for (final IActionItem actionItem : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toLargestPeriod(actionItem,
							filter));
		}
		return result;
	}

	/**
	 *
	 * @param trackedPlanPeriod the period/scheduleShift to process
	 * @return the period of the last ScheduleShift in the given object, or null
	 *         if no such exists
	 */
	public static IPeriod<LocalDate> toLastScheduleShiftPeriod(final ITrackedPlanPeriod trackedPlanPeriod) {
		IPeriod<LocalDate> result = null;
		if (trackedPlanPeriod != null) {
			// ScheduleShift values serve directly as periods here. The last element of the list is
			// taken as the current shift, so the list order defines which shift is current.
			result = CollectionUtilities.getLast(trackedPlanPeriod.getScheduleShifts());
		}
		return result;
	}

	/**
	 * Extract the period of a given sprint. If there is a condition, where more
	 * then one Period should be affected, DateUtilities.mergeLocalDatePeriods
	 * may be used to meet the requirements.
	 *
	 * @param sprint the sprint to handle
	 * @return sprints period
	 */
	public static IPeriod<LocalDate> toPeriod(final Sprint sprint) {
		final IPeriod<LocalDate> result;

		if (sprint == null) {
			result = null;
		} else {
			// The sprint period runs from the sprint start to the sprint end.
			result = DateUtilities.toLocalDatePeriod(sprint.getStart(),
					sprint.getEnd());
		}

		return result;
	}

	/**
	 * Extract the planned Period of a given Object in the variable
	 * PlannedPeriod. If there is a condition, where more then one Period should
	 * be affected, DateUtilities.mergeLocalDatePeriods may be used to meet the
	 * requirements.
	 *
	 * @param trackedPlanPeriod the tracked plan period to process
	 * @return Planned Period of the object, With Scheduleshifts seperated, plan
	 *         value only
	 */
	public static IPeriod<LocalDate> toPeriod(final ITrackedPlanPeriod trackedPlanPeriod) {
		final IPeriod<LocalDate> result;
		if (trackedPlanPeriod == null) {
			result = null;
		} else {
			result = trackedPlanPeriod.getPlannedPeriod();
		}
		return result;
	}

	/**
	 * Extracts the planned period of the plan and all its nested plannable
	 * objects, without ScheduleShifts.
	 *
	 * @param plan the plan
	 * @param filter enitity predicate
	 * @return A period large enough to hold all planned periods
	 */
	public static IPeriod<LocalDate> toPlannedPeriod(final IPlan plan,
			final IFilter<? extends IEntity> filter) {
		final IPlan filteredEntity = ValueUtilities.filter(filter,
				plan);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			// Only planned periods are merged here; schedule shifts are never read.
			result = PlanningUtilities.toPlannedPeriodOfTasks(filteredEntity.getTasks(),
					filter);
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriodOfSubplans(filteredEntity.getSubplans(),
							filter));
			// The cast picks the ITrackedPlanPeriod overload for the plan's own planned period.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriod((ITrackedPlanPeriod) filteredEntity,
							filter));
		}
		return result;
	}

	/**
	 * Extracts the planned period of the subplan and all its nested plannable
	 * objects, without ScheduleShifts.
	 *
	 * @param subplan the subplan
	 * @param filter enitity predicate
	 * @return A period large enough to hold all planned periods
	 */
	public static IPeriod<LocalDate> toPlannedPeriod(final ISubplan subplan,
			final IFilter<? extends IEntity> filter) {
		final ISubplan filteredEntity = ValueUtilities.filter(filter,
				subplan);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			result = PlanningUtilities.toPlannedPeriodOfTasks(filteredEntity.getTasks(),
					filter);
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriodOfSubplans(filteredEntity.getSubplans(),
							filter));
			// The cast picks the ITrackedPlanPeriod overload for the subplan's own planned period.
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriod((ITrackedPlanPeriod) filteredEntity,
							filter));
		}
		return result;
	}

	/**
	 * Extracts the planned period of the tracked plan period, without
	 * ScheduleShifts.
	 *
	 * @param trackedPlanPeriod the tracked plan period
	 * @param filter enitity predicate, not used
	 * @return the planned period of the object
	 */
	public static IPeriod<LocalDate> toPlannedPeriod(final ITrackedPlanPeriod trackedPlanPeriod,
			@SuppressWarnings("unused") final IFilter<? extends IEntity> filter) {
		// The filter is not applied at this level; callers filter the entity before asking for its
		// period.
		return toPeriod(trackedPlanPeriod);
	}

	/**
	 * Extracts the planned period of all plans of the plan container, without
	 * ScheduleShifts.
	 *
	 * @param planContainer the plan container
	 * @param filter enitity predicate
	 * @return A period large enough to hold all planned periods
	 */
	public static IPeriod<LocalDate> toPlannedPeriod(final IPlanContainer planContainer,
			final IFilter<? extends IEntity> filter) {
		final IPlanContainer filteredEntity = ValueUtilities.filter(filter,
				planContainer);
		IPeriod<LocalDate> result = null;
		if (filteredEntity != null) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriodOfPlans(filteredEntity.getPlans(),
							filter));
		}
		return result;
	}

	/**
	 * Extracts the planned period of the task, without ScheduleShifts.
	 *
	 * @param task the task
	 * @param filter enitity predicate
	 * @return the planned period of the task
	 */
	public static IPeriod<LocalDate> toPlannedPeriod(final Task task,
			final IFilter<? extends IEntity> filter) {
		// The cast selects the ITrackedPlanPeriod overload; without it this method would call
		// itself without end.
		return toPlannedPeriod((ITrackedPlanPeriod) task,
				filter);
	}

	/**
	 * Extracts the whole planned period of all passed objects, most early start
	 * date and most late end date,
	 *
	 * @param plans plans to handle
	 * @param filter the predicate to find/filter elements
	 * @return period covering all planned periods
	 */
	public static IPeriod<LocalDate> toPlannedPeriodOfPlans(final Collection<? extends IPlan> plans,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<IPlan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				plans);
		for (final IPlan plan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriod(plan,
							filter));
		}
		return result;
	}

	/**
	 * Extracts the whole planned period of all passed objects, most early start
	 * date and most late end date,
	 *
	 * @param planContainers planContainers to handle
	 * @param filter the predicate to find/filter elements
	 * @return period covering all planned periods
	 */
	public static IPeriod<LocalDate> toPlannedPeriodOfPlanContainers(final Collection<? extends IPlanContainer> planContainers,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<IPlanContainer> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				planContainers);
		for (final IPlanContainer planContainer : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriod(planContainer,
							filter));
		}
		return result;
	}

	/**
	 * Extracts the whole planned period of all passed objects, most early start
	 * date and most late end date,
	 *
	 * @param subplans subplans to handle
	 * @param filter the predicate to find/filter elements
	 * @return period covering all planned periods
	 */
	public static IPeriod<LocalDate> toPlannedPeriodOfSubplans(final Collection<? extends ISubplan> subplans,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<ISubplan> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				subplans);
		for (final ISubplan subplan : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriod(subplan,
							filter));
		}
		return result;
	}

	/**
	 * Extracts the whole planned period of all passed objects, most early start
	 * date and most late end date,
	 *
	 * @param tasks tasks to handle
	 * @param filter the predicate to find/filter elements
	 * @return period covering all planned periods
	 */
	public static IPeriod<LocalDate> toPlannedPeriodOfTasks(final Collection<? extends Task> tasks,
			final IFilter<? extends IEntity> filter) {
		IPeriod<LocalDate> result = null;
		final Collection<Task> filteredEntities = CollectionUtilities.filter((IFilter) filter,
				tasks);
		for (final Task task : CollectionUtilities.toSafeCollection(filteredEntities)) {
			result = DateUtilities.mergeLocalDatePeriods(result,
					PlanningUtilities.toPlannedPeriod(task,
							filter));
		}
		return result;
	}

	/**
	 *
	 * @param trackedPlanPeriod the object to handle
	 * @param scheduleShift the scheduleShift, locates the period
	 * @return null if scheduleShift is null, the planned period if the passed
	 *         scheduleShift is the first one or not contained, otherwise the
	 *         preceding scheduleShift
	 */
	public static IPeriod<LocalDate> toPreviousPeriod(final ITrackedPlanPeriod trackedPlanPeriod,
			final ScheduleShift scheduleShift) {
		final IPeriod<LocalDate> result;
		if (scheduleShift == null) {
			result = null;
		} else {
			// indexOf compares with equals. An index of -1 (the shift is not in the list) and an
			// index of 0 (the first shift) both lead back to the planned period. A non-null
			// scheduleShift requires trackedPlanPeriod and its shift list to be non-null.
			final int index = trackedPlanPeriod.getScheduleShifts().indexOf(scheduleShift);
			if (index <= 0) {
				result = toPeriod(trackedPlanPeriod);
			} else {
				// With shifts A, B and C in that order, the previous period of C is B, and the
				// previous period of A is the planned period.
				result = trackedPlanPeriod.getScheduleShifts().get(index - 1);
			}
		}
		return result;
	}

	/**
	 * Functional interface, so the sum methods can pass method references such as
	 * PlanningUtilities::sumEstimatedGrossTaskEfforts to sumEfforts.
	 */
	@FunctionalInterface
	public interface IEffortProvider<O> {
		float getEffort(O item);
	}
}
