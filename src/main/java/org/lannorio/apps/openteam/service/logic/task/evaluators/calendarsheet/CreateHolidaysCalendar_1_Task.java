package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendarComparator;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.Pair;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.KeyUtilities;

/**
 * {@link LogicTask Service logic task} implementation for {@link CreateHolidaysCalendar_1_Task}.
 */
@LogicTask(
        featureId = CreateHolidaysCalendar_1_Task.FEATURE_ID,
        name = "Holidays",
        description = "Creates the holiday calendar.")
public final class CreateHolidaysCalendar_1_Task
        extends AbstractCalendarSheetRowEvaluator<HolidayCalendarProperties> {

    /**
     * The version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This class' feature id.
     */
    public static final String FEATURE_ID = "create-holidays-calendar";

    /**
     * Creates a new {@link CreateHolidaysCalendar_1_Task} instance.
     *
     * @param context The context.
     *
     * @throws IllegalArgumentException if a required parameter is <code>null</code>.
     */
    public CreateHolidaysCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(HolidayCalendarProperties.class, context, false);
    }

    /**
     * Constructs the rows for all selected holiday calendars.
     *
     * @param holidayCalendars The holiday calendars to transform into rows (optional; can be <code>null</code>).
     *
     * @return The created holiday calendar rows.
     */
    private List<ICalendarSheetRow> createHolidayCalendarRows(Collection<HolidayCalendar> holidayCalendars) {
        // Stays null when no calendars are given or none pass the filter.
        List<ICalendarSheetRow> result = null;

        if (CollectionUtilities.hasContent(holidayCalendars)) {
            IFilter<HolidayCalendar> filter = (IFilter<HolidayCalendar>) executionParameters.getFilter();
            List<HolidayCalendar> filteredAndSortedHolidayCalendars = new ArrayList<HolidayCalendar>(holidayCalendars);
            // Despite the variable name, the list is only filtered here; sorting follows once it
            // is known to have content.
            filteredAndSortedHolidayCalendars = CollectionUtilities.filter(filter, filteredAndSortedHolidayCalendars);

            if (CollectionUtilities.hasContent(filteredAndSortedHolidayCalendars)) {
                // Sort the calendars
                Collections.sort(filteredAndSortedHolidayCalendars, new HolidayCalendarComparator(context));

                // One row per filtered calendar, in HolidayCalendarComparator order; the row count
                // does not depend on how many holidays fall in the display period.
                for (HolidayCalendar holidayCalendar : filteredAndSortedHolidayCalendars) {
                    result = CollectionUtilities.addItems(result, createHolidayCalendarRow(holidayCalendar));
                }
            }
        }

        return result;
    }

    /**
     * Constructs the calendar sheet row for the specified holiday calendar.
     *
     * @param holidayCalendar The holiday calendar to create the row for.
     *
     * @return The created holiday calendar row.
     */
    private ICalendarSheetRow createHolidayCalendarRow(HolidayCalendar holidayCalendar) {
        HolidayCalendarProperties configuration = getConfiguration();
        ICalendarSheetRow result = null;

        CalendarSheetRowOutfitter<?, HolidayCalendar, HolidayCalendarProperties> rowOutfitter =
                new CalendarSheetRowOutfitter<>(context, configuration, HolidayCalendar.class, null,
                        executionParameters);
        // Rows align MiddleRight while their holiday periods align MiddleCenter.
        rowOutfitter.withContentAlignmentProvider(value -> ContentAlignment.MiddleRight);

        CalendarSheetPeriodOutfitter<?, Pair<Holiday, IPeriod<LocalDate>>, HolidayCalendarProperties> periodOutfitter =
                new CalendarSheetPeriodOutfitter<>(context, configuration, Holiday.class,
                (value1, value2) -> KeyUtilities.compare(value1.getPrimary().getKey(), value2.getPrimary().getKey()),
                null, executionParameters);
        periodOutfitter.withContentAlignmentProvider(value -> ContentAlignment.MiddleCenter);
        periodOutfitter.withColorProvider(
                value -> toColor(holidayCalendar, value.getPrimary()));
        // The pair's secondary value is the concrete occurrence and becomes the actual period,
        // while the holiday itself is the source and supplies the text.
        periodOutfitter.withActualPeriodProvider(value -> value.getSecondary());
        periodOutfitter.withSourceProvider(value -> value.getPrimary());
        periodOutfitter.withTextProvider(value -> value.getPrimary().getName());

        // Holiday occurrences are restricted to the display period of the execution parameters.
        result = createRowWithMultiplePeriods(rowOutfitter, periodOutfitter,
                item -> toHolidays(item, executionParameters.getDisplayPeriod()),
                holidayCalendar);

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<ICalendarSheetRow> execute() throws IOException {
        return createHolidayCalendarRows(input.getHolidayCalendars());
    }

    /**
     * Determines the color for the specified holiday.
     *
     * @param holidayCalendar The holiday calendar to use (optional; can be <code>null</code>).
     * @param entry The holiday calendar entry to check (optional; can be <code>null</code>).
     *
     * @return The color.
     */
    private Color toColor(HolidayCalendar holidayCalendar, Holiday entry) {
        HolidayCalendarProperties configuration = getConfiguration();

        // The holiday colour, optionally blended onto the base colour using the overlap intensity
        // as alpha.
        Color result = configuration.getHolidayColor();
        if (configuration.isOverlapBaseColor()) {
            result = ColorUtilities.overlap(configuration.getBaseColor(),
                    ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
        }

        // The workday alpha is applied last, so it also overrides the alpha of a blended colour; a
        // null entry keeps the unmodified colour.
        if ((entry != null) && entry.isWorkday()) {
            // Workdays get a slight transparency
            result = ColorUtilities.setAlpha(result, (byte) 75);
        }

        return result;
    }

    /**
     * Extracts the active holiday periods for the specified holiday calendar.
     *
     * @param holidayCalendar The holiday calendar to transform into periods.
     * @param displayPeriod The period to which everything has to be restricted.
     *
     * @return The periods or <code>null</code> if none could be found.
     */
    private Collection<Pair<Holiday, IPeriod<LocalDate>>> toHolidays(
            HolidayCalendar holidayCalendar, IPeriod<LocalDate> displayPeriod) {
        // Null when the calendar is null or none of its occurrences are displayable; a recurring
        // holiday yields one pair per displayable occurrence, all sharing the same holiday.
        List<Pair<Holiday, IPeriod<LocalDate>>> result = null;

        if (holidayCalendar != null) {
            for (Holiday entry : CollectionUtilities.toSafeCollection(holidayCalendar.getEntries())) {
                for (IPeriod<LocalDate> period : entry.selectPeriods(context, displayPeriod)) {
                    if (toDisplayable(executionParameters.getTemporalResolution(), period) != null) {
                        result = CollectionUtilities.addItems(result, new Pair<>(entry, period));
                    }
                }
            }
        }

        return result;
    }
}
