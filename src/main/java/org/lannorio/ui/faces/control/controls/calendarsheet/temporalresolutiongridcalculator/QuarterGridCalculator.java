/*
 * Builds the column headers and the column lookup for a calendar sheet shown at quarter
 * resolution, where each grid column is one calendar quarter. createColumnHeaderRow chooses by
 * index among a year row, a quarter row and a week row whose cells each cover a quarter and show
 * the week numbers of its first and last days. Every row builder reads column width, grid line
 * width, display period and value from the renderer. It then walks the display period element by
 * element through the matching factory and places the cells left to right, with one grid line
 * between them. calculateInnerColumnWidth measures the space needed for the widest quarter name or
 * week-range text, and getColumnPeriod maps a pixel x back to a quarter, counted from the quarter
 * that holds the value's start.
 */
package org.lannorio.ui.faces.control.controls.calendarsheet.temporalresolutiongridcalculator;

import java.awt.Font;
import java.awt.Graphics;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.Quarter;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.font.FontUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.value.ValueDefaults;

public final class QuarterGridCalculator extends AbstractTemporalResolutionGridCalculator {

	private static final long serialVersionUID = 1L;

	public QuarterGridCalculator(CalendarSheetRenderer renderer)
			throws IllegalArgumentException {
		super(renderer, false);
	}

	@Override
	public long between(LocalDate start, LocalDate end) {
		// Whole months are divided by three in long arithmetic before Math.floor sees the value,
		// so the count truncates toward zero: 8 months gives 2 and -8 months gives -2.
		return (long)Math.floor(ChronoUnit.MONTHS.between(start, end)/3);
	}

	@Override
	public int calculateInnerColumnWidth(Graphics g) {
		Font zoomedFont = renderer.getZoomedFont();
		int widestDigitWidth = calculateWidestDigitWidth(g, zoomedFont);
		int widestTranslatedQuarterWidth = 0;
		// Four widths of the widest digit plus a dash leave room for the week row label, which
		// joins two week numbers with a dash.
		int widestWeekIntervalWidth = widestDigitWidth * 4
				+ FontUtilities.calculateSize(zoomedFont, "-", g).width;
		// Measures each quarter's text from quarterRenderer and keeps the widest, so every quarter
		// label fits.
		for (Quarter quarter : Quarter.values())
			widestTranslatedQuarterWidth = Math.max(
					widestTranslatedQuarterWidth,
					FontUtilities.calculateSize(zoomedFont, quarterRenderer
							.toText(quarter), g).width);
		int result = Math.max(widestWeekIntervalWidth, widestTranslatedQuarterWidth);
		return result;
	}

	@Override
	protected ColumnHeaderRow createColumnHeaderRow(Graphics g, int index) {
		ColumnHeaderRow row;
		// Index 0 gives the year row, 1 the quarter row and 2 the week row, and any other index
		// returns null. The first boolean argument is true for the quarter row here, whereas the
		// month grid passes it for the week row.
		switch (index) {
		case 0:
			row = createColumnHeaderRow(g, false, true,
					createYearColumnHeaderRowElements(g),
					ContentAlignment.MiddleLeft, ValueDefaults.PERCENT_50);
			break;
		case 1:
			row = createColumnHeaderRow(g, true, false,
					createQuarterColumnHeaderRowElements(g),
					ContentAlignment.MiddleCenter, ValueDefaults.PERCENT_100);
			break;
		case 2:
			row = createColumnHeaderRow(g, false, false,
					createWeekColumnHeaderRowElements(g),
					ContentAlignment.MiddleCenter, ValueDefaults.PERCENT_50);
			break;
		default:
			row = null;
			break;
		}
		return row;
	}

	@Override
	protected ColumnHeaderRowElement createQuarterColumnHeaderRowElement(
			ICalendarSheetValue value, byte contrastForAlternatingElements,
			LocalDate date) {
		ColumnHeaderRowElement result = new ColumnHeaderRowElement();
		// representativeValue is the quarter's sort order and index is one less. Odd values get
		// contrastForAlternatingElements and even ones 0x00.
		result.representativeValue = DateUtilities.getQuarter(date)
				.getSortOrder();
		result.index = result.representativeValue - 1;
		result.contrast = result.representativeValue % 2 == 0 ? 0x00
				: contrastForAlternatingElements;
		// The bounds snap to the whole quarter that holds date, while the displayable range below
		// is clipped to the value's start and end.
		result.start = DateUtilities.toStartOfQuarter(date);
		result.end = DateUtilities.toEndOfQuarter(date);
		result.displayableStart = DateUtilities.max(result.start,
				value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());
		result.text = quarterRenderer.toText(DateUtilities.getQuarter(date));
		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createQuarterColumnHeaderRowElements(
			Graphics g) {
		List<ColumnHeaderRowElement> result = null;
		int columnWidth = renderer.getColumnWidth(g);
		byte contrastForAlternatingElements = renderer.getEditorSettings()
				.getContrastForAlternatingElements();
		IPeriod<LocalDate> displayPeriod = renderer.getDisplayPeriod();
		LocalDate displayPeriodEnd = displayPeriod.getEnd();
		int gridWidth = renderer.getGridWidth();
		ICalendarSheetValue value = renderer.getValue();
		// The walk may start mid-quarter because the first element snaps to its quarter. Each
		// later pass starts on the day after a quarter's end, and the do-while still emits one
		// element if the display period's start lies after its end.
		LocalDate currentDate = displayPeriod.getStart();
		int nextX = 0;
		{
			result = new ArrayList<ColumnHeaderRowElement>();
			do {
				ColumnHeaderRowElement columnHeaderRowElement = createQuarterColumnHeaderRowElement(
						value, contrastForAlternatingElements, currentDate);
				columnHeaderRowElement.width = columnWidth;
				// x grows by columnWidth + gridWidth per quarter, so with 40 and 1 the cells start
				// at 0, 41 and 82.
				columnHeaderRowElement.x = nextX == 0 ? 0 : nextX;
				nextX = columnHeaderRowElement.x + columnHeaderRowElement.width
						+ gridWidth;
				result.add(columnHeaderRowElement);
				currentDate = columnHeaderRowElement.end.plusDays(1);
			} while (currentDate.isAfter(displayPeriodEnd) == false);
		}
		return result;
	}

	@Override
	protected ColumnHeaderRowElement createWeekColumnHeaderRowElement(
			ICalendarSheetValue value, byte contrastForAlternatingElements,
			LocalDate date) {
		ColumnHeaderRowElement result = new ColumnHeaderRowElement();
		// The week row keeps one cell per quarter. It stores the week number of date as
		// representativeValue, takes its shading from the parity of the quarter's sort order and
		// uses the quarter's bounds.
		result.representativeValue = DateUtilities.getCalendarWeekNumber(date);
		result.index = result.representativeValue - 1;
		result.contrast = DateUtilities.getQuarter(date).getSortOrder() % 2 == 0 ? 0x00
						: contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfQuarter(date);
		result.end = DateUtilities.toEndOfQuarter(date);
		result.displayableStart = DateUtilities.max(result.start,
				value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());
		// The label joins the week numbers of the quarter's first and last days with a dash and
		// ignores the clipped displayable dates.
		result.text = DateUtilities.getCalendarWeekNumber(result.start) + "-"
				+ DateUtilities.getCalendarWeekNumber(result.end);
		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createWeekColumnHeaderRowElements(
			Graphics g) {
		// Follows the same walk as the quarter row and yields one week-range cell per quarter,
		// each one column wide.
		List<ColumnHeaderRowElement> result = null;
		int columnWidth = renderer.getColumnWidth(g);
		byte contrastForAlternatingElements = renderer.getEditorSettings()
				.getContrastForAlternatingElements();
		IPeriod<LocalDate> displayPeriod = renderer.getDisplayPeriod();
		LocalDate displayPeriodEnd = displayPeriod.getEnd();
		int gridWidth = renderer.getGridWidth();
		ICalendarSheetValue value = renderer.getValue();
		LocalDate currentDate = displayPeriod.getStart();
		int nextX = 0;
		{
			result = new ArrayList<ColumnHeaderRowElement>();
			do {
				ColumnHeaderRowElement columnHeaderRowElement = createWeekColumnHeaderRowElement(
						value, contrastForAlternatingElements, currentDate);
				columnHeaderRowElement.width = columnWidth;
				columnHeaderRowElement.x = nextX == 0 ? 0 : nextX;
				nextX = columnHeaderRowElement.x + columnHeaderRowElement.width
						+ gridWidth;
				result.add(columnHeaderRowElement);
				currentDate = columnHeaderRowElement.end.plusDays(1);
			} while (currentDate.isAfter(displayPeriodEnd) == false);
		}
		return result;
	}

	@Override
	protected ColumnHeaderRowElement createYearColumnHeaderRowElement(
			ICalendarSheetValue value, byte contrastForAlternatingElements,
			LocalDate date) {
		ColumnHeaderRowElement result = new ColumnHeaderRowElement();
		// Year cells take the year as value and text, and odd years get the alternating contrast.
		// The displayable range is clipped to the value's exact dates, and the width step in
		// createYearColumnHeaderRowElements snaps those dates to quarter starts.
		result.representativeValue = date.getYear();
		result.index = result.representativeValue - 1;
		result.contrast = result.representativeValue % 2 == 0 ? 0x00
				: contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfYear(date);
		result.end = DateUtilities.toEndOfYear(date);
		result.text = Integer.toString(result.representativeValue);
		result.displayableStart = DateUtilities.max(result.start,	value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());
		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createYearColumnHeaderRowElements(
			Graphics g) {
		List<ColumnHeaderRowElement> result = null;
		int columnWidth = renderer.getColumnWidth(g);
		byte contrastForAlternatingElements = renderer.getEditorSettings()
				.getContrastForAlternatingElements();
		IPeriod<LocalDate> displayPeriod = renderer.getDisplayPeriod();
		LocalDate displayPeriodEnd = displayPeriod.getEnd();
		int gridWidth = renderer.getGridWidth();
		ICalendarSheetValue value = renderer.getValue();
		LocalDate currentDate = displayPeriod.getStart();
		int nextX = 0;
		{
			result = new ArrayList<ColumnHeaderRowElement>();
			do {
				ColumnHeaderRowElement columnHeaderRowElement = createYearColumnHeaderRowElement(
						value, contrastForAlternatingElements, currentDate);
				// a year spans one quarter column per displayable quarter
				columnHeaderRowElement.width = ((int)(ChronoUnit.MONTHS.between(DateUtilities.toStartOfQuarter(columnHeaderRowElement.displayableStart), DateUtilities.toStartOfQuarter(columnHeaderRowElement.displayableEnd))/3 + 1))*(columnWidth
						+ gridWidth) - gridWidth;
				// the width above stops before the last grid line, which nextX adds back. A year
				// shown from April 1 to December 31 gives MONTHS.between of the quarter starts
				// April 1 and October 1 as 6, divided by 3 is 2,
				// plus 1 is 3 quarter columns, so 3 * 41 - 1 = 122 pixels with columnWidth 40 and
				// gridWidth 1
				columnHeaderRowElement.x = nextX == 0 ? 0 : nextX;
				nextX = columnHeaderRowElement.x + columnHeaderRowElement.width
						+ gridWidth;
				result.add(columnHeaderRowElement);
				// Stepping to the day after December 31 starts the next pass on January 1 of the
				// following year, until that date passes the display period's end.
				currentDate = columnHeaderRowElement.end.plusDays(1);
			} while (currentDate.isAfter(displayPeriodEnd) == false);
		}
		return result;
	}
	
	@Override
	public IPeriod<LocalDate> getColumnPeriod(Graphics g, int x) {
		IPeriod<LocalDate> result = null;
		LocalDate columnEnd = null;
		LocalDate columnStart = null;
		int columnIndex = -1;
		// Negative x returns null. Otherwise integer division by columnWidth + gridWidth gives the
		// column, and since there is no upper bound, x past the last quarter still maps to a later
		// quarter.
		if (x >= 0)
			columnIndex = x
					/ (renderer.getColumnWidth(g) + renderer.getGridWidth());
		if (columnIndex >= 0) {
			// Counting starts at the quarter that holds the value's start. With columnWidth 40,
			// gridWidth 1 and a value starting 2024-05-10, x = 90 gives index 2, so 2024-04-01
			// plus 6 months yields 2024-10-01 to 2024-12-31.
			columnStart = DateUtilities.toStartOfQuarter(renderer.getValue().getStart()).plusMonths(3*columnIndex);		
			columnEnd = columnStart.plusMonths(3).minusDays(1);
		}
		if (columnStart != null)
			result = new Period<LocalDate>(columnStart, columnEnd);
		return result;
	}
	
}
