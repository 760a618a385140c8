/*
 * Builds calendar sheet columns for each day covered by the main holiday calendar's entries within
 * the display period, plus a today marker column when the current date falls in that period.
 * execute asks each entry for its periods within the display period and skips those that
 * toDisplayable rejects or that do not intersect it. It then clips each remaining period to the
 * display period and emits one column per day, carrying the holiday color and the entry's name.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;

/**
 * {@link LogicTask Service logic task} implementation for {@link CreateMainHolidayCalendar_1_Task}.
 */
@LogicTask(
        featureId = CreateMainHolidayCalendar_1_Task.FEATURE_ID,
        name = "Main Holiday Calendar",
        description = "Creates the main holiday calendar.")
public final class CreateMainHolidayCalendar_1_Task
        extends AbstractCalendarSheetColumnEvaluator<MainHolidayCalendarProperties> {

    /**
     * The version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This class' feature id.
     */
    public static final String FEATURE_ID = "create-main-holiday-calendar";

    /**
     * Creates a new {@link CreateMainHolidayCalendar_1_Task} instance.
     *
     * @param context The context.
     *
     * @throws IllegalArgumentException if a required parameter is <code>null</code>.
     */
    public CreateMainHolidayCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(MainHolidayCalendarProperties.class, context, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure)
    protected List<ICalendarSheetColumn> execute() throws IOException {
        List<ICalendarSheetColumn> result;

        // With no main holiday calendar or no entries, the result is null and no today marker is
        // added either.
        if ((input.getMainHolidayCalendar() == null) ||
                !CollectionUtilities.hasContent(input.getMainHolidayCalendar().getEntries())) {
            result = null;
        } else {
            // Extract all dates that have to be colored
            HolidayCalendar mainHolidayCalendar = input.getMainHolidayCalendar();
            List<Holiday> calendarDates = mainHolidayCalendar.getEntries();

            MainHolidayCalendarProperties configuration = getConfiguration();
            TypeDefinition<CalendarSheetColumn> columnTypeDefinition =
                    context.getTypeContext().getTypeDefinition(CalendarSheetColumn.class);

            IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();
            // The capacity is only a hint: a multi-day entry adds one column per day, so the list
            // can grow past the entry count.
            result = new ArrayList<ICalendarSheetColumn>(calendarDates.size());
            for (Holiday calendarDate : calendarDates) {
                // An entry can yield several periods, e.g. for recurring holidays, and entries
                // without any are skipped.
                List<IPeriod<LocalDate>> periods = calendarDate.selectPeriods(context, displayPeriod);
                if (!CollectionUtilities.hasContent(periods)) {
                    continue;
                }

                for (IPeriod<LocalDate> currentPeriod : periods) {
                    if (toDisplayable(executionParameters.getTemporalResolution(), currentPeriod) == null) {
                        continue;
                    }
                    // Periods outside the display period are skipped so the clipping below never
                    // yields a start after the end.
                    if (!DateUtilities.areLocalDatePeriodsIntersecting(displayPeriod, currentPeriod)) {
                        continue;
                    }

                    // Create columns from start to latest end (in case of multi-day entries)
                    LocalDate start = DateUtilities.max(displayPeriod.getStart(), currentPeriod.getStart());
                    // Clipping keeps columns inside the display period: for a display period of
                    // Jan 1 to Jan 31 and an entry of Dec 30 to Jan 2, start is Jan 1 and end Jan
                    // 2, giving two columns.
                    LocalDate end = DateUtilities.min(displayPeriod.getEnd(), currentPeriod.getEnd());
                    // The end date is inclusive, so a single-day period still produces one column.
                    // Overlapping entries each add their own column for the same date.
                    for (LocalDate currentDate = start; !end.isBefore(currentDate); currentDate =
                            currentDate.plusDays(1)) {
                        CalendarSheetColumn column = columnTypeDefinition.createInstance(true, true);
                        column.setColor(configuration.getHolidayColor());
                        column.setDate(currentDate);
                        column.setText(calendarDate.getName());
                        result.add(column);
                    }
                }
            }

            // The today marker has a color and date but no text, and it is appended after all
            // holiday columns.
            LocalDate now = context.getTimer().getCurrentLocalDate();
            if (DateUtilities.isInRange(now, displayPeriod)) {

                // Add today marker
                CalendarSheetColumn column = columnTypeDefinition.createInstance(true, true);
                column.setColor(getConfiguration().getTodayColor());
                column.setDate(now);
                result = CollectionUtilities.addItems(result, column);
            }
        }

        return result;
    }
}
