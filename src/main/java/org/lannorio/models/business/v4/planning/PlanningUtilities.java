/*
 * Static helpers for a plan hierarchy in which a plan container holds plans, plans and subplans
 * hold nested subplans and plan phases, plan phases hold tickets and skill kind efforts, and
 * tickets hold sprints. Recursive walks collect labels, phases, sprints, subplans, tickets and
 * ticket types into keyed indexed lists, and merge child date periods into planned, currently
 * planned or largest periods. Other walks shift planned dates or clear schedule shifts, and sum
 * efforts with negative values counted as zero. Most walks take an IFilter that is tested at each
 * level, and an entity it rejects stops the walk beneath that entity. Further helpers build
 * day-by-day working calendars, working periods and effort time series.
 */
package org.lannorio.models.business.v4.planning;

import java.time.LocalDate;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.date.timeseries.EquidistantDoubleTimeseries;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.settings.v2.planning.RescheduleMode;
import org.lannorio.models.business.v4.planning.algorithms.AdjustPlanningPeriodByConsiderDays;
import org.lannorio.models.business.v4.planning.plan.IPlan;
import org.lannorio.models.business.v4.planning.plan.ISubplan;
import org.lannorio.models.business.v4.planning.plan.ITrackedPlanPeriod;
import org.lannorio.models.business.v4.planning.plan.PlanContainer;
import org.lannorio.models.business.v4.planning.plan.PlanPhase;
import org.lannorio.models.business.v4.planning.plan.ScheduleShift;
import org.lannorio.models.business.v4.planning.task.SkillKindEffort;
import org.lannorio.models.business.v4.planning.task.Sprint;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.planning.task.Ticket;
import org.lannorio.models.business.v4.product.ReleaseState;
import org.lannorio.models.business.v4.product.Subrelease;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v2.kind.holiday.IHoliday;
import org.lannorio.models.commonfunctionals.v3.misc.Label;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Pair;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.key.IKeyProvider;

public final class PlanningUtilities {

    /**
     * The private constructor keeps the class from being instantiated; every method here is static
     * and is called through the class name.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private PlanningUtilities() {}

    /**
     * Works out the planning period to use after a reschedule request. A missing period is
     * replaced by the other one, so when only one is given the algorithm compares that period with
     * itself. When both are null the result is null and the mode is never examined. The five
     * Consider modes all hand over to AdjustPlanningPeriodByConsiderDays along with the temporal
     * resolution. Any other mode throws UnsupportedOptionException.
     */
    public static IPeriod<LocalDate> adjustPlanningPeriod(IWorkingCalendarProvider      workingCalendarProvider,
            RescheduleMode            rescheduleMode,
            TemporalResolution        temporalResolution,
            IPeriod<LocalDate>        originalPlanningPeriod,
            IPeriod<LocalDate>        desiredNewPlanningPeriod) {
        IPeriod<LocalDate> desiredNewPlanningPeriodToUse = desiredNewPlanningPeriod == null ? originalPlanningPeriod : desiredNewPlanningPeriod;
        IPeriod<LocalDate> originalPlanningPeriodToUse = originalPlanningPeriod == null ? desiredNewPlanningPeriod : originalPlanningPeriod;
        IPeriod<LocalDate> result = null;
        // The switch is reached only when at least one period was supplied, so an unsupported mode
        // raises an error only in that case.
        if (originalPlanningPeriodToUse != null && desiredNewPlanningPeriodToUse != null) {
            switch (rescheduleMode) {
                case ConsiderDays:
                case ConsiderNumberOfDays:
                case ConsiderNumberOfWorkingDays:
                case ConsiderTemporalResolutionLimits:
                case ConsiderTemporalResolutionLimitsOnWorkingDays:
                    // The mode itself is not passed on, so the five listed modes give the same
                    // result within this method.
                    result = new AdjustPlanningPeriodByConsiderDays().adjustPlanningPeriod(temporalResolution, originalPlanningPeriodToUse, desiredNewPlanningPeriodToUse);
                    break;
                default:
                    throw new UnsupportedOptionException(rescheduleMode);
            }
        }
        return result;
    }

    /**
     * Returns the share of one skill kind effort that falls on a single date. The effort is spread
     * evenly over what countDays reports for the pair's whole period, measured against the
     * calendar the provider returns for that period. Example: a gross effort of 10 over a period
     * with 5 working days gives 2.0 on each working day inside the period. A non-working day or a
     * date outside the period gives 0. calculateWithGrossEffort chooses between the gross and the
     * net estimate.
     */
    private static double calculateSkillKindEffort(
            IWorkingCalendarProvider workingCalendarProvider,
            Pair<IPeriod<LocalDate>, SkillKindEffort> skillKindEffort,
            boolean calculateWithGrossEffort,
            LocalDate date) {
        double result = 0d;
        // Both tests must hold. A date outside the pair's period, or one that isWorkingDay
        // rejects, contributes nothing.
        if (DateUtilities.isInRange(date, skillKindEffort.getPrimary()) && isWorkingDay(workingCalendarProvider, date)) {
            // The divisor covers the entire period of the effort, not only the days up to the
            // given date, so every working day gets the same share.
            long workingDaysOfCompleteSkillKindEffortPeriod = DateUtilities.countDays(workingCalendarProvider.getWorkingCalendar(skillKindEffort.getPrimary()), skillKindEffort.getPrimary());
            // A period with no counted days yields 0 instead of a division by zero.
            if (workingDaysOfCompleteSkillKindEffortPeriod > 0) {
                if (calculateWithGrossEffort) {
                    // The estimate goes through ValueUtilities.toInt, and then both operands are
                    // cast to double so the division keeps its fraction: an effort of 7 over 2
                    // days gives 3.5.
                    result = ((double) ValueUtilities.toInt(skillKindEffort.getSecondary().getEstimatedGrossEffort())) / ((double) workingDaysOfCompleteSkillKindEffortPeriod);
                } else {
                    result = ((double) ValueUtilities.toInt(skillKindEffort.getSecondary().getEstimatedNetEffort())) / ((double) workingDaysOfCompleteSkillKindEffortPeriod);
                }
            }
        }
        return result;
    }

    /**
     * Adds up the per-date shares of all pairs, so skill kind efforts whose periods overlap add
     * together on the days they share. If there are no pairs the result is 0.
     */
    private static double calculateSkillKindEfforts(
            IWorkingCalendarProvider workingCalendarProvider,
            Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> skillKindEfforts,
            boolean calculateWithGrossEffort,
            LocalDate date) {
        double result = 0d;
        for (Pair<IPeriod<LocalDate>, SkillKindEffort> skillKindEffort : CollectionUtilities.toSafeCollection(skillKindEfforts)) {
            result += calculateSkillKindEffort(workingCalendarProvider, skillKindEffort, calculateWithGrossEffort, date);
        }
        return result;
    }

    /**
     * Builds a daily series that covers the period from its start to its end, both days included,
     * and holds the summed skill kind effort for each date. Each date evaluates every pair again
     * and requests calendars from the provider again, so the work grows with the number of days
     * times the number of pairs. The period and its start and end must be non-null.
     */
    public static EquidistantDoubleTimeseries<LocalDate> createSkillKindEffortTimeseries(
            IWorkingCalendarProvider                           workingCalendarProvider,
            Collection<Pair<IPeriod<LocalDate>,SkillKindEffort>> skillKindEfforts,
            boolean                                              calculateWithGrossEffort,
            IPeriod<LocalDate>                                 period) {
        LocalDate currentDate = period.getStart();
        LocalDate end = period.getEnd();
        EquidistantDoubleTimeseries<LocalDate> result = EquidistantDoubleTimeseries.create(currentDate, end);
        // The loop runs while the current date is not after the end, so the end date is included.
        // For the 1st to the 3rd it writes three values. If the start lies after the end, nothing
        // is written.
        while (!end.isBefore(currentDate)) {
            double skillKindEffort = calculateSkillKindEfforts(workingCalendarProvider, skillKindEfforts, calculateWithGrossEffort, currentDate);
            result.setValue(skillKindEffort, currentDate);
            currentDate = currentDate.plusDays(1l);
        }
        return result;
    }

    /**
     * Builds a boolean series over the period in which true marks a working day. Every day starts
     * as working. Each holiday entry that is not flagged as a workday marks the periods that
     * selectPeriods returns for the given context and period as non-working. Entries flagged as
     * workday are skipped, so they never turn a day back into a working day, and the order of the
     * entries does not change the result. With no calendar, or a calendar without entries, every
     * day stays working.
     */
    public static EquidistantBooleanTimeseries<LocalDate> createWorkingCalendar(
            IContext         context,
            HolidayCalendar holidayCalendar,
            IPeriod<LocalDate> period) {
        EquidistantBooleanTimeseries<LocalDate> result = EquidistantBooleanTimeseries.create(period, true);
        if (holidayCalendar != null && CollectionUtilities.hasContent(holidayCalendar.getEntries())) {
            for (IHoliday calenderElement : holidayCalendar.getEntries()) {
                if (!calenderElement.isWorkday()) {
                    for (IPeriod<LocalDate> holidayPeriod : calenderElement.selectPeriods(context, period)) {
                        result.setValues(false, holidayPeriod);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Finds the span that starts on the first working day on or after requestedStart and ends on
     * the day that completes durationInWorkingDays working days. Non-working days inside the span
     * are part of the period but are not counted toward the duration.
     */
    public static IPeriod<LocalDate> createWorkingPeriod(
            EquidistantBooleanTimeseries<LocalDate> workingCalendar,
            LocalDate requestedStart,
            int durationInWorkingDays) {
        IPeriod<LocalDate> result;
        // With no calendar every day counts as a working day. A duration of 5 from the 3rd gives
        // the 3rd to the 7th, and a duration of 0 or less still yields the single day
        // requestedStart.
        if (workingCalendar == null) {
            result = new Period<>(requestedStart, requestedStart.plusDays(Math.max(durationInWorkingDays - 1, 0)));
        } else if (!DateUtilities.isInRange(requestedStart, workingCalendar)) {
            result = null;
        } else {
            LocalDate end = null;
            LocalDate start = null;
            int workingDayCounter = durationInWorkingDays;
            LocalDate currentDate = requestedStart;
            // First pass: skip non-working days until a working day is found. currentDate stays on
            // that day, so the second pass counts it as the first working day.
            while (!currentDate.isAfter(workingCalendar.getEnd())) {
                if (workingCalendar.getValue(currentDate)) {
                    start = currentDate;
                    break;
                }
                currentDate = currentDate.plusDays(1l);
            }
            // Second pass: count working days from the chosen start. Example with Saturday and
            // Sunday off: a request for Saturday with duration 2 sets the start to Monday and the
            // end to Tuesday. The counter is decremented before the test, so a duration of 0 or
            // less never reaches zero and the end stays null.
            while (!currentDate.isAfter(workingCalendar.getEnd())) {
                if (workingCalendar.getValue(currentDate)) {
                    if (--workingDayCounter == 0) {
                        end = currentDate;
                        break;
                    }
                }
                currentDate = currentDate.plusDays(1l);
            }
            // The result is null when no working day follows the requested start, or when the
            // calendar ends before enough working days have been counted.
            result = (start != null && end != null) ? new Period<>(start, end) : null;
        }
        return result;
    }

    /**
     * The cast selects the ISubplan overload, so the plan must also implement ISubplan at run time
     * or a ClassCastException is thrown. The same applies to every IPlan overload below that casts
     * to ISubplan.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllLabels(
            IKeyProvider<K,Label>             keyProvider,
            IGetter<Ticket, Collection<Label>> labelProvider,
            IPlan                             plan) {
        return findAllLabels(keyProvider, labelProvider, (ISubplan) plan);
    }

    /**
     * Collects the labels of every ticket below the subplan. It visits nested subplans depth first
     * and then the subplan's own plan phases. The result starts as null and is replaced by
     * whatever addItems returns, keyed by keyProvider. A null subplan, or one with no subplans and
     * no phases, therefore yields null.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllLabels(
            IKeyProvider<K,Label>             keyProvider,
            IGetter<Ticket, Collection<Label>> labelProvider,
            ISubplan                          subplan) {
        IIndexedList<K,Label> result = null;
        if (subplan != null) {
            for (ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllLabels(keyProvider, labelProvider, innerSubplan));
            }
            for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllLabels(keyProvider, labelProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Merges the labels of every plan in the container. A null container gives null.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllLabels(
            IKeyProvider<K,Label>             keyProvider,
            IGetter<Ticket, Collection<Label>> labelProvider,
            PlanContainer                     planContainer) {
        IIndexedList<K,Label> result = null;
        if (planContainer != null) {
            for (IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllLabels(keyProvider, labelProvider, plan));
            }
        }
        return result;
    }

    /**
     * The walk ends here: each ticket's labels are fetched through labelProvider and added one at
     * a time. labelProvider must be non-null whenever the phase has tickets.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllLabels(
            IKeyProvider<K,Label>             keyProvider,
            IGetter<Ticket, Collection<Label>> labelProvider,
            PlanPhase                         planPhase) {
        IIndexedList<K,Label> result = null;
        if (planPhase != null) {
            for (Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                for (Label label : CollectionUtilities.toSafeCollection(labelProvider.getValue(ticket))) {
                    result = CollectionUtilities.addItems(keyProvider, result, true, label);
                }
            }
        }
        return result;
    }

    /**
     * Treats the plan as a subplan, so the plan's own phases and its nested subplans are searched.
     */
    public static <K extends Comparable<K>> IIndexedList<K,PlanPhase> findAllPlanPhases(
            IKeyProvider<K,PlanPhase> keyProvider,
            IPlan                    plan) {
        return findAllPlanPhases(keyProvider, (ISubplan) plan);
    }

    /**
     * Gathers plan phases depth first. The phases of nested subplans are handed to addItems before
     * the subplan's own phases, which are added as one collection.
     */
    public static <K extends Comparable<K>> IIndexedList<K,PlanPhase> findAllPlanPhases(
            IKeyProvider<K,PlanPhase> keyProvider,
            ISubplan                 subplan) {
        IIndexedList<K,PlanPhase> result = null;
        if (subplan != null) {
            for (ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllPlanPhases(keyProvider, innerSubplan));
            }
            result = CollectionUtilities.addItems(keyProvider, result, true, subplan.getPlanPhases());
        }
        return result;
    }

    /**
     * Combines the plan phases of every plan in the container, keyed by keyProvider.
     */
    public static <K extends Comparable<K>> IIndexedList<K,PlanPhase> findAllPlanPhases(
            IKeyProvider<K,PlanPhase> keyProvider,
            PlanContainer            planContainer) {
        IIndexedList<K,PlanPhase> result = null;
        if (planContainer != null) {
            for (IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllPlanPhases(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Lists every plan in the container together with all its nested subplans, because
     * findAllSubplans adds each plan itself before its descendants.
     */
    public static <K extends Comparable<K>> IIndexedList<K,ISubplan> findAllPlansAndSubplans(
            IKeyProvider<K,ISubplan> keyProvider,
            PlanContainer           planContainer) {
        IIndexedList<K,ISubplan> result = null;
        if (planContainer != null) {
            for (IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSubplans(keyProvider, plan));
            }
        }
        return result;
    }

    public static <K extends Comparable<K>> IIndexedList<K,Sprint> findAllSprints(
            IKeyProvider<K,Sprint> keyProvider,
            IPlan                 plan) {
        return findAllSprints(keyProvider, (ISubplan) plan);
    }

    /**
     * Walks nested subplans first and then the plan phases, and merges the sprints that the
     * tickets of those phases reference.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Sprint> findAllSprints(
            IKeyProvider<K,Sprint> keyProvider,
            ISubplan              subplan) {
        IIndexedList<K,Sprint> result = null;
        if (subplan != null) {
            for (ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSprints(keyProvider, innerSubplan));
            }
            for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSprints(keyProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Merges the sprints of every plan in the container. A null container gives null.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Sprint> findAllSprints(
            IKeyProvider<K,Sprint> keyProvider,
            PlanContainer         planContainer) {
        IIndexedList<K,Sprint> result = null;
        if (planContainer != null) {
            for (IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSprints(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Adds each ticket's sprint collection. A sprint referenced by several tickets is passed to
     * addItems once for each of those tickets, keyed by keyProvider.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Sprint> findAllSprints(
            IKeyProvider<K,Sprint> keyProvider,
            PlanPhase             planPhase) {
        IIndexedList<K,Sprint> result = null;
        if (planPhase != null) {
            for (Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, ticket.getSprints());
            }
        }
        return result;
    }

    public static <K extends Comparable<K>> IIndexedList<K,ISubplan> findAllSubplans(
            IKeyProvider<K,ISubplan> keyProvider,
            IPlan                   plan) {
        return findAllSubplans(keyProvider, (ISubplan) plan);
    }

    /**
     * A pre-order walk: the subplan itself is added before its descendants. For a plan P with a
     * subplan S that contains T, the items reach addItems in the order P, S, T.
     */
    public static <K extends Comparable<K>> IIndexedList<K,ISubplan> findAllSubplans(
            IKeyProvider<K,ISubplan> keyProvider,
            ISubplan                subplan) {
        IIndexedList<K,ISubplan> result = null;
        if (subplan != null) {
            result = CollectionUtilities.addItems(keyProvider, result, true, subplan);
            for (ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSubplans(keyProvider, innerSubplan));
            }
        }
        return result;
    }

    public static <K extends Comparable<K>> IIndexedList<K,Ticket> findAllTickets(
            IKeyProvider<K,Ticket> keyProvider,
            IPlan                 plan) {
        return findAllTickets(keyProvider, (ISubplan) plan);
    }

    /**
     * Collects tickets from nested subplans first and then from the subplan's own plan phases.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Ticket> findAllTickets(
            IKeyProvider<K,Ticket> keyProvider,
            ISubplan              subplan) {
        IIndexedList<K,Ticket> result = null;
        if (subplan != null) {
            for (ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTickets(keyProvider, innerSubplan));
            }
            for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTickets(keyProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Merges the tickets of every plan in the container. A null container gives null.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Ticket> findAllTickets(
            IKeyProvider<K,Ticket> keyProvider,
            PlanContainer         planContainer) {
        IIndexedList<K,Ticket> result = null;
        if (planContainer != null) {
            for (IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTickets(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Adds the phase's tickets to an initially null result as one collection.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Ticket> findAllTickets(
            IKeyProvider<K,Ticket> keyProvider,
            PlanPhase             planPhase) {
        IIndexedList<K,Ticket> result = null;
        if (planPhase != null) {
            result = CollectionUtilities.addItems(keyProvider, result, true, planPhase.getTickets());
        }
        return result;
    }

    /**
     * Merges the ticket types found in every plan of the container.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllTicketTypes(
            IKeyProvider<K,Label> keyProvider,
            PlanContainer        planContainer) {
        IIndexedList<K,Label> result = null;
        if (planContainer != null) {
            for (IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTicketTypes(keyProvider, plan));
            }
        }
        return result;
    }

    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllTicketTypes(
            IKeyProvider<K,Label> keyProvider,
            IPlan                plan) {
        return findAllTicketTypes(keyProvider, (ISubplan) plan);
    }

    /**
     * Walks nested subplans and then the plan phases, so the ticket types of every ticket below
     * the subplan are gathered.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllTicketTypes(
            IKeyProvider<K,Label> keyProvider,
            ISubplan             subplan) {
        IIndexedList<K,Label> result = null;
        if (subplan != null) {
            for (ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTicketTypes(keyProvider, innerSubplan));
            }
            for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTicketTypes(keyProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Each ticket contributes its ticket type through the single-ticket overload below.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllTicketTypes(
            IKeyProvider<K,Label> keyProvider,
            PlanPhase            planPhase) {
        IIndexedList<K,Label> result = null;
        if (planPhase != null) {
            for (Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTicketTypes(keyProvider, ticket));
            }
        }
        return result;
    }

    /**
     * Adds the single ticket type Label of the ticket. A null ticket gives null.
     */
    public static <K extends Comparable<K>> IIndexedList<K,Label> findAllTicketTypes(
            IKeyProvider<K,Label> keyProvider,
            Ticket                ticket) {
        IIndexedList<K,Label> result = null;
        if (ticket != null) {
            result = CollectionUtilities.addItems(keyProvider, result, true, ticket.getTicketType());
        }
        return result;
    }

    /**
     * Follows getParent links upward and returns the last non-null task type, which is the root of
     * the chain. A type without a parent returns itself, and null returns null. The loop ends only
     * when a parent is null, so the parent links must not form a cycle.
     */
    public static TaskType findTopMostTaskType(TaskType taskType) {
        TaskType result = null;
        TaskType currentTaskType = taskType;
        while (currentTaskType != null) {
            result = currentTaskType;
            currentTaskType = currentTaskType.getParent();
        }
        return result;
    }

    /**
     * Collects the sprints of all tickets, keyed by the sprint id taken from each sprint. The
     * IIndexedList built by addItems is returned as a Collection, and it is null when no ticket is
     * iterated.
     */
    public static Collection<Sprint> getSprints(Collection<Ticket> tickets) {
        IIndexedList<String, Sprint> result = null;
        for (Ticket ticket : CollectionUtilities.toSafeCollection(tickets)) {
            result = CollectionUtilities.addItems(item -> item.getId(), result, true, ticket.getSprints());
        }
        return result;
    }

    /**
     * A subplan counts as finished when every nested subplan and every plan phase is finished, and
     * its largest period ends strictly before today. Only the last schedule shift of each element
     * is used for that period. A null subplan counts as finished. A subplan with no dates at all
     * does not.
     */
    public static boolean isFinished(LocalDate today, ISubplan subplan) {
        boolean result = true;
        if (subplan != null) {
            for (ISubplan currentSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                // The check stops at the first unfinished child, so later children are not
                // evaluated.
                if (!isFinished(today, currentSubplan)) {
                    result = false;
                    break;
                }
            }
            if (result) {
                for (PlanPhase currentPlanPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                    if (!isFinished(today, currentPlanPhase)) {
                        result = false;
                        break;
                    }
                }
            }
            if (result) {
                // The date check runs last and only when all children are finished. Example: with
                // an end on the 10th, a today of the 10th gives false and a today of the 11th
                // gives true.
                IPeriod<LocalDate> largestPeriod = toLargestPeriod(subplan, null, false);
                result = largestPeriod == null ? false : largestPeriod.getEnd().isBefore(today);
            }
        }
        return result;
    }

    /**
     * A plan phase is finished when all its tickets are finished and its largest period ends
     * before today. That period also covers the sprints of the tickets. A null phase counts as
     * finished. A phase without any dates does not.
     */
    public static boolean isFinished(LocalDate today, PlanPhase planPhase) {
        boolean result = true;
        if (planPhase != null) {
            for (Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                if (!isFinished(ticket)) {
                    result = false;
                    break;
                }
            }
            if (result) {
                IPeriod<LocalDate> largestPeriod = toLargestPeriod(planPhase, null, false);
                result = largestPeriod == null ? false : largestPeriod.getEnd().isBefore(today);
            }
        }
        return result;
    }

    /**
     * Only the Resolved status counts as finished. A null ticket, or a ticket without a status, is
     * treated as finished, so it never keeps its phase from finishing.
     */
    public static boolean isFinished(Ticket ticket) {
        boolean result;
        if (ticket == null || ticket.getStatus() == null) {
            result = true;
        } else {
            switch (ticket.getStatus()) {
                case Resolved:
                    result = true;
                    break;
                default:
                    result = false;
                    break;
            }
        }
        return result;
    }

    /**
     * Returns null when the state is unknown, so callers can tell "unknown" apart from false. It
     * returns true when the planning state is Implementation or comes chronologically after it.
     */
    public static Boolean isPlanningCompleted(Subrelease subrelease) {
        Boolean result = null;
        if (subrelease != null && subrelease.getPlanningState() != null) {
            result = subrelease.getPlanningState().getChronologicalOrder() >= ReleaseState.Implementation.getChronologicalOrder();
        }
        return result;
    }

    /**
     * Asks the provider for a calendar that covers only this date and reads that date's flag. A
     * null date is not a working day. The provider must not be null when a date is given.
     */
    public static boolean isWorkingDay(IWorkingCalendarProvider workingCalendarProvider, LocalDate date) {
        return date == null ? false : workingCalendarProvider.getWorkingCalendar(new Period<LocalDate>(date)).getValue(date);
    }

    /**
     * Repositions the plan together with its plan phases and sub-plans. <i>Schedule shifts</i> are left unchanged.
     *
     * @param plan the plan to reschedule
     * @param shiftInDays the number of days to shift (< 0 for an anti-sequential shift)
     */
    public static void move(
            IPlan                     plan,
            IFilter<? extends IEntity> filter,
            long                      shiftInDays) {
        // The filter is tested on the plan first, and if it rejects the plan nothing below it
        // moves. Phases move first, then subplans, then the plan's own planned dates, and the same
        // filter is tested again on each child.
        IPlan filteredEntity = ValueUtilities.filter(filter, plan);
        if (filteredEntity != null) {
            movePlanPhases(filteredEntity.getPlanPhases(), filter, shiftInDays);
            moveSubplans(filteredEntity.getSubplans(), filter, shiftInDays);
            // The cast selects the ITrackedPlanPeriod overload, which shifts only the plan's own
            // planned start and end.
            move((ITrackedPlanPeriod) filteredEntity, filter, shiftInDays);
        }
    }

    /**
     * Repositions the sub-plan together with its plan phases and sub-plans. <i>Schedule shifts</i> are left unchanged.
     *
     * @param subplan the sub-plan to reschedule
     * @param shiftInDays the number of days to shift (< 0 for an anti-sequential shift)
     */
    public static void move(
            ISubplan                  subplan,
            IFilter<? extends IEntity> filter,
            long                      shiftInDays) {
        // Same order as for a plan: phases, then nested subplans, then the subplan's own planned
        // dates, each under the filter.
        ISubplan filteredEntity = ValueUtilities.filter(filter, subplan);
        if (filteredEntity != null) {
            movePlanPhases(filteredEntity.getPlanPhases(), filter, shiftInDays);
            moveSubplans(filteredEntity.getSubplans(), filter, shiftInDays);
            move((ITrackedPlanPeriod) filteredEntity, filter, shiftInDays);
        }
    }

    /**
     * Shifts the planned start and end by shiftInDays calendar days and leaves a missing date
     * missing. With a shift of -3, a period from the 10th to the 20th becomes the 7th to the 17th.
     * Schedule shifts are not touched, so toCurrentlyPlannedPeriod keeps reporting the last
     * shift's dates when a shift exists.
     */
    public static void move(
            ITrackedPlanPeriod trackedPlanPeriod,
            IFilter<? extends IEntity> filter,
            long shiftInDays) {
        ITrackedPlanPeriod filteredEntity = ValueUtilities.filter(filter, trackedPlanPeriod);
        if (filteredEntity != null) {
            trackedPlanPeriod.setPlannedStart(trackedPlanPeriod.getPlannedStart() == null ? null : trackedPlanPeriod.getPlannedStart().plusDays(shiftInDays));
            trackedPlanPeriod.setPlannedEnd  (trackedPlanPeriod.getPlannedEnd()   == null ? null : trackedPlanPeriod.getPlannedEnd().plusDays(shiftInDays));
        }
    }

    /**
     * Only the container's plans move, because the container has no dates of its own here.
     */
    public static void move(
            PlanContainer              planContainer,
            IFilter<? extends IEntity> filter,
            long                      shiftInDays) {
        PlanContainer filteredEntity = ValueUtilities.filter(filter, planContainer);
        if (filteredEntity != null) {
            movePlans(filteredEntity.getPlans(), filter, shiftInDays);
        }
    }

    /**
     * A plan phase moves only its own planned dates. Its tickets, their sprints and its skill kind
     * efforts keep their dates.
     */
    public static void move(
            PlanPhase                 planPhase,
            IFilter<? extends IEntity> filter,
            long                      shiftInDays) {
        PlanPhase filteredEntity = ValueUtilities.filter(filter, planPhase);
        if (filteredEntity != null) {
            move((ITrackedPlanPeriod) filteredEntity, filter, shiftInDays);
        }
    }

    /**
     * Skill kind efforts passed here keep their dates, and move(PlanPhase) does not reach them
     * either.
     */
    public static void move(
            SkillKindEffort                 skillKindEffort,
            IFilter<? extends IEntity> filter,
            long                            shiftInDays) {
        // nothing
    }

    /**
     * Every collection mover applies the filter to the collection first and then again inside the
     * single-entity move. The raw IFilter cast lets the wildcard-typed filter be used on the
     * element type.
     */
    public static void movePlanContainers(
            Collection<? extends PlanContainer> planContainers,
            IFilter<? extends IEntity>          filter,
            long                               shiftInDays) {
        Collection<PlanContainer> filteredEntities = CollectionUtilities.filter((IFilter) filter, planContainers);
        for (PlanContainer planContainer : CollectionUtilities.toSafeCollection(filteredEntities)) {
            move(planContainer, filter, shiftInDays);
        }
    }

    /**
     * Moves each plan phase that passes the filter by its own planned dates.
     */
    public static void movePlanPhases(
            Collection<? extends PlanPhase>   planPhases,
            IFilter<? extends IEntity> filter,
            long                             shiftInDays) {
        Collection<PlanPhase> filteredEntities = CollectionUtilities.filter((IFilter) filter, planPhases);
        for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(filteredEntities)) {
            move(planPhase, filter, shiftInDays);
        }
    }

    /**
     * Moves each plan that passes the filter together with its phases and subplans.
     */
    public static void movePlans(
            Collection<? extends IPlan>       plans,
            IFilter<? extends IEntity> filter,
            long                             shiftInDays) {
        Collection<IPlan> filteredEntities = CollectionUtilities.filter((IFilter) filter, plans);
        for (IPlan plan : CollectionUtilities.toSafeCollection(filteredEntities)) {
            move(plan, filter, shiftInDays);
        }
    }

    /**
     * Moves each subplan that passes the filter together with its phases and nested subplans.
     */
    public static void moveSubplans(
            Collection<? extends ISubplan>    subplans,
            IFilter<? extends IEntity> filter,
            long                             shiftInDays) {
        Collection<ISubplan> filteredEntities = CollectionUtilities.filter((IFilter) filter, subplans);
        for (ISubplan subplan : CollectionUtilities.toSafeCollection(filteredEntities)) {
            move(subplan, filter, shiftInDays);
        }
    }

    /**
     * Clears schedule shifts across the whole plan tree, in the same order and under the same
     * filter rules as move. Planned dates are kept, so afterwards the currently planned period
     * rests on the planned start and end.
     */
    public static void removeScheduleShifts(IPlan plan, IFilter<? extends IEntity> filter) {
        IPlan filteredEntity = ValueUtilities.filter(filter, plan);
        if (filteredEntity != null) {
            removeScheduleShiftsFromPlanPhases(filteredEntity.getPlanPhases(), filter);
            removeScheduleShiftsFromSubplans(filteredEntity.getSubplans(), filter);
            removeScheduleShifts((ITrackedPlanPeriod) filteredEntity, filter);
        }
    }

    /**
     * Clears shifts of the subplan's phases, then of its nested subplans, then its own, each only
     * if the filter accepts it.
     */
    public static void removeScheduleShifts(ISubplan subplan, IFilter<? extends IEntity> filter) {
        ISubplan filteredEntity = ValueUtilities.filter(filter, subplan);
        if (filteredEntity != null) {
            removeScheduleShiftsFromPlanPhases(filteredEntity.getPlanPhases(), filter);
            removeScheduleShiftsFromSubplans(filteredEntity.getSubplans(), filter);
            removeScheduleShifts((ITrackedPlanPeriod) filteredEntity, filter);
        }
    }

    /**
     * An entity that the filter rejects keeps its shifts. Otherwise the whole list is replaced by
     * null instead of being emptied.
     */
    public static void removeScheduleShifts(ITrackedPlanPeriod trackedPlanPeriod, IFilter<? extends IEntity> filter) {
        ITrackedPlanPeriod filteredEntity = ValueUtilities.filter(filter, trackedPlanPeriod);
        if (filteredEntity != null) {
            trackedPlanPeriod.setScheduleShifts(null);
        }
    }

    /**
     * A container has no shifts of its own, so only its plans are cleared.
     */
    public static void removeScheduleShifts(PlanContainer planContainer, IFilter<? extends IEntity> filter) {
        PlanContainer filteredEntity = ValueUtilities.filter(filter, planContainer);
        if (filteredEntity != null) {
            removeScheduleShiftsFromPlans(filteredEntity.getPlans(), filter);
        }
    }

    /**
     * Clears only the phase's own shifts. Tickets and sprints carry none here.
     */
    public static void removeScheduleShifts(PlanPhase planPhase, IFilter<? extends IEntity> filter) {
        PlanPhase filteredEntity = ValueUtilities.filter(filter, planPhase);
        if (filteredEntity != null) {
            removeScheduleShifts((ITrackedPlanPeriod) filteredEntity, filter);
        }
    }

    /**
     * Skill kind efforts passed here keep their schedule shifts.
     */
    public static void removeScheduleShifts(
            SkillKindEffort                 skillKindEffort,
            IFilter<? extends IEntity> filter) {
        // nothing
    }

    /**
     * Filters the containers and clears shifts in each plan they hold.
     */
    public static void removeScheduleShiftsFromPlanContainers(
            Collection<? extends PlanContainer> planContainers,
            IFilter<? extends IEntity>                       filter) {
        Collection<PlanContainer> filteredEntities = CollectionUtilities.filter((IFilter) filter, planContainers);
        for (PlanContainer planContainer : CollectionUtilities.toSafeCollection(filteredEntities)) {
            removeScheduleShifts(planContainer, filter);
        }
    }

    /**
     * Filters the phases and clears the shifts of each one that remains.
     */
    public static void removeScheduleShiftsFromPlanPhases(
            Collection<? extends PlanPhase>  planPhases,
            IFilter<? extends IEntity> filter) {
        Collection<PlanPhase> filteredEntities = CollectionUtilities.filter((IFilter) filter, planPhases);
        for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(filteredEntities)) {
            removeScheduleShifts(planPhase, filter);
        }
    }

    /**
     * Filters the plans and clears shifts through each remaining plan tree.
     */
    public static void removeScheduleShiftsFromPlans(
            Collection<? extends IPlan>      plans,
            IFilter<? extends IEntity> filter) {
        Collection<IPlan> filteredEntities = CollectionUtilities.filter((IFilter) filter, plans);
        for (IPlan plan : CollectionUtilities.toSafeCollection(filteredEntities)) {
            removeScheduleShifts(plan, filter);
        }
    }

    /**
     * Filters the subplans and clears shifts through each remaining subplan tree.
     */
    public static void removeScheduleShiftsFromSubplans(
            Collection<? extends ISubplan>   subplans,
            IFilter<? extends IEntity> filter) {
        Collection<ISubplan> filteredEntities = CollectionUtilities.filter((IFilter) filter, subplans);
        for (ISubplan subplan : CollectionUtilities.toSafeCollection(filteredEntities)) {
            removeScheduleShifts(subplan, filter);
        }
    }

    /**
     * Adds up the effort of each item and counts negative values as 0: efforts 3, -2 and 4 give 7.
     * A collection without content gives 0 and the provider is never called. A NaN effort is not
     * clamped, because Math.max returns NaN, and it turns the whole sum into NaN.
     */
    public static <I> float sumEfforts(IEffortProvider<I> effortProvider, Collection<I> items) {
        float result = 0f;
        if (CollectionUtilities.hasContent(items)) {
            for (I item : items) {
                float effort = effortProvider.getEffort(item);
                result += Math.max(0f, effort);
            }
        }
        return result;
    }

    /**
     * Wraps the varargs array in a list so the same clamped sum applies.
     */
    public static <I> float sumEfforts(IEffortProvider<I> effortProvider, I... items) {
        return sumEfforts(effortProvider, CollectionUtilities.toList(items));
    }

    /**
     * The gross estimate of a container is the sum over its plans, with each plan total already
     * non-negative.
     */
    public static float sumEstimatedGrossPlanContainerEfforts(PlanContainer value) {
        float result;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedGrossPlanEfforts, value.getPlans());
        }
        return result;
    }

    /**
     * A plan's gross estimate is the sum over its own plan phases plus the totals of its subplans.
     * Each part is clamped per item by sumEfforts.
     */
    public static float sumEstimatedGrossPlanEfforts(IPlan value) {
        float result = 0f;
        if (value != null) {
            result += sumEfforts(PlanningUtilities::sumEstimatedGrossPlanPhaseEfforts, value.getPlanPhases());
            result += sumEfforts(PlanningUtilities::sumEstimatedGrossSubplanEfforts, value.getSubplans());
        }
        return result;
    }

    /**
     * A phase's gross estimate adds up the estimated gross effort of its skill kind efforts. Its
     * tickets are not read.
     */
    public static float sumEstimatedGrossPlanPhaseEfforts(PlanPhase value) {
        float result;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedGrossSkillKindEfforts, value.getSkillKindEfforts());
        }
        return result;
    }

    /**
     * A missing estimate counts as 0, and a negative one is clamped to 0.
     */
    public static float sumEstimatedGrossSkillKindEfforts(SkillKindEffort value) {
        float result = 0f;
        if (value != null && value.getEstimatedGrossEffort() != null) {
            result = Math.max(0f, value.getEstimatedGrossEffort().floatValue());
        }
        return result;
    }

    /**
     * A subplan contributes only its own plan phases. Subplans nested inside it are not visited by
     * this sum.
     */
    public static float sumEstimatedGrossSubplanEfforts(ISubplan value) {
        float result = 0f;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedGrossPlanPhaseEfforts, value.getPlanPhases());
        }
        return result;
    }

    /**
     * The net estimate of a container is the sum over its plans, built the same way as the gross
     * estimate but from net values.
     */
    public static float sumEstimatedNetPlanContainerEfforts(PlanContainer value) {
        float result;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedNetPlanEfforts, value.getPlans());
        }
        return result;
    }

    /**
     * Own plan phases plus the subplans' totals, each clamped at 0 per item.
     */
    public static float sumEstimatedNetPlanEfforts(IPlan value) {
        float result = 0f;
        if (value != null) {
            result += sumEfforts(PlanningUtilities::sumEstimatedNetPlanPhaseEfforts, value.getPlanPhases());
            result += sumEfforts(PlanningUtilities::sumEstimatedNetSubplanEfforts, value.getSubplans());
        }
        return result;
    }

    /**
     * Adds up the estimated net effort of the phase's skill kind efforts.
     */
    public static float sumEstimatedNetPlanPhaseEfforts(PlanPhase value) {
        float result;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedNetSkillKindEfforts, value.getSkillKindEfforts());
        }
        return result;
    }

    /**
     * A missing net estimate counts as 0, and a negative one as 0.
     */
    public static float sumEstimatedNetSkillKindEfforts(SkillKindEffort value) {
        float result = 0f;
        if (value != null && value.getEstimatedNetEffort() != null) {
            result = Math.max(0f, value.getEstimatedNetEffort().floatValue());
        }
        return result;
    }

    /**
     * Only the subplan's own plan phases are summed. Nested subplans are not visited.
     */
    public static float sumEstimatedNetSubplanEfforts(ISubplan value) {
        float result = 0f;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedNetPlanPhaseEfforts, value.getPlanPhases());
        }
        return result;
    }

    /**
     * Remaining effort comes from tickets rather than skill kind efforts, and it is summed through
     * the same plan, subplan and phase levels.
     */
    public static float sumRemainingPlanContainerEfforts(PlanContainer value) {
        float result;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumRemainingPlanEfforts, value.getPlans());
        }
        return result;
    }

    /**
     * Own plan phases plus the remaining totals of the plan's subplans.
     */
    public static float sumRemainingPlanEfforts(IPlan value) {
        float result = 0f;
        if (value != null) {
            result += sumEfforts(PlanningUtilities::sumRemainingPlanPhaseEfforts, value.getPlanPhases());
            result += sumEfforts(PlanningUtilities::sumRemainingSubplanEfforts, value.getSubplans());
        }
        return result;
    }

    /**
     * Adds up each ticket's remaining effort through sumRemainingTicketEfforts.
     */
    public static float sumRemainingPlanPhaseEfforts(PlanPhase value) {
        float result;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumRemainingTicketEfforts, value.getTickets());
        }
        return result;
    }

    /**
     * Only the subplan's own plan phases contribute.
     */
    public static float sumRemainingSubplanEfforts(ISubplan value) {
        float result = 0f;
        if (value == null) {
            result = 0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumRemainingPlanPhaseEfforts, value.getPlanPhases());
        }
        return result;
    }

    /**
     * Uses the ticket's remaining effort, or its total effort when the remaining value is null or
     * NaN. Negative results become 0. Example: a remaining value of NaN with an effort of 5 gives
     * 5, and a remaining value of -1 gives 0.
     */
    public static float sumRemainingTicketEfforts(Ticket value) {
        float result = 0f;
        if (value != null) {
            float remainingEffort;
            if (value.getRemainingEffort() == null || value.getRemainingEffort().isNaN()) {
                remainingEffort = ValueUtilities.toFloat(value.getEffort());
            } else {
                remainingEffort = ValueUtilities.toFloat(value.getRemainingEffort());
            }
            result = Math.max(0f, remainingEffort);
        }
        return result;
    }

    /**
     * Shorthand for the filtered variant with no filter.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(IPlan plan) {
        return toCurrentlyPlannedPeriod(plan, null);
    }

    /**
     * Merges the currently planned periods of the plan's phases, then its subplans, then the plan
     * itself. Each element resolves to its last schedule shift when it has one, and to its planned
     * dates otherwise. A plan that the filter rejects gives null.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(IPlan plan, IFilter<? extends IEntity> filter) {
        plan = ValueUtilities.filter(filter, plan);
        IPeriod<LocalDate> result = null;
        if (plan != null) {
            result = toCurrentlyPlannedPeriodOfPlanPhases(plan.getPlanPhases(), filter);
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriodOfSubplans(plan.getSubplans(), filter));
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod((ITrackedPlanPeriod) plan, filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(PlanContainer planContainer) {
        return toCurrentlyPlannedPeriod(planContainer, null);
    }

    /**
     * Starts from null and merges in the currently planned periods of the container's plans.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(PlanContainer planContainer, IFilter<? extends IEntity> filter) {
        planContainer = ValueUtilities.filter(filter, planContainer);
        IPeriod<LocalDate> result = null;
        if (planContainer != null) {
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriodOfPlans(planContainer.getPlans(), filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(ISubplan subplan) {
        return toCurrentlyPlannedPeriod(subplan, null);
    }

    /**
     * Same as the plan variant: phases, nested subplans and the subplan's own tracked dates are
     * merged in that order.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(ISubplan subplan, IFilter<? extends IEntity> filter) {
        subplan = ValueUtilities.filter(filter, subplan);
        IPeriod<LocalDate> result = null;
        if (subplan != null) {
            result = toCurrentlyPlannedPeriodOfPlanPhases(subplan.getPlanPhases(), filter);
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriodOfSubplans(subplan.getSubplans(), filter));
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod((ITrackedPlanPeriod) subplan, filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(ITrackedPlanPeriod trackedPlanPeriod) {
        return toCurrentlyPlannedPeriod(trackedPlanPeriod, null);
    }

    /**
     * The last schedule shift wins over the planned start and end, and the planned dates are used
     * only when toLastScheduleShiftPeriod gives null. Example: planned dates of the 1st to the
     * 10th, with shifts to the 5th–14th and then the 8th–17th, give the 8th to the 17th.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(ITrackedPlanPeriod trackedPlanPeriod, IFilter<? extends IEntity> filter) {
        trackedPlanPeriod = ValueUtilities.filter(filter, trackedPlanPeriod);
        IPeriod<LocalDate> result = null;
        if (trackedPlanPeriod != null) {
            result = toLastScheduleShiftPeriod(trackedPlanPeriod);
            if (result == null) {
                result = toPlannedPeriod(trackedPlanPeriod, filter);
            }
        }
        return result;
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(PlanPhase planPhase) {
        return toCurrentlyPlannedPeriod(planPhase, null);
    }

    /**
     * Phases are read from their own tracked dates only. Tickets and sprints are not consulted,
     * unlike in toLargestPeriod.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(PlanPhase planPhase, IFilter<? extends IEntity> filter) {
        return toCurrentlyPlannedPeriod((ITrackedPlanPeriod) planPhase, filter);
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(SkillKindEffort skillKindEffort) {
        return toCurrentlyPlannedPeriod(skillKindEffort, null);
    }

    /**
     * The cast applies the same tracked-period logic to the skill kind effort, so it must
     * implement ITrackedPlanPeriod at run time.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(SkillKindEffort skillKindEffort, IFilter<? extends IEntity> filter) {
        return toCurrentlyPlannedPeriod((ITrackedPlanPeriod) skillKindEffort, filter);
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlanContainers(Collection<? extends PlanContainer> planContainers) {
        return toCurrentlyPlannedPeriodOfPlanContainers(planContainers, null);
    }

    /**
     * Applies the filter to the collection, and each element is filtered again inside the call for
     * that element. Periods are merged starting from null, so an input with no accepted elements
     * gives null.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlanContainers(Collection<? extends PlanContainer> planContainers, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (PlanContainer planContainer : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, planContainers))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod(planContainer, filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlanPhases(Collection<? extends PlanPhase> planPhases) {
        return toCurrentlyPlannedPeriodOfPlanPhases(planPhases, null);
    }

    /**
     * Merges the currently planned period of every phase that passes the filter.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlanPhases(Collection<? extends PlanPhase> planPhases, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, planPhases))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod(planPhase, filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlans(Collection<? extends IPlan> plans) {
        return toCurrentlyPlannedPeriodOfPlans(plans, null);
    }

    /**
     * Merges the currently planned period of every plan tree that passes the filter.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlans(Collection<? extends IPlan> plans, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (IPlan plan : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, plans))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod(plan, filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfSubplans(Collection<? extends ISubplan> subplans) {
        return toCurrentlyPlannedPeriodOfSubplans(subplans, null);
    }

    /**
     * Merges the currently planned period of every subplan tree that passes the filter.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfSubplans(Collection<? extends ISubplan> subplans, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (ISubplan subplan : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, subplans))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod(subplan, filter));
        }
        return result;
    }

    /**
     * The widest span of the plan tree: planned dates and schedule shifts of phases, subplans and
     * the plan itself are merged together. With includingAllScheduleShifts every shift of each
     * element is merged in. Otherwise only each element's last shift is.
     */
    public static IPeriod<LocalDate> toLargestPeriod(IPlan plan, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        plan = ValueUtilities.filter(filter, plan);
        IPeriod<LocalDate> result = null;
        if (plan != null) {
            result = toLargestPeriodOfPlanPhases(plan.getPlanPhases(), filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriodOfSubplans(plan.getSubplans(), filter, includingAllScheduleShifts));
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod((ITrackedPlanPeriod) plan, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * Merges the largest periods of the container's plans. A rejected container gives null.
     */
    public static IPeriod<LocalDate> toLargestPeriod(PlanContainer planContainer, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        planContainer = ValueUtilities.filter(filter, planContainer);
        IPeriod<LocalDate> result = null;
        if (planContainer != null) {
            result = toLargestPeriodOfPlans(planContainer.getPlans(), filter, includingAllScheduleShifts);
        }
        return result;
    }

    /**
     * Besides the phase's own planned and shifted dates, the periods of its tickets' sprints are
     * merged in, so they can widen the result.
     */
    public static IPeriod<LocalDate> toLargestPeriod(PlanPhase planPhase, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        planPhase = ValueUtilities.filter(filter, planPhase);
        IPeriod<LocalDate> result = null;
        if (planPhase != null) {
            result = toLargestPeriod((ITrackedPlanPeriod) planPhase, filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriodOfTickets(planPhase.getTickets(), filter));
        }
        return result;
    }

    /**
     * Uses the skill kind effort's own largest period. Only when the effort has no dates does it
     * fall back to the whole plan phase, including its tickets' sprints. If the filter rejects the
     * skill kind effort, the result is null even when the phase has dates.
     */
    public static IPeriod<LocalDate> toLargestPeriod(
            PlanPhase               planPhase,
            SkillKindEffort         skillKindEffort,
            IFilter<? extends IEntity> filter,
            boolean                 includingAllScheduleShifts) {
        skillKindEffort = ValueUtilities.filter(filter, skillKindEffort);
        IPeriod<LocalDate> result = null;
        if (skillKindEffort != null) {
            result = toLargestPeriod(skillKindEffort, filter, includingAllScheduleShifts);
            if (result == null) {
                result = toLargestPeriod(planPhase, filter, includingAllScheduleShifts);
            }
        }
        return result;
    }

    /**
     * Merges phases, nested subplans and the subplan's own dates with the same shift option.
     */
    public static IPeriod<LocalDate> toLargestPeriod(ISubplan subplan, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        subplan = ValueUtilities.filter(filter, subplan);
        IPeriod<LocalDate> result = null;
        if (subplan != null) {
            result = toLargestPeriodOfPlanPhases(subplan.getPlanPhases(), filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriodOfSubplans(subplan.getSubplans(), filter, includingAllScheduleShifts));
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod((ITrackedPlanPeriod) subplan, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * A ticket spans the merged periods of its sprints. A ticket without sprints gives null.
     */
    public static IPeriod<LocalDate> toLargestPeriod(Ticket ticket, IFilter<? extends IEntity> filter) {
        ticket = ValueUtilities.filter(filter, ticket);
        IPeriod<LocalDate> result = null;
        if (ticket != null) {
            result = toLargestPeriodOfSprints(ticket.getSprints(), filter);
        }
        return result;
    }

    /**
     * Starts from the planned start and end and merges in schedule shift periods: all of them when
     * includingAllScheduleShifts is true, or only the last one otherwise. Example: with shifts to
     * the 20th–25th and then the 5th–12th, the 20th–25th is merged only when all shifts are
     * requested.
     */
    public static IPeriod<LocalDate> toLargestPeriod(ITrackedPlanPeriod trackedPlanPeriod, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        trackedPlanPeriod = ValueUtilities.filter(filter, trackedPlanPeriod);
        IPeriod<LocalDate> result = null;
        if (trackedPlanPeriod != null) {
            result = toPlannedPeriod(trackedPlanPeriod, filter);
            if (includingAllScheduleShifts) {
                for (ScheduleShift scheduleShift : CollectionUtilities.toSafeCollection(trackedPlanPeriod.getScheduleShifts())) {
                    result = DateUtilities.mergeLocalDatePeriods(result, toPeriod(scheduleShift));
                }
            } else {
                result = DateUtilities.mergeLocalDatePeriods(result, toLastScheduleShiftPeriod(trackedPlanPeriod));
            }
        }
        return result;
    }

    /**
     * Merges the largest periods of all containers that pass the filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfPlanContainers(Collection<? extends PlanContainer> planContainers, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        IPeriod<LocalDate> result = null;
        for (PlanContainer planContainer : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, planContainers))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod(planContainer, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * Merges the largest periods of all phases that pass the filter, including their tickets'
     * sprints.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfPlanPhases(Collection<? extends PlanPhase> planPhases, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        IPeriod<LocalDate> result = null;
        for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, planPhases))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod(planPhase, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * Merges the largest periods of all plan trees that pass the filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfPlans(Collection<? extends IPlan> plans, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        IPeriod<LocalDate> result = null;
        for (IPlan plan : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, plans))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod(plan, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * Merges the start-to-end period of every sprint that passes the filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfSprints(
            Collection<Sprint> sprints,
            IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (Sprint sprint : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, sprints))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPeriod(sprint));
        }
        return result;
    }

    /**
     * Merges the largest periods of all subplan trees that pass the filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfSubplans(Collection<? extends ISubplan> subplans, IFilter<? extends IEntity> filter, boolean includingAllScheduleShifts) {
        IPeriod<LocalDate> result = null;
        for (ISubplan subplan : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, subplans))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod(subplan, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * Ignores the phase's own planned dates and looks only at the sprints of its tickets.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfTickets(PlanPhase planPhase, IFilter<? extends IEntity> filter) {
        planPhase = ValueUtilities.filter(filter, planPhase);
        IPeriod<LocalDate> result = null;
        if (planPhase != null) {
            result = toLargestPeriodOfTickets(planPhase.getTickets(), filter);
        }
        return result;
    }

    /**
     * Each ticket contributes the span of its sprints, and tickets without sprints add nothing.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfTickets(
            Collection<Ticket> tickets,
            IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (Ticket ticket : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, tickets))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod(ticket, filter));
        }
        return result;
    }

    /**
     * The last entry of the schedule shift list is taken as the current reschedule, and its new
     * start and new end form the period.
     */
    public static IPeriod<LocalDate> toLastScheduleShiftPeriod(ITrackedPlanPeriod trackedPlanPeriod) {
        IPeriod<LocalDate> result = null;
        if (trackedPlanPeriod != null) {
            result = toPeriod(CollectionUtilities.getLast(trackedPlanPeriod.getScheduleShifts()));
        }
        return result;
    }

    public static IPeriod<LocalDate> toPeriod(ScheduleShift scheduleShift) {
        IPeriod<LocalDate> result;
        // A null shift gives null instead of a period.
        if (scheduleShift == null) {
            result = null;
        } else {
            result = DateUtilities.toLocalDatePeriod(scheduleShift.getNewStart(), scheduleShift.getNewEnd());
        }
        return result;
    }

    /**
     * The period runs from the sprint's start date to its end date. A null sprint gives null.
     */
    public static IPeriod<LocalDate> toPeriod(Sprint sprint) {
        IPeriod<LocalDate> result;
        if (sprint == null) {
            result = null;
        } else {
            result = DateUtilities.toLocalDatePeriod(sprint.getStart(), sprint.getEnd());
        }
        return result;
    }

    /**
     * Reads the planned start and end directly, without looking at schedule shifts.
     */
    public static IPeriod<LocalDate> toPeriod(ITrackedPlanPeriod trackedPlanPeriod) {
        IPeriod<LocalDate> result;
        if (trackedPlanPeriod == null) {
            result = null;
        } else {
            result = DateUtilities.toLocalDatePeriod(trackedPlanPeriod.getPlannedStart(), trackedPlanPeriod.getPlannedEnd());
        }
        return result;
    }

    /**
     * Uses planned dates only: the plan's phases, its subplans and its own planned start and end
     * are merged, and schedule shifts are left out.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(IPlan plan, IFilter<? extends IEntity> filter) {
        plan = ValueUtilities.filter(filter, plan);
        IPeriod<LocalDate> result = null;
        if (plan != null) {
            result = toPlannedPeriodOfPlanPhases(plan.getPlanPhases(), filter);
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriodOfSubplans(plan.getSubplans(), filter));
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod((ITrackedPlanPeriod) plan, filter));
        }
        return result;
    }

    /**
     * Uses planned dates only, merged over the phases, nested subplans and the subplan itself.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(ISubplan subplan, IFilter<? extends IEntity> filter) {
        subplan = ValueUtilities.filter(filter, subplan);
        IPeriod<LocalDate> result = null;
        if (subplan != null) {
            result = toPlannedPeriodOfPlanPhases(subplan.getPlanPhases(), filter);
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriodOfSubplans(subplan.getSubplans(), filter));
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod((ITrackedPlanPeriod) subplan, filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toPlannedPeriod(ITrackedPlanPeriod trackedPlanPeriod, IFilter<? extends IEntity> filter) {
        return toPeriod(trackedPlanPeriod);
    }

    /**
     * Starts from null and merges in the planned periods of the container's plans.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(PlanContainer planContainer, IFilter<? extends IEntity> filter) {
        planContainer = ValueUtilities.filter(filter, planContainer);
        IPeriod<LocalDate> result = null;
        if (planContainer != null) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriodOfPlans(planContainer.getPlans(), filter));
        }
        return result;
    }

    public static IPeriod<LocalDate> toPlannedPeriod(PlanPhase planPhase, IFilter<? extends IEntity> filter) {
        return toPlannedPeriod((ITrackedPlanPeriod) planPhase, filter);
    }

    /**
     * Prefers the skill kind effort's own planned dates and falls back to the plan phase's. A
     * skill kind effort rejected by the filter gives null.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(PlanPhase planPhase, SkillKindEffort skillKindEffort, IFilter<? extends IEntity> filter) {
        skillKindEffort = ValueUtilities.filter(filter, skillKindEffort);
        IPeriod<LocalDate> result = null;
        if (skillKindEffort != null) {
            result = toPlannedPeriod(skillKindEffort, filter);
            if (result == null) {
                result = toPlannedPeriod(planPhase, filter);
            }
        }
        return result;
    }

    /**
     * Merges the planned periods of every plan that passes the filter.
     */
    public static IPeriod<LocalDate> toPlannedPeriodOfPlans(Collection<? extends IPlan> plans, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (IPlan plan : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, plans))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod(plan, filter));
        }
        return result;
    }

    /**
     * Merges the planned periods of every container that passes the filter.
     */
    public static IPeriod<LocalDate> toPlannedPeriodOfPlanContainers(Collection<? extends PlanContainer> planContainers, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (PlanContainer planContainer : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, planContainers))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod(planContainer, filter));
        }
        return result;
    }

    /**
     * Merges the planned dates of every phase that passes the filter.
     */
    public static IPeriod<LocalDate> toPlannedPeriodOfPlanPhases(Collection<? extends PlanPhase> planPhases, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (PlanPhase planPhase : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, planPhases))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod(planPhase, filter));
        }
        return result;
    }

    /**
     * Merges the planned periods of every subplan that passes the filter.
     */
    public static IPeriod<LocalDate> toPlannedPeriodOfSubplans(Collection<? extends ISubplan> subplans, IFilter<? extends IEntity> filter) {
        IPeriod<LocalDate> result = null;
        for (ISubplan subplan : CollectionUtilities.toSafeCollection(CollectionUtilities.filter(filter, subplans))) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod(subplan, filter));
        }
        return result;
    }

    /**
     * Finds the period that was in force before the given shift. For shifts [A, B, C], passing C
     * gives B's new dates. Passing A, or a shift missing from the list so that indexOf returns -1,
     * gives the planned dates. A null shift gives null. Otherwise trackedPlanPeriod and its shift
     * list must be non-null, and indexOf matches by equals, so the first equal entry decides.
     */
    public static IPeriod<LocalDate> toPreviousPeriod(ITrackedPlanPeriod trackedPlanPeriod, ScheduleShift scheduleShift) {
        IPeriod<LocalDate> result;
        if (scheduleShift == null) {
            result = null;
        } else {
            int index = trackedPlanPeriod.getScheduleShifts().indexOf(scheduleShift);
            if (index <= 0) {
                result = toPeriod(trackedPlanPeriod);
            } else {
                result = toPeriod(trackedPlanPeriod.getScheduleShifts().get(index - 1));
            }
        }
        return result;
    }

    /**
     * Supplies the effort of one item to sumEfforts. The sum methods of this class are passed to
     * it as method references, which nests the sums level by level.
     */
    @FunctionalInterface
    public static interface IEffortProvider<O> {

        public float getEffort(O item);

    }

    @FunctionalInterface
    public static interface ISkillKindEffortPeriodProvider<P extends PlanPhase> {

        public IPeriod<LocalDate> getPeriod(SkillKindEffort skillKindEffort);
    }
}
