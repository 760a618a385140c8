package org.lannorio.models.business.v3.planning;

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
import org.lannorio.models.business.v3.planning.algorithms.AdjustPlanningPeriodByConsiderDays;
import org.lannorio.models.business.v3.planning.plan.IPlan;
import org.lannorio.models.business.v3.planning.plan.ISubplan;
import org.lannorio.models.business.v3.planning.plan.ITrackedPlanPeriod;
import org.lannorio.models.business.v3.planning.plan.PlanContainer;
import org.lannorio.models.business.v3.planning.plan.PlanPhase;
import org.lannorio.models.business.v3.planning.plan.ScheduleShift;
import org.lannorio.models.business.v3.planning.settings.RescheduleMode;
import org.lannorio.models.business.v3.planning.task.SkillKindEffort;
import org.lannorio.models.business.v3.planning.task.Sprint;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.models.business.v3.planning.task.Ticket;
import org.lannorio.models.business.v3.product.ReleaseState;
import org.lannorio.models.business.v3.product.Subrelease;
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

/**
 * Static helpers over the planning hierarchy: plan containers hold plans, plans and subplans hold
 * subplans and plan phases, and plan phases hold tickets, sprints and skill kind efforts. Most
 * helpers accept null input and return null, or 0 for effort sums, instead of empty values.
 */
public final class PlanningUtilities {

    /**
     * The private constructor prevents instantiation; the annotation records why the parameterless
     * constructor is accepted.
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
    private PlanningUtilities() {
    }

    // The original and the desired new planning period may each be null.
    // A missing one is replaced by the other one; if both are null, the result is null.
    public static IPeriod<LocalDate> adjustPlanningPeriod(final IWorkingCalendarProvider workingCalendarProvider, final RescheduleMode rescheduleMode,
            final TemporalResolution temporalResolution, final IPeriod<LocalDate> originalPlanningPeriod, final IPeriod<LocalDate> desiredNewPlanningPeriod) {
        // A missing period is replaced by the other one, so a single given period is adjusted
        // against itself.
        final IPeriod<LocalDate> desiredNewPlanningPeriodToUse = desiredNewPlanningPeriod == null ? originalPlanningPeriod : desiredNewPlanningPeriod;
        final IPeriod<LocalDate> originalPlanningPeriodToUse = originalPlanningPeriod == null ? desiredNewPlanningPeriod : originalPlanningPeriod;
        IPeriod<LocalDate> result = null;
        // If both periods are null the result stays null.
        if (originalPlanningPeriodToUse != null && desiredNewPlanningPeriodToUse != null) {
            // All listed modes go through the same day-based algorithm, and any other mode fails
            // with an exception. The switch on a null rescheduleMode throws a
            // NullPointerException, but only when at least one period is given.
            switch (rescheduleMode) {
                case ConsiderDays:
                case ConsiderNumberOfDays:
                case ConsiderNumberOfWorkingDays:
                case ConsiderTemporalResolutionLimits:
                case ConsiderTemporalResolutionLimitsOnWorkingDays:
                    result =
                            new AdjustPlanningPeriodByConsiderDays().adjustPlanningPeriod(temporalResolution, originalPlanningPeriodToUse,
                                    desiredNewPlanningPeriodToUse);
                    break;
                default:
                    throw new UnsupportedOptionException(rescheduleMode);
            }
        }
        return result;
    }

    /**
     * Spreads one skill kind effort evenly over the working days of its whole period and returns
     * the share for a single date. Dates outside the period and non-working days get 0. For
     * example, a gross effort of 10 over a period with 4 working days gives 10 / 4 = 2.5 per
     * working day. The effort is turned into an int before dividing, so any fractional part is
     * lost first. The division is still done in double, so the share itself keeps its fraction.
     */
    private static double calculateSkillKindEffort(final IWorkingCalendarProvider workingCalendarProvider, final Pair<IPeriod<LocalDate>, SkillKindEffort> skillKindEffort,
            final boolean calculateWithGrossEffort, final LocalDate date) {
        double result = 0.0;
        if (DateUtilities.isInRange(date, skillKindEffort.getPrimary()) && isWorkingDay(workingCalendarProvider, date)) {
            final long workingDaysOfCompleteSkillKindEffortPeriod =
                    DateUtilities.countDays(workingCalendarProvider.getWorkingCalendar(skillKindEffort.getPrimary()), skillKindEffort.getPrimary());
            // A period with no working days contributes nothing, and this check also guards
            // against dividing by zero.
            if (workingDaysOfCompleteSkillKindEffortPeriod > 0) {
                if (calculateWithGrossEffort) {
                    result = (double) ValueUtilities.toInt(skillKindEffort.getSecondary().getEstimatedGrossEffort()) / workingDaysOfCompleteSkillKindEffortPeriod;
                } else {
                    result = (double) ValueUtilities.toInt(skillKindEffort.getSecondary().getEstimatedNetEffort()) / workingDaysOfCompleteSkillKindEffortPeriod;
                }
            }
        }
        return result;
    }

    /**
     * Sums the shares of all skill kind efforts for one date; a null collection gives 0.
     */
    private static double calculateSkillKindEfforts(final IWorkingCalendarProvider workingCalendarProvider,
            final Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> skillKindEfforts, final boolean calculateWithGrossEffort, final LocalDate date) {
        double result = 0.0;
        for (final Pair<IPeriod<LocalDate>, SkillKindEffort> skillKindEffort : CollectionUtilities.toSafeCollection(skillKindEfforts)) {
            result += calculateSkillKindEffort(workingCalendarProvider, skillKindEffort, calculateWithGrossEffort, date);
        }
        return result;
    }

    /**
     * Produces one value per day from start to end inclusive, so a three-day period yields three
     * values. Days outside every effort period, and non-working days, get 0. Each day recomputes
     * the working-day count of every effort's whole period.
     */
    public static EquidistantDoubleTimeseries<LocalDate> createSkillKindEffortTimeseries(final IWorkingCalendarProvider workingCalendarProvider,
            final Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> skillKindEfforts, final boolean calculateWithGrossEffort,
            final IPeriod<LocalDate> period) {
        LocalDate currentDate = period.getStart();
        final LocalDate end = period.getEnd();
        final EquidistantDoubleTimeseries<LocalDate> result = EquidistantDoubleTimeseries.create(currentDate, end);
        // The condition includes the end day itself.
        while (!end.isBefore(currentDate)) {
            final double skillKindEffort = calculateSkillKindEfforts(workingCalendarProvider, skillKindEfforts, calculateWithGrossEffort, currentDate);
            result.setValue(skillKindEffort, currentDate);
            currentDate = currentDate.plusDays(1);
        }
        return result;
    }

    /**
     * Builds a day-by-day calendar in which every day starts as working. Only holiday entries that
     * are not workdays then clear their periods. Because values are only ever set to false, an
     * entry marked as a workday cannot turn a day back to working, and the order of the entries
     * does not change the outcome.
     */
    public static EquidistantBooleanTimeseries<LocalDate> createWorkingCalendar(final IContext context, final HolidayCalendar holidayCalendar,
            final IPeriod<LocalDate> period) {
        // Every day of the period starts as a working day.
        final EquidistantBooleanTimeseries<LocalDate> result = EquidistantBooleanTimeseries.create(period, true);
        // Without a calendar or without entries, every day in the period is a working day.
        if (holidayCalendar == null || !CollectionUtilities.hasContent(holidayCalendar.getEntries())) {
            return result;
        }
        for (final IHoliday calenderElement : holidayCalendar.getEntries()) {
            if (!calenderElement.isWorkday()) {
                // Only the holiday periods that the entry selects for the requested period are
                // cleared.
                for (final IPeriod<LocalDate> holidayPeriod : calenderElement.selectPeriods(context, period)) {
                    result.setValues(false, holidayPeriod);
                }
            }
        }
        return result;
    }

    /**
     * Builds a period that holds the requested number of working days. Without a working calendar
     * every calendar day counts, and a duration of zero or less still yields a one-day period at
     * the requested start; for example a start on day 10 with a duration of 3 gives days 10 to 12.
     * With a calendar the start moves to the first working day on or after the requested start,
     * and the end is the day on which the last requested working day is reached. For example, if
     * weekends are false in the calendar, a Saturday start with a duration of 3 gives Monday to
     * Wednesday. With a calendar, a duration of zero or less never brings the counter to exactly
     * zero, so the result is null.
     */
    public static IPeriod<LocalDate> createWorkingPeriod(final EquidistantBooleanTimeseries<LocalDate> workingCalendar, final LocalDate requestedStart,
            final int durationInWorkingDays) {
        IPeriod<LocalDate> result;
        if (workingCalendar == null) {
            // No working calendar. The requested duration decides.
            result = new Period<LocalDate>(requestedStart, requestedStart.plusDays(Math.max(durationInWorkingDays - 1, 0)));
        } else if (DateUtilities.isInRange(requestedStart, workingCalendar)) {
            LocalDate end = null;
            LocalDate start = null;
            int workingDayCounter = durationInWorkingDays;
            // The requested start lies within the working calendar.
            LocalDate currentDate = requestedStart;
            // The start date pointing to the first day we can start work on in the requested start date.
            while (!currentDate.isAfter(workingCalendar.getEnd())) {
                if (workingCalendar.getValue(currentDate)) {
                    start = currentDate;
                    break;
                }
                currentDate = currentDate.plusDays(1);
            }
            // Working out the number of days in the working calendar starting at start.
            while (!currentDate.isAfter(workingCalendar.getEnd())) {
                if (workingCalendar.getValue(currentDate)) {
                    workingDayCounter--;
                    if (workingDayCounter == 0) {
                        // The requested duration is exhausted.
                        end = currentDate;
                        break;
                    }
                }
                currentDate = currentDate.plusDays(1);
            }
            // Build the result.
            result = start == null || end == null ? null : new Period<LocalDate>(start, end);
        } else {
            // The requested start lies outside the working calendar.
            result = null;
        }
        return result;
    }

    /**
     * Finds all labels used in a plan.
     *
     * @param <K>           the key type for the labels
     * @param keyProvider   the key provider for the labels. Shall not be {@code null}.
     * @param labelProvider the label provider for a ticket. May be {@code null}.
     * @param plan          the plan. May be {@code null}.
     * @return a collection of all labels of all ticket planning phases in the plan. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
            final IGetter<Ticket, Collection<Label>> labelProvider, final IPlan plan) {
        // The cast selects the ISubplan overload, so at runtime the plan must also be an ISubplan.
        // A null plan passes through the cast unchanged.
        return findAllLabels(keyProvider, labelProvider, (ISubplan) plan);
    }

    /**
     * Finds all labels.
     *
     * @param <K>           the key type for the labels
     * @param keyProvider   the key provider for the labels. Shall not be {@code null}.
     * @param labelProvider the label provider for a ticket. May be {@code null}.
     * @param subplan       the plan. May be {@code null}.
     * @return a collection of all labels of all ticket planning phases in the subplan. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
            final IGetter<Ticket, Collection<Label>> labelProvider, final ISubplan subplan) {
        // The result starts as null, and each level passes its possibly null list back through
        // addItems. Callers must therefore expect null when nothing was found.
        IIndexedList<K, Label> result = null;
        if (subplan != null) {
            // Nested subplans are searched recursively before the subplan's own plan phases.
            for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllLabels(keyProvider, labelProvider, innerSubplan));
            }
            for (final PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllLabels(keyProvider, labelProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Finds all labels in a plan container.
     *
     * @param <K>           the key type for the labels
     * @param keyProvider   the key provider for the labels. Shall not be {@code null}.
     * @param labelProvider the label provider for a ticket. May be {@code null}.
     * @param planContainer the plan container. May be {@code null}.
     * @return a collection of all labels of all ticket planning phases in the plan container. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
            final IGetter<Ticket, Collection<Label>> labelProvider, final PlanContainer planContainer) {
        IIndexedList<K, Label> result = null;
        if (planContainer != null) {
            for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllLabels(keyProvider, labelProvider, plan));
            }
        }
        return result;
    }

    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllLabels(final IKeyProvider<K, Label> keyProvider,
            final IGetter<Ticket, Collection<Label>> labelProvider, final PlanPhase planPhase) {
        IIndexedList<K, Label> result = null;
        if (planPhase != null) {
            for (final Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                // The label provider is called for every ticket, so it must be non-null whenever a
                // plan phase holds tickets.
                for (final Label label : CollectionUtilities.toSafeCollection(labelProvider.getValue(ticket))) {
                    result = CollectionUtilities.addItems(keyProvider, result, true, label);
                }
            }
        }
        return result;
    }

    /**
     * Finds all plan phases in a plan.
     *
     * @param <K>         the key type for the plan phases
     * @param keyProvider the key provider for the plan phases. Shall not be {@code null}.
     * @param plan        the plan. May be {@code null}.
     * @return a collection of all plan phases in a plan. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, PlanPhase> findAllPlanPhases(final IKeyProvider<K, PlanPhase> keyProvider, final IPlan plan) {
        // The cast selects the ISubplan overload; a null plan passes through the cast unchanged.
        return findAllPlanPhases(keyProvider, (ISubplan) plan);
    }

    /**
     * Finds all plan phases in a subplan.
     *
     * @param <K>         the key type for the plan phases
     * @param keyProvider the key provider for the plan phases. Shall not be {@code null}.
     * @param subplan     the subplan. May be {@code null}.
     * @return a collection of all plan phases in a subplan. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, PlanPhase> findAllPlanPhases(final IKeyProvider<K, PlanPhase> keyProvider, final ISubplan subplan) {
        IIndexedList<K, PlanPhase> result = null;
        if (subplan != null) {
            for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllPlanPhases(keyProvider, innerSubplan));
            }
            // Plan phases are added as whole elements, not searched further.
            result = CollectionUtilities.addItems(keyProvider, result, true, subplan.getPlanPhases());
        }
        return result;
    }

    /**
     * Finds all plan phases in a plan container.
     *
     * @param <K>           the key type for the plan phases
     * @param keyProvider   the key provider for the plan phases. Shall not be {@code null}.
     * @param planContainer the plan container. May be {@code null}.
     * @return a collection of all plan phases in a plan container. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, PlanPhase> findAllPlanPhases(final IKeyProvider<K, PlanPhase> keyProvider,
            final PlanContainer planContainer) {
        IIndexedList<K, PlanPhase> result = null;
        if (planContainer != null) {
            for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllPlanPhases(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Finds all plans and subplans in a plan container.
     *
     * @param <K>           the key type for the subplans
     * @param keyProvider   the key provider for the subplans. Shall not be {@code null}.
     * @param planContainer the plan container. May be {@code null}.
     * @return a collection of all plans and subplans in a plan container. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, ISubplan> findAllPlansAndSubplans(final IKeyProvider<K, ISubplan> keyProvider,
            final PlanContainer planContainer) {
        // Each plan is added together with all of its nested subplans.
        IIndexedList<K, ISubplan> result = null;
        if (planContainer != null) {
            for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSubplans(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Finds all sprints in a plan.
     *
     * @param <K>         the key type for the sprints
     * @param keyProvider the key provider for the sprints. Shall not be {@code null}.
     * @param plan        the plan. May be {@code null}.
     * @return a collection of all sprints of all ticket planning phases in the plan. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider, final IPlan plan) {
        // The cast selects the ISubplan overload; a null plan passes through the cast unchanged.
        return findAllSprints(keyProvider, (ISubplan) plan);
    }

    /**
     * Collects the sprints of all tickets in the subplan's nested subplans and plan phases. A null
     * subplan gives null.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider, final ISubplan subplan) {
        IIndexedList<K, Sprint> result = null;
        if (subplan != null) {
            for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSprints(keyProvider, innerSubplan));
            }
            for (final PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSprints(keyProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Finds all sprints in a plan container.
     *
     * @param <K>           the key type for the sprints
     * @param keyProvider   the key provider for the sprints. Shall not be {@code null}.
     * @param planContainer the plan container. May be {@code null}.
     * @return a collection of all sprints of all ticket planning phases in the plan container. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider,
            final PlanContainer planContainer) {
        IIndexedList<K, Sprint> result = null;
        if (planContainer != null) {
            for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSprints(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Finds all sprints in a plan phase.
     *
     * @param <K>         the sprint key type
     * @param keyProvider the key provider for the sprints. Shall not be {@code null}.
     * @param planPhase   the plan phase. May be {@code null}.
     * @return a collection of all sprints of all tickets in the plan phase. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Sprint> findAllSprints(final IKeyProvider<K, Sprint> keyProvider,
            final PlanPhase planPhase) {
        IIndexedList<K, Sprint> result = null;
        if (planPhase != null) {
            for (final Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                // Every sprint of every ticket is handed to addItems, so a sprint shared by
                // several tickets is offered more than once.
                result = CollectionUtilities.addItems(keyProvider, result, true, ticket.getSprints());
            }
        }
        return result;
    }

    /**
     * Finds the plan and all its subplans.
     *
     * @param <K>         the key type for the subplans
     * @param keyProvider the key provider for the subplans. Shall not be {@code null}.
     * @param plan        the plan. May be {@code null}.
     * @return a collection of the plan and all its subplans. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, ISubplan> findAllSubplans(final IKeyProvider<K, ISubplan> keyProvider, final IPlan plan) {
        // The cast selects the ISubplan overload, so the plan itself is included in the result.
        return findAllSubplans(keyProvider, (ISubplan) plan);
    }

    /**
     * Finds the subplan and all subplans in it.
     *
     * @param <K>         the key type for the subplans
     * @param keyProvider the key provider for the subplans. Shall not be {@code null}.
     * @param subplan     the subplan. May be {@code null}.
     * @return a collection of the subplan and all subplans in it. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, ISubplan> findAllSubplans(final IKeyProvider<K, ISubplan> keyProvider, final ISubplan subplan) {
        IIndexedList<K, ISubplan> result = null;
        if (subplan != null) {
            // The subplan itself is added before its descendants.
            result = CollectionUtilities.addItems(keyProvider, result, true, subplan);
            for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllSubplans(keyProvider, innerSubplan));
            }
        }
        return result;
    }

    /**
     * Finds all tickets in a plan.
     *
     * @param <K>         the type of the tickets' keys
     * @param keyProvider the key provider for the tickets. Shall not be {@code null}.
     * @param plan        the plan. May be {@code null}.
     * @return a collection of all tickets in a plan. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Ticket> findAllTickets(final IKeyProvider<K, Ticket> keyProvider, final IPlan plan) {
        // The cast selects the ISubplan overload; a null plan passes through the cast unchanged.
        return findAllTickets(keyProvider, (ISubplan) plan);
    }

    /**
     * Finds all tickets in a subplan.
     *
     * @param <K>         the type of the tickets' keys
     * @param keyProvider the key provider for the tickets. Shall not be {@code null}.
     * @param subplan     the subplan. May be {@code null}.
     * @return a collection of all tickets in a subplan. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Ticket> findAllTickets(final IKeyProvider<K, Ticket> keyProvider, final ISubplan subplan) {
        IIndexedList<K, Ticket> result = null;
        if (subplan != null) {
            for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTickets(keyProvider, innerSubplan));
            }
            for (final PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTickets(keyProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Finds all tickets in a plan container.
     *
     * @param <K>           the type of the tickets' keys
     * @param keyProvider   the key provider for the tickets. Shall not be {@code null}.
     * @param planContainer the plan container. May be {@code null}.
     * @return a collection of all tickets in a plan container. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Ticket> findAllTickets(final IKeyProvider<K, Ticket> keyProvider,
            final PlanContainer planContainer) {
        IIndexedList<K, Ticket> result = null;
        if (planContainer != null) {
            for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTickets(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Finds all tickets in a plan phase.
     *
     * @param <K>         the key type for the ticket
     * @param keyProvider the key provider for the tickets. Shall not be {@code null}.
     * @param planPhase   the plan phase. May be {@code null}.
     * @return a collection of all tickets in a plan phase. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Ticket> findAllTickets(final IKeyProvider<K, Ticket> keyProvider, final PlanPhase planPhase) {
        IIndexedList<K, Ticket> result = null;
        if (planPhase != null) {
            result = CollectionUtilities.addItems(keyProvider, result, true, planPhase.getTickets());
        }
        return result;
    }

    /**
     * Finds all ticket types for the tickets in the plan container.
     *
     * @param <K>           the key type for the ticket types
     * @param keyProvider   the key provider for the ticket types. Shall not be {@code null}.
     * @param planContainer the plan container. May be {@code null}.
     * @return the ticket types. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider,
            final PlanContainer planContainer) {
        IIndexedList<K, Label> result = null;
        if (planContainer != null) {
            for (final IPlan plan : CollectionUtilities.toSafeCollection(planContainer.getPlans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTicketTypes(keyProvider, plan));
            }
        }
        return result;
    }

    /**
     * Finds all ticket types for the tickets in the plan.
     *
     * @param <K>       the key type for the ticket types
     * @param keyProvider the key provider for the ticket types. Shall not be {@code null}.
     * @param plan      the plan. May be {@code null}.
     * @return the ticket types. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider, final IPlan plan) {
        // The cast selects the ISubplan overload; a null plan passes through the cast unchanged.
        return findAllTicketTypes(keyProvider, (ISubplan) plan);
    }

    /**
     * Finds all ticket types for the tickets in the subplan.
     *
     * @param <K>       the key type for the ticket types
     * @param keyProvider the key provider for the ticket types. Shall not be {@code null}.
     * @param subplan      the subplan. May be {@code null}.
     * @return the ticket types. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider, final ISubplan subplan) {
        IIndexedList<K, Label> result = null;
        if (subplan != null) {
            for (final ISubplan innerSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTicketTypes(keyProvider, innerSubplan));
            }
            for (final PlanPhase planPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                result = CollectionUtilities.addItems(keyProvider, result, true, findAllTicketTypes(keyProvider, planPhase));
            }
        }
        return result;
    }

    /**
     * Finds all ticket types for the tickets in the plan phase.
     *
     * @param <K>       the key type for the ticket types
     * @param keyProvider the key provider for the ticket types. Shall not be {@code null}.
     * @param planPhase optional PlanPhase.
     * @return the ticket types. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider, final PlanPhase planPhase) {
        IIndexedList<K, Label> result = null;
        if (planPhase != null) {
            for (final Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                // Each ticket contributes its single ticket type through the Ticket overload.
                final IIndexedList<K, Label> currentTicketTypes = findAllTicketTypes(keyProvider, ticket);
                result = CollectionUtilities.addItems(keyProvider, result, true, currentTicketTypes);
            }
        }
        return result;
    }

    /**
     * Finds the ticket type of the ticket.
     *
     * @param <K>       the key type for the ticket types
     * @param keyProvider the key provider for the ticket types. Shall not be {@code null}.
     * @param ticket    the ticket. May be {@code null}.
     * @return the ticket types. May be {@code null}.
     */
    public static <K extends Comparable<K>> IIndexedList<K, Label> findAllTicketTypes(final IKeyProvider<K, Label> keyProvider, final Ticket ticket) {
        IIndexedList<K, Label> result = null;
        if (ticket != null) {
            result = CollectionUtilities.addItems(keyProvider, result, true, ticket.getTicketType());
        }
        return result;
    }

    /**
     * Follows the parent chain up to the root and returns it. A type without a parent is returned
     * itself, and null gives null. The parent chain must not form a cycle, or this loop never
     * ends.
     */
    public static TaskType findTopMostTaskType(final TaskType taskType) {
        TaskType result = null;

        for (TaskType currentTaskType = taskType; currentTaskType != null; currentTaskType = currentTaskType.getParent()) {
            result = currentTaskType;
        }

        return result;
    }

    /**
     * Sprint ids serve as keys. The result is null when no ticket adds anything.
     */
    public static Collection<Sprint> getSprints(final Collection<Ticket> tickets) {
        IIndexedList<String, Sprint> result = null;
        for (final Ticket ticket : CollectionUtilities.toSafeCollection(tickets)) {
            result = CollectionUtilities.addItems(Sprint::getId, result, true, ticket.getSprints());
        }
        return result;
    }

    /**
     * A null subplan counts as finished. Otherwise every nested subplan and every plan phase must
     * be finished, and the largest period must end strictly before today. Only the last schedule
     * shift is counted and no filter is used. A period ending today is not finished yet, and a
     * subplan with no dated period is never finished. The loops stop at the first unfinished
     * child.
     */
    public static boolean isFinished(final LocalDate today, final ISubplan subplan) {
        boolean result = true;
        if (subplan != null) {
            for (final ISubplan currentSubplan : CollectionUtilities.toSafeCollection(subplan.getSubplans())) {
                result = isFinished(today, currentSubplan);
                if (!result) {
                    break;
                }
            }
            if (result) {
                for (final PlanPhase currentPlanPhase : CollectionUtilities.toSafeCollection(subplan.getPlanPhases())) {
                    result = isFinished(today, currentPlanPhase);
                    if (!result) {
                        break;
                    }
                }
            }
            if (result) {
                // A null filter means no filtering, and false means only the last schedule shift
                // counts.
                final IPeriod<LocalDate> largestPeriod = toLargestPeriod(subplan, null, false);
                result = largestPeriod == null ? false : largestPeriod.getEnd().isBefore(today);
            }
        }
        return result;
    }

    /**
     * A null plan phase counts as finished. Otherwise all of its tickets must be finished, and its
     * largest period, including the tickets' sprints, must end strictly before today. A phase with
     * no tickets is decided by its period alone.
     */
    public static boolean isFinished(final LocalDate today, final PlanPhase planPhase) {
        boolean result = true;
        if (planPhase != null) {
            for (final Ticket ticket : CollectionUtilities.toSafeCollection(planPhase.getTickets())) {
                result = isFinished(ticket);
                if (!result) {
                    break;
                }
            }
            if (result) {
                // A null filter means no filtering, and false means only the last schedule shift
                // counts.
                final IPeriod<LocalDate> largestPeriod = toLargestPeriod(planPhase, null, false);
                result = largestPeriod == null ? false : largestPeriod.getEnd().isBefore(today);
            }
        }
        return result;
    }

    /**
     * A null ticket, or one with no status, counts as finished. Otherwise only Resolved does, and
     * every other status is unfinished.
     */
    public static boolean isFinished(final Ticket ticket) {
        final boolean result;
        if (ticket == null || ticket.getStatus() == null) {
            result = true;
        } else
            switch (ticket.getStatus()) {
                case Resolved:
                    result = true;
                    break;
                default:
                    result = false;
            }
        return result;
    }

    /**
     * Tri-state result: null when the subrelease or its state is missing. Otherwise it is true
     * for Implementation itself and every later state, and states chronologically before
     * Implementation give false.
     */
    public static Boolean isPlanningCompleted(final Subrelease subrelease) {
        Boolean result = null;
        if (subrelease != null && subrelease.getState() != null) {
            result = subrelease.getState().getChronologicalOrder() >= ReleaseState.Implementation.getChronologicalOrder();
        }
        return result;
    }

    /**
     * A null date is never a working day. For any other date, the provider must be non-null and is
     * asked for a calendar covering just that date.
     */
    public static boolean isWorkingDay(final IWorkingCalendarProvider workingCalendarProvider, final LocalDate date) {
        return date == null ? false : workingCalendarProvider.getWorkingCalendar(new Period<LocalDate>(date)).getValue(date);
    }

    /**
     * Sums the efforts made available by the given items.
     *
     * @param <I>            the item type
     * @param effortProvider the effort provider. Shall not be {@code null}.
     * @param items          the items. May be {@code null}.
     * @return the sum from effortProvider(item). Any efforts of zero or less are not counted. Thus the sum is zero at
     * least.
     */
    public static <I> float sumEfforts(final IEffortProvider<I> effortProvider, final Collection<I> items) {
        // Negative efforts are clamped to 0 rather than subtracted, so efforts of 3, -2 and 4 sum
        // to 7, not 5. A null or empty collection gives 0.
        float result = 0.0f;
        if (CollectionUtilities.hasContent(items)) {
            for (final I item : items) {
                final float effort = effortProvider.getEffort(item);
                result += Math.max(0.0f, effort);
            }
        }
        return result;
    }

    /**
     * Sums the efforts made available by the given items.
     *
     * @param <I>            the item type
     * @param effortProvider the effort provider. Shall not be {@code null}.
     * @param items          the items. May be {@code null}.
     * @return the sum from effortProvider(item). Any efforts of zero or less are not counted. Thus the sum is zero at
     * least.
     */
    public static <I> float sumEfforts(final IEffortProvider<I> effortProvider, final I... items) {
        // The varargs form converts the items to a list and uses the collection form.
        return sumEfforts(effortProvider, CollectionUtilities.toList(items));
    }

    /**
     * Calculates the sum of the EstimatedGrossEffort of all skill kind efforts in the plan container.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan container. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedGrossPlanContainerEfforts(final PlanContainer value) {
        final float result;
        if (value == null) {
            result = 0.0f;
        } else {
            // Plans are summed through sumEstimatedGrossPlanEfforts, which in turn descends into
            // phases and subplans.
            result = sumEfforts(PlanningUtilities::sumEstimatedGrossPlanEfforts, value.getPlans());
        }
        return result;
    }

    /**
     * Calculates the sum of the EstimatedGrossEffort of all skill kind efforts in the plan.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedGrossPlanEfforts(final IPlan value) {
        float result = 0.0f;
        if (value != null) {
            // A plan's total is its own phases plus its direct subplans. A subplan contributes
            // only its own plan phases, and subplans nested inside it are not descended into by
            // these sums.
            result += sumEfforts(PlanningUtilities::sumEstimatedGrossPlanPhaseEfforts, value.getPlanPhases());
            result += sumEfforts(PlanningUtilities::sumEstimatedGrossSubplanEfforts, value.getSubplans());
        }
        return result;
    }

    /**
     * Calculates the sum of the EstimatedGrossEffort of all skill kind efforts in the plan phase.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan phase. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedGrossPlanPhaseEfforts(final PlanPhase value) {
        final float result;
        if (value == null) {
            result = 0.0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedGrossSkillKindEfforts, value.getSkillKindEfforts());
        }
        return result;
    }

    /**
     * Calculates the EstimatedGrossEffort of the skill kind effort.
     *
     * @param value the skill kind effort. May be {@code null}. In this case the result is 0.
     * @return the effort. In any case it is &gt;= 0. Values of less than 0 effort are replaced by 0.
     */
    public static float sumEstimatedGrossSkillKindEfforts(final SkillKindEffort value) {
        float result = 0.0f;
        if (value != null) {
            if (value.getEstimatedGrossEffort() != null) {
                // A null effort counts as 0 and a negative one is clamped to 0.
                result = Math.max(0.0f, value.getEstimatedGrossEffort().floatValue());
            }
        }
        return result;
    }

    /**
     * Calculates the sum of the EstimatedGrossEffort of all skill kind efforts in the subplan.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the subplan. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedGrossSubplanEfforts(final ISubplan value) {
        float result = 0.0f;
        if (value == null) {
            result = 0.0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedGrossPlanPhaseEfforts, value.getPlanPhases());
        }
        return result;
    }

    /**
     * Calculates the sum of the EstimatedNetEffort of all skill kind efforts in the plan container.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan container. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedNetPlanContainerEfforts(final PlanContainer value) {
        final float result;
        if (value == null) {
            result = 0.0f;
        } else {
            // Plans are summed through sumEstimatedNetPlanEfforts, which in turn descends into
            // phases and subplans.
            result = sumEfforts(PlanningUtilities::sumEstimatedNetPlanEfforts, value.getPlans());
        }
        return result;
    }

    /**
     * Calculates the sum of the EstimatedNetEffort of all skill kind efforts in the plan.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedNetPlanEfforts(final IPlan value) {
        float result = 0.0f;
        if (value != null) {
            // Same structure as the gross sum: own phases plus direct subplans, each subplan
            // counting only its own phases.
            result += sumEfforts(PlanningUtilities::sumEstimatedNetPlanPhaseEfforts, value.getPlanPhases());
            result += sumEfforts(PlanningUtilities::sumEstimatedNetSubplanEfforts, value.getSubplans());
        }
        return result;
    }

    /**
     * Calculates the sum of the EstimatedNetEffort of all skill kind efforts in the plan phase.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan phase. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedNetPlanPhaseEfforts(final PlanPhase value) {
        final float result;
        if (value == null) {
            result = 0.0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedNetSkillKindEfforts, value.getSkillKindEfforts());
        }
        return result;
    }

    /**
     * Calculates the EstimatedNetEffort of the skill kind effort.
     *
     * @param value the skill kind effort. May be {@code null}. In this case the result is 0.
     * @return the effort. In any case it is &gt;= 0. Values of less than 0 effort are replaced by 0.
     */
    public static float sumEstimatedNetSkillKindEfforts(final SkillKindEffort value) {
        float result = 0.0f;
        if (value != null) {
            if (value.getEstimatedNetEffort() != null) {
                // A null effort counts as 0 and a negative one is clamped to 0.
                result = Math.max(0.0f, value.getEstimatedNetEffort().floatValue());
            }
        }
        return result;
    }

    /**
     * Calculates the sum of the EstimatedNetEffort of all skill kind efforts in the subplan.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the subplan. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumEstimatedNetSubplanEfforts(final ISubplan value) {
        float result = 0.0f;
        if (value == null) {
            result = 0.0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumEstimatedNetPlanPhaseEfforts, value.getPlanPhases());
        }
        return result;
    }

    /**
     * Calculates the sum of the remaining efforts of all tickets in the plan container.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan container. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumRemainingPlanContainerEfforts(final PlanContainer value) {
        final float result;
        if (value == null) {
            result = 0.0f;
        } else {
            // Plans are summed through sumRemainingPlanEfforts, which in turn descends into phases
            // and subplans.
            result = sumEfforts(PlanningUtilities::sumRemainingPlanEfforts, value.getPlans());
        }
        return result;
    }

    /**
     * Calculates the sum of the remaining efforts of all tickets in the plan.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumRemainingPlanEfforts(final IPlan value) {
        float result = 0.0f;
        if (value != null) {
            // Same structure as the other sums, but based on ticket remaining efforts instead of
            // skill kind efforts.
            result += sumEfforts(PlanningUtilities::sumRemainingPlanPhaseEfforts, value.getPlanPhases());
            result += sumEfforts(PlanningUtilities::sumRemainingSubplanEfforts, value.getSubplans());
        }
        return result;
    }

    /**
     * Calculates the sum of the remaining efforts of all tickets in the plan phase.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the plan phase. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumRemainingPlanPhaseEfforts(final PlanPhase value) {
        final float result;
        if (value == null) {
            result = 0.0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumRemainingTicketEfforts, value.getTickets());
        }
        return result;
    }

    /**
     * Calculates the sum of the remaining efforts of all tickets in the subplan.
     * The sum is at least 0. A sum of 0 indicates that there is no planning a/o no effort assigned.
     *
     * @param value the subplan. May be {@code null}. In this case the result is 0.
     * @return the sum. In any case it is &gt;= 0.
     */
    public static float sumRemainingSubplanEfforts(final ISubplan value) {
        float result = 0.0f;
        if (value == null) {
            result = 0.0f;
        } else {
            result = sumEfforts(PlanningUtilities::sumRemainingPlanPhaseEfforts, value.getPlanPhases());
        }
        return result;
    }

    /**
     * Calculates the remaining efforts.
     *
     * @param value the ticket. May be {@code null}. In this case the result is 0.
     * @return value's remaining effort if defined, otherwise the ticket's effort, but at least 0.
     */
    public static float sumRemainingTicketEfforts(final Ticket value) {
        // When the remaining effort is null or NaN the ticket's total effort is used, and negative
        // results become 0. For example, remaining null with effort 8 gives 8, remaining 3 gives
        // 3, and remaining -1 gives 0.
        float result = 0.0f;
        if (value != null) {
            final float remainingEffort;
            if (value.getRemainingEffort() == null || value.getRemainingEffort().isNaN()) {
                remainingEffort = ValueUtilities.toFloat(value.getEffort());
            } else {
                remainingEffort = ValueUtilities.toFloat(value.getRemainingEffort());
            }
            result = Math.max(0.0f, remainingEffort);
        }
        return result;
    }

    /**
     * Merges the currently planned periods of the plan's own phases and subplans with the plan's
     * own period. The cast to ITrackedPlanPeriod is needed: without it the call would resolve back
     * to this IPlan overload and recurse without end.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final IPlan plan) {
        IPeriod<LocalDate> result;
        if (plan == null) {
            result = null;
        } else {
            result = toCurrentlyPlannedPeriodOfPlanPhases(plan.getPlanPhases());
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriodOfSubplans(plan.getSubplans()));
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod((ITrackedPlanPeriod) plan));
        }
        return result;
    }

    /**
     * Same as the plan variant; the cast avoids recursing into this ISubplan overload.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final ISubplan subplan) {
        IPeriod<LocalDate> result;
        if (subplan == null) {
            result = null;
        } else {
            result = toCurrentlyPlannedPeriodOfPlanPhases(subplan.getPlanPhases());
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriodOfSubplans(subplan.getSubplans()));
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod((ITrackedPlanPeriod) subplan));
        }
        return result;
    }

    /**
     * Determines a period for which a tracked plan period is currently planned.
     *
     * @param trackedPlanPeriod A tracked plan period possibly having schedule shifts.
     * @return The currently planned period. May be {@code null} if there are no schedule shifts and no planned period
     * information at all. In any case the last schedule shift takes precedence over the planned period.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final ITrackedPlanPeriod trackedPlanPeriod) {
        IPeriod<LocalDate> result;
        if (trackedPlanPeriod == null) {
            result = null;
        } else {
            // The last schedule shift takes precedence, and the originally planned period is used
            // only when there is no shift at all.
            result = toLastScheduleShiftPeriod(trackedPlanPeriod);
            if (result == null) {
                result = toPlannedPeriod(trackedPlanPeriod);
            }
        }
        return result;
    }

    /**
     * The cast selects the ITrackedPlanPeriod overload. Unlike toLargestPeriod, the tickets'
     * sprints are not considered here.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final PlanPhase planPhase) {
        return toCurrentlyPlannedPeriod((ITrackedPlanPeriod) planPhase);
    }

    /**
     * The cast selects the ITrackedPlanPeriod overload, so only the effort's own last shift or
     * planned period counts.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriod(final SkillKindEffort skillKindEffort) {
        return toCurrentlyPlannedPeriod((ITrackedPlanPeriod) skillKindEffort);
    }

    /**
     * Merges, that is finds a minimal enclosing period, of a collection of plan phases, where each stamp is a plan
     * phase currently planned period.
     *
     * @param planPhases A collection of plan phases. May be {@code null}. In this case the period of the currently
     *                   planned period of all plan phases, that is {@code null}.
     * @return The merged period of the stamps. May be {@code null}. This is the case if the given plan phases are
     * {@code null} or all plan phases have currently planned periods of {@code null}.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlanPhases(final Collection<? extends PlanPhase> planPhases) {
        IPeriod<LocalDate> result = null;
        // A null collection gives null. A null element also adds nothing, because its currently
        // planned period is null.
        if (planPhases != null) {
            for (final PlanPhase planPhase : planPhases) {
                result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod(planPhase));
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Merges, that is finds a minimal enclosing period, of a collection of plans, where each stamp is a plan
     * currently planned period.
     *
     * @param plans A collection of plans. May be {@code null}. In this case the period of the currently
     *              planned period of all plans is {@code null}.
     * @return The merged period of the stamps. May be {@code null}. This is the case if the given plans are
     * {@code null} or all plans have currently planned periods of {@code null}.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfPlans(final Collection<? extends IPlan> plans) {
        // Merges the currently planned periods of all plans; a null collection gives null.
        IPeriod<LocalDate> result = null;
        for (final IPlan plan : CollectionUtilities.toSafeCollection(plans)) {
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod(plan));
        }
        return result;
    }

    /**
     * Merges, that is finds a minimal enclosing period, of a collection of subplans, where each stamp is a subplan
     * currently planned period.
     *
     * @param subplans A collection of plans. May be {@code null}. In this case the result is {@code null}.
     * @return the merged period of the stamps. May be {@code null}. This is the case if the given subplans are
     * {@code null} or all subplans have currently planned periods of {@code null}.
     */
    public static IPeriod<LocalDate> toCurrentlyPlannedPeriodOfSubplans(final Collection<? extends ISubplan> subplans) {
        IPeriod<LocalDate> result = null;
        for (final ISubplan subplan : CollectionUtilities.toSafeCollection(subplans)) {
            result = DateUtilities.mergeLocalDatePeriods(result, toCurrentlyPlannedPeriod(subplan));
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period, given all planned periods are filtered by the given filter.
     *
     * @param plan                       This plan. May be {@code null}. In this case the plan stamp is not taken into
     *                                   account.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given plan is {@code null} or
     * the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriod(final IPlan plan, final IFilter<? extends IEntity> filter, final boolean includingAllScheduleShifts) {
        // A plan that the filter rejects comes back as null and yields a null result, without
        // looking at its children.
        final IPlan filteredPlan = ValueUtilities.filter(filter, plan);
        IPeriod<LocalDate> result;
        if (filteredPlan == null) {
            result = null;
        } else {
            result = toLargestPeriodOfPlanPhases(filteredPlan.getPlanPhases(), filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriodOfSubplans(filteredPlan.getSubplans(), filter, includingAllScheduleShifts));
            // The cast picks the ITrackedPlanPeriod overload for the plan's own period and shifts;
            // without it the call would resolve to this IPlan overload again.
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod((ITrackedPlanPeriod) filteredPlan, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period, given all planned periods are filtered by the given filter.
     *
     * @param planContainer              This plan container. May be {@code null}. In this case the result is
     *                                   {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given plan container is
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriod(final PlanContainer planContainer, final IFilter<? extends IEntity> filter,
            final boolean includingAllScheduleShifts) {
        // A plan container has no period of its own, so only its plans count.
        final PlanContainer filteredPlanContainer = ValueUtilities.filter(filter, planContainer);
        IPeriod<LocalDate> result;
        if (filteredPlanContainer == null) {
            result = null;
        } else {
            result = toLargestPeriodOfPlans(filteredPlanContainer.getPlans(), filter, includingAllScheduleShifts);
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period, given all planned periods are filtered by the given filter.
     *
     * @param planPhase                  PLAN Phase Stamp. May be {@code null}. In this case the result is {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given PLAN phase stamp is
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriod(final PlanPhase planPhase, final IFilter<? extends IEntity> filter, final boolean includingAllScheduleShifts) {
        final PlanPhase filteredPlanPhase = ValueUtilities.filter(filter, planPhase);
        IPeriod<LocalDate> result;
        if (filteredPlanPhase == null) {
            result = null;
        } else {
            // A phase's largest period is its own period and shifts plus the periods of its
            // tickets' sprints. The sprints do not depend on includingAllScheduleShifts.
            result = toLargestPeriod((ITrackedPlanPeriod) filteredPlanPhase, filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriodOfTickets(filteredPlanPhase.getTickets(), filter));
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period, given all planned periods are filtered by the given filter.
     *
     * @param planPhase                  plan phase. May be {@code null}.
     * @param skillKindEffort            skill kind effort. May be {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given skillKindEffort stamp is
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriod(final PlanPhase planPhase, final SkillKindEffort skillKindEffort,
            final IFilter<? extends IEntity> filter, final boolean includingAllScheduleShifts) {
        // The effort's own largest period wins. The phase's largest period is used only when the
        // effort has none, and the two are never merged. If the filter rejects the effort, the
        // result is null even when the phase has a period.
        final SkillKindEffort filteredSkillKindEffort = ValueUtilities.filter(filter, skillKindEffort);
        IPeriod<LocalDate> result;
        if (filteredSkillKindEffort == null) {
            result = null;
        } else {
            // This call is for the effort alone, without its plan phase.
            final IPeriod<LocalDate> ownSkillKindEffortPeriod = toLargestPeriod(filteredSkillKindEffort, filter, includingAllScheduleShifts);
            if (ownSkillKindEffortPeriod == null) {
                result = toLargestPeriod(planPhase, filter, includingAllScheduleShifts);
            } else {
                result = ownSkillKindEffortPeriod;
            }
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period, given all planned periods are filtered by the given filter.
     *
     * @param subplan                    subplan. May be {@code null}. In this case the result is {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given plan stamp is
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriod(final ISubplan subplan, final IFilter<? extends IEntity> filter, final boolean includingAllScheduleShifts) {
        final ISubplan filteredSubplan = ValueUtilities.filter(filter, subplan);
        IPeriod<LocalDate> result;
        if (filteredSubplan == null) {
            result = null;
        } else {
            result = toLargestPeriodOfPlanPhases(filteredSubplan.getPlanPhases(), filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriodOfSubplans(filteredSubplan.getSubplans(), filter, includingAllScheduleShifts));
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod((ITrackedPlanPeriod) filteredSubplan, filter, includingAllScheduleShifts));
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period, given all planned periods are filtered by the given filter.
     *
     * @param ticket The ticket. May be {@code null}. In this case the result is {@code null}.
     * @param filter A filter for planned periods. Applied on a planned period as well as all of its subordinates. If
     *               any of a planned period is filtered out, the whole planned period stamp is ignored. May be
     *               {@code null}. In this case no filtering takes place.
     * @return A minimal enclosing period. May be {@code null}. This is the case if the sprints of the given ticket are
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriod(final Ticket ticket, final IFilter<? extends IEntity> filter) {
        final Ticket filteredTicket = ValueUtilities.filter(filter, ticket);
        IPeriod<LocalDate> result;
        if (filteredTicket == null) {
            result = null;
        } else {
            result = toLargestPeriodOfSprints(filteredTicket.getSprints(), filter);
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period, given all planned periods are filtered by the given filter.
     *
     * @param trackedPlanPeriod          Tracked PLAN Period. May be {@code null}. In this case the result is
     *                                   {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given plan is {@code null} or
     * the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriod(final ITrackedPlanPeriod trackedPlanPeriod, final IFilter<? extends IEntity> filter,
            final boolean includingAllScheduleShifts) {
        // Unlike toCurrentlyPlannedPeriod, the originally planned period is always part of the
        // result and is merged with the shifts instead of being replaced by them. For example,
        // planned days 1 to 10 with a last shift to days 5 to 20 give days 1 to 20 here, but only
        // days 5 to 20 as the currently planned period. The filter is applied again at this level,
        // so an item that the caller already checked is checked once more.
        final ITrackedPlanPeriod filteredTrackedPlanPeriod = ValueUtilities.filter(filter, trackedPlanPeriod);
        IPeriod<LocalDate> result;
        if (filteredTrackedPlanPeriod == null) {
            result = null;
        } else {
            result = toPlannedPeriod(filteredTrackedPlanPeriod);
            if (includingAllScheduleShifts) {
                for (final ScheduleShift scheduleShift : CollectionUtilities.toSafeCollection(filteredTrackedPlanPeriod.getScheduleShifts())) {
                    result = DateUtilities.mergeLocalDatePeriods(result, toPeriod(scheduleShift));
                }
            } else {
                result = DateUtilities.mergeLocalDatePeriods(result, toLastScheduleShiftPeriod(filteredTrackedPlanPeriod));
            }
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period of a collection of plan phases, given all planned periods are filtered by the
     * given filter.
     *
     * @param planPhases                 plan phases. May be {@code null}. In this case the result is {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given plan phases are
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfPlanPhases(final Collection<? extends PlanPhase> planPhases, final IFilter<? extends IEntity> filter,
            final boolean includingAllScheduleShifts) {
        // The filtered collection may be null; toSafeCollection turns it into an empty loop.
        final Collection<PlanPhase> filteredPlanPhases = (Collection<PlanPhase>) CollectionUtilities.filter(filter, planPhases);
        IPeriod<LocalDate> result = null;
        for (final PlanPhase planPhase : CollectionUtilities.toSafeCollection(filteredPlanPhases)) {
            final IPeriod<LocalDate> currentPeriod = toLargestPeriod(planPhase, filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, currentPeriod);
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period of a collection of plans, given all planned periods are filtered by the given
     * filter.
     *
     * @param plans                      plans. May be {@code null}. In this case the result is {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given plan stamps are
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfPlans(final Collection<? extends IPlan> plans, final IFilter<? extends IEntity> filter,
            final boolean includingAllScheduleShifts) {
        final Collection<IPlan> filteredPlans = (Collection<IPlan>) CollectionUtilities.filter(filter, plans);
        IPeriod<LocalDate> result = null;
        for (final IPlan plan : CollectionUtilities.toSafeCollection(filteredPlans)) {
            final IPeriod<LocalDate> currentPeriod = toLargestPeriod(plan, filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, currentPeriod);
        }
        return result;
    }

    /**
     * Determines the largest period of sprints.
     *
     * @param sprints A collection of valid sprints. May be {@code null}. In this case the result is {@code null}.
     * @param filter  A filter for planned periods. Applied on a planned period as well as all of its subordinates. If
     *                any of a planned period is filtered out, the whole planned period stamp is ignored. May be
     *                {@code null}. In this case no filtering takes place.
     * @return The period of the sprint, i.e. the minimum start date and the maximum end date of the sprints. May be
     * {@code null}. This is the case if {@code sprints} is {@code null}.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfSprints(final Collection<Sprint> sprints, final IFilter<? extends IEntity> filter) {
        // A sprint missing either date contributes no period.
        final Collection<Sprint> filteredSprints = CollectionUtilities.filter(filter, sprints);
        IPeriod<LocalDate> result = null;
        for (final Sprint sprint : CollectionUtilities.toSafeCollection(filteredSprints)) {
            final IPeriod<LocalDate> currentPeriod = toPeriod(sprint);
            result = DateUtilities.mergeLocalDatePeriods(result, currentPeriod);
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period of a collection of subplans, given all planned periods are filtered by the given
     * filter.
     *
     * @param subplans                   subplans. May be {@code null}. In this case the result is {@code null}.
     * @param filter                     A filter for planned periods. Applied on a planned period as well as all of its
     *                                   subordinates. If any of a planned period is filtered out, the whole planned
     *                                   period stamp is ignored. May be {@code null}. In this case no filtering takes
     *                                   place.
     * @param includingAllScheduleShifts Whether all schedule shifts are considered (true) or only the last (false).
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given subplan stamps is
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfSubplans(final Collection<? extends ISubplan> subplans, final IFilter<? extends IEntity> filter,
            final boolean includingAllScheduleShifts) {
        final Collection<ISubplan> filteredSubplans = (Collection<ISubplan>) CollectionUtilities.filter(filter, subplans);
        IPeriod<LocalDate> result = null;
        for (final ISubplan subplan : CollectionUtilities.toSafeCollection(filteredSubplans)) {
            final IPeriod<LocalDate> currentPeriod = toLargestPeriod(subplan, filter, includingAllScheduleShifts);
            result = DateUtilities.mergeLocalDatePeriods(result, currentPeriod);
        }
        return result;
    }

    /**
     * Finds a minimal enclosing period of the tickets of a plan phase, given all planned periods are filtered by the
     * given filter.
     *
     * @param planPhase The plan phase. May be {@code null}. In this case the result is {@code null}.
     * @param filter    A filter for planned periods. Applied on a planned period as well as all of its subordinates.
     *                  If any of a planned period is filtered out, the whole planned period stamp is ignored. May be
     *                  {@code null}. In this case no filtering takes place.
     * @return A minimal enclosing period. May be {@code null}. This is the case if the given plan phase is
     * {@code null} or the deepest planned period stamps are all {@code null} or filtered out by the given filter.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfTickets(final PlanPhase planPhase, final IFilter<? extends IEntity> filter) {
        // Only the tickets' sprint periods count here; the phase's own planned period and its
        // shifts are left out.
        final PlanPhase filteredPlanPhase = ValueUtilities.filter(filter, planPhase);
        return filteredPlanPhase == null ? null : toLargestPeriodOfTickets(filteredPlanPhase.getTickets(), filter);
    }

    /**
     * Finds a minimal enclosing period of a collection of tickets, given all planned periods are filtered by the given
     * filter.
     *
     * @param tickets A collection of tickets. May be {@code null}. In this case the period of the currently planned
     *                period of all tickets, that is {@code null}.
     * @param filter  A filter for planned periods. Applied on a planned period as well as all of its subordinates. If
     *                any of a planned period is filtered out, the whole planned period stamp is ignored. May be
     *                {@code null}. In this case no filtering takes place.
     * @return The merged period of the stamps. May be {@code null}. This is the case if the given tickets are
     * {@code null} or all tickets have currently planned periods of {@code null} or were filtered out.
     */
    public static IPeriod<LocalDate> toLargestPeriodOfTickets(final Collection<Ticket> tickets, final IFilter<? extends IEntity> filter) {
        final Collection<Ticket> filteredTickets = CollectionUtilities.filter(filter, tickets);
        IPeriod<LocalDate> result = null;
        for (final Ticket ticket : CollectionUtilities.toSafeCollection(filteredTickets)) {
            result = DateUtilities.mergeLocalDatePeriods(result, toLargestPeriod(ticket, filter));
        }
        return result;
    }

    /**
     * Determines the period of a tracked plan period's last schedule shift.
     *
     * @param trackedPlanPeriod A tracked plan period possibly having schedule shifts.
     * @return The period of the last schedule shift. May be {@code null}, in particular when there is no schedule
     * shift.
     */
    public static IPeriod<LocalDate> toLastScheduleShiftPeriod(final ITrackedPlanPeriod trackedPlanPeriod) {
        IPeriod<LocalDate> result = null;
        if (trackedPlanPeriod != null) {
            // The list's last element is treated as the most recent shift.
            result = toPeriod(CollectionUtilities.getLast(trackedPlanPeriod.getScheduleShifts()));
        }
        return result;
    }

    /**
     * Crafts the period of a schedule shift by extracting its new start and end.
     *
     * @param scheduleShift A schedule shift.
     * @return The period. May be {@code null} if given schedule shift is {@code null}.
     */
    public static IPeriod<LocalDate> toPeriod(final ScheduleShift scheduleShift) {
        IPeriod<LocalDate> result;
        if (scheduleShift == null) {
            result = null;
        } else {
            // Only the shifted new start and new end are used.
            result = DateUtilities.toLocalDatePeriod(scheduleShift.getNewStart(), scheduleShift.getNewEnd());
        }
        return result;
    }

    /**
     * Generates a period from a sprint.
     *
     * @param sprint The sprint. May be {@code null}. In this case the result is {@code null}.
     * @return A period for the sprint. May be {@code null}. This is the case, if the sprint is {@code null} or one of
     * the date fields is {@code null}.
     */
    public static IPeriod<LocalDate> toPeriod(final Sprint sprint) {
        IPeriod<LocalDate> result;
        if (sprint == null) {
            result = null;
        } else {
            result = DateUtilities.toLocalDatePeriod(sprint.getStart(), sprint.getEnd());
        }
        return result;
    }

    /**
     * Determines the plan period for a tracked plan period.
     *
     * @param trackedPlanPeriod Tracked plan period.
     * @return The planned period. May be {@code null} if given trackedPlanPeriod is {@code null}.
     */
    public static IPeriod<LocalDate> toPeriod(final ITrackedPlanPeriod trackedPlanPeriod) {
        IPeriod<LocalDate> result;
        if (trackedPlanPeriod == null) {
            result = null;
        } else {
            // Uses only the planned start and end, so schedule shifts are ignored.
            result = DateUtilities.toLocalDatePeriod(trackedPlanPeriod.getPlannedStart(), trackedPlanPeriod.getPlannedEnd());
        }
        return result;
    }

    /**
     * Determines a period for which a plan is planned.
     *
     * @param plan A plan.
     * @return The planned period. May be {@code null} if there is no planned period information at all.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(final IPlan plan) {
        // Merges the originally planned periods of phases, subplans and the plan itself, ignoring
        // every schedule shift. The cast avoids recursing into this IPlan overload.
        IPeriod<LocalDate> result;
        if (plan == null) {
            result = null;
        } else {
            result = toPlannedPeriodOfPlanPhases(plan.getPlanPhases());
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriodOfSubplans(plan.getSubplans()));
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod((ITrackedPlanPeriod) plan));
        }
        return result;
    }

    /**
     * Determines a period for which a subplan is planned.
     *
     * @param subplan A subplan.
     * @return The planned period. May be {@code null} if there is no planned period information at all.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(final ISubplan subplan) {
        // Same as the plan variant; the cast avoids recursing into this ISubplan overload.
        IPeriod<LocalDate> result;
        if (subplan == null) {
            result = null;
        } else {
            result = toPlannedPeriodOfPlanPhases(subplan.getPlanPhases());
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriodOfSubplans(subplan.getSubplans()));
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod((ITrackedPlanPeriod) subplan));
        }
        return result;
    }

    /**
     * Finds the earliest start and latest end date for a tracked plan period, assuming it is planned in this period.
     *
     * @param trackedPlanPeriod A tracked plan period stamp. Without schedule shifts.
     * @return The planned period. May be {@code null}. This is the case if the given tracked plan period is
     * {@code null}.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(final ITrackedPlanPeriod trackedPlanPeriod) {
        // Identical to toPeriod: schedule shifts are not consulted.
        return toPeriod(trackedPlanPeriod);
    }

    /**
     * Finds the earliest start and latest end date for a plan phase, assuming it is planned in this period.
     *
     * @param planPhase PLAN Phase Stamp. May be {@code null}. In this case the result is {@code null}.
     * @return The planned period. May be {@code null}. This is the case if the given PLAN phase stamp is
     * {@code null}.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(final PlanPhase planPhase) {
        return toPlannedPeriod((ITrackedPlanPeriod) planPhase);
    }

    /**
     * Determines the period of a skill kind effort based on given plan phases's planned period.
     *
     * @param planPhase plan phase. May be {@code null}.
     * @param skillKindEffort          skill kind effort. May be {@code null}.
     * @return The period of the skill kind effort. May be {@code null}. This is the case if there is no planned period
     * for the skill kind effort and no planned period for the plan phase.
     */
    public static IPeriod<LocalDate> toPlannedPeriod(final PlanPhase planPhase, final SkillKindEffort skillKindEffort) {
        // The effort's own planned period wins, and the phase's planned period is only the
        // fallback. A null effort gives null even when the phase has a period.
        IPeriod<LocalDate> result;
        if (skillKindEffort == null) {
            result = null;
        } else {
            result = toPlannedPeriod(skillKindEffort);
            if (result == null) {
                result = toPlannedPeriod(planPhase);
            }
        }
        return result;
    }

    /**
     * Merges, that is finds a minimal enclosing period, of a collection of plans, where each stamp is a plan
     * stamp.
     *
     * @param plans A collection of plans. May be {@code null}. In this case the period of the currently
     *              planned period of all plans, that is {@code null}.
     * @return The merged period of the stamps. May be {@code null}. This is the case if the given plans are
     * {@code null} or all plans have currently planned periods of {@code null}.
     */
    public static IPeriod<LocalDate> toPlannedPeriodOfPlans(final Collection<? extends IPlan> plans) {
        IPeriod<LocalDate> result = null;
        for (final IPlan plan : CollectionUtilities.toSafeCollection(plans)) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod(plan));
        }
        return result;
    }

    /**
     * Merges, that is finds a minimal enclosing period, of a collection of plan phases, where each stamp is a plan
     * phase currently planned period.
     *
     * @param planPhases A collection of plan phases. May be {@code null}. In this case the period of the currently
     *                   planned period of all plan phases, that is {@code null}.
     * @return The merged period of the stamps. May be {@code null}. This is the case if the given plan phases are
     * {@code null} or all plan phases have currently planned periods of {@code null}.
     */
    public static IPeriod<LocalDate> toPlannedPeriodOfPlanPhases(final Collection<? extends PlanPhase> planPhases) {
        IPeriod<LocalDate> result = null;
        for (final PlanPhase planPhase : CollectionUtilities.toSafeCollection(planPhases)) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod(planPhase));
        }
        return result;
    }

    /**
     * Merges, that is finds a minimal enclosing period, of a collection of subplans, where each stamp is a subplan
     * currently planned period.
     *
     * @param subplans A collection of plans. May be {@code null}. In this case the result is {@code null}.
     * @return the merged period of the stamps. May be {@code null}. This is the case if the given subplans are
     * {@code null} or all subplans have currently planned periods of {@code null}.
     */
    public static IPeriod<LocalDate> toPlannedPeriodOfSubplans(final Collection<? extends ISubplan> subplans) {
        IPeriod<LocalDate> result = null;
        for (final ISubplan subplan : CollectionUtilities.toSafeCollection(subplans)) {
            result = DateUtilities.mergeLocalDatePeriods(result, toPlannedPeriod(subplan));
        }
        return result;
    }

    /**
     * Returns the period that was in force before the given shift. For the first shift, or for a
     * shift that indexOf does not find (index -1), this is the originally planned period.
     * Otherwise it is the period of the preceding shift: with shifts A, B, C, asking for C gives
     * B's period and asking for A gives the planned period. When scheduleShift is non-null,
     * trackedPlanPeriod and its shift list must be non-null. indexOf matches with equals and takes
     * the first match.
     */
    public static IPeriod<LocalDate> toPreviousPeriod(final ITrackedPlanPeriod trackedPlanPeriod, final ScheduleShift scheduleShift) {
        IPeriod<LocalDate> result;
        if (scheduleShift == null) {
            result = null;
        } else {
            final int index = trackedPlanPeriod.getScheduleShifts().indexOf(scheduleShift);
            if (index <= 0) {
                result = toPeriod(trackedPlanPeriod);
            } else {
                result = toPeriod(trackedPlanPeriod.getScheduleShifts().get(index - 1));
            }
        }
        return result;
    }

    /**
     * Retrieves a period for a skill kind effort contextually to a planning phase.
     *
     * @param <P> the plan phase type
     */
    @FunctionalInterface
    public interface ISkillKindEffortPeriodProvider<P extends PlanPhase> {

        /**
         * Retrieves a period for a skill kind effort contextually to a planning phase.
         *
         * @param skillKindEffort The skill kind effort. Shall not be {@code null}.
         * @return The period. May be {@code null}.
         */
        IPeriod<LocalDate> getPeriod(SkillKindEffort skillKindEffort);
    }

    /**
     * Provides efforts of objects.
     *
     * @param <O> the object type.
     */
    @FunctionalInterface
    public interface IEffortProvider<O> {

        /**
         * Retrieves the efforts.
         *
         * @param object the object. May be {@code null}.
         * @return the efforts.
         */
        float getEffort(O object);
    }

}
