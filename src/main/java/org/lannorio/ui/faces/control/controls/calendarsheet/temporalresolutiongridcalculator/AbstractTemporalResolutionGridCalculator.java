package org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator;

import java.awt.Font;
import java.awt.Graphics;
import java.time.LocalDate;
import java.util.Collection;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.Month;
import org.lannorio.date.Quarter;
import org.lannorio.date.period.IPeriod;
import org.lannorio.font.FontUtilities;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
* Base-implementation of a class for an arrangement of calendar sheet value-cells into columns with
* a specific temporal resolution of a specific counterpart-dimension.
* <P>
* An <CODE>ITemporalResolutionGridCalculator</CODE> knows everything about its temporal resolution
* and the concrete temporal display-period to be visualized. While instances of this implementation
* are never meant to hold any state representing the concrete value, when using it in conjunction
* with other calculator implementations of the same hierarchy more than only one instance is needed
* as every value may have different display-settings.
*/
public abstract class AbstractTemporalResolutionGridCalculator
    implements ITemporalResolutionGridCalculator {

    /**
     * Serial version unique identifier as defined by {@link java.io.Serializable}.
     */
    private static final long serialVersionUID = 1L;

    // The amount of columns to be drawn.
    private int columnCount;

    // The column-header rows to be drawn.
    private ColumnHeaderRow[] columnHeaderRows;

    // The renderer for months.
    protected IStatelessRenderer monthRenderer;

    // The renderer for quarters.
    protected IStatelessRenderer quarterRenderer;

    // The renderer working together with this calculator to draw the calendar-sheet the calculator
    // is responsible to calculate the arrangements for.
    protected CalendarSheetRenderer renderer;

    /**
     * Creates an instance of this class with all the inner references to other objects required to
     * be initialized.
     *
     * @param renderer
     *     The renderer working together with this calculator to draw the calendar-sheet the
     *     calculator is responsible to calculate the arrangements for. May neither be
     *     {@code null}.</DD>
     * @param suspendInitialization
     *     {@code true} If the call of {@link #initInstance()} should be suspended. That necessarily
     *     implies to manually call {@link #initInstance()} afterwards.
     *
     * @throws IllegalArgumentException
     *     Iff the argument <CODE>renderer</CODE> is <CODE>null</CODE>.
     */
    protected AbstractTemporalResolutionGridCalculator(CalendarSheetRenderer renderer,
        boolean suspendInitialization)
        throws IllegalArgumentException {

        // Checked first because initAttributes dereferences the renderer straight after. A null
        // renderer therefore fails here with IllegalArgumentException rather than further in.
        Assertions.assertNotNull("renderer", renderer);

        // Remember the given instance.
        this.renderer = renderer;

        // Initialize inner references to other objects to be initialized.
        initAttributes();

        // As soon as every parameter is set, the implementation can initialize itself.
        if (!suspendInitialization) {
            // initInstance runs last, once the renderer and attributes are set, so an override can
            // rely on them. When suspendInitialization is true, nothing here calls it later: the
            // caller must invoke it once its own setup is done.
            initInstance();
        }
    }

    /**
     * Indicates the interval between a specific period's dates in exchanging-locations.
     *
     * @param period
     *     The period to calculate to amount between its start and end for. Mustn't be
     *     <CODE>null</CODE> and doesn't have to lie within the currently visible time period.
     *
     * @return The according amount.</DD>
     */
    protected final long between(IPeriod<LocalDate> period) {

        // The period must not be null. Its start and end are handed to the subclass's
        // unit-specific distance.
        return between(period.getStart(), period.getEnd());
    }

    /**
     * Indicates the interval between two dates in exchanging-locations.
     *
     * @param from
     *     The date to start at. Mustn't be {@code null}.</DD>
     * @param to
     *     The date to move to.</DD>
     *
     * @return The expected amount.</DD>
     */
    protected abstract long between(LocalDate from, LocalDate to);

    /**
     * Calculates the total amount of columns to be drawn.
     * <p>
     * This amount of column is equal on every row and is determined by the number of intervals of
     * the temporal-resolution within the display period.
     *
     * @return The according amount or <CODE>-1</CODE> if there is no display period.
     */
    private int calculateColumnCount() {

        // Both ends count as columns. For a day grid showing 1 to 10 January, between gives 9 and
        // the result is 10; a single-day period gives 1. The long distance is cast to int and
        // assumed to fit. A null display period gives -1, which getColumnCount treats as "not yet
        // calculated".
        int result;

        // Fetch the extended date range to be displayed.
        IPeriod<LocalDate> displayPeriod = this.renderer.getDisplayPeriod();

        // The default amount of columns is -1 (nothing to be displayed).
        result = -1;

        // As long as there is time to be displayed, something could be drawn.
        if (displayPeriod != null) {

            // Calculate the number of intervals to be displayed as required number of columns.
            result = (int) between(displayPeriod);

            // The last column needs to be displayed as well.
            result++;
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int calculateColumnIndex(LocalDate localDate) {

        int result;

        // Fetch the period to be visualized as columns.
        IPeriod<LocalDate> displayPeriod = this.renderer.getDisplayPeriod();

        // The result is -1 by default (no matching column).
        result = -1;

        // Indeed as soon as there is a time period to be displayed, things are interesting.
        if (displayPeriod != null) {

            // Three cases follow. The start date maps to 0. A single-date display period maps to
            // the last column, which is 0 for the day grid because such a period has one column.
            // Any other date maps to its distance from the start: start 1 January and date 4
            // January give 3.
            LocalDate displayPeriodEnd   = displayPeriod.getEnd();
            LocalDate displayPeriodStart = displayPeriod.getStart();

            // Don't even bother to calculate if the provided local-date doesn't lie within the
            // currently displayed time-period.
            if (ValueUtilities.isInRange(localDate, displayPeriodStart, displayPeriodEnd)) {

                // If the given date is equal the current period's start, the index is 0.
                if (localDate.isEqual(displayPeriodStart)) {

                    result = 0;
                }
                // If the start and the end of the time period is the same.
                else if (displayPeriodStart.isEqual(displayPeriodEnd)) {

                    // The index is equal to the last existing column index.
                    result = getColumnCount() - 1;
                }
                else {

                    // The index is the amount of intervals from the period's start to the given date.
                    result = (int) between(displayPeriodStart, localDate);
                }
            }
        }

        // -1 for a null display period or a date outside it, so callers must check before using
        // the result as an index.
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int calculateEndColumnIndex(IPeriod<LocalDate> period) {

        int result;

        // Fetch the displayed period's start and end.
        IPeriod<LocalDate> displayPeriod = this.renderer.getDisplayPeriod();

        // If the given time-period does not intersect at all the currently displayed time period,
        // there is no end column.
        if (!DateUtilities.areLocalDatePeriodsIntersecting(displayPeriod, period)) {

            result = -1;
        }
        // It has to be worth anything now to indeed even bother to calculate something.
        else {

            // Example with a display period of 1 to 10 January. A period ending 5 January ends in
            // column 4. One ending on 10 January or later is clamped to the last column, 9, taken
            // from the cached getColumnCount.
            LocalDate displayPeriodEnd   = displayPeriod.getEnd();
            LocalDate displayPeriodStart = displayPeriod.getStart();

            LocalDate periodEnd = period.getEnd();

            // If the given period's end lies before the currently displayed period's end.
            if (periodEnd.isBefore(displayPeriodEnd)) {

                // If the given period's end occurs before the current end of the time period it can
                // be safely calculated the distance between the two locations.
                result = (int) between(displayPeriodStart, periodEnd);
            }
            else {

                // Otherwise the given period exceeds the currently totally available space and the
                // last existing and available space is returned.
                result = getColumnCount() - 1;
            }
        }

        // -1 when the period does not overlap the display period at all.
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract int calculateInnerColumnWidth(Graphics g);

    /**
     * {@inheritDoc}
     */
    @Override
    public final int calculateStartColumnIndex(IPeriod<LocalDate> period) {

        int result;

        // Fetch the displayed period's start and end.
        IPeriod<LocalDate> displayPeriod = this.renderer.getDisplayPeriod();

        // If the given time-period does not intersect at all the currently displayed time period,
        // there is no start column.
        if (!DateUtilities.areLocalDatePeriodsIntersecting(displayPeriod, period)) {

            result = -1;
        }
        // It has to be worth anything now to indeed even bother to calculate something.
        else {

            // Example with a display period starting 1 January. A period starting 3 January begins
            // in column 2. One starting on or before 1 January is clamped to column 0, so a period
            // beginning off-screen starts at the first column.
            LocalDate periodStart        = period.getStart();
            LocalDate displayPeriodStart = displayPeriod.getStart();

            // If the given period's start lies after the currently displayed period's start.
            if (periodStart.isAfter(displayPeriodStart)) {

                // If the given period's start occurs after the current start of the time period it
                // can be safely calculated the distance between the two locations.
                result = (int) between(displayPeriodStart, periodStart);
            }
            else {

                // Otherwise the beginning of the given period can be found at the current beginning
                // of the currently displayed period or before.
                result = 0;
            }
        }

        // Together with calculateEndColumnIndex this gives the inclusive column range a period
        // covers, or -1 from both when it is not visible.
        return result;
    }

    /**
     * Calculates the decimal's width required to draw any digit.
     *
     * @param g
     *     The graphics context to be working on. May not be <CODE>null</CODE>.</DD>
     * @param font
     *     The font to assume to be used in the digits expected to be drawn.</DD>
     *
     * @return The expected amount of pixels.</DD>
     */
    protected final int calculateWidestDigitWidth(Graphics g, Font font) {

        // All ten digits are measured because digits can differ in width in a proportional font.
        // With the maximum, a number of n digits fits in n times the result. The result is 0 only
        // if every digit measures 0 wide.
        int result;

        int digit;
        int width;

        result = 0;

        // Check each of the 10 digits and keep the widest.
        for (digit = 0; digit < 10; digit++) {

            // Calculate the width needed by the current digit-value.
            width = FontUtilities.calculateSize(font, Integer.toString(digit), g).width;

            // Keep the width if it is indeed the widest so far.
            result = Math.max(result, width);
        }

        return result;
    }

    /**
     * Convenience method-implementation to create a new and configures instance of
     * {@link ColumnHeaderRow}.
     *
     * @param g
     *     The graphics context to base the column-header-row's calculations on.</DD>
     * @param decisiveHeaderRow
     *     {@code true} If it is set, the column-header-row is configured to be pointed at explicitly
     *     on value-changes.
     * @param drawColumnsInAlternatingContrasts
     *     {@code true} If it is set, the column-header-row is configured to draw its columns in
     *     alternating contrasts.
     * @param elements
     *     The elements column-header-row is configured to display.</DD>
     * @param textAlignment
     *     The alignment the column-header-row's texts are displayed with.</DD>
     * @param textOpacity
     *     The opacity the column-header-row's texts are displayed with.
     *
     * @return The expected instance.</DD>
     */
    protected final ColumnHeaderRow createColumnHeaderRow(Graphics g, boolean decisiveHeaderRow,
        boolean drawColumnsInAlternatingContrasts, Collection<ColumnHeaderRowElement> elements,
        ContentAlignment textAlignment, byte textOpacity) {

        // Only copies the arguments into a new row. The elements collection is stored by
        // reference, so later changes to it show in the row.
        ColumnHeaderRow result;

        result = new ColumnHeaderRow();

        result.decisiveHeaderRow              = decisiveHeaderRow;
        result.drawColumnsInAlternatingContrasts = drawColumnsInAlternatingContrasts;
        result.elements                       = elements;
        result.textAlignment                  = textAlignment;
        result.textOpacity                    = textOpacity;

        return result;
    }

    /**
     * Creates the <CODE>columnHeaderRowIndex</CODE>'th column header's row to be displayed.
     * <p>
     * An explicitly column-header-specific implementation is require to fill in the logics of
     * implementation-specific {@link #createDayColumnHeaderRowElements(Graphics)},
     * {@link #createDecadeColumnHeaderRowElements(Graphics)},
     * {@link #createMonthColumnHeaderRowElements(Graphics)},
     * {@link #createQuarterColumnHeaderRowElements(Graphics)},
     * {@link #createWeekColumnHeaderRowElements(Graphics)},
     * {@link #createYearColumnHeaderRowElements(Graphics)}.
     * <p>
     * Every call results in an expensive re-creation of the according row (from scratch), so you
     * better make sure to remember the expected result for reuse.
     *
     * @param g
     *     The graphics context to base the column-header-row's calculations on. May not be
     *     <CODE>null</CODE>.</DD>
     * @param columnHeaderRowIndex
     *     The (zero-based) index of the {@link ColumnHeaderRow} to create.
     *
     * @return The expected instance.</DD>
     */
    protected abstract ColumnHeaderRow createColumnHeaderRow(Graphics g,
        int columnHeaderRowIndex);

    /**
     * Convenience method-implementation to create a new element of {@link ColumnHeaderRow} to
     * represent a single value (day) of the calendar-sheet's experienced value.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     *
     * @param value
     *     The value the calendar-sheet is displaying.
     * @param contrastForAlternatingElements
     *     The contrast to use every second element is set to.</DD>
     * @param localDate
     *     The date to represent through the expected {@link ColumnHeaderRowElement}. May not be
     *     {@code null}.
     *
     * @return The expected instance.</DD>
     */
    protected ColumnHeaderRowElement createDayColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        // Reached only when a subclass's createColumnHeaderRow asks for this granularity without
        // overriding it. DayGridCalculator overrides the day, week and month variants.
        throw new NotImplementedMethodException(getClass(),
            "createDayColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new elements of {@link ColumnHeaderRow} to
     * represent every single value (day) of the calendar-sheet's experienced value in regard to the
     * zoom the renderer currently is performed with.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     * <p>
     * Every call results in an expensive re-creation (from scratch), so you better make sure to
     * remember the expected result for reuse.
     *
     * @param g
     * 	The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     *
     * @return The expected elements.</DD>
     */
    protected Collection<ColumnHeaderRowElement> createDayColumnHeaderRowElements(Graphics g) {

        throw new NotImplementedMethodException(getClass(),
        "createDayColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new element of {@link ColumnHeaderRow} to
     * represent a single value (decade) of the calendar-sheet's experienced value.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     *
     * @param value
     *     The value the calendar-sheet is displaying.
     * @param contrastForAlternatingElements
     *     The contrast to use every second element is set to.</DD>
     * @param localDate
     *     The date to represent through the expected {@link ColumnHeaderRowElement}. May not be
     *     {@code null}.
     *
     * @return The expected instance.</DD>
     */
    protected ColumnHeaderRowElement createDecadeColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        // DayGridCalculator overrides neither decade method, so its rows must never request decade
        // elements.
        throw new NotImplementedMethodException(getClass(),
   "createDecadeColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new elements of {@link ColumnHeaderRow} to
     * represent every single value (decade) of the calendar-sheet's experienced value in regard to
     * the zoom the renderer currently is performed with.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     * <p>
     * Every call results in an expensive re-creation (from scratch), so you better make sure to
     * remember the expected result for reuse.
     *
     * @param g
     * 	The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     *
     * @return The expected elements.</DD>
     */
    protected Collection<ColumnHeaderRowElement> createDecadeColumnHeaderRowElements(
        Graphics g) {

        throw new NotImplementedMethodException(getClass(),
        "createDecadeColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new element of {@link ColumnHeaderRow} to
     * represent a single value (month) of the calendar-sheet's experienced value.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     *
     * @param value
     *     The value the calendar-sheet is displaying.
     * @param contrastForAlternatingElements
     *     The contrast to use every second element is set to.</DD>
     * @param localDate
     *     The date to represent through the expected {@link ColumnHeaderRowElement}. May not be
     *     {@code null}.
     *
     * @return The expected instance.</DD>
     */
    protected ColumnHeaderRowElement createMonthColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        throw new NotImplementedMethodException(getClass(),
            "createMonthColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)"
        );
    }

    /**
     * Convenience method-implementation to create a new elements of {@link ColumnHeaderRow} to
     * represent every single value (month) of the calendar-sheet's experienced value in regard to
     * the zoom the renderer currently is performed with.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     * <p>
     * Every call results in an expensive re-creation (from scratch), so you better make sure to
     * remember the expected result for reuse.
     *
     * @param g
     * 	The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     *
     * @return The expected elements.</DD>
     */
    protected Collection<ColumnHeaderRowElement> createMonthColumnHeaderRowElements(Graphics g) {

        throw new NotImplementedMethodException(getClass(),
        "createMonthColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new element of {@link ColumnHeaderRow} to
     * represent a single value (quarter) of the calendar-sheet's experienced value.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     *
     * @param value
     *     The value the calendar-sheet is displaying.
     * @param contrastForAlternatingElements
     *     The contrast to use every second element is set to.</DD>
     * @param localDate
     *     The date to represent through the expected {@link ColumnHeaderRowElement}. May not be
     *     {@code null}.
     *
     * @return The expected instance.</DD>
     */
    protected ColumnHeaderRowElement createQuarterColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        // DayGridCalculator overrides neither quarter method; quarterRenderer is fetched
        // regardless.
        throw new NotImplementedMethodException(getClass(),
       "createQuarterColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new elements of {@link ColumnHeaderRow} to
     * represent every single value (quarter) of the calendar-sheet's experienced value in regard to
     * the zoom the renderer currently is performed with.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     * <p>
     * Every call results in an expensive re-creation (from scratch), so you better make sure to
     * remember the expected result for reuse.
     *
     * @param g
     * 	The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     *
     * @return The expected elements.</DD>
     */
    protected Collection<ColumnHeaderRowElement> createQuarterColumnHeaderRowElements(
        Graphics g) {

        throw new NotImplementedMethodException(getClass(),
       "createQuarterColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new element of {@link ColumnHeaderRow} to
     * represent a single value (week) of the calendar-sheet's experienced value.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     *
     * @param value
     *     The value the calendar-sheet is displaying.
     * @param contrastForAlternatingElements
     *     The contrast to use every second element is set to.</DD>
     * @param localDate
     *     The date to represent through the expected {@link ColumnHeaderRowElement}. May not be
     *     {@code null}.
     *
     * @return The expected instance.</DD>
     */
    protected ColumnHeaderRowElement createWeekColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        throw new NotImplementedMethodException(getClass(),
            "createWeekColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new elements of {@link ColumnHeaderRow} to
     * represent every single value (week) of the calendar-sheet's experienced value in regard to
     * the zoom the renderer currently is performed with.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     * <p>
     * Every call results in an expensive re-creation (from scratch), so you better make sure to
     * remember the expected result for reuse.
     *
     * @param g
     * 	The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     *
     * @return The expected elements.</DD>
     */
    protected Collection<ColumnHeaderRowElement> createWeekColumnHeaderRowElements(Graphics g) {

        throw new NotImplementedMethodException(getClass(),
            "createWeekColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new element of {@link ColumnHeaderRow} to
     * represent a single value (year) of the calendar-sheet's experienced value.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     *
     * @param value
     *     The value the calendar-sheet is displaying.
     * @param contrastForAlternatingElements
     *     The contrast to use every second element is set to.</DD>
     * @param localDate
     *     The date to represent through the expected {@link ColumnHeaderRowElement}. May not be
     *     {@code null}.
     *
     * @return The expected instance.</DD>
     */
    protected ColumnHeaderRowElement createYearColumnHeaderRowElement(ICalendarSheetValue value,
        byte contrastForAlternatingElements, LocalDate localDate) {

        throw new NotImplementedMethodException(getClass(),
            "createYearColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to create a new elements of {@link ColumnHeaderRow} to
     * represent every single value (year) of the calendar-sheet's experienced value in regard to
     * the zoom the renderer currently is performed with.
     * <p>
     * Has to be overridden by implementations supporting it; otherwise a
     * {@link NotImplementedMethodException} is thrown.
     * <p>
     * Every call results in an expensive re-creation (from scratch), so you better make sure to
     * remember the expected result for reuse.
     *
     * @param g
     * 	The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     *
     * @return The expected elements.</DD>
     */
    protected Collection<ColumnHeaderRowElement> createYearColumnHeaderRowElements(Graphics g) {

        throw new NotImplementedMethodException(getClass(),
            "createYearColumnHeaderRowElement(LocalDate date, byte contrastForAlternatingElements)");
    }

    /**
     * Convenience method-implementation to perform the initialization of the attributes, called in
     * the constructor.
     */
    protected void initAttributes() {

        // The amount of columns to be drawn.
        // An amount of -1 means the calculation has to be performed as soon as needed and then the
        // result has to be cached here.
        this.columnCount = -1;

        // Create the column header rows to be drawn and initialize them with null (we don't have
        // access to the graphic to render so we can't calculate the contents here).
        this.columnHeaderRows = new ColumnHeaderRow[getColumnHeaderRowCount()];

        // Fetch the month and quarter renderer.
        this.monthRenderer   = this.renderer.getContext().getUIContext().getRenderer(Month.class);
        // This runs inside the base constructor, before subclass field initializers.
        // getColumnHeaderRowCount, called above to size the row cache, and any override of this
        // method must therefore not depend on subclass fields. Both renderers are looked up once
        // per instance here.
        this.quarterRenderer = this.renderer.getContext().getUIContext().getRenderer(Quarter.class);
    }

    /**
     * Performs the complete initialization of this instance.
     * <p>
     * Is meant to be overwritten by implementations requiring any task to be executed after having
     * set all the parameters statically throughout the constructor.</P>
     */
    protected void initInstance() {

        // Nothing to initialize in this basic layer
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract IPeriod<LocalDate> getColumnPeriod(Graphics g, int columnX);

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getColumnCount() {

        // Calculate the amount of needed cells on demand only.
        if (this.columnCount == -1) {

            // -1 marks "not yet calculated". calculateColumnCount also returns -1 when there is no
            // display period, so that case is recalculated on every call. A stored count is
            // returned without looking at the display period again.
            this.columnCount = calculateColumnCount();
        }

        return this.columnCount;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ColumnHeaderRow getColumnHeaderRow(Graphics g, int columnHeaderIndex) {

        // Rows are built lazily per index and cached. The Graphics of the first successful call
        // determines the widths stored in a row; later calls with another Graphics get that cached
        // row. A null value yields null without touching the cache.
        ColumnHeaderRow result;

        // If the given index is allowed and there is indeed a value.
        if ((this.renderer.getValue() != null) && ValueUtilities.isInRange((columnHeaderIndex), 0L,
            this.columnHeaderRows.length - 1)) {

            // Create the expected row on demand only.
            if (this.columnHeaderRows[columnHeaderIndex] == null) {

                // If createColumnHeaderRow returns null, as DayGridCalculator does for an index it
                // has no case for, the slot stays null. Creation is then attempted again on the
                // next call.
                this.columnHeaderRows[columnHeaderIndex] =
                    createColumnHeaderRow(g, columnHeaderIndex);
            }

            // Fetch the remembered or safely created row.
            result = this.columnHeaderRows[columnHeaderIndex];
        }
        else {

            // Null for a missing value or an index outside the cache array, so callers get null
            // instead of an exception.
            result = null;
        }

        return result;
    }

    /**
     * Indicates the number of separate rows of column headers to be drawn above the actual value.
     *
     * @return The expected amount.
     */
    @Override
    public int getColumnHeaderRowCount() {

        // Must match the indices handled by createColumnHeaderRow; DayGridCalculator handles 0 to
        // 2. It is also called from the constructor through initAttributes, so an override must
        // not rely on subclass fields.
        return 3;
    }
}
