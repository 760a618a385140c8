package org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator;

import java.awt.Graphics;
import java.io.Serializable;
import java.time.LocalDate;
import java.util.Collection;

import org.lannorio.date.period.IPeriod;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
* An implementation of this class knows everything about its temporal resolution arrangement and
* the concrete time-period to be visualized. While instances of this implementation are never meant
* to hold any state representing the concrete value, when using it in conjunction with other
* calculator implementations of the same hierarchy more than only one instance is needed as every
* value may have different display-settings.
*/
public interface ITemporalResolutionGridCalculator extends Serializable {

    /**
     * The value indicating an invalid column-header.
     */
    Boolean INVALID_COLUMN_HEADER = null;

    /**
     * The string to be used as inner divider in parts of any interval's day-designation.
     */
    String DAY_DOT = ".";

    /**
     * The string to be used as interval divider in any interval's designation.
     */
    String INTERVAL_DIVIDER = "-";

    /**
     * Calculates the index for a given local-date in exchanging-locations which experiences its
     * calculation-base dimension at the parameter. The index is calculated as amount of intervals
     * between the beginning of the actual calendar-sheet's visible area and the column.
     *
     * @param localDate
     *     The local-date to calculate the index for. May not be {@code null}.
     *
     * @return The expected index or <CODE>-1</CODE> if the date doesn't lie within the currently
     *     displayed time-period.
     */
    int calculateColumnIndex(LocalDate localDate);

    /**
     * Calculates the index of the column where is located anything ending exactly at the time the
     * given period ends.
     *
     * @param period
     *     The period to calculate the column-index for.
     *
     * @return The expected index based on the current configuration of this calculator. If the given
     *     period does not intersect at all the visible period,<CODE>-1</CODE> is returned.
     */
    int calculateEndColumnIndex(IPeriod<LocalDate> period);

    /**
     * Calculates the width available for drawing the inner content of the column.
     *
     * @param g
     *     The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     *
     * @return The amount of pixels.
     */
    int calculateInnerColumnWidth(Graphics g);

    /**
     * Calculates the index of the column where is located anything starting at the time the given
     * period starts.
     *
     * @param period
     *     The period to calculate the column-index for.
     *
     * @return The expected index based on the current configuration of this calculator. If the given
     *     period does not intersect at all the visible period,<CODE>-1</CODE> is returned.
     */
    int calculateStartColumnIndex(IPeriod<LocalDate> period);

    /**
     * Determines the period of a given time-measure the given column's x-value results.
     *
     * @param g
     *     The graphics to base all calculations on. May not be <CODE>null</CODE>.</DD>
     * @param x
     *     The column's x-value whose time is to be calculated for.
     *
     * @return The expected instance or <CODE>null</CODE> if the given x is located somewhere without
     *     calculable time-period such as before the currently displayed time-period.
     */
    IPeriod<LocalDate> getColumnPeriod(Graphics g, int x);

    /**
     * Indicates the amount of columns this instance is configured to draw.
     *
     * @return The expected amount or <CODE>-1</CODE> if there is no period to be displayed.
     */
    int getColumnCount();

    /**
     * Fetches the column-header row with the given index.
     *
     * @param g
     *     The graphics to base all calculations on.
     * @param columnIndex
     *     The index to find the header row for.
     *
     * @return The expected instance or {@code null} if such a row isn't even existing or there is
     *     no value.</DD>
     */
    ColumnHeaderRow getColumnHeaderRow(Graphics g, int columnIndex);

    /**
     * Indicates the number of separate rows of column headers to be drawn above the actual value.
     *
     * @return The expected amount.
     */
    int getColumnHeaderRowCount();

    /**
     * Defines all information that comprise each element of every column-header-row.
     */
    @SuppressWarningsReason(
        reasons = Reason.Checkstyle_UncriticalPublicAttributeVisibilityInAuxiliaryClass)
    public static final class ColumnHeaderRowElement implements IPeriod<LocalDate> {

        /**
         * Serial version unique identifier as defined by {@link Serializable}.
         */
        private static final long serialVersionUID = 1L;

	    /**
	     * The row-element's contrast to use for its background.
	     */
	    public byte contrast;

        /**
         * The displayable end of the period this element is representing.
         */
        public LocalDate displayableEnd;

        /**
         * The displayable start of the period this element is representing.
         */
        public LocalDate displayableStart;

        /**
         * The end of the period this element is representing.
         */
        public LocalDate end;

        /**
         * The index of this row-element.
         * <p>
         * Indices start with 0.</P>
         */
        public int index = -1;

        /**
         * The represented value the row-element is representing.
         */
        public int representativeValue;

        /**
         * The start of the period this element is representing.
         */
        public LocalDate start;

        /**
         * The row-element's text to display.
         */
        public String text;

        /**
         * The row-element's width.
         */
        public int width;

        /**
         * The row-element's x to start at.
         */
        public int x;

        /**
         * {@inheritDoc}
         */
        @Override
        public LocalDate getEnd() {

            // Returns the full unit's end, not displayableEnd. For a month element in the day grid
            // this is the month's last day even when only part of it is visible.
            return this.end;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public LocalDate getStart() {

            // Returns the full unit's start, not displayableStart. Code treating the element as an
            // IPeriod therefore sees whole months or weeks, while width and x reflect only the
            // visible days.
            return this.start;
        }
    }

    /**
     * Defines all information that comprise any kind of column-header to be drawn aside of the
     * calendar-sheet's actual drawing area.
     *
     * @see ColumnHeaderRowElement
     */
    @SuppressWarningsReason(
        reasons = Reason.Checkstyle_UncriticalPublicAttributeVisibilityInAuxiliaryClass)
    public static final class ColumnHeaderRow implements Serializable {

        /**
         * Serial version unique identifier as defined by {@link Serializable}.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Indicates if this row is the decisive one among the column-header rows.
         */
        public boolean decisiveHeaderRow;

        /**
         * Decides whether to draw this column-header-row's columns in alternating contrasts or not.
         */
        public boolean drawColumnsInAlternatingContrasts;

        /**
         * The elements every header-row consists of.
         */
        public Collection<ColumnHeaderRowElement> elements;

        /**
         * The alignment by which this column-header's texts is to be aligned within the cell.
         */
        public ContentAlignment textAlignment;

        /**
         * The opacity by which this column-header's texts is to be displayed with.
         */
        public byte textOpacity;
    }
}
