/*
 * Builds the header rows and column geometry of a calendar sheet at week resolution, where each
 * grid column stands for one week. createColumnHeaderRow picks one of three rows: months, week
 * numbers or day ranges. Each row is filled by a loop that walks the renderer's display period,
 * asks a per-element factory for a date span and places each element after the previous one plus
 * the renderer's grid width. Column width, grid width, display period, value and editor settings
 * are all read from the renderer at call time. getColumnPeriod maps a pixel x back to the week
 * under it.
 */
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

public final class WeekGridCalculator extends AbstractTemporalResolutionGridCalculator
{
	private static final long	serialVersionUID	= 1L;

	// ************************************************ constructors ************************************************

	public WeekGridCalculator(final CalendarSheetRenderer renderer) throws IllegalArgumentException
	{
		super(renderer, false);
	}

	// *********************************************** public methods ***********************************************

	@Override
	public long between(final LocalDate start, final LocalDate end)
	{
		// Counts whole weeks only, so a span of 13 days yields 1 and a span of 6 days yields 0.
		return ChronoUnit.WEEKS.between(start, end);
	}

	@Override
	public int calculateInnerColumnWidth(final Graphics g)
	{
		final Font zoomedFont = this.renderer.getZoomedFont();
		final int widestDigitWidth = this.calculateWidestDigitWidth(g, zoomedFont);
		// Reserves room for a day-range label such as 11-17 from the day row: four digits at the
		// widest digit's width plus one dash, so any digit combination fits.
		final int result = 4 * widestDigitWidth + FontUtilities.calculateSize(zoomedFont, "-", g).width;

		return result;
	}

	// ********************************************* ColumnHeaderRow methods ********************************************

	@Override
	protected ColumnHeaderRow createColumnHeaderRow(final Graphics g, final int index)
	{
		final ColumnHeaderRow row;
		// Index 0 is the month row, 1 the week-number row and 2 the day-range row. Any other index
		// yields null.
		switch (index)
		{
			case 0:
				row = this.createColumnHeaderRow(g,
												 false,
												 true,
												 this.createMonthColumnHeaderRowElements(g),
												 ContentAlignment.MiddleLeft,
												 ValueDefaults.PERCENT_100);
				break;
			case 1:
				row = this.createColumnHeaderRow(g,
												 false,
												 false,
												 this.createWeekColumnHeaderRowElements(g),
												 ContentAlignment.MiddleCenter,
												 ValueDefaults.PERCENT_100);
				break;
			case 2:
				row = this.createColumnHeaderRow(g,
												 true,
												 false,
												 this.createDayColumnHeaderRowElements(g),
												 ContentAlignment.MiddleCenter,
												 ValueDefaults.PERCENT_50);
				break;
			default:
				row = null;
		}
		return row;
	}

	// ******************************************* ColumnHeaderRowElement methods *******************************************

	@Override
	protected ColumnHeaderRowElement createDayColumnHeaderRowElement(final ICalendarSheetValue value,
																	 final byte contrastForAlternatingElements,
																	 final LocalDate date)
	{
		// Makes one day-range element running from the given date to the end of its week. The
		// first element starts wherever the display period starts, so it can be shorter than seven
		// days.
		final ColumnHeaderRowElement result = new ColumnHeaderRowElement();
		result.representativeValue = date.getDayOfMonth();
		result.index = result.representativeValue - 1;
		// Shading follows the parity of the day count since DateDefaults.MIN_LOCAL_DATE. After the
		// first element, starts fall seven days apart, an odd step, so neighbouring columns
		// alternate.
		result.contrast = ChronoUnit.DAYS.between(DateDefaults.MIN_LOCAL_DATE, date) % 2 == 0 ? 0 : contrastForAlternatingElements;
		result.start = date;
		result.end = DateUtilities.toEndOfWeek(date);
		// The displayable bounds clip the week to the value's own start and end, so a value ending
		// mid-week shows only its covered days.
		result.displayableStart = DateUtilities.max(result.start, value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());
		// Joins the days of month of start and end: a start on day 11 whose week ends on day 17
		// reads 11-17, and a week crossing a month boundary reads like 29-4.
		result.text = Integer.toString(result.start.getDayOfMonth()) + "-" + Integer.toString(result.end.getDayOfMonth());

		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createDayColumnHeaderRowElements(final Graphics g)
	{
		List<ColumnHeaderRowElement> result = null;
		final int columnWidth = this.renderer.getColumnWidth(g);
		final byte contrastForAlternatingElements = this.renderer.getEditorSettings().getContrastForAlternatingElements();
		final IPeriod<LocalDate> displayPeriod = this.renderer.getDisplayPeriod();
		final LocalDate displayPeriodEnd = displayPeriod.getEnd();
		final int gridWidth = this.renderer.getGridWidth();
		final ICalendarSheetValue value = this.renderer.getValue();
		LocalDate currentDate = displayPeriod.getStart();
		int nextX = 0;
		result = new ArrayList<ColumnHeaderRowElement>();
		// As a do-while, this yields at least one element even when the display period's start
		// lies after its end. Each pass resumes on the day after the element's end.
		do
		{
			final ColumnHeaderRowElement columnHeaderRowElement = this.createDayColumnHeaderRowElement(value,
																									   contrastForAlternatingElements,
																									   currentDate);

			columnHeaderRowElement.width = columnWidth;
			columnHeaderRowElement.x = nextX == 0 ?	0 : nextX;
			// Positions advance by column width plus grid width, so with width 40 and grid 1 the
			// elements sit at x 0, 41 and 82.
			nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;
			result.add(columnHeaderRowElement);
			currentDate = columnHeaderRowElement.end.plusDays(1);
		} while (!currentDate.isAfter(displayPeriodEnd));

		return result;
	}

	@Override
	protected ColumnHeaderRowElement createMonthColumnHeaderRowElement(final ICalendarSheetValue value,
																	   final byte contrastForAlternatingElements,
																	   final LocalDate date)
	{
		final ColumnHeaderRowElement result = new ColumnHeaderRowElement();

		result.representativeValue = date.getMonthValue();
		result.index = result.representativeValue - 1;
		// Odd month numbers take the alternating contrast and even ones none, so adjacent months
		// differ, including the step from 12 to 1.
		result.contrast = result.representativeValue % 2 == 0 ? 0 : contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfMonth(date);
		result.end = DateUtilities.toEndOfMonth(date);
		result.text = this.monthRenderer.toText(DateUtilities.toMonth(result.index));
		// Clips to the weeks containing the value's start and end rather than the exact days, so
		// the month span matches the whole week columns that are drawn.
		result.displayableStart = DateUtilities.max(result.start, DateUtilities.toStartOfWeek(value.getStart()));
		result.displayableEnd = DateUtilities.min(result.end, DateUtilities.toEndOfWeek(value.getEnd()));
		// Appends a space and the year of the given date to the month name produced by
		// monthRenderer.
		result.text = result.text + " " + Integer.toString(date.getYear());

		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createMonthColumnHeaderRowElements(final Graphics g)
	{
		List<ColumnHeaderRowElement> result = null;
		final int columnWidth = this.renderer.getColumnWidth(g);
		final byte contrastForAlternatingElements = this.renderer.getEditorSettings().getContrastForAlternatingElements();
		final IPeriod<LocalDate> displayPeriod = this.renderer.getDisplayPeriod();
		final LocalDate displayPeriodEnd = displayPeriod.getEnd();
		final int gridWidth = this.renderer.getGridWidth();
		final ICalendarSheetValue value = this.renderer.getValue();
		LocalDate currentDate = displayPeriod.getStart();
		int nextX = 0;
		result = new ArrayList<ColumnHeaderRowElement>();
		// Full pixel width of all columns: n columns plus the n-1 grid lines between them. For
		// example, 10 columns of 40 with grid 1 give 409.
		int completeWidth = this.getColumnCount() * (columnWidth + gridWidth) - gridWidth;
		// Spreads that width evenly over the display period's days, counted inclusively; 409 over
		// 70 days gives about 5.84 pixels a day.
		double widthPerDay = ((double)completeWidth) / ((double)ChronoUnit.DAYS.between(displayPeriod.getStart(), displayPeriod.getEnd()) + 1);
		do
		{
			final ColumnHeaderRowElement columnHeaderRowElement = this.createMonthColumnHeaderRowElement(value,
																										 contrastForAlternatingElements,
																										 currentDate);

			// A month is as wide as its displayable days times the per-day width, truncated to
			// int, so 31 days at 5.84 gives 181. Truncation can leave the row a few pixels short
			// of completeWidth.
			columnHeaderRowElement.width = (int)(widthPerDay * ((double)ChronoUnit.DAYS.between(columnHeaderRowElement.displayableStart, columnHeaderRowElement.displayableEnd) + 1));
			columnHeaderRowElement.x = nextX == 0 ?	0 : nextX;
			nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;
			result.add(columnHeaderRowElement);
			// Since end is the month's last day, the next pass begins on the first of the
			// following month.
			currentDate = columnHeaderRowElement.end.plusDays(1);
		} while (!currentDate.isAfter(displayPeriodEnd));

		return result;
	}

	@Override
	protected ColumnHeaderRowElement createWeekColumnHeaderRowElement(final ICalendarSheetValue value,
																	  final byte contrastForAlternatingElements,
																	  final LocalDate date)
	{
		final ColumnHeaderRowElement result = new ColumnHeaderRowElement();

		result.representativeValue = DateUtilities.getCalendarWeekNumber(date);
		result.index = result.representativeValue - 1;
		// Shading alternates with the parity of whole weeks since DateDefaults.MIN_LOCAL_DATE.
		result.contrast = ChronoUnit.WEEKS.between(DateDefaults.MIN_LOCAL_DATE, date) % 2 == 0 ? 0 : contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfWeek(date);
		result.end = DateUtilities.toEndOfWeek(date);
		// Unlike the day and month rows, week elements are not clipped to the value; each keeps
		// its full week.
		result.displayableStart = result.start;
		result.displayableEnd = result.end;
		result.text = Integer.toString(result.representativeValue);

		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createWeekColumnHeaderRowElements(final Graphics g)
	{
		List<ColumnHeaderRowElement> result = null;
		final int columnWidth = this.renderer.getColumnWidth(g);
		final byte contrastForAlternatingElements = this.renderer.getEditorSettings().getContrastForAlternatingElements();
		final IPeriod<LocalDate> displayPeriod = this.renderer.getDisplayPeriod();
		final LocalDate displayPeriodEnd = displayPeriod.getEnd();
		final int gridWidth = this.renderer.getGridWidth();
		final ICalendarSheetValue value = this.renderer.getValue();
		LocalDate currentDate = displayPeriod.getStart();
		int nextX = 0;

		result = new ArrayList<ColumnHeaderRowElement>();
		do
		{
			final ColumnHeaderRowElement columnHeaderRowElement = this.createWeekColumnHeaderRowElement(value,
																										contrastForAlternatingElements,
																										currentDate);

			columnHeaderRowElement.width = columnWidth;
			columnHeaderRowElement.x = nextX == 0 ?	0 : nextX;
			nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;
			result.add(columnHeaderRowElement);
			currentDate = columnHeaderRowElement.end.plusDays(1);
		} while (!currentDate.isAfter(displayPeriodEnd));

		return result;
	}

	// ************************************************* column methods *************************************************

	@Override
	public IPeriod<LocalDate> getColumnPeriod(final Graphics g, final int x)
	{
		IPeriod<LocalDate> result = null;
		LocalDate columnEnd = null;
		LocalDate columnStart = null;
		int columnIndex = -1;

		// A negative x leaves the index at -1 and the result null. Otherwise the index is x
		// divided by the column pitch, e.g. x 100 with width 40 and grid 1 gives column 2.
		if (x >= 0)
			columnIndex = x / (this.renderer.getColumnWidth(g) + this.renderer.getGridWidth());

		if (columnIndex >= 0)
		{
			// Columns count from the week containing the value's start, not from the display
			// period's start.
			columnStart = DateUtilities.toStartOfWeek(this.renderer.getValue().getStart()).plusWeeks(columnIndex);
			// Lands n-1 days after columnStart, where n is what getLastDayOfWeek().getDayOfWeek()
			// returns. With 7 the column spans seven days; with 5 it ends four days after the
			// start.
			columnEnd = columnStart.plusWeeks(1).minusDays(7 - this.renderer.getEditorSettings().getLastDayOfWeek().getDayOfWeek() + 1);
		}
		if (columnStart != null)
			result = new Period<LocalDate>(columnStart, columnEnd);

		return result;
	}
}
