/*
 * Builds the column headers and the column lookup for a calendar sheet shown at month resolution,
 * where each grid column is one calendar month. createColumnHeaderRow picks one of three rows by
 * index: years, months, and a week row whose cells each cover a month and show the week numbers of
 * its first and last days. Each row builder reads the column width, grid line width, display
 * period and value from the renderer. It then walks the display period through the matching
 * element factory, which supplies dates, text and shading, and places the cells left to right.
 * calculateInnerColumnWidth measures the width needed for the widest month name or week-range
 * text, and getColumnPeriod maps a pixel x back to the month under it, counted from the value's
 * start month.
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
import org.lannorio.date.Month;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.font.FontUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.value.ValueDefaults;

public final class MonthGridCalculator extends AbstractTemporalResolutionGridCalculator {

	private static final long serialVersionUID = 1L;

	public MonthGridCalculator(CalendarSheetRenderer renderer)
			throws IllegalArgumentException {
		super(renderer, false);
	}

	@Override
	public long between(LocalDate start, LocalDate end) {
		// Counts whole calendar months, so 2023-01-31 to 2023-02-28 gives 0 and 2023-01-31 to
		// 2023-03-01 gives 1, and a reversed pair gives a negative count.
		return ChronoUnit.MONTHS.between(start, end);
	}

	@Override
	public int calculateInnerColumnWidth(Graphics g) {
		Font zoomedFont = renderer.getZoomedFont();
		int widestDigitWidth = calculateWidestDigitWidth(g, zoomedFont);
		int widestTranslatedMonthWidth = 0;
		// Four widths of the widest digit plus a dash leave room for the week row label, which
		// joins two week numbers with a dash.
		int widestWeekIntervalWidth = widestDigitWidth * 4
				+ FontUtilities.calculateSize(zoomedFont, "-", g).width;
		// Measures every month's text as monthRenderer produces it and keeps the widest, so any
		// month label fits.
		for (Month month : Month.values())
			widestTranslatedMonthWidth = Math.max(
					widestTranslatedMonthWidth,
					FontUtilities.calculateSize(zoomedFont,
							monthRenderer.toText(month), g).width);
		int result = Math.max(widestWeekIntervalWidth, widestTranslatedMonthWidth);
		return result;
	}

	@Override
	protected ColumnHeaderRow createColumnHeaderRow(Graphics g, int index) {
		ColumnHeaderRow row;
		// Index 0 gives the year row, 1 the month row and 2 the week row, and any other index
		// returns null.
		switch (index) {
		case 0:
			row = createColumnHeaderRow(g, false, true, createYearColumnHeaderRowElements(g),
					ContentAlignment.MiddleLeft, ValueDefaults.PERCENT_50);
			break;
		case 1:
			row = createColumnHeaderRow(g, false, false, createMonthColumnHeaderRowElements(g),
					ContentAlignment.MiddleCenter, ValueDefaults.PERCENT_100);
			break;
		case 2:
			row = createColumnHeaderRow(g, true, false, createWeekColumnHeaderRowElements(g),
					ContentAlignment.MiddleCenter, ValueDefaults.PERCENT_50);
			break;
		default:
			row = null;
			break;
		}
		return row;
	}
	
	@Override
	protected ColumnHeaderRowElement createMonthColumnHeaderRowElement(
			ICalendarSheetValue value, byte contrastForAlternatingElements,
			LocalDate date) {
		ColumnHeaderRowElement result = new ColumnHeaderRowElement();
		// representativeValue is the month number 1 to 12 and index its zero-based form, which
		// DateUtilities.toMonth turns back into the month for the label. Odd months get
		// contrastForAlternatingElements and even months 0x00.
		result.representativeValue = date.getMonthValue();
		result.index = result.representativeValue - 1;
		result.contrast = result.representativeValue % 2 == 0 ? 0x00
				: contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfMonth(date);
		result.end = DateUtilities.toEndOfMonth(date);
		result.text = monthRenderer
				.toText(DateUtilities.toMonth(result.index));
		// Unlike the week and year cells, month cells are not clipped to the value's period, so a
		// month the value covers only in part keeps its full dates.
		result.displayableStart = result.start;
		result.displayableEnd = result.end;		
		return result;
	}
	
	@Override
	protected Collection<ColumnHeaderRowElement> createMonthColumnHeaderRowElements(Graphics g) {
		List<ColumnHeaderRowElement> result = null;
		int columnWidth = renderer.getColumnWidth(g);
		byte contrastForAlternatingElements = renderer.getEditorSettings()
				.getContrastForAlternatingElements();
		IPeriod<LocalDate> displayPeriod = renderer.getDisplayPeriod();
		LocalDate displayPeriodEnd = displayPeriod.getEnd();
		int gridWidth = renderer.getGridWidth();
		ICalendarSheetValue value = renderer.getValue();
		// The walk may start mid-month because the factory snaps each element to whole months, so
		// every later pass starts on the first of a month.
		LocalDate currentDate = displayPeriod.getStart();
		int nextX = 0;
		{
			result = new ArrayList<ColumnHeaderRowElement>();
			// The do-while emits at least one element even when the display period's start lies
			// after its end.
			do {
				ColumnHeaderRowElement columnHeaderRowElement = createMonthColumnHeaderRowElement(
						value, contrastForAlternatingElements,
						currentDate);
				columnHeaderRowElement.width = columnWidth;
				// Cells sit at k * (columnWidth + gridWidth), leaving one grid line between
				// neighbours. With columnWidth 40 and gridWidth 1, the x values run 0, 41, 82.
				columnHeaderRowElement.x = nextX == 0 ? 0 : nextX;
				nextX = columnHeaderRowElement.x + columnHeaderRowElement.width
						+ gridWidth;
				result.add(columnHeaderRowElement);
				currentDate = columnHeaderRowElement.end
						.plusDays(1);
			} while (currentDate.isAfter(displayPeriodEnd) == false);
		}
		return result;
	}
	
	@Override
	protected ColumnHeaderRowElement createWeekColumnHeaderRowElement(
			ICalendarSheetValue value, byte contrastForAlternatingElements,
			LocalDate date) {
		ColumnHeaderRowElement result = new ColumnHeaderRowElement();
		// The week row keeps one cell per month. representativeValue is the week number of the
		// passed date and index is one less, while start and end are the bounds of the month.
		result.representativeValue = DateUtilities.getCalendarWeekNumber(date);
		result.index = result.representativeValue - 1;
		// shading follows the parity of the month of the passed date, which is the display period
		// start on the first pass and a month start afterwards
		result.contrast = date.getMonthValue() % 2==0 ? 0x00 : contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfMonth(date);
		result.end = DateUtilities.toEndOfMonth(date);
		// Displayable dates are clipped to the value's own start and end, so the first and last
		// months may show only part of their range.
		result.displayableStart = DateUtilities.max(result.start,
				value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());
		// The label uses the week numbers of the month's first and last days, not the clipped
		// displayable dates.
		result.text = DateUtilities.getCalendarWeekNumber(result.start) + "-"
				+ DateUtilities.getCalendarWeekNumber(result.end);
		return result;	}

	@Override
	protected Collection<ColumnHeaderRowElement> createWeekColumnHeaderRowElements(Graphics g) {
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
						value, contrastForAlternatingElements,
						currentDate);
				columnHeaderRowElement.width = columnWidth;
				columnHeaderRowElement.x = nextX == 0 ? 0 : nextX;
				nextX = columnHeaderRowElement.x + columnHeaderRowElement.width
						+ gridWidth;
				result.add(columnHeaderRowElement);
				currentDate = columnHeaderRowElement.end
						.plusDays(1);
			} while (currentDate.isAfter(displayPeriodEnd) == false);
		}
		return result;
	}

	@Override
	protected ColumnHeaderRowElement createYearColumnHeaderRowElement(
			ICalendarSheetValue value, byte contrastForAlternatingElements,
			LocalDate date) {
		ColumnHeaderRowElement result = new ColumnHeaderRowElement();		
		// Year cells use the year as value and text, and odd years get the alternating contrast.
		result.representativeValue = date.getYear();
		result.index = result.representativeValue - 1;
		result.contrast = result.representativeValue % 2 == 0 ? 0x00
				: contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfYear(date);
		result.end = DateUtilities.toEndOfYear(date);
		result.text = Integer.toString(result.representativeValue);
		// Clipping to the start and end of the value's months keeps the displayable range in whole
		// months, and the width formula in createYearColumnHeaderRowElements counts those months.
		result.displayableStart = DateUtilities.max(result.start, DateUtilities.toStartOfMonth(value.getStart()));
		result.displayableEnd = DateUtilities.min(result.end, DateUtilities.toEndOfMonth(value.getEnd()));
		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createYearColumnHeaderRowElements(Graphics g) {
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
						value, contrastForAlternatingElements,
						currentDate);
				// a year spans one month column per displayable month
				columnHeaderRowElement.width = ((int) ChronoUnit.MONTHS.between(DateUtilities.toStartOfMonth(columnHeaderRowElement.displayableStart), DateUtilities.toStartOfMonth(columnHeaderRowElement.displayableEnd))+1) * (columnWidth + gridWidth) - gridWidth;
				columnHeaderRowElement.x = nextX == 0 ? 0 : nextX;
				nextX = columnHeaderRowElement.x + columnHeaderRowElement.width
						+ gridWidth;
				result.add(columnHeaderRowElement);
				// Moving to the day after December 31 starts the next pass on January 1 of the
				// following year.
				currentDate = columnHeaderRowElement.end
						.plusDays(1);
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
		// Negative x leaves columnIndex at -1 and the result null. Otherwise integer division
		// picks the column, so a grid line pixel counts toward the column on its left, and x past
		// the last column still maps to a later month.
		if (x >= 0)
			columnIndex = x
					/ (renderer.getColumnWidth(g) + renderer.getGridWidth());
		if (columnIndex >= 0) {
			// Columns count from the first of the value's start month, not from the display
			// period. With columnWidth 40, gridWidth 1 and a value starting 2024-01-20, x = 100
			// gives index 2 and the period 2024-03-01 to 2024-03-31.
			columnStart = renderer.getValue().getStart().withDayOfMonth(1).plusMonths(columnIndex);
			columnEnd = columnStart.plusMonths(1).minusDays(1);
		}
		if (columnStart != null)
			result = new Period<LocalDate>(columnStart, columnEnd);
		return result;
	}

}
