package org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator;

import java.awt.Font;
import java.awt.Graphics;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.font.FontUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.value.ValueDefaults;

/**
* Implementation providing the calculations of a grid formed by cells of a temporal resolution of
* one day.
*/
public final class DayGridCalculator extends AbstractTemporalResolutionGridCalculator {

    /**
     * Serial version unique identifier as defined by {@link java.io.Serializable}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates an instance of this class with all the inner references to other objects required to
     * be initialized.
     *
     * @param renderer
     *     The renderer working together with this calculator to draw the calendar-sheet the
     *     calculator is responsible to calculate the arrangements for. May neither be
     *     {@code null}.</DD>
     *
     * @throws IllegalArgumentException
     *     Iff the argument <CODE>renderer</CODE> is <CODE>null</CODE>.
     */
    public DayGridCalculator(CalendarSheetRenderer renderer) throws IllegalArgumentException {

        // false: initInstance runs at once, since this class needs no setup after the base
        // constructor.
        super(renderer, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long between(LocalDate from, LocalDate to) {

        // Counts whole days and excludes the end: 1 to 3 January gives 2. The result is negative
        // when to precedes from.
        return ChronoUnit.DAYS.between(from, to);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int calculateInnerColumnWidth(Graphics g) {

        int result;

        Font font;
        int widestDigitWidth;

        // Two widest digits plus DAY_DOT cover the longest day label, such as "31.". A widest
        // digit of 7 px and a dot of 3 px give 17 px.
        font = this.renderer.getZoomedFont();

        // Fetch the width of the widest digit.
        widestDigitWidth = calculateWidestDigitWidth(g, font);

        // The inner content is composed by two digits and one dot.
        result = (2 * widestDigitWidth) + FontUtilities.calculateSize(font, DAY_DOT, g).width;

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ColumnHeaderRow createColumnHeaderRow(Graphics g, int columnHeaderRowIndex) {

        ColumnHeaderRow result;

        // Rows from top to bottom: 0 months, 1 calendar weeks, 2 days. Only the day row is
        // decisive, centred and fully opaque, and only the month row alternates contrasts. Any
        // other index gives null.
        switch (columnHeaderRowIndex) {

            case 0: result = createColumnHeaderRow(g, false, true,
                                                   createMonthColumnHeaderRowElements(g),
                                                   ContentAlignment.MiddleLeft, ValueDefaults.PERCENT_50);
                    break;

            case 1: result = createColumnHeaderRow(g, false, false,
                                                   createWeekColumnHeaderRowElements(g),
                                                   ContentAlignment.MiddleLeft, ValueDefaults.PERCENT_50);
                    break;

            case 2: result = createColumnHeaderRow(g, true, false,
                                                   createDayColumnHeaderRowElements(g),
                                                   ContentAlignment.MiddleCenter, ValueDefaults.PERCENT_100);
                    break;

            default:
                result = null;
                break;
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ColumnHeaderRowElement createDayColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        ColumnHeaderRowElement result;

        result = new ColumnHeaderRowElement();

        // index is the day of month minus one, so 0 to 30.
        result.representativeValue = localDate.getDayOfMonth();
        result.index               = result.representativeValue - 1;

        // Parity is counted from DateDefaults.MIN_LOCAL_DATE rather than the display start.
        // Neighbouring days therefore always differ, and a date keeps its contrast whatever part
        // of the calendar is shown.
        result.contrast = ((ChronoUnit.DAYS.between(DateDefaults.MIN_LOCAL_DATE, localDate) % 2) ==
            0) ? (byte) 0 : contrastForAlternatingElements;

        // A day element covers one date; no displayable bounds are set, unlike months and weeks.
        result.start = localDate;
        result.end   = result.start;

        result.text = Integer.toString(result.representativeValue) + DAY_DOT;

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Collection<ColumnHeaderRowElement> createDayColumnHeaderRowElements(Graphics g) {

        List<ColumnHeaderRowElement> result;

        LocalDate currentDate;
        LocalDate displayPeriodEnd;
        int gridWidth;

        ColumnHeaderRowElement columnHeaderRowElement;
        byte   contrastForAlternatingElements;
        int    columnWidth;
        IPeriod<LocalDate> displayPeriod;
        int nextX;
        ICalendarSheetValue value;

        // Fetch the width of a single element.
        columnWidth = renderer.getColumnWidth(g);

        // Remember the contrast to be used for every second column-element.
        contrastForAlternatingElements = this.renderer.getEditorSettings()
            .getContrastForAlternatingElements();

        // Fetch the extended date range to be displayed.
        displayPeriod = this.renderer.getDisplayPeriod();
        // The display period is dereferenced without a null check, so one must exist when day
        // elements are built.
        displayPeriodEnd = displayPeriod.getEnd();

        // Fetch the width of the gap between two columns.
        gridWidth = this.renderer.getGridWidth();

        value = this.renderer.getValue();

        // Prepare the calculation of all columns.
        currentDate = displayPeriod.getStart();
        nextX       = 0;

        // Calculate all columns of this row but at least only for the currently visible period.
        result = new ArrayList<>();

        // The do-while creates at least one element, even if the start lies after the end. Each
        // step advances x by width plus gridWidth: column 20 and grid 1 give x 0, 21, 42.
        do {
            // Create potentially another column to display.
            columnHeaderRowElement =
                createDayColumnHeaderRowElement(
                    value, contrastForAlternatingElements, currentDate);

            // Calculate the column's width and x.
            columnHeaderRowElement.width = columnWidth;
            columnHeaderRowElement.x     = (nextX == 0) ? 0 : nextX;

            // Calculate the x of the next column based on the current column's x and width.
            nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;

            // Remember the created element.
            result.add(columnHeaderRowElement);

            // The next day to be checked has to be the next one.
            currentDate = columnHeaderRowElement.end.plusDays(1);
        }
        while (!currentDate.isAfter(displayPeriodEnd));

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ColumnHeaderRowElement createMonthColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        ColumnHeaderRowElement result;

        result = new ColumnHeaderRowElement();

        result.representativeValue = localDate.getMonthValue();
        result.index               = result.representativeValue - 1;

        // Odd months get the alternating contrast and even months none. Because 12 is even and 1
        // odd, neighbouring months differ across a year boundary too.
        result.contrast = ((result.representativeValue % 2) == 0) ?
            (byte) 0 : contrastForAlternatingElements;

        // start and end span the whole month even when only part is shown. Widths use the
        // displayable bounds instead.
        result.start = DateUtilities.toStartOfMonth(localDate);
        result.end   = DateUtilities.toEndOfMonth(localDate);

        // toMonth receives the zero-based index, not the month number.
        result.text = this.monthRenderer.toText(DateUtilities.toMonth(result.index));

        // Clipped to the display period's start and end, matching the day columns.
        result.displayableStart = DateUtilities.max(result.start,
            this.renderer.getDisplayPeriod().getStart());
        result.displayableEnd = DateUtilities.min(result.end,
            this.renderer.getDisplayPeriod().getEnd());

        // Add the year of this month and complete the month's text.
        result.text += (' ' + Integer.toString(localDate.getYear()));

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Collection<ColumnHeaderRowElement> createMonthColumnHeaderRowElements(Graphics g) {

        List<ColumnHeaderRowElement> result;

        LocalDate currentDate;
        LocalDate displayPeriodEnd;
        int gridWidth;

        ColumnHeaderRowElement columnHeaderRowElement;
        byte   contrastForAlternatingElements;
        int    columnWidth;
        IPeriod<LocalDate> displayPeriod;
        int nextX;
        ICalendarSheetValue value;

        // Fetch the width of a single element.
        columnWidth = renderer.getColumnWidth(g);

        // Remember the contrast to be used for every second column-element.
        contrastForAlternatingElements = this.renderer.getEditorSettings()
            .getContrastForAlternatingElements();

        // Fetch the extended date range to be displayed.
        displayPeriod = this.renderer.getDisplayPeriod();
        displayPeriodEnd = displayPeriod.getEnd();

        // Fetch the width of the gap between two columns.
        gridWidth = this.renderer.getGridWidth();

        value = this.renderer.getValue();

        // Prepare the calculation of all columns.
        currentDate = displayPeriod.getStart();
        nextX       = 0;

        // Calculate all columns of this row but at least only for the currently visible period.
        result = new ArrayList<>();

        // The width spans exactly the month's visible day columns, inner gaps included and
        // trailing gap excluded. With 10 visible days, column 20 and grid 1: 10 × 21 − 1 = 209.
        // The next element starts 210 px later, aligned with day column 10. Only the first element
        // can begin mid-month, since each next date is the previous month's end plus one day.
        do {
            // Create potentially another column to display.
            columnHeaderRowElement =
                createMonthColumnHeaderRowElement(
                    value, contrastForAlternatingElements, currentDate);

            // Calculate the width of this specific month respecting the indeed visible days.
            // Calculate the column's width and x.
            columnHeaderRowElement.width = (int)(ChronoUnit.DAYS.between(
                columnHeaderRowElement.displayableStart,
                columnHeaderRowElement.displayableEnd) + 1) * (columnWidth + gridWidth) - gridWidth;
            columnHeaderRowElement.x = (nextX == 0) ? 0 : nextX;

            // Update the x of the next column based on the current column's x and width.
            nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;

            // Remember the created element.
            result.add(columnHeaderRowElement);

            // The next date to be checked is the day after this month's end.
            currentDate = columnHeaderRowElement.end.plusDays(1);
        }
        while (!currentDate.isAfter(displayPeriodEnd));

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ColumnHeaderRowElement createWeekColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        ColumnHeaderRowElement result;

        result = new ColumnHeaderRowElement();

        // index is the calendar-week number minus one.
        result.representativeValue = DateUtilities.getCalendarWeekNumber(localDate);
        result.index               = result.representativeValue - 1;

        // Parity of whole weeks counted from DateDefaults.MIN_LOCAL_DATE, so a given date keeps
        // its contrast independent of the display start.
        result.contrast = ((ChronoUnit.WEEKS.between(
            DateDefaults.MIN_LOCAL_DATE, localDate) % 2) == 0) ?
                (byte) 0 : contrastForAlternatingElements;

        // The full week is kept in start and end; the visible part is clipped to the display
        // period below.
        result.start = DateUtilities.toStartOfWeek(localDate);
        result.end   = DateUtilities.toEndOfWeek(localDate);

        result.displayableStart = DateUtilities.max(result.start,
            this.renderer.getDisplayPeriod().getStart());
        result.displayableEnd = DateUtilities.min(result.end,
            this.renderer.getDisplayPeriod().getEnd());

        // The week's text is its calendar-week number.
        result.text = Integer.toString(result.representativeValue);

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Collection<ColumnHeaderRowElement> createWeekColumnHeaderRowElements(Graphics g) {

        List<ColumnHeaderRowElement> result;

        LocalDate currentDate;
        LocalDate displayPeriodEnd;
        int gridWidth;

        ColumnHeaderRowElement columnHeaderRowElement;
        byte   contrastForAlternatingElements;
        int    columnWidth;
        IPeriod<LocalDate> displayPeriod;
        int nextX;
        ICalendarSheetValue value;

        // Fetch the width of a single element.
        columnWidth = renderer.getColumnWidth(g);

        // Remember the contrast to be used for every second column-element.
        contrastForAlternatingElements = this.renderer.getEditorSettings()
            .getContrastForAlternatingElements();

        // Fetch the extended date range to be displayed.
        displayPeriod = this.renderer.getDisplayPeriod();
        displayPeriodEnd = displayPeriod.getEnd();

        // Fetch the width of the gap between two columns.
        gridWidth = this.renderer.getGridWidth();

        value = this.renderer.getValue();

        // Prepare the calculation of all columns.
        currentDate = displayPeriod.getStart();
        nextX       = 0;

        // Calculate all columns of this row but at least only for the currently visible period.
        result = new ArrayList<>();

        // Same width rule as months: visible days × (column + grid) − grid. A week with 7 visible
        // days, column 20 and grid 1 is 146 px wide.
        do {
            // Create potentially another column to display.
            columnHeaderRowElement =
                createWeekColumnHeaderRowElement(
                    value, contrastForAlternatingElements, currentDate);

            // Calculate the width of this specific week respecting the indeed visible days.
            // Calculate the column's width and x.
            columnHeaderRowElement.width = (int)(ChronoUnit.DAYS.between(
                columnHeaderRowElement.displayableStart,
                columnHeaderRowElement.displayableEnd) + 1) * (columnWidth + gridWidth) - gridWidth;
            columnHeaderRowElement.x = (nextX == 0) ? 0 : nextX;

            // Update the x of the next column based on the current column's x and width.
            nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;

            // Remember the created element.
            result.add(columnHeaderRowElement);

            // The next date to be checked is the day after this week's end.
            currentDate = columnHeaderRowElement.end.plusDays(1);
        }
        while (!currentDate.isAfter(displayPeriodEnd));

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IPeriod<LocalDate> getColumnPeriod(Graphics g, int x) {

        IPeriod<LocalDate> result;

        LocalDate columnEnd;
        LocalDate columnStart;
        int columnIndex;

        columnStart = null;
        columnEnd   = null;

        // No column is found by default.
        columnIndex = -1;

        // Calculate the index based on the column's width.
        if (x >= 0) {

            // Integer division assigns the gap after a column to that column. With column 20 and
            // grid 1, x 0 to 20 gives column 0 and x 21 gives column 1. A negative x leaves the
            // index at -1 and yields null.
            columnIndex = x / (this.renderer.getColumnWidth(g) +
                this.renderer.getGridWidth());
        }

        // As soon as the column-index is not "not found," the resulting specified period can be
        // calculated.
        if (columnIndex >= 0) {

            // Calculate the date by adding the column's index to the start of the value.
            columnStart = this.renderer.getValue().getStart().plusDays(columnIndex);
            // The date counts from the value's start and yields a single-day period. No upper
            // bound is applied, so an x past the last column still yields a date.
            columnEnd   = columnStart;
        }

        // Create the resulting period.
        if (columnStart != null) {

            result = new Period<>(columnStart, columnEnd);
        }
        else {

            result = null;
        }

        return result;
    }
}
