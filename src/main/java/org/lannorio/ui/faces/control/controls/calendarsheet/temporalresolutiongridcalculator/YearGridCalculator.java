/*
 * Builds the header rows and column geometry of a calendar sheet at year resolution, one grid
 * column per calendar year. createColumnHeaderRow chooses among a decade row, a year row and a row
 * showing how many calendar weeks each year has. Each row is filled by a loop that walks the
 * renderer's display period from its start, builds one element per span and places it after the
 * previous one plus the grid width. Widths, display period, value and settings come from the
 * renderer at call time. getColumnPeriod turns a pixel x back into the year under it.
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
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.CalendarSheetRenderer;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.value.ValueDefaults;

public final class YearGridCalculator extends AbstractTemporalResolutionGridCalculator
{
	private static final long	serialVersionUID	= 1L;

	// ************************************************ constructors ************************************************

	public YearGridCalculator(final CalendarSheetRenderer renderer) throws IllegalArgumentException
	{
		super(renderer, false);
	}

	// *********************************************** public methods ***********************************************

	@Override
	public long between(final LocalDate start, final LocalDate end)
	{
		// Counts complete years only, so a span one day short of a year yields 0.
		return ChronoUnit.YEARS.between(start, end);
	}

	@Override
	public int calculateInnerColumnWidth(final Graphics g)
	{
		final Font zoomedFont = this.renderer.getZoomedFont();
		final int widestDigitWidth = this.calculateWidestDigitWidth(g, zoomedFont);
		// Four widest-digit widths, enough room for a four-digit year label in the year row.
		final int result = 4 * widestDigitWidth;

		return result;
	}

	// ********************************************* ColumnHeaderRow methods ********************************************

	@Override
	protected ColumnHeaderRow createColumnHeaderRow(final Graphics g, final int index)
	{
		final ColumnHeaderRow row;
		// Index 0 is the decade row, 1 the year row and 2 the row of per-year week counts. Any
		// other index yields null.
		switch (index)
		{
			case 0:
				row = this.createColumnHeaderRow(g,
						 						 false,
												 true,
												 this.createDecadeColumnHeaderRowElements(g),
												 ContentAlignment.MiddleLeft,
												 ValueDefaults.PERCENT_50);
				break;
			case 1:
				row = this.createColumnHeaderRow(g,
						 						 true,
												 false,
												 this.createYearColumnHeaderRowElements(g),
												 ContentAlignment.MiddleCenter,
												 ValueDefaults.PERCENT_100);
				break;
			case 2:
				row = this.createColumnHeaderRow(g,
						 						 false,
												 false,
												 this.createWeekColumnHeaderRowElements(g),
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
	protected ColumnHeaderRowElement createDecadeColumnHeaderRowElement(final ICalendarSheetValue value,
																		final byte contrastForAlternatingElements,
																		final LocalDate date)
	{
		// Spans the decade containing date as DateUtilities reports it. Only the displayable
		// bounds are clipped to the value; start and end keep the whole decade.
		final ColumnHeaderRowElement result = new ColumnHeaderRowElement();

		result.representativeValue = DateUtilities.toStartOfDecade(date).getYear();
		result.index = result.representativeValue - 1;
		// Decades whose start year is a multiple of 20 stay unshaded and all others get the
		// contrast, so decade starts ten years apart alternate.
		result.contrast = result.representativeValue % 20 == 0 ? 0 : contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfDecade(date);
		result.end = DateUtilities.toEndOfDecade(date);
		result.displayableStart = DateUtilities.max(result.start, value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());
		// The label joins the start and end years with a dash, without padding.
		result.text = result.start.getYear() + "-" + result.end.getYear();

		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createDecadeColumnHeaderRowElements(final Graphics g)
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
		// lies after its end.
		do
		{
			final ColumnHeaderRowElement columnHeaderRowElement = this.createDecadeColumnHeaderRowElement(value,
		 				  																								  contrastForAlternatingElements,
																														  currentDate);

			// Width covers the decade's displayable years as whole year columns plus the grid
			// lines between them. For example, 3 visible years at width 40 and grid 1 give 3 * 41
			// - 1 = 122, matching the year row's columns.
			columnHeaderRowElement.width = (columnHeaderRowElement.displayableEnd.getYear() - columnHeaderRowElement.displayableStart.getYear() + 1) * (columnWidth + gridWidth) - gridWidth;
			columnHeaderRowElement.x = nextX == 0 ?	0 : nextX;
			nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;
			result.add(columnHeaderRowElement);
			// Stepping one day past the decade's end lands in the next decade, so each decade
			// appears once.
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

		// The value shown is the number of calendar weeks in date's year, cast from long, not a
		// week number. The element spans that whole year.
		result.representativeValue = (int)DateUtilities.getNumberOfCalendarWeeksWithinYear(date);
		result.index = result.representativeValue - 1;
		// Shading alternates by year parity, matching the year row below it.
		result.contrast = date.getYear() % 2 == 0 ? 0 : contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfYear(date);
		result.end = DateUtilities.toEndOfYear(date);
		result.displayableStart = DateUtilities.max(result.start, value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());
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

			// One element per year at the year row's column width, so both rows line up column for
			// column.
			columnHeaderRowElement.width = columnWidth;
			columnHeaderRowElement.x = nextX == 0 ?	0 : nextX;
			nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;
			result.add(columnHeaderRowElement);
			currentDate = columnHeaderRowElement.end.plusDays(1);
		} while (!currentDate.isAfter(displayPeriodEnd));

		return result;
	}

	@Override
	protected ColumnHeaderRowElement createYearColumnHeaderRowElement(final ICalendarSheetValue value,
		 															  final byte contrastForAlternatingElements,
																	  final LocalDate date)
	{
		final ColumnHeaderRowElement result = new ColumnHeaderRowElement();

		result.representativeValue = date.getYear();
		result.index = result.representativeValue- 1;
		// Even years stay unshaded and odd years take the contrast, so neighbouring columns
		// alternate.
		result.contrast = result.representativeValue % 2 == 0 ? 0 : contrastForAlternatingElements;
		result.start = DateUtilities.toStartOfYear(date);
		result.end = DateUtilities.toEndOfYear(date);
		result.text = Integer.toString(result.representativeValue);
		// Clipping to the value means the first and last year columns cover only the part of the
		// year the value includes.
		result.displayableStart = DateUtilities.max(result.start, value.getStart());
		result.displayableEnd = DateUtilities.min(result.end, value.getEnd());

		return result;
	}

	@Override
	protected Collection<ColumnHeaderRowElement> createYearColumnHeaderRowElements(final Graphics g)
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
			final ColumnHeaderRowElement columnHeaderRowElement = this.createYearColumnHeaderRowElement(value,
																										contrastForAlternatingElements,
																										currentDate);

			columnHeaderRowElement.width = columnWidth;
			columnHeaderRowElement.x = nextX == 0 ?	0 : nextX;
			nextX = columnHeaderRowElement.x + columnHeaderRowElement.width + gridWidth;
			result.add(columnHeaderRowElement);
			// Since end is the year's last day, the next pass begins on the first day of the
			// following year.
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
		// divided by column width plus grid width, e.g. x 90 with width 40 and grid 1 gives column
		// 2.
		if (x >= 0)
			columnIndex = x / (this.renderer.getColumnWidth(g) + this.renderer.getGridWidth());

		if (columnIndex >= 0)
		{
			// Columns count from the first day of the year containing the value's start, not from
			// the display period; each index step adds one year.
			columnStart = this.renderer.getValue().getStart().withDayOfYear(1).plusYears(columnIndex);
			// Adding one year and subtracting a day yields the last day of the same year.
			columnEnd = columnStart.plusYears(1).minusDays(1);
		}
		if (columnStart != null)
			result = new Period<LocalDate>(columnStart, columnEnd);

		return result;
	}
}
