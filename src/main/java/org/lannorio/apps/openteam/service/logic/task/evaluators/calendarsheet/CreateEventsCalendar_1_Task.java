package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorDefaults;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.Availability;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.models.calendar.v3.event.CalendarEventComparator;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.RoundedCalendarSheetPeriod;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * {@link LogicTask Service logic task} implementation for {@link CreateEventsCalendar_1_Task}.
 */
@LogicTask(
        featureId = CreateEventsCalendar_1_Task.FEATURE_ID,
        name = "Events",
        description = "Creates the event calendar.")
public final class CreateEventsCalendar_1_Task extends AbstractCalendarSheetRowEvaluator<CalendarSheetEvaluatorProperties> {

    /**
     * The version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This class' feature id.
     */
    public static final String FEATURE_ID = "create-events-calendar";

    /**
     * Creates a new {@link CreateEventsCalendar_1_Task} instance.
     *
     * @param context The context.
     *
     * @throws IllegalArgumentException if a required parameter is <code>null</code>.
     */
    public CreateEventsCalendar_1_Task(IContext context) throws IllegalArgumentException {
        super(CalendarSheetEvaluatorProperties.class, context, false);
    }

    /**
     * Creates one of the calendar sheet event rows.
     *
     * @param eventsRow The source event definitions to use (optional; can be <code>null</code>).
     *
     * @return The new calendar sheet event row element.
     */
    private ICalendarSheetRow createCalendarEventsRow(Availability<CalendarEvent> eventsRow) {
        // An empty row is always built, so a null or empty events row still yields a row with
        // MiddleRight alignment and no periods.
        List<CalendarSheetPeriod> calendarSheetPeriods = new ArrayList<>();
        ICalendarSheetRow result = rowTypeDefinition.createInstance(true, true);
        result.setContentAlignment(ContentAlignment.MiddleRight);

        if (eventsRow != null) {
            List<Availability.AvailabilityPeriod<CalendarEvent>> periods = eventsRow.getPeriods();
            if (CollectionUtilities.hasContent(periods)) {
                for (Availability.AvailabilityPeriod<CalendarEvent> period : periods) {
                    // Each availability period carries its event as its value and is also the
                    // period itself, so it serves as both source and drawn extent.
                    CalendarSheetPeriod calendarSheetPeriod = createCalenderSheetPeriod(period.getValue(), period);
                    calendarSheetPeriods.add(calendarSheetPeriod);
                }
            }

            // Periods are only set when at least one was created; otherwise the row keeps whatever
            // periods createInstance gave it.
            if (CollectionUtilities.hasContent(calendarSheetPeriods)) {
                result.setPeriods(calendarSheetPeriods);
            }
        }

        return result;
    }

    /**
     * Returns all event rows.
     *
     * @param calendarEvents The calendar events to place inside the rows (optional; can be <code>null</code>).
     *
     * @return All calendar event (rows).
     */
    private List<ICalendarSheetRow> createCalendarEventsRows(Collection<CalendarEvent> calendarEvents) {
        // Stays null, not an empty list, when there are no events or none pass the filter.
        List<ICalendarSheetRow> result = null;

        if (CollectionUtilities.hasContent(calendarEvents)) {
            // Execute filter

            IFilter<CalendarEvent> filter = (IFilter<CalendarEvent>) executionParameters.getFilter();
            List<CalendarEvent> filteredCalendarEvents = new ArrayList<CalendarEvent>(calendarEvents);
            // The filter from the execution parameters is cast unchecked to a calendar event
            // filter and applied to a list copy of the input.
            filteredCalendarEvents = CollectionUtilities.filter(filter, filteredCalendarEvents);

            if (CollectionUtilities.hasContent(filteredCalendarEvents)) {
                // Create non-overlapping events rows
                List<Availability<CalendarEvent>> nonOverlappingEventsRows =
                        createNonOverlappingEventsRows(filteredCalendarEvents);

                // Create one row per non-overlapping calendar events subset
                for (Availability<CalendarEvent> eventsRow : CollectionUtilities.toSafeCollection(
                        nonOverlappingEventsRows)) {
                    // Rows are appended in the order createNonOverlappingEventsRows produced them,
                    // so the top row holds the earliest-placed events.
                    result = CollectionUtilities.addItems(result, createCalendarEventsRow(eventsRow));
                }
            }
        }

        return result;
    }

    /**
     * Creates a new complete period with everything filled in.
     *
     * @param calendarEvent The calendar event.
     * @param period The underlying period to use for drawing.
     *
     * @return The created period.
     */
    private CalendarSheetPeriod createCalenderSheetPeriod(CalendarEvent calendarEvent, IPeriod<LocalDate> period) {
        // The display period is the occurrence snapped to the temporal resolution, while the
        // actual period keeps the exact extent, so both are stored separately.
        IPeriod<LocalDate> displayPeriod = DateUtilities.toTemporalResolutionPeriod(
                executionParameters.getTemporalResolution(), period);

        TypeDefinition<RoundedCalendarSheetPeriod> roundedCalendarSheetPeriodTypeDefinition =
                context.getTypeContext().getTypeDefinition(RoundedCalendarSheetPeriod.class);
        CalendarSheetPeriod result = roundedCalendarSheetPeriodTypeDefinition.createInstance(true, true);

        result.setSource(calendarEvent);
        result.setActualPeriod(DateUtilities.toLocalDatePeriod(period));
        result.setColor(toColor(calendarEvent));
        result.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayPeriod));
        result.setText(calendarEvent.getSummary());

        // Text colour is derived from the background colour just set, so it must follow setColor.
        result.setTextColor(ColorUtilities.createContrastingGrey(result.getColor(), ColorDefaults.MAX_CHANNEL_VALUE, true));

        return result;
    }

    /**
     * Returns all non-overlapping rows for the specified calendar events while filtering them.
     *
     * @param calendarEvents The calendar events to place inside the rows (optional; can be <code>null</code>).
     *
     * @return All calendar event rows.
     */
    private List<Availability<CalendarEvent>> createNonOverlappingEventsRows(Collection<CalendarEvent> calendarEvents) {
        // First-fit packing: each occurrence goes into the first row with nothing in its period,
        // else a new row. Example: A Mon–Wed, B Tue–Thu, C Thu–Fri in that order gives row 0 = A
        // and C, row 1 = B. Input order is not sorted here, so it decides the layout.
        List<Availability<CalendarEvent>> result = null;

        if (CollectionUtilities.hasContent(calendarEvents)) {
            IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();
            for (CalendarEvent calendarEvent : calendarEvents) {
                // There might be multiple periods per event (i.e. for recurrent events)
                for (IPeriod<LocalDate> period : calendarEvent.selectPeriods(context, displayPeriod)) {
                    // Occurrences that cannot be displayed at the current resolution are skipped
                    // before placement, so they never open a row.
                    if (toDisplayable(executionParameters.getTemporalResolution(), period) == null) {
                        continue;
                    }
                    // Look for existing row that does not overlap with current period
                    Availability<CalendarEvent> destinationRow = null;
                    if (result != null) {
                        for (Availability<CalendarEvent> currentRow : result) {
                            if (!currentRow.hasValues(period)) {
                                destinationRow = currentRow;
                                break;
                            }
                        }
                    }

                    if (destinationRow == null) {
                        // No adequate row found, we'll need a new one
                        destinationRow = new Availability<>(new CalendarEventComparator());
                        result = CollectionUtilities.addItems(result, destinationRow);
                    }
                    // Occurrences of one recurring event are placed independently and may end up
                    // in different rows.
                    destinationRow.addPeriod(period, calendarEvent);
                }
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<ICalendarSheetRow> execute() throws IOException {
        // Null when there are no calendar events.
        return createCalendarEventsRows(input.getCalendarEvents());
    }
}
