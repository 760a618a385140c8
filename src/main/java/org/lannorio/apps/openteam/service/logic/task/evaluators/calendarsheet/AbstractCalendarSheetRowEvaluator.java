package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorDefaults;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.Availability;
import org.lannorio.date.Availability.AvailabilityPeriod;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.date.timeseries.EquidistantDoubleTimeseries;
import org.lannorio.date.timeseries.LocalDateTimeseriesValue;
import org.lannorio.font.FontUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.resource.employee.Employee;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.models.business.v5.resource.skill.SkillKindComparator;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar;
import org.lannorio.models.calendar.v3.kind.presence.Presence;
import org.lannorio.models.calendar.v3.scheduler.ICalendarScheduler;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.EventCalendarSheetPeriod;
import org.lannorio.ui.system.UiUtilities;
import org.lannorio.value.Pair;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueDefaults;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IGetter;

/**
 * Provides common functionality to all CalendarSheet row evaluators.
 * 
 * @param <C>
 *            the configuration type
 */
public abstract class AbstractCalendarSheetRowEvaluator<C extends CalendarSheetEvaluatorProperties>
    extends AbstractCalendarSheetEvaluator<C, List<ICalendarSheetRow>> implements ICalendarSheetRowEvaluator<C> {

    // ========================================= CONSTANTS =========================================

    /**
     * Serial.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The double value to use mainly for percentage calculations.
     */
    protected static final double PERCENT_100_AS_DOUBLE = 100.0d;

    /*=========================================*
     | STATIC METHODS & NESTED CLASSES
     *=========================================*/

    /**
     * Class that fits section rows.
     */
    public static final class SectionRow extends CalendarSheetRow {

        /**
         * Constant to define how much padding to apply on each side between section text and delimiter.
         */
        private static final int TEXT_TO_DELIMITER_PADDING = 4;

        /**
         * Serial.
         */
        private static final long serialVersionUID = 1L;

        /*======================================================================*
         | INSTANCE METHODS
         *======================================================================*/

        @Override
        public void paint(
                // Graphics
                Graphics g,
                // Control
                Rectangle contentBounds,
                short zoomLevel,
                Insets zoomedCellPaddings,
                Font zoomedDefaultFont,
                Color defaultTextColor) {

            // ----------
            // PREPARE
            // ----------
            // *** Alignment

            ContentAlignment alignmentToUse = getContentAlignment() == null ?
                    ContentAlignment.MiddleLeft :
                    getContentAlignment();

            // *** Color

            // Sections always start from a white background.
            Color colorToUse = Color.WHITE;
            Color textColorToUse = getTextColor() == null ? defaultTextColor : getTextColor();
            colorToUse = ColorUtilities.overlap(colorToUse, getColor());

            // ----------
            // PAINT
            // ----------

            // *** Color
            g.setColor(colorToUse);
            g.fillRect(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);

            // *** Draw aligned text
            Rectangle displayableTextBounds;
            if (!StringUtilities.hasContent(getText())) {
                // With no text, the content bounds stand in for the text bounds. Both delimiter
                // widths then come out at minus the padding, so no delimiter is drawn.
                displayableTextBounds = contentBounds;
            } else {
                // Colors
                textColorToUse = ColorUtilities.createContrastingGrey(colorToUse, ColorDefaults.MAX_CHANNEL_VALUE, true);
                g.setColor(textColorToUse);

                // Font
                Font fontToUse = getFont() == null ? zoomedDefaultFont : FontUtilities.toZoomedFont(getFont(), zoomLevel);
                // The casts below require g to be a Graphics2D. The anti-aliasing hint stays set
                // on g after paint returns.
                g.setFont(fontToUse);

                // Anti-alias only non-plain fonts
                if (fontToUse.getStyle() == Font.PLAIN) {
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_OFF);
                } else {
                    ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
                }

                displayableTextBounds = UiUtilities.drawAlignedText(g, contentBounds, getText(), alignmentToUse,
                        zoomedCellPaddings);
            }

            // Draw delimiter lines left and right of the text at half height
            textColorToUse = ColorUtilities.createContrastingGrey(colorToUse, 72, true);
            g.setColor(textColorToUse);

            // Left
            int drawingWidth = Math.abs(contentBounds.x - displayableTextBounds.x) - TEXT_TO_DELIMITER_PADDING;
            // Lines are drawn only when positive. Example: content x 10 and text x 60 give a left
            // line 60 - 10 - 4 = 46 px wide starting at x 10, keeping a 4 px gap before the text.
            if (drawingWidth > 0) {
                // The delimiter is one pixel high at half the height. A height of 21 puts it at y
                // + 10.
                g.fillRect(contentBounds.x, contentBounds.y + (contentBounds.height / 2), drawingWidth, 1);
            }
            // Right
            drawingWidth = (contentBounds.x + contentBounds.width) -
                    (displayableTextBounds.x + displayableTextBounds.width) - TEXT_TO_DELIMITER_PADDING;
            // Example: a content right edge at 310 and a text right edge at 250 give 310 - 250 - 4
            // = 56 px, starting at 254, 4 px after the text.
            if (drawingWidth > 0) {
                g.fillRect((displayableTextBounds.x + displayableTextBounds.width
                        + TEXT_TO_DELIMITER_PADDING),
                        contentBounds.y + (contentBounds.height / 2),
                        drawingWidth,
                        1);
            }
        }

    }

    /**
     * Class that fits section periods.
     */
    public static final class SectionPeriod extends CalendarSheetPeriod {

        /**
         * Serial.
         */
        private static final long serialVersionUID = 1L;

        /*======================================================================*
         | INSTANCE METHODS
         *======================================================================*/

        @Override
        public void paint(
                // Graphics
                Graphics g,
                // Control
                Rectangle contentBounds,
                short zoomLevel,
                Dimension zoomedCellSize,
                int gridWidth,
                Insets zoomedCellPaddings,
                Font zoomedDefaultFont,
                Color defaultTextColor,
                IPeriod<LocalDate> displayPeriod) {

            // ----------
            // PREPARE
            // ----------
            // *** Color

            // Sections always use a translucent white background.
            Color colorToUse = ColorUtilities.setAlpha(Color.WHITE, (byte) 75);
            Color textColorToUse = getTextColor() == null ? defaultTextColor : getTextColor();

            // ----------
            // PAINT
            // ----------

            // *** Color
            g.setColor(colorToUse);
            // The whole cell is filled first, so the middle line below is drawn on top of the
            // translucent background.
            g.fillRect(contentBounds.x, contentBounds.y, contentBounds.width, contentBounds.height);

            // Draw a delimiter line through the middle
            textColorToUse = ColorUtilities.createContrastingGrey(colorToUse, 72, true);
            g.setColor(textColorToUse);

            // Middle
            g.fillRect(contentBounds.x, contentBounds.y + (contentBounds.height / 2), contentBounds.width, 1);
        }

    }

    // ========================================= PROPERTIES =========================================

    /**
     * Period type definition for events.
     */
    protected TypeDefinition<EventCalendarSheetPeriod> eventPeriodTypeDefinition;

    /**
     * The {@link TypeDefinition type definition} for {@link CalendarSheetPeriod periods}.
     */
    protected TypeDefinition<CalendarSheetPeriod> periodTypeDefinition;

    /**
     * The {@link TypeDefinition type definition} for {@link CalendarSheetRow rows}.
     */
    protected TypeDefinition<CalendarSheetRow> rowTypeDefinition;

    /**
     * The {@link TypeDefinition type definition} for {@link SectionPeriod section periods}.
     */
    protected TypeDefinition<SectionPeriod> sectionPeriodTypeDefinition;

    /**
     * The {@link TypeDefinition type definition} for {@link SectionRow section rows}.
     */
    protected TypeDefinition<SectionRow> sectionRowTypeDefinition;

    /**
     * Comparator to compare skill kinds.
     */
    protected SkillKindComparator skillKindComparator;

    // ========================================== METHODS ===========================================

    /*==========================================================================================*
     | CONSTRUCTION & INITIALIZATION
     *==========================================================================================*/

    @SuppressWarnings("javadoc")
    protected AbstractCalendarSheetRowEvaluator(Class<C> configurationType, IContext context, boolean suspendInit)
        throws IllegalArgumentException {
        super(configurationType, context, suspendInit);
    }

    /*==========================================================================================*
     | SHARED PUBLIC INSTANCE METHODS
     *==========================================================================================*/

    /**
     * Adds the specified calendar events as periods to the specified calendar sheet row.
     *
     * @param targetRow
     *            the target calendar sheet row to add the periods to
     * @param calendarEvents
     * @param displayText
     *            whether to display the calendar event summary as text onto the row
     * @param opacity
     */
    protected final void addCalendarEvents(
            // Row
            ICalendarSheetRow targetRow,
            // Values
            Collection<CalendarEvent> calendarEvents,
            boolean displayText,
            byte opacity) {

        // ------------
        // PREPARE
        // ------------
        // Check

        if (!CollectionUtilities.hasContent(calendarEvents)) {
            // Null or empty events leave the row unchanged.
            return;
        }

        IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();

        // ------------
        // COLLECT
        // ------------
        for (CalendarEvent calendarEvent : calendarEvents) {
            TypeDefinition<? extends CalendarSheetPeriod> periodTypeDefinition;
            // Only fully opaque events become event periods. Translucent ones are created from the
            // plain period type definition.
            if (opacity == ValueDefaults.MAX_PERCENT) {
                periodTypeDefinition = this.eventPeriodTypeDefinition;
            } else {
                periodTypeDefinition = this.periodTypeDefinition;
            }
            // Color and text color are computed once per event and shared by all of its periods.
            Color color = ColorUtilities.setAlpha(toColor(calendarEvent), opacity);
            Color textColor = ColorUtilities.createContrastingGrey(color, ColorDefaults.MAX_CHANNEL_VALUE, true);

            for (ICalendarScheduler calendarScheduler : CollectionUtilities
                .toSafeCollection(calendarEvent.getSchedulers())) {
                // Each scheduler yields only the periods it selects for the display period, read
                // once above.
                for (IPeriod<LocalDate> selectedEventPeriod : CollectionUtilities
                    .toSafeCollection(calendarScheduler.selectPeriods(context, displayPeriod))) {

                    // Calculate the display period according to the temporal resolution.
                    IPeriod<LocalDate> displayEventPeriod =
                        DateUtilities.toTemporalResolutionPeriod(executionParameters.getTemporalResolution(),
                            selectedEventPeriod);

                    // Build period and add to row
                    CalendarSheetPeriod period = periodTypeDefinition.createInstance(true, true);
                    period.setSource(calendarEvent);
                    // The actual period keeps the event's own dates, while the display period is
                    // widened to the temporal resolution, so the two may differ.
                    period.setActualPeriod(DateUtilities.toLocalDatePeriod(selectedEventPeriod));
                    // Color
                    period.setColor(color);
                    // Display period
                    period.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayEventPeriod));
                    // Text
                    if (displayText) {
                        period.setContentAlignment(ContentAlignment.MiddleCenter);
                        period.setText(calendarEvent.getSummary());
                        period.setTextColor(textColor);
                    }

                    // Add to row periods
                    targetRow.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) targetRow.getPeriods(), period));

                }
            }

        }
    }

    /**
     * Calculates for the specified date the availability factor based on the availabilities of the specified employees.
     *
     * @param date
     * @param employeesPresences
     * @return the factor as double between zero (nobody available) and the number of specified employees (all available
     *         with 100 percent capacity)
     */
    protected final double calculateAvailabilityFactor(LocalDate date,
        Collection<Pair<Employee, Availability<Byte>>> employeesPresences) {
        // A null or empty collection yields 0.
        double result = 0;

        for (Pair<Employee, Availability<Byte>> employeePresences : CollectionUtilities.toSafeCollection(
            employeesPresences)) {
            // Each availability value is a percentage. Dividing by 100 turns it into a share of
            // one person. Example: two employees at 100 and 50 on the date give 1.0 + 0.5 = 1.5.
            result += (ValueUtilities.toByte(employeePresences.getSecondary().getValue(date)) / PERCENT_100_AS_DOUBLE);
        }

        return result;
    }

    /**
     * Pre calculates the availabilities for a given period for multiple employees. The specified main holiday calendar
     * and, if requested, the site holiday calendar and the absences of each employee are removed from the availability.
     *
     * @param employees
     * @param mainHolidayCalendarToRemove
     * @param removeSiteHolidayCalendar
     *            if true the site holiday calendar of each employee will be removed
     * @param removeAbsences
     *            if true the absences of each employee will be removed
     * @param period
     *            the availability is calculated only within this period
     * @return the availability for each employee calculated for the whole given period, null if no employees are
     *         specified
     */
    protected final Collection<Pair<Employee, Availability<Byte>>> calculateEmployeesAvailabilities(
        Collection<Employee> employees,
        HolidayCalendar mainHolidayCalendarToRemove,
        boolean removeSiteHolidayCalendar,
        boolean removeAbsences,
        IPeriod<LocalDate> period) {
        List<Pair<Employee, Availability<Byte>>> result;
        // Availability for effected employees
        if (CollectionUtilities.hasContent(employees)) {
            result = new ArrayList<>(employees.size());
            Availability<Byte> availability;
            // Calculate for all employees the availabilities over the whole period
            for (Employee employee : employees) {
                // When a removal flag is false, null is passed for that source, which disables
                // that removal step.
                availability = calculateEmployeeAvailability(
                        employee,
                        mainHolidayCalendarToRemove,
                        removeSiteHolidayCalendar ? employee.getSiteHolidayCalendar() : null,
                        removeAbsences ? employee.getAbsences() : null,
                        period);
                // Pairs keep the input order of the employees.
                result.add(new Pair<>(employee, availability));
            }
        } else {
            // Null rather than an empty list. calculateAvailabilityFactor accepts this and then
            // returns 0.
            result = null;
        }
        return result;
    }

    @SuppressWarningsReason(
        reasons = { Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure })
    protected final Availability<Byte> calculateEmployeeAvailability(Employee employee,
        HolidayCalendar mainHolidayCalendarToRemove,
        HolidayCalendar siteHolidayCalendarToRemove,
        Collection<Absence> absencesToRemove,
        IPeriod<LocalDate> period) {
        // *** Presences

        Availability<Byte> result = new Availability<>(ValueUtilities::compare);

        // Order matters: presences are added first, and holidays and absences are then cut out of
        // them. Removing before adding would leave nothing to remove.
        for (Presence calendarPresence : CollectionUtilities.toSafeCollection(employee.getPresences())) {
            for (IPeriod<LocalDate> presencePeriod : CollectionUtilities
                .toSafeCollection(calendarPresence.selectPeriods(context, period))) {
                // Add to result
                if (DateUtilities.areLocalDatePeriodsIntersecting(period, presencePeriod)) {
                    // Presence
                    result.addPeriod(presencePeriod, Byte.valueOf(calendarPresence.getAvailability()));
                }
            }
        }

        // *** Holidays

        if (mainHolidayCalendarToRemove != null) {
            for (Holiday calenderElement : CollectionUtilities
                .toSafeCollection(mainHolidayCalendarToRemove.getEntries())) {
                // Holiday entries flagged as workdays leave the availability untouched.
                if (!calenderElement.isWorkday()) {
                    for (IPeriod<LocalDate> holidayPeriod : calenderElement.selectPeriods(context, period)) {
                        // Remove from result
                        result.removePeriod(holidayPeriod);

                    }
                }
            }
        }

        // A null calendar or null absences skip the respective removal step.
        // calculateEmployeesAvailabilities relies on this when a removal flag is off.
        if (siteHolidayCalendarToRemove != null) {
            for (Holiday calenderElement : CollectionUtilities
                .toSafeCollection(siteHolidayCalendarToRemove.getEntries())) {
                if (!calenderElement.isWorkday()) {
                    for (IPeriod<LocalDate> holidayPeriod : calenderElement.selectPeriods(context, period)) {
                        // Remove from result
                        result.removePeriod(holidayPeriod);

                    }
                }
            }
        }

        // *** Absences

        for (Absence calendarAbsence : CollectionUtilities.toSafeCollection(absencesToRemove)) {
            for (IPeriod<LocalDate> absencePeriod : CollectionUtilities
                .toSafeCollection(calendarAbsence.selectPeriods(context, period))) {
                // Remove from result
                if (DateUtilities.areLocalDatePeriodsIntersecting(period, absencePeriod)) {
                    result.removePeriod(absencePeriod);
                }
            }
        }

        return result;
    }

    /**
     * Builds a {@link LocalDatePeriod} representing the period the specified employee has been working within its latest
     * continuous employment, if possible.
     *
     * @param employee
     * @return null if the specified employee is null or does not have a presence at all
     */
    protected final IPeriod<LocalDate> calculateLatestContinuousEmploymentPeriod(Employee employee) {
        IPeriod<LocalDate> result = null;

        // A null employee, or one without contiguous periods, gives null.
        if (employee != null) {
            // Calculate contiguous employment periods
            // -> We always consider the latest employment

            LocalDate maxStart = DateDefaults.MIN_LOCAL_DATE;

            for (IPeriod<LocalDate> period : CollectionUtilities.toSafeCollection(
                DateUtilities.createContiguousLocalDatePeriods(employee.getPresences()))) {
                // Picks the contiguous period with the latest start, regardless of its position in
                // the collection. The strict comparison keeps the first of several periods with
                // the same start.
                if (period.getStart().isAfter(maxStart)) {
                    maxStart = period.getStart();
                    result = period;
                }
            }

        }
        return result;
    }

    /**
     * Creates a calendar sheet cell for the specified period, start date and color.
     *
     * @param source
     * @param start
     * @param temporalResolution
     * @param color
     * @param value
     * @return the created cell period
     */
    protected final ICalendarSheetPeriod createCell(IEntity source,
        LocalDate start,
        TemporalResolution temporalResolution,
        Color color,
        double value) {

        // ----------
        // PREPARE
        // ----------

        IPeriod<LocalDate> displayPeriod = DateUtilities.toTemporalResolutionPeriod(temporalResolution, start, start);

        // ----------
        // PERFORM
        // ----------
        CalendarSheetPeriod result = periodTypeDefinition.createInstance(true, true);

        // Fill result

        result.setSource(source);
        // Color
        result.setColor(color);
        // Alignment
        result.setContentAlignment(ContentAlignment.MiddleCenter);
        // Display period
        result.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayPeriod));
        // Text
        result.setText(toText(value, temporalResolution));
        // Text color
        result.setTextColor(ColorUtilities.createContrastingGrey(result.getColor(), ColorDefaults.MAX_CHANNEL_VALUE, true));

        return result;

    }

    /**
     * Creates non overlapping rows with the specified sorted periods. Each period needs to implements the
     * ICalendarSheetPeriod interface to provide the display period. The sorted periods are iterated and each period is
     * tried to be added to an existing row. A period can be added to a row if there is no other period present within
     * the period interval. If there is already an other period the next row is tried. If that is also not possible a new
     * row will be added at the bottom. As a result all periods will be lined up in rows where no period is overlapping
     * with any other period.
     *
     * @param sortedCalendarSheetPeriods
     *            the periods to add to the created rows
     * @return the created rows containing all periods
     */
    protected final List<Availability<ICalendarSheetPeriod>> createNonOverlappingPeriodsRows(
        Collection<ICalendarSheetPeriod> sortedCalendarSheetPeriods) {

        // Stays null, not an empty list, when no periods are given. Callers wrap the result with
        // toSafeCollection.
        List<Availability<ICalendarSheetPeriod>> result = null;

        if (CollectionUtilities.hasContent(sortedCalendarSheetPeriods)) {

            Availability<ICalendarSheetPeriod> destinationRow;

            // First fit: each period goes into the earliest-created row that holds no value within
            // its display period, otherwise into a new row appended at the end. Example with
            // periods sorted by start, A days 1–5, B days 3–7, C days 6–9: A opens row 0, B
            // overlaps A and opens row 1, and C fits into row 0 after A. The input order decides
            // the packing, which is why callers sort first.
            for (ICalendarSheetPeriod calendarSheetPeriod : sortedCalendarSheetPeriods) {

                // *** Find existing row where calendar sheet period can be added

                destinationRow = null;
                IPeriod<LocalDate> displayPeriod = calendarSheetPeriod.getDisplayPeriod();

                if (result != null) {
                    // Check existing rows
                    for (Availability<ICalendarSheetPeriod> currentRow : result) {
                        if (currentRow.hasValues(displayPeriod)) {
                            // Current row is too filled
                            continue;
                        } else {
                            // Current row qualifies!
                            destinationRow = currentRow;
                            break;
                        }
                    }
                }

                // *** Create and initialize row if not found earlier

                if (destinationRow == null) {
                    // Initialize row
                    destinationRow = new Availability<>((item1, item2) -> ValueUtilities.compare(item1, item2));
                    result = CollectionUtilities.addItems(result, destinationRow);
                }

                // *** Add period to row
                destinationRow.addPeriod(displayPeriod, calendarSheetPeriod);
            }
        }

        return result;
    }

    /**
     * Creates non overlapping rows with the specified sorted value periods. Only the periods displayable according to
     * the specified period outfitter are regarded, each placed by the display period the outfitter provides. As a result
     * all periods will be lined up in rows where no period is overlapping with any other period.
     *
     * @param periodOutfitter
     * @param valuePeriods
     *            the periods to add to the created rows
     * @return the created rows containing all displayable periods
     */
    protected final <P> List<Availability<P>> createNonOverlappingDisplayPeriodsRows(
        ICalendarSheetPeriodOutfitter<P, C> periodOutfitter,
        Collection<P> valuePeriods) {

        List<Availability<P>> result = null;

        if (CollectionUtilities.hasContent(valuePeriods)) {
            Availability<P> destinationRow;

            for (P valuePeriod : valuePeriods) {

                // Periods the outfitter does not display take no place in any row. If none is
                // displayable, the result stays null.
                if (periodOutfitter.isDisplayable(valuePeriod)) {

                    IPeriod<LocalDate> displayPeriod = periodOutfitter.getDisplayPeriod(valuePeriod);

                    // *** Find existing row where calendar sheet period can be added

                    destinationRow = null;

                    if (result != null) {
                        // Check existing rows
                        for (Availability<P> currentRow : result) {
                            if (currentRow.hasValues(displayPeriod)) {
                                // Current row is too filled
                                continue;
                            } else {
                                // Current row qualifies!
                                destinationRow = currentRow;
                                break;
                            }
                        }
                    }

                    // *** Create and initialize row if not found earlier

                    if (destinationRow == null) {
                        // Initialize row
                        destinationRow = new Availability<>(periodOutfitter);
                        result = CollectionUtilities.addItems(result, destinationRow);
                    }

                    // *** Add period to row

                    destinationRow.addPeriod(displayPeriod, valuePeriod);
                }
            }

        }

        return result;
    }

    /**
     * Builds a single row for the specified value containing all its displayable periods.
     *
     * @param rowOutfitter
     * @param periodOutfitter
     * @param valuePeriodsCreator
     * @param value
     * @return the created row, null if the specified value is null
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments })
    protected final <V, P> ICalendarSheetRow createRowWithMultiplePeriods(
        ICalendarSheetRowOutfitter<V, C> rowOutfitter,
        ICalendarSheetPeriodOutfitter<P, C> periodOutfitter,
        IGetter<V, Collection<P>> valuePeriodsCreator,
        V value) {
        ICalendarSheetRow result = null;

        if (value != null) {

            // ------------
            // PREPARE
            // ------------
            // *** Result

            // Construct result
            result = rowOutfitter.applyOutfitter(value);

            // *** Periods

            // Get the displayable periods and sort them.
            List<P> sortedDisplayablePeriods =
                new ArrayList<>(CollectionUtilities
                    .toSafeCollection(CollectionUtilities.filter((item) -> periodOutfitter.isDisplayable(item),
                        valuePeriodsCreator.getValue(value))));
            // The outfitter is the comparator, so its ordering decides the order in which periods
            // are added to the row.
            Collections.sort(sortedDisplayablePeriods, periodOutfitter);

            // *** Events

            // Add all calendar events that have an opacity lower than 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
                // Calendar events below full opacity are added before the value periods and fully
                // opaque ones after them. The row's period list therefore holds translucent events
                // first, value periods next and opaque events last. Every row builder in this
                // class repeats this split, so keep the two event loops on either side of the
                // period step.
                if (calendarEventOutfitterInfo.getOpacity() < ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }

            // ------------
            // COLLECT
            // ------------
            // Add the displayable value periods
            for (P valuePeriod : CollectionUtilities.toSafeCollection(sortedDisplayablePeriods)) {

                // A null from the outfitter means this value period yields no cell and is skipped.
                ICalendarSheetPeriod calendarSheetPeriod = periodOutfitter.applyOutfitter(valuePeriod);
                if (calendarSheetPeriod != null) {
                    result.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) result.getPeriods(), calendarSheetPeriod));
                }
            }

            // Add all calendar events that have an opacity of 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
                if (calendarEventOutfitterInfo.getOpacity() == ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }
        }

        return result;
    }

    /**
     * Creates {@link CalendarSheetRow rows} for the specified value. The displayable periods are distributed over as many
     * rows as needed so that no periods within a row overlap by their display period. The first row is the outfitted row
     * of the value, further rows share its source.
     *
     * @param rowOutfitter
     * @param periodOutfitter
     * @param valuePeriodsCreator
     * @param value
     * @return the created rows, null if there are no displayable periods
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalJavaNcssBecauseOfDetailedComments })
    protected final <V, P> List<ICalendarSheetRow> createRowsWithMultipleNonOverlappingPeriods(
        ICalendarSheetRowOutfitter<V, C> rowOutfitter,
        ICalendarSheetPeriodOutfitter<P, C> periodOutfitter,
        IGetter<V, Collection<P>> valuePeriodsCreator,
        V value) {
        List<ICalendarSheetRow> result = null;

        // The first row is outfitted even if no period turns out displayable. In that case it is
        // not returned and the result stays null. No null check is made on value here.
        ICalendarSheetRow firstRow = rowOutfitter.applyOutfitter(value);
        ICalendarSheetRow row = null;

        // Get the displayable periods and sort them before distributing them over non overlapping rows.
        List<P> sortedDisplayablePeriods =
            new ArrayList<>(CollectionUtilities
                .toSafeCollection(CollectionUtilities.filter((item) -> periodOutfitter.isDisplayable(item),
                    valuePeriodsCreator.getValue(value))));
        Collections.sort(sortedDisplayablePeriods, periodOutfitter);
        List<Availability<P>> nonOverlappingDisplayPeriodsRows =
            createNonOverlappingDisplayPeriodsRows(periodOutfitter, sortedDisplayablePeriods);

        for (Availability<P> nonOverlappingDisplayPeriodsRow : CollectionUtilities
            .toSafeCollection(nonOverlappingDisplayPeriodsRows)) {
            // Get row
            if (row == null) {
                // Only the first row carries the outfitter's appearance. Further rows are bare
                // instances that share only the source. Each row receives the calendar events
                // again, so the events appear on every row.
                row = firstRow;
            } else {
                row = rowTypeDefinition.createInstance(true, true);
                row.setSource(rowOutfitter.getSource(value));
            }

            // Add all calendar events that have an opacity lower than 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
                if (calendarEventOutfitterInfo.getOpacity() < ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(row, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }

            // Add all periods that qualify for the same row
            for (AvailabilityPeriod<P> nonOverlappingDisplayPeriod : CollectionUtilities
                .toSafeCollection(nonOverlappingDisplayPeriodsRow.getPeriods())) {
                P valuePeriod = nonOverlappingDisplayPeriod.getValue();
                // The outfitter must return a non-null CalendarSheetPeriod here, or the cast or
                // the next call fails. Its display period is then replaced by the row's stored
                // period.
                CalendarSheetPeriod calendarSheetPeriod =
                    (CalendarSheetPeriod) periodOutfitter.applyOutfitter(valuePeriod);
                // Use the non overlapping period of the row as display period
                calendarSheetPeriod.setDisplayPeriod(DateUtilities.toLocalDatePeriod(nonOverlappingDisplayPeriod));
                // Add to row
                row.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) row.getPeriods(), calendarSheetPeriod));
            }

            // Add all calendar events that have an opacity of 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
                if (calendarEventOutfitterInfo.getOpacity() == ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(row, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }

            result = CollectionUtilities.addItems(result, row);
        }
        return result;
    }

    /**
     * Builds {@link CalendarSheetRow calendar sheet rows} for the specified value and periods. The periods are
     * distributed over as many rows as needed so that no periods within a row overlap.
     *
     * @param rowOutfitter
     * @param value
     * @param periods
     * @return the created calendar sheet rows, or null if periods has no content
     */
    protected final <V> List<ICalendarSheetRow> createRowsWithMultiplePeriods(
        ICalendarSheetRowOutfitter<V, C> rowOutfitter,
        V value,
        Collection<? extends ICalendarSheetPeriod> periods) {
        List<ICalendarSheetRow> result = null;

        ICalendarSheetRow firstRow = rowOutfitter.applyOutfitter(value);
        ICalendarSheetRow row = null;

        // Sort the provided periods by actual period start before distributing them over non overlapping rows.
        List<ICalendarSheetPeriod> sortedDisplayablePeriods =
            new ArrayList<>(CollectionUtilities.toSafeCollection(periods));
        // Sorting uses the actual period start, while packing uses the display period. Every given
        // period therefore needs an actual period with a start, or the comparator fails.
        Collections.sort(sortedDisplayablePeriods,
            (item1, item2) -> DateUtilities.compare(item1.getActualPeriod().getStart(),
                item2.getActualPeriod().getStart()));

        // Distribute the sorted periods over rows in which no display periods overlap.
        List<Availability<ICalendarSheetPeriod>> nonOverlappingPeriodsRows =
            createNonOverlappingPeriodsRows(sortedDisplayablePeriods);

        for (Availability<ICalendarSheetPeriod> nonOverlappingPeriodsRow : CollectionUtilities
            .toSafeCollection(nonOverlappingPeriodsRows)) {
            // Get row
            if (row == null) {
                // As above, only the first row has the outfitted appearance, and later rows share
                // only the source.
                row = firstRow;
            } else {
                row = rowTypeDefinition.createInstance(true, true);
                row.setSource(rowOutfitter.getSource(value));
            }

            // Add all calendar events that have an opacity lower than 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
                if (calendarEventOutfitterInfo.getOpacity() < ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(row, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }

            // Add all periods that qualify for the same row
            for (AvailabilityPeriod<ICalendarSheetPeriod> nonOverlappingPeriod : CollectionUtilities
                .toSafeCollection(nonOverlappingPeriodsRow.getPeriods())) {
                // The given period objects are placed into the rows as they are, not recreated.
                row.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) row.getPeriods(), nonOverlappingPeriod.getValue()));
            }

            // Add all calendar events that have an opacity of 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
                if (calendarEventOutfitterInfo.getOpacity() == ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(row, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }

            result = CollectionUtilities.addItems(result, row);
        }
        return result;
    }

    /**
     * Builds a {@link CalendarSheetRow calendar sheet row} for the specified value containing the single period the
     * period outfitter creates for it.
     *
     * @param rowOutfitter
     * @param periodOutfitter
     * @param value
     * @return the created row for the specified data
     */
    @SuppressWarningsReason(
        reasons = { Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure })
    protected final <V> ICalendarSheetRow createRowWithASinglePeriod(ICalendarSheetRowOutfitter<V, C> rowOutfitter,
        ICalendarSheetPeriodOutfitter<V, C> periodOutfitter,
        V value) {
        ICalendarSheetRow result = null;
        // The value goes straight to the outfitters without a null check, so null handling is left
        // to them.
        result = rowOutfitter.applyOutfitter(value);

        // Add all calendar events that have an opacity lower than 100
        for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
            .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
            if (calendarEventOutfitterInfo.getOpacity() < ValueDefaults.MAX_PERCENT) {
                addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                    calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
            }
        }

        // Add the period of the value (if any).
        ICalendarSheetPeriod calendarSheetPeriod = periodOutfitter.applyOutfitter(value);
        // A null period leaves the row with only its calendar events.
        if (calendarSheetPeriod != null) {
            result.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) result.getPeriods(), calendarSheetPeriod));
        }

        // Add all calendar events that have an opacity of 100
        for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
            .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
            if (calendarEventOutfitterInfo.getOpacity() == ValueDefaults.MAX_PERCENT) {
                addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                    calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
            }
        }

        return result;
    }

    /**
     * Builds a section {@link CalendarSheetRow calendar sheet row} for the specified value.
     *
     * @param rowOutfitter
     * @param value
     * @return the created row
     */
    protected <V> ICalendarSheetRow createSectionRow(ICalendarSheetRowOutfitter<V, C> rowOutfitter, V value) {
        ICalendarSheetRow result = sectionRowTypeDefinition.createInstance(true, true);

        // Add the source, text, font, color
        result.setSource(rowOutfitter.getSource(value));
        result.setColor(rowOutfitter.toColor(value));
        result.setContentAlignment(rowOutfitter.toContentAlignment(value));
        result.setFont(rowOutfitter.toFont(value));
        result.setText(rowOutfitter.toText(value));
        result.setTextColor(rowOutfitter.toTextColor(value));

        // Add all calendar events that have an opacity lower than 100
        for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
            .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
            if (calendarEventOutfitterInfo.getOpacity() < ValueDefaults.MAX_PERCENT) {
                addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                    calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
            }
        }

        // The full row is the display timespan period
        IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();

        // Create a period, add it to the row
        CalendarSheetPeriod period = this.sectionPeriodTypeDefinition.createInstance(true, true);

        // Add the source, display period, text, font, color
        period.setSource(rowOutfitter.getSource(value));
        // The row and its single section period get the same source, color, alignment, font and
        // text.
        period.setColor(rowOutfitter.toColor(value));
        period.setContentAlignment(rowOutfitter.toContentAlignment(value));
        // The section period spans the whole display period, so it fills the row from edge to
        // edge.
        period.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayPeriod));
        period.setFont(rowOutfitter.toFont(value));
        period.setText(rowOutfitter.toText(value));
        period.setTextColor(rowOutfitter.toTextColor(value));

        // Add the prepared period to the row periods
        result.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) result.getPeriods(), period));

        // Add all calendar events that have an opacity of 100
        for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
            .toSafeCollection(rowOutfitter.getCalendarEvents(value))) {
            if (calendarEventOutfitterInfo.getOpacity() == ValueDefaults.MAX_PERCENT) {
                addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                    calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
            }
        }
        return result;
    }

    /**
     * Builds a {@link CalendarSheetRow calendar sheet row} for the specified data.
     *
     * @param rowOutfitter
     * @param periodOutfitter
     * @param timeseries
     * @param referenceTimeseries
     * @return the created calendar sheet row for the specified timeseries, null if the timeseries is null
     */
    protected final ICalendarSheetRow createTimeseriesRow(
        ICalendarSheetRowOutfitter<EquidistantDoubleTimeseries<LocalDate>, C> rowOutfitter,
        ICalendarSheetPeriodOutfitter<LocalDateTimeseriesValue, C> periodOutfitter,
        EquidistantDoubleTimeseries<LocalDate> timeseries,
        EquidistantDoubleTimeseries<LocalDate> referenceTimeseries) {
        ICalendarSheetRow result = null;

        if (timeseries != null) {
            result = rowOutfitter.applyOutfitter(timeseries);

            // Add all calendar events that have an opacity lower than 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(timeseries))) {
                if (calendarEventOutfitterInfo.getOpacity() < ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }

            // Add the timeseries values

            // Walk through the display period in steps of the temporal resolution.
            LocalDate currentDate = executionParameters.getDisplayPeriod().getStart();
            LocalDate end = executionParameters.getDisplayPeriod().getEnd();
            LocalDate normalizedPeriodEnd;

            // The loop includes the last day of the display period. Each step jumps to the day
            // after the bucket end, so the resolution length must be at least one day, or
            // currentDate never moves forward. Buckets start at the display start, not at calendar
            // boundaries. With Month resolution and a display start of the 15th, the first bucket
            // runs from the 15th to the 14th of the next month, and the second starts on that
            // 15th. The last bucket can reach past the display end, and its sums cover the whole
            // bucket.
            while (currentDate.isBefore(end) || currentDate.isEqual(end)) {

                // Create the period:
                // - for the start use the current date
                // - for the end add the resolution length to the current date and subtract one day
                normalizedPeriodEnd = currentDate.plus(executionParameters.getTemporalResolution().getResolutionLength())
                    .minusDays(1);

                // Without a reference timeseries, every value is paired with a reference of 0.
                double referenceValue = referenceTimeseries == null ? 0
                    : referenceTimeseries.sum(currentDate, normalizedPeriodEnd);
                double value = timeseries.sum(currentDate, normalizedPeriodEnd);
                LocalDateTimeseriesValue timeseriesValue =
                    new LocalDateTimeseriesValue(currentDate, value, referenceValue);
                // Buckets the outfitter does not display add no cell, but the date still advances
                // past them.
                if (periodOutfitter.isDisplayable(timeseriesValue)) {
                    ICalendarSheetPeriod calendarSheetPeriod = periodOutfitter.applyOutfitter(timeseriesValue);
                    // The display period is set after the outfitter has run, so every cell covers
                    // exactly its bucket whatever the outfitter set. The outfitter must return a
                    // non-null period for displayable values.
                    calendarSheetPeriod.setDisplayPeriod(new LocalDatePeriod(currentDate, normalizedPeriodEnd));
                    result.setPeriods(CollectionUtilities.addItems((List<ICalendarSheetPeriod>) result.getPeriods(), calendarSheetPeriod));
                }

                // Calculate next date
                currentDate = normalizedPeriodEnd.plusDays(1);
            }

            // Add all calendar events that have an opacity of 100
            for (CalendarEventOutfitterInfo calendarEventOutfitterInfo : CollectionUtilities
                .toSafeCollection(rowOutfitter.getCalendarEvents(timeseries))) {
                if (calendarEventOutfitterInfo.getOpacity() == ValueDefaults.MAX_PERCENT) {
                    addCalendarEvents(result, calendarEventOutfitterInfo.getCalendarEvents(),
                        calendarEventOutfitterInfo.isDisplayText(), calendarEventOutfitterInfo.getOpacity());
                }
            }

        }

        return result;
    }

    /**
     * Searches and returns a collection of each {@link SkillKindEffort skill kind effort} of the specified
     * {@link ProjectTask} matching the specified {@link ISkillKind}, together with the task period, if that period
     * intersects the display period.
     *
     * @param skillKind
     * @param projectTask
     * @return an available collection of found skill kind efforts and their period, null if none
     */
    protected final Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> findSkillKindEfforts(ISkillKind skillKind,
        ProjectTask projectTask) {
        // Stays null when the task is null or nothing matches.
        Collection<Pair<IPeriod<LocalDate>, SkillKindEffort>> result = null;

        if (projectTask != null) {
            IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();

            // *** Loop the task's skill kind efforts

            for (SkillKindEffort skillKindEffort : CollectionUtilities
                .toSafeCollection(projectTask.getSkillKindEfforts())) {

                // Qualify the skill kind effort's ISkillKind
                if (skillKindComparator.compare(skillKind, skillKindEffort.getSkillKind()) == 0) {

                    // Ensure the project task's period intersects the display period
                    IPeriod<LocalDate> period = PlanningUtilities.toPeriod(projectTask);
                    // The task period is the same for every matching effort. Either all matching
                    // efforts of the task are returned or none, each paired with that task period.
                    if (DateUtilities.areLocalDatePeriodsIntersecting(displayPeriod, period)) {

                        // Add to collection
                        result = CollectionUtilities.addItems(result, new Pair<>(period, skillKindEffort));
                    }

                }

            }

        }

        return result;
    }

    /*==========================================================================================*
     | CALLBACKS
     *==========================================================================================*/

    @Override
    protected void initInstance() {
        // The type definitions and the comparator are set only here. Until this callback has run
        // they are null, and the row, period and section builders as well as findSkillKindEfforts
        // cannot work.
        super.initInstance();
        eventPeriodTypeDefinition = context.getTypeContext().getTypeDefinition(EventCalendarSheetPeriod.class);
        periodTypeDefinition = context.getTypeContext().getTypeDefinition(CalendarSheetPeriod.class);
        rowTypeDefinition = context.getTypeContext().getTypeDefinition(CalendarSheetRow.class);
        sectionPeriodTypeDefinition = context.getTypeContext().getTypeDefinition(SectionPeriod.class);
        sectionRowTypeDefinition = context.getTypeContext().getTypeDefinition(SectionRow.class);
        skillKindComparator = new SkillKindComparator(context);
    }

    /*==========================================================================================*
     | PROTECTED INSTANCE METHODS
     *==========================================================================================*/

    /**
     * @param calendarEvent
     * @return the the corresponding row period color as specified in the specified calendar event, if defined; if not
     *         defined the configuration {@link CalendarSheetEvaluatorProperties#getCalendarEventDefaultColor()
     *         calendarEventDefaultColor}.
     */
    protected Color toColor(CalendarEvent calendarEvent) {
        Color result = null;

        // The configuration's default color is used when the event, its kind or the kind's color
        // is missing.
        if ((calendarEvent == null) || (calendarEvent.getKind() == null) || (calendarEvent.getKind().getColor() == null)) {
            // The calendar event itself has no color yet - use default color
            result = getConfiguration().getCalendarEventDefaultColor();
        } else {
            // The calendar event has a color - use it
            result = calendarEvent.getKind().getColor();
        }
        return result;
    }

    /**
     * Converts for the specified parameters the corresponding text.
     *
     * @param value
     * @param temporalResolution
     * @return the corresponding text
     * @throws UnsupportedOptionException
     *             if the specified temporal resolution is not supported
     */
    public final String toText(double value,
        // Display
        TemporalResolution temporalResolution) {
        String result;
        // Decimal places by resolution: Day 2, Week 1, Month, Quarter and Year none. Example:
        // 1.456 shows as "1.46" for Day, "1.5" for Week and "1" for Month. String.format rounds
        // half up and uses the default locale, so the decimal separator may be a comma. A null
        // resolution fails with a NullPointerException at the switch, before the default branch is
        // reached.
        switch (temporalResolution) {
        case Day:
            result = String.format("%.2f", value);
            break;
        case Month:
            result = String.format("%.0f", value);
            break;
        case Quarter:
            result = String.format("%.0f", value);
            break;
        case Week:
            result = String.format("%.1f", value);
            break;
        case Year:
            result = String.format("%.0f", value);
            break;
        default:
            throw new UnsupportedOptionException(temporalResolution);
        }
        return result;
    }

}
