/*
 * Logic task "count-working-days" reporting the working days in the execution period as a list of
 * results. The first entry uses only the main holiday calendar; one more entry follows for each
 * extra holiday calendar, each combined with the main one and ordered by
 * HolidayCalendarComparator. Each value shows the day count followed by hours computed from the
 * configured hours per working day. initInstance must run before execute, because combined labels
 * use the renderer it fetches.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.value;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.EvaluatorProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ValueEvaluatorResult;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendarComparator;
import org.lannorio.service.core.logic.task.LogicTask;

/**
 * The Class CountWorkingDays.
 */
@LogicTask(featureId = CountWorkingDays_1_Task.FEATURE_ID, name = "Number of Working Days", description = "Counts the working days in the specified period.")
public final class CountWorkingDays_1_Task extends AbstractValueEvaluator<EvaluatorProperties>  {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The Constant FEATURE_ID.
     */
    public static final String FEATURE_ID = "count-working-days";

    /** The holiday calendar renderer. */
    private IStatelessRenderer holidayCalendarRenderer;

    /**
     * Instantiates a new count working days.
     *
     * @param context
     *          the context
     */
    public CountWorkingDays_1_Task(IContext context) throws IllegalArgumentException {
        super(EvaluatorProperties.class, context, false);
    }

    @Override
    public List<ValueEvaluatorResult> execute() throws IOException {
        // The main calendar entry is always first, even when there are no extra calendars.
        List<ValueEvaluatorResult> result = new ArrayList<>();
        ValueEvaluatorResult valueEvaluatorResult;
        valueEvaluatorResult = createWorkingDaysValue(
                CollectionUtilities.toList(input.getMainHolidayCalendar()),
                executionParameters);
        result.add(valueEvaluatorResult);

        if (CollectionUtilities.hasContent(input.getHolidayCalendars())) {
            // Sorts a copy, so the input's own collection keeps its order.
            List<HolidayCalendar> sortedHolydayCalendars = new ArrayList<>(input.getHolidayCalendars());

            Collections.sort(sortedHolydayCalendars, new HolidayCalendarComparator(context));

            // Each extra calendar is paired only with the main calendar; earlier extra calendars
            // are not carried into later counts.
            for (HolidayCalendar holidayCalendar: sortedHolydayCalendars) {
                valueEvaluatorResult = createWorkingDaysValue(
                        CollectionUtilities.toList(input.getMainHolidayCalendar(), holidayCalendar),
                        executionParameters);
                result.add(valueEvaluatorResult);
            }

            return result;
        }
        else {
            return result;
        }
    }

    /**
     * Creates a calculated working days entity.
     *
     * @param holidayCalendars
     *          the holiday calendars
     * @param period
     *          the period
     * @return the entity created
     */
    private ValueEvaluatorResult createWorkingDaysValue(Collection<HolidayCalendar> holidayCalendars, IPeriod<LocalDate> period) {
        ValueEvaluatorResult result = new ValueEvaluatorResult();
        result.setId(UUID.randomUUID());

        // A single calendar means the main one alone, so the plain label is used; otherwise the
        // rendered name of the last calendar, the extra one, is appended in parentheses.
        if (CollectionUtilities.countItems(holidayCalendars) == 1) {
            result.setEvaluation(TranslationUtilities.getText(context, getKey(), getName()));
        }
        else {
            result.setEvaluation(
                    TranslationUtilities.getText(context, getKey(), getName()) +
                    " (" + holidayCalendarRenderer.toText(CollectionUtilities.getLast(holidayCalendars)) + ")");
        }

        // Counts the days in the period that none of the given holiday calendars excludes, using
        // the inherited countWorkingDays helper.
        long workingDays = countWorkingDays(period, holidayCalendars);
        // Example: 20 working days at 8 hours per day gives "20 (160h)".
        result.setValue(Long.toString(workingDays) + " (" + Long.toString(workingDays * getConfiguration().getHoursPerWorkingDay()) + "h)");

        return result;
    }

    @Override
    protected void initInstance() {
        super.initInstance();

        // Fetched here from the UI context and used only to label the combined entries.
        holidayCalendarRenderer = context.getUIContext().getRenderer(HolidayCalendar.class);
    }
}
