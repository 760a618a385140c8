/*
 * Writes a Timetable into an XLSX workbook with one sheet: three header rows of date labels, a
 * row-header column 0 with the timetable's row texts, colored fills for marked columns, and one
 * cell range per period. serialize stores the input in the value field and calls refreshState to
 * reset every cached count and header-element list. It then calls writeColumnHeaders,
 * writeRowHeaders, writeColumns and writeRows in that order before writing the workbook to the
 * stream. The count getters and header-element getters compute lazily from value and
 * periodToBeUsed and cache their results, using -1 or null to mean "not yet computed". A date's
 * column in the sheet is its column index plus one, because column 0 holds the row headers.
 */
package org.lannorio.apps.openteam.api.adapter.serializer;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.IndexedColorMap;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.Timetable;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.color.ColorUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.Month;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.Weekday;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.io.MediaType;
import org.lannorio.io.SerializerProperties;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.adapter.serializer.AbstractSerializer;
import org.lannorio.service.core.adapter.serializer.Serializer;
import org.lannorio.string.StringUtilities;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.settings.CalendarSheetEditorSettings;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.ValueDefaults;
import org.lannorio.value.ValueUtilities;

/**
	<p>
		This serializer exports a timetable to a MS Excel file.
	</p>
*/
@SuppressWarnings("unchecked")
@Serializer(featureId = "export-timetable", outputFormat = MediaType.ApplicationMsExcel)
public final class ExportTimetable_1_OpenTeam_ApplicationMsExcel_Serializer extends AbstractSerializer<SerializerProperties, Timetable, Object>
{

	/* nested enumerations */

	@I18N
	private enum Notifications implements INotificationTemplateOwner
	{
		/**
		 * Both constants are sent as debug notifications by serialize; the ${duration} placeholder
		 * is filled from a CslAttribute holding the elapsed milliseconds.
		 */
		SerializationFinished
		("MS Excel serialization finished in ${duration}ms."),
		SerializationStarted
		("MS Excel serialization started.")
		;
		private Notifications(String notificationTemplateSource)
		{
			// The template is built once per constant when the enum is loaded and is then returned
			// by getNotificationTemplate.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}
		private CslTemplate template;
		@Override public final CslTemplate getNotificationTemplate()
		{ return this.template; }
	}

	/* nested data types */

	public static final class HeaderRowElement implements IPeriod<LocalDate>
	{
		// data

		public byte contrast = 0x00;
		/**
		 * displayableStart and displayableEnd are start and end clipped to the part the sheet
		 * shows; the create...HeaderRowElements loops derive an element's width in columns from
		 * them.
		 */
		public LocalDate displayableEnd = null;
		public LocalDate displayableStart = null;
		public LocalDate end = null;
		/**
		 * When this has content, writeHeaderRow stores start as a date value and uses this as its
		 * data format; otherwise text is written under the text format.
		 */
		public String format;
		/**
		 * Set to representativeValue minus one by the create...HeaderRowElement methods, then
		 * overwritten by the create...HeaderRowElements loops with the element's first column
		 * offset, before the shift for the row-header column.
		 */
		public int index = -1;
		/**
		 * Holds the day of month, month number, calendar week number or year, depending on which
		 * header row the element belongs to.
		 */
		public int representativeValue;
		public LocalDate start = null;
		public String text = null;
		/**
		 * Number of consecutive sheet cells the element spans; writeHeaderRow styles all of them
		 * but writes the value into the first one only.
		 */
		public int width;

		// IPeriod implementation

		/** @see org.lannorio.date.period.IPeriod#getEnd() **/
		@Override public LocalDate getEnd()
		{ return this.end; }
		/** @see org.lannorio.date.period.IPeriod#getStart() **/
		@Override public LocalDate getStart()
		{ return this.start; }

		// constants

		private static final long serialVersionUID = 1L;

	}

	/* constants */

	private static final Boolean		INVALID_COLUMN_HEADER	= null;
	/**
	 * Marks a count that is not yet computed, and a date or period that falls outside the
	 * displayed period in the column-index calculations.
	 */
	private static final int			INVALID_VALUE			= -1;

	/**
	 * Name of the single sheet the workbook contains.
	 */
	private static final String			SHEET_NAME				= "Team-Auswertung";

	/**
	 * Excel number formats for the date values written into header cells; TEXT_FORMAT is Excel's
	 * "@" text format, used for header and row-header cells that hold plain text.
	 */
	private static final String			DAY_FORMAT				= "dd.";
	private static final String			MONTH_FORMAT			= "MMMM";
	private static final String			MONTH_YEAR_FORMAT		= "MMMM yyyy";
	private static final String			TEXT_FORMAT				= "@";
	private static final String			YEAR_FORMAT				= "yyyy";

	private static final long			serialVersionUID		= 1L;

	/* private fields */

	private int							columnCount;
	/**
	 * Header-element caches, filled on first use by their getters and reset to null by
	 * refreshState.
	 */
	private Collection<HeaderRowElement>	dayHeaderRowElements;
	private Weekday						lastDayOfWeek;
	private IStatelessRenderer			monthRenderer;
	private Collection<HeaderRowElement>	monthHeaderRowElements;
	private int							headerRowCount;
	/**
	 * Derived by refreshState from the timetable's resolution, start and end; every column index
	 * is counted from its start.
	 */
	private IPeriod<LocalDate>			periodToBeUsed;
	private int							rowCount;
	/**
	 * Tri-state: null means not yet computed for the current value, which is what refreshState
	 * sets.
	 */
	private	Boolean							rowHeaders;
	private CalendarSheetEditorSettings	settings;
	private Timetable					value;
	private Collection<HeaderRowElement>	weekHeaderRowElements;
	private Collection<HeaderRowElement>	yearHeaderRowElements;

	/* constructors */

	/**
		constructor<br />
		<br />
		@param context
		@throws IllegalArgumentException
	*/
	public ExportTimetable_1_OpenTeam_ApplicationMsExcel_Serializer(IContext context) throws IllegalArgumentException
	{ super(SerializerProperties.class, context, Object.class, false); }

	/* public methods */

	/**
		checks whether row headers are necessary<br />
		<br />
		@return {@code true} if row headers are necessary, else {@code false}
	*/
	public boolean areRowHeadersNecessary()
	{
		// Scans the rows only once per value; with no value the field stays null and false is
		// returned.
		if ((this.rowHeaders == INVALID_COLUMN_HEADER) && (this.value != null))
		{
			this.rowHeaders = Boolean.FALSE;
			// The first row with non-empty text settles the answer to true.
			for (ICalendarSheetRow calendarSheetRow : CollectionUtilities.toSafeCollection(this.value.getRows()))
			{
				if (StringUtilities.hasContent(calendarSheetRow.getText()))
				{
					this.rowHeaders = Boolean.TRUE;
					break;
				}
			}
		}
		return ((this.rowHeaders == null) ? false : this.rowHeaders.booleanValue());
	}

	/**
		calculates the column count<br />
		<br />
		@return a column count
	*/
	private int calculateColumnCount()
	{
		// Counts whole resolution units between start and end, plus one for the start column. For
		// example, at Day resolution a period from the 1st to the 10th of a month gives 9 + 1 = 10
		// columns. Returns -1 without a value, so getColumnCount then recomputes on every call.
		int result = INVALID_VALUE;
		if (this.value != null)
		{
			// Any resolution other than Day, Month and Week throws UnsupportedOptionException; the
			// same switch pattern recurs in the other calculation methods.
			switch (this.value.getTemporalResolution())
			{
				case Day:
					result = (int) ChronoUnit.DAYS.between(this.periodToBeUsed.getStart(), this.periodToBeUsed.getEnd()) + 1;
					break;
				case Month:
					result = (int) ChronoUnit.MONTHS.between(this.periodToBeUsed.getStart(), this.periodToBeUsed.getEnd()) + 1;
					break;
				case Week:
					result = (int) ChronoUnit.WEEKS.between(this.periodToBeUsed.getStart(), this.periodToBeUsed.getEnd()) + 1;
					break;
				default:
					throw new UnsupportedOptionException(this.value.getTemporalResolution());
			}
		}
		return result;
	}

	/**
		calculates the column index of the given date<br />
		<br />
		@param localDate
		@return a column index
	*/
	private int calculateColumnIndex(LocalDate localDate)
	{
		// Returns -1 when there is no value or the date lies outside periodToBeUsed; writeColumns
		// skips such columns.
		int result = INVALID_VALUE;
		if (this.value != null)
		{
			LocalDate endDate = this.periodToBeUsed.getEnd();
			LocalDate startDate = this.periodToBeUsed.getStart();
			if (ValueUtilities.isInRange(localDate, startDate, endDate))
			{
				// The start maps to column 0. When start and end coincide, any in-range date maps
				// to the last column. Otherwise the index is the number of whole units from the
				// start; for example, the 4th of a month counted from the 1st at Day resolution is
				// column 3.
				if (localDate.isEqual(startDate))
					result = 0;
				else
				if (startDate.isEqual(endDate))
					result = this.getColumnCount() - 1;
				else
				{
					switch (this.value.getTemporalResolution())
					{
						case Day:
							result = (int) ChronoUnit.DAYS.between(startDate, localDate);
							break;
						case Month:
							result = (int) ChronoUnit.MONTHS.between(startDate, localDate);
							break;
						case Week:
							result = (int) ChronoUnit.WEEKS.between(startDate, localDate);
							break;
						default:
							throw new UnsupportedOptionException(this.value.getTemporalResolution());
					}
				}
			}
		}
		return result;
	}

	/**
		calculates the decisive header row index.
		Periods are written to the first row of the decisive header row elements.<br />
		<br />
		@return the decisive header row index
	*/
	private int calculateDecisiveHeaderRowIndex()
	{
		// Picks the first header row that writeColumns colors for a marked column: row 2, the day
		// row, for Day, and row 1 for Month and Week; -1 without a value.
		int result;
		if (value == null)
			result = INVALID_VALUE;
		else
		{
			switch (this.value.getTemporalResolution())
			{
				case Day: result = 2; break;
				case Month:
				case Week: result = 1; break;
				default: throw new UnsupportedOptionException(this.value.getTemporalResolution());
			}
		}
		return result;
	}

	/**
		calculates the end column index of the given period<br />
		<br />
		@param period
		@return the end column index of the given period
	*/
	private int calculateEndColumnIndex(IPeriod<LocalDate> period)
	{
		// Expects value to be set, and returns -1 for a period that doesn't intersect
		// periodToBeUsed. A period ending before the displayed end maps to the whole units from
		// the displayed start to its end; one ending on or after the displayed end is clipped to
		// the last column. For example, at Day resolution with a display from the 1st to the 10th,
		// a period ending on the 5th ends in column 4 and one ending on the 15th in column 9.
		int result;
		if (DateUtilities.areLocalDatePeriodsIntersecting(this.periodToBeUsed, period) == false)
			result = INVALID_VALUE;
		else
		{
			LocalDate periodToBeUsedEnd = this.periodToBeUsed.getEnd();
			LocalDate periodEnd = period.getEnd();
			LocalDate periodToBeUsedStart = this.periodToBeUsed.getStart();
			if (periodEnd.isBefore(periodToBeUsedEnd))
			{
				switch(this.value.getTemporalResolution())
				{
					case Day: result = (int) ChronoUnit.DAYS.between(periodToBeUsedStart, periodEnd); break;
					case Month: result = (int) ChronoUnit.MONTHS.between(periodToBeUsedStart, periodEnd); break;
					case Week: result = (int) ChronoUnit.WEEKS.between(periodToBeUsedStart, periodEnd); break;
					default: throw new UnsupportedOptionException(this.value.getTemporalResolution());
				}
			}
			else
				result = this.getColumnCount() - 1;
		}
		return result;
	}

	/**
		calculates the header row count<br />
		<br />
		@return a row count
	*/
	private int calculateHeaderRowCount()
	{
		// Three header rows for every supported resolution and none without a value;
		// writeRowHeaders and writeRows place the first data row right below them.
		int result;
		if (value == null)
			result = 0;
		else
		{
			switch (this.value.getTemporalResolution())
			{
				case Day: result = 3; break;
				case Month: result = 3; break;
				case Week: result = 3; break;
				default: throw new UnsupportedOptionException(this.value.getTemporalResolution());
			}
			
		}
		return result;
	}

	/**
		calculates the row count<br />
		<br />
		@return a row count
	*/
	private int calculateRowCount()
	{
		// Number of timetable rows, or -1 without a value.
		int result = INVALID_VALUE;
		if (this.value != null)
			result = CollectionUtilities.countItems(this.value.getRows());
		return result;
	}

	/**
		calculates the column index of the start date of the given period<br />
		<br />
		@param period
		@return a column index
	*/
	private int calculateStartColumnIndex(IPeriod<LocalDate> period)
	{
		// Mirrors calculateEndColumnIndex. A period starting on or before the displayed start is
		// clipped to column 0, and a later start maps to the whole units between the two starts;
		// for example, the 3rd counted from the 1st at Day resolution is column 2.
		int result;
		if (DateUtilities.areLocalDatePeriodsIntersecting(this.periodToBeUsed, period) == false)
			result = INVALID_VALUE;
		else
		{
			LocalDate periodStart = period.getStart();
			LocalDate periodToBeUsedStart = this.periodToBeUsed.getStart();
			if (periodStart.isAfter(periodToBeUsedStart))
			{
				switch(this.value.getTemporalResolution())
				{
					case Day: result = (int) ChronoUnit.DAYS.between(periodToBeUsedStart, periodStart); break;
					case Month: result = (int) ChronoUnit.MONTHS.between(periodToBeUsedStart, periodStart); break;
					case Week: result = (int) ChronoUnit.WEEKS.between(periodToBeUsedStart, periodStart); break;
					default: throw new UnsupportedOptionException(this.value.getTemporalResolution());
				}
			}
			else
				result = 0;
		}
		return result;
	}

	/**
		creates a day header row element<br />
		<br />
		@param localDate
		@return the result element
	*/
	private HeaderRowElement createDayHeaderRowElement(LocalDate localDate)
	{
		// Builds the element for one date, or, at Week resolution, for the week that runs from the
		// date to the end of its week.
		HeaderRowElement result = new HeaderRowElement();
		result.representativeValue = localDate.getDayOfMonth();
		result.index = result.representativeValue - 1;
		
		// contrast alternates between 0x00 and 0x28 from one day to the next, counted from
		// DateDefaults.MIN_LOCAL_DATE; writeHeaderRow turns a non-zero contrast into a grey fill,
		// but only in header row 0.
		result.contrast = (ChronoUnit.DAYS.between(DateDefaults.MIN_LOCAL_DATE, localDate) % 2 == 0) ? (byte) 0x00 : (byte) 0x28;

		result.start = localDate;
		
		switch (this.value.getTemporalResolution())
		{
			// At Day resolution the element covers one day and is written as a date with the dd.
			// format.
			case Day:
				result.end = localDate;
				result.format = DAY_FORMAT;
				result.text = result.representativeValue + ".";
				break;
			// At Week resolution the element spans to the end of the week, clipped to the
			// timetable's start and end for display. It has no format, so its text, the first and
			// last day numbers joined by a dash such as 3-9, is written as text.
			case Week:
				result.end = DateUtilities.toEndOfWeek(localDate);
				result.displayableStart = DateUtilities.max(result.start, this.value.getStart());
				result.displayableEnd = DateUtilities.min(result.end, this.value.getEnd());
				result.text = Integer.toString(result.start.getDayOfMonth()) + "-" + Integer.toString(result.end.getDayOfMonth());
				break;
			default:
				throw new UnsupportedOptionException(this.value.getTemporalResolution());
		}
		return result;
	}

	/**
		creates the day header row elements<br />
		<br />
		@return the result elements
	*/
	private Collection<HeaderRowElement> createDayHeaderRowElements()
	{
		List<HeaderRowElement> result = null;
		if (this.value != null)
		{
			LocalDate nextDate = this.periodToBeUsed.getStart();

			int nextIndex = 0;
			result = new ArrayList<>();
			switch (this.value.getTemporalResolution())
			{
				case Day:
					do
					{
						HeaderRowElement headerRowElement = this.createDayHeaderRowElement(nextDate);
						headerRowElement.width = 1;
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				case Week:
					do
					{
						HeaderRowElement headerRowElement = this.createDayHeaderRowElement(nextDate);
						headerRowElement.width = 1;
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				default:
					throw new UnsupportedOptionException(this.value.getTemporalResolution());
			}
		}
		return result;
	}

	/**
		creates a month header row element<br />
		<br />
		@param localDate
		@return the result element
	*/
	private HeaderRowElement createMonthHeaderRowElement(LocalDate localDate)
	{
		// The element covers the whole calendar month of the date; only the displayable bounds and
		// the format depend on the resolution.
		HeaderRowElement result = new HeaderRowElement();
		result.representativeValue = localDate.getMonthValue();
		result.index = result.representativeValue - 1;
		
		// Odd months get contrast 0x28 and even months none, so months alternate in grey when they
		// fill header row 0.
		result.contrast = (result.representativeValue % 2 == 0) ? (byte) 0x00 : (byte) 0x28;

		result.start = DateUtilities.toStartOfMonth(localDate);
		result.end = DateUtilities.toEndOfMonth(localDate);

		// index still holds the month number minus one here and selects the Month value that
		// monthRenderer names; the calling loop overwrites index only after this returns.
		result.text = this.monthRenderer.toText(DateUtilities.toMonth(result.index));
		switch (this.value.getTemporalResolution())
		{
			// At Day resolution the month is clipped to the timetable's own start and end and
			// written as a date under MMMM yyyy; the year is also appended to text.
			case Day:
				result.displayableStart = DateUtilities.max(result.start, this.value.getStart());
				result.displayableEnd = DateUtilities.min(result.end, this.value.getEnd());
				result.format = MONTH_YEAR_FORMAT;
				result.text = result.text + " " + Integer.toString(localDate.getYear());
				break;
			// At Month resolution the whole month is shown in one column, formatted with the month
			// name only.
			case Month:
				result.displayableStart = result.start;
				result.displayableEnd = result.end;
				result.format = MONTH_FORMAT;
				break;
			// At Week resolution the clip uses the week-aligned timetable bounds, since columns
			// cover whole weeks.
			case Week:
				result.displayableStart = DateUtilities.max(result.start, DateUtilities.toStartOfWeek(this.value.getStart()));
				result.displayableEnd = DateUtilities.min(result.end, DateUtilities.toEndOfWeek(this.value.getEnd()));
				result.format = MONTH_YEAR_FORMAT;
				result.text = result.text + " " + Integer.toString(localDate.getYear());
				break;
			default:
				throw new UnsupportedOptionException(this.value.getTemporalResolution());
		}
		return result;
	}

	/**
		creates the month header row elements<br />
		<br />
		@return the result elements
	*/
	private Collection<HeaderRowElement> createMonthHeaderRowElements()
	{
		// Returns null without a value. Elements are created from the displayed start, stepping
		// each time to the day after the month's end.
		List<HeaderRowElement> result = null;
		if (this.value != null)
		{
			LocalDate nextDate = this.periodToBeUsed.getStart();

			int nextIndex = 0;
			result = new ArrayList<>();
			switch (this.value.getTemporalResolution())
			{
				case Day:
					do
					{
						HeaderRowElement headerRowElement = this.createMonthHeaderRowElement(nextDate);
						// Width is the number of shown days of the month. For example, a timetable
						// starting on the 20th of a 31-day month gives 31 - 20 + 1 = 12 columns
						// for its first month.
						headerRowElement.width = (int) (ChronoUnit.DAYS.between(headerRowElement.displayableStart, headerRowElement.displayableEnd) + 1);
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				case Month:
					do
					{
						HeaderRowElement headerRowElement = this.createMonthHeaderRowElement(nextDate);
						// At Month resolution each month is one column wide, with indices 0, 1, 2
						// and so on.
						headerRowElement.width = 1;
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				// At Week resolution no month elements are created, so the list stays empty and
				// writeHeaderRow writes nothing into header row 0.
				case Week:
					break;
				default:
					throw new UnsupportedOptionException(this.value.getTemporalResolution());
			}
		}
		return result;
	}

	/**
		creates a week header row element<br />
		<br />
		@param localDate
		@return the result element
	*/
	private HeaderRowElement createWeekHeaderRowElement(LocalDate localDate)
	{
		HeaderRowElement result = new HeaderRowElement();
		// representativeValue holds the calendar week number of the date; contrast alternates from
		// week to week, counted from DateDefaults.MIN_LOCAL_DATE.
		result.representativeValue = DateUtilities.getCalendarWeekNumber(localDate);
		result.index = result.representativeValue - 1;
		
		result.contrast = (ChronoUnit.WEEKS.between(DateDefaults.MIN_LOCAL_DATE, localDate) % 2 == 0) ? (byte) 0x00 : (byte) 0x28;

		switch (this.value.getTemporalResolution())
		{
			// At Day resolution the element covers the date's week, clipped to the timetable to
			// get its width, and shows the week number.
			case Day:
				result.start = DateUtilities.toStartOfWeek(localDate);
				result.end = DateUtilities.toEndOfWeek(localDate);
				result.displayableStart = DateUtilities.max(result.start, this.value.getStart());
				result.displayableEnd = DateUtilities.min(result.end, this.value.getEnd());
				result.text = Integer.toString(result.representativeValue);
				break;
			// At Month resolution each element covers a whole month and shows the week numbers of
			// its first and last day joined by a dash, such as 1-5.
			case Month:
				result.start = DateUtilities.toStartOfMonth(localDate);
				result.end = DateUtilities.toEndOfMonth(localDate);
				result.displayableStart = DateUtilities.max(result.start, this.value.getStart());
				result.displayableEnd = DateUtilities.min(result.end, this.value.getEnd());
				result.text = DateUtilities.getCalendarWeekNumber(result.start) + "-" + DateUtilities.getCalendarWeekNumber(result.end);
				break;
			// At Week resolution the element is exactly one week, fully shown, and labeled with
			// its number.
			case Week:
				result.start = DateUtilities.toStartOfWeek(localDate);
				result.end = DateUtilities.toEndOfWeek(localDate);
				result.displayableStart = result.start;
				result.displayableEnd = result.end;
				result.text = Integer.toString(result.representativeValue);
				break;
			default:
				throw new UnsupportedOptionException(this.value.getTemporalResolution());
		}
		return result;
	}

	/**
		creates the week header row elements<br />
		<br />
		@return the result elements
	*/
	private Collection<HeaderRowElement> createWeekHeaderRowElements()
	{
		// Returns null without a value. Each loop steps to the day after the element's end, so Day
		// and Week produce one element per week and Month one per month.
		List<HeaderRowElement> result = null;
		if (this.value != null)
		{
			LocalDate nextDate = this.periodToBeUsed.getStart();

			int nextIndex = 0;
			result = new ArrayList<>();
			switch (this.value.getTemporalResolution())
			{
				case Day:
					do
					{
						HeaderRowElement headerRowElement = this.createWeekHeaderRowElement(nextDate);
						// Width counts the shown days of the week; for example, a first week of
						// which only 4 days lie in the timetable spans 4 columns.
						headerRowElement.width = (int) (ChronoUnit.DAYS.between(headerRowElement.displayableStart, headerRowElement.displayableEnd) + 1);
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				case Month:
					do
					{
						HeaderRowElement headerRowElement = this.createWeekHeaderRowElement(nextDate);
						headerRowElement.width = 1;
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				case Week:
					do
					{
						HeaderRowElement headerRowElement = this.createWeekHeaderRowElement(nextDate);
						headerRowElement.width = 1;
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				default:
					throw new UnsupportedOptionException(this.value.getTemporalResolution());
			}
		}
		return result;
	}

	/**
		creates a year header row element<br />
		<br />
		@param localDate
		@return the result element
	*/
	private HeaderRowElement createYearHeaderRowElement(LocalDate localDate)
	{
		// representativeValue is the year, and odd years get contrast 0x28; the element always
		// covers the whole calendar year.
		HeaderRowElement result = new HeaderRowElement();
		result.representativeValue = localDate.getYear();
		result.index = result.representativeValue - 1;
		
		result.contrast = (result.representativeValue % 2 == 0) ? (byte) 0x00 : (byte) 0x28;

		result.start = DateUtilities.toStartOfYear(localDate);
		result.end = DateUtilities.toEndOfYear(localDate);
		result.text = Integer.toString(result.representativeValue);
		// Every resolution other than Month throws, which is why writeColumnHeaders requests year
		// elements only for Month.
		switch (this.value.getTemporalResolution())
		{
			case Month:
				result.displayableStart = DateUtilities.max(result.start, DateUtilities.toStartOfMonth(this.value.getStart()));
				result.displayableEnd = DateUtilities.min(result.end, DateUtilities.toEndOfMonth(this.value.getEnd()));
				break;
			default:
				throw new UnsupportedOptionException(this.value.getTemporalResolution());
		}
		return result;
	}

	/**
		creates the year header row elements<br />
		<br />
		@return the result elements
	*/
	private Collection<HeaderRowElement> createYearHeaderRowElements()
	{
		List<HeaderRowElement> result = null;
		if (this.value != null)
		{
			LocalDate nextDate = this.periodToBeUsed.getStart();

			int nextIndex = 0;
			result = new ArrayList<>();
			switch (this.value.getTemporalResolution())
			{
				case Month:
					do
					{
						HeaderRowElement headerRowElement = this.createYearHeaderRowElement(nextDate);
						// Width is the number of shown months of the year. For example, a
						// timetable from March through December clips to the 1st of March and the
						// 31st of December, which are 9 whole months apart, giving 10 columns.
						headerRowElement.width = (int) (ChronoUnit.MONTHS.between(headerRowElement.displayableStart, headerRowElement.displayableEnd) + 1);
						headerRowElement.index = (nextIndex == 0) ? 0 : nextIndex;
						nextIndex = headerRowElement.index + headerRowElement.width;
						result.add(headerRowElement);
						nextDate = headerRowElement.end.plusDays(1);
					}
					while (nextDate.isAfter(this.periodToBeUsed.getEnd()) == false);
					break;
				default:
					throw new UnsupportedOptionException(this.value.getTemporalResolution());
			}
		}
		return result;
	}

	/**
		recalculates a bunch of states<br />
		<br />
	*/
	private void refreshState()
	{
		// Must run after value is set and before any getter, since every cached count and header
		// list depends on the current value and is recomputed only while it holds its -1 or null
		// marker.
		this.columnCount = INVALID_VALUE;
		this.dayHeaderRowElements = null;
		this.headerRowCount = INVALID_VALUE;
		// lastDayOfWeek feeds the end calculation of Week columns in getColumnPeriod.
		this.lastDayOfWeek = Weekday.Sunday;
		this.monthHeaderRowElements = null;
		// The renderer is fetched from the context's UI context on each call and turns Month
		// values into the names shown in month headers.
		this.monthRenderer = this.context.getUIContext().getRenderer(Month.class);
		if (this.value == null)
			this.periodToBeUsed = null;
		else
			this.periodToBeUsed = DateUtilities.toTemporalResolutionPeriod(this.value.getTemporalResolution(), this.value.getStart(),
					this.value.getEnd());
		this.rowCount = INVALID_VALUE;
		this.rowHeaders = INVALID_COLUMN_HEADER;
		this.weekHeaderRowElements = null;
		this.yearHeaderRowElements = null;
	}

	/**
		writes the given timetable as MS Excel workbook into the given output stream<br />
		<br />
		@param outputStream
		@param input
		@param serializationParameters
		@throws IllegalArgumentException
		@throws IOException
	*/
	@Override public void serialize(DescribedOutputStream outputStream, Timetable input, Object serializationParameters) throws IllegalArgumentException, IOException
	{
		// The stream is required even when input is null; with a null input the state is reset but
		// nothing is written to the stream.
		Assertions.assertNotNull("outputStream", outputStream);
		long start = this.context.getTimer().getCurrentUtcMilliseconds();
		this.value = input;
		// refreshState must follow the value assignment, or the cached counts and header elements
		// would still describe the previous timetable.
		this.refreshState();
		if (this.value != null)
		{
			this.context.getNotificationHandler().debug(this, Notifications.SerializationStarted);
			// Try-with-resources closes the workbook after it has been written; an IOException
			// from write propagates and skips the finished notification.
			try (XSSFWorkbook workbook = new XSSFWorkbook())
			{
				XSSFSheet sheet = workbook.createSheet(SHEET_NAME);
				// Order matters. writeRowHeaders creates every data row that writeRows later
				// fetches without creating, and writeColumns fills the marked column cells before
				// writeRows writes the period cells into the same rows.
				this.writeColumnHeaders(workbook, sheet, input);
				this.writeRowHeaders(workbook, sheet, input);
				this.writeColumns(workbook, sheet);
				this.writeRows(workbook, sheet, input);
				workbook.write(outputStream);
			}
			// The duration is the timer's milliseconds elapsed since the start recorded on entry.
			this.context.getNotificationHandler().debug(this, Notifications.SerializationFinished,
				new CslAttribute("duration", this.context.getTimer().getCurrentUtcMilliseconds() - start));
		}
	}

	/**
		writes the column headers into the given sheet<br />
		<br />
		@param workbook
		@param sheet
		@param value
	*/
	private void writeColumnHeaders(XSSFWorkbook workbook, XSSFSheet sheet, Timetable value)
	{
		if (value != null)
		{
			// Each resolution fills header rows 0 to 2 from coarse to fine: Day uses month, week
			// and day; Month uses year, month and week; Week uses month, week and day.
			switch (value.getTemporalResolution())
			{
				case Day:
					this.writeHeaderRow(workbook, sheet, 0, this.getMonthHeaderRowElements(), ContentAlignment.MiddleLeft, (byte) 0x32);
					this.writeHeaderRow(workbook, sheet, 1, this.getWeekHeaderRowElements(), ContentAlignment.MiddleLeft, (byte) 0x32);
					this.writeHeaderRow(workbook, sheet, 2, this.getDayHeaderRowElements(), ContentAlignment.MiddleCenter, (byte) 0x64);
					break;
				case Month:
					this.writeHeaderRow(workbook, sheet, 0, this.getYearHeaderRowElements(), ContentAlignment.MiddleLeft, (byte) 0x32);
					this.writeHeaderRow(workbook, sheet, 1, this.getMonthHeaderRowElements(), ContentAlignment.MiddleCenter, (byte) 0x64);
					this.writeHeaderRow(workbook, sheet, 2, this.getWeekHeaderRowElements(), ContentAlignment.MiddleCenter, (byte) 0x32);
					break;
				case Week:
					this.writeHeaderRow(workbook, sheet, 0, this.getMonthHeaderRowElements(), ContentAlignment.MiddleLeft, (byte) 0x64);
					this.writeHeaderRow(workbook, sheet, 1, this.getWeekHeaderRowElements(), ContentAlignment.MiddleCenter, (byte) 0x64);
					this.writeHeaderRow(workbook, sheet, 2, this.getDayHeaderRowElements(), ContentAlignment.MiddleCenter, (byte) 0x28);
					break;
				default:
					throw new UnsupportedOptionException(value.getTemporalResolution());
			}
		}
	}

	/**
		writes the columns into the given sheet<br />
		<br />
		@param workbook
		@param sheet
	*/
	private void writeColumns(XSSFWorkbook workbook, XSSFSheet sheet)
	{
		// Nothing is done without a value or without marked columns.
		if ((this.value == null) || (CollectionUtilities.hasContent(this.value.getColumns()) == false))
			return;

		IndexedColorMap indexedColorMap = workbook.getStylesSource().getIndexedColors();
		// The fill runs from the decisive header row down to the last data row. For example, 3
		// header rows and 5 data rows give rows 2 to 7 at Day resolution, or rows 1 to 7 at Month
		// or Week.
		int lastRowIndex = this.getHeaderRowCount() + this.getRowCount() - 1;
		int rowStartIndex = this.calculateDecisiveHeaderRowIndex();
		for (ICalendarSheetColumn calendarSheetColumn : this.value.getColumns())
		{
			// Columns whose date lies outside the displayed period get -1 and are skipped; the
			// others shift right by one past the row-header column.
			int columnIndex = this.calculateColumnIndex(calendarSheetColumn.getDate());
			if (columnIndex == INVALID_VALUE)
				continue;
			columnIndex++;
			// One style per marked column, shared by every cell in it that reports no style.
			XSSFCellStyle columnXssfCellStyle = workbook.createCellStyle();
			columnXssfCellStyle.setFillForegroundColor(new XSSFColor(ColorUtilities.overlap(Color.WHITE, calendarSheetColumn.getColor()),
					indexedColorMap));
			columnXssfCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			for (int rowIndex = rowStartIndex; rowIndex <= lastRowIndex; rowIndex++)
			{
				XSSFRow xssfRow = sheet.getRow(rowIndex);
				if (xssfRow == null)
					xssfRow = sheet.createRow(rowIndex);
				XSSFCell xssfCell = xssfRow.getCell(columnIndex);
				if (xssfCell == null)
					xssfCell = xssfRow.createCell(columnIndex);
				XSSFCellStyle xssfCellStyle = xssfCell.getCellStyle();
				XSSFCellStyle filledXssfCellStyle;
				// A cell that already has a style, such as a dated header cell, gets its own new
				// style that copies the existing data format, so the header keeps its date display
				// while taking the column fill.
				if (xssfCellStyle == null)
					filledXssfCellStyle = columnXssfCellStyle;
				else
				{
					filledXssfCellStyle = workbook.createCellStyle();
					filledXssfCellStyle.setFillForegroundColor(new XSSFColor(ColorUtilities.overlap(Color.WHITE, calendarSheetColumn.getColor()),
							indexedColorMap));
					filledXssfCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
					filledXssfCellStyle.setDataFormat(xssfCellStyle.getDataFormat());
				}
				xssfCell.setCellStyle(filledXssfCellStyle);
			}
		}
	}

	/**
		writes the given calendar sheet period into the given xssf row<br />
		<br />
		@param workbook
		@param xssfRow
		@param value
		@param calendarSheetPeriod
	*/
	private void writePeriod(XSSFWorkbook workbook, Row xssfRow, Timetable value, ICalendarSheetPeriod calendarSheetPeriod)
	{
		// The timetable itself is the period checked against, so periods wholly outside it leave
		// the row untouched.
		if (DateUtilities.areLocalDatePeriodsIntersecting(value, calendarSheetPeriod) == false)
			return;
		
		// One style object is shared by all cells of the period.
		XSSFCellStyle xssfCellStyle = workbook.createCellStyle();
		int periodStartColumnIndex = this.calculateStartColumnIndex(calendarSheetPeriod);
		int periodEndColumnIndex = this.calculateEndColumnIndex(calendarSheetPeriod);
		boolean set = true;
		// Walks every column from the clipped start to the clipped end. Sheet columns are shifted
		// by one for the row headers, so a period in columns 2 to 4 fills cells 3 to 5.
		for (; periodEndColumnIndex >= periodStartColumnIndex; periodStartColumnIndex++)
		{
			Cell cell = xssfRow.createCell(periodStartColumnIndex + 1);
			// Only the first cell gets the text, and the fill is set up only then. Later cells
			// receive the same style object, which by then carries the fill, so the whole range is
			// colored.
			if (set)
			{
				IndexedColorMap indexedColorMap = workbook.getStylesSource().getIndexedColors();
				//Set cell color only if not equal to white.
				if (ColorUtilities.areEqual(ColorUtilities.overlap(Color.WHITE, calendarSheetPeriod.getColor()), Color.WHITE) == false)
				{
					xssfCellStyle.setFillForegroundColor(
						new XSSFColor(ColorUtilities.overlap(Color.WHITE, calendarSheetPeriod.getColor()), indexedColorMap));
					xssfCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
				}
				//Write value, attempt to write a number if the value has such pattern.
				if(StringUtilities.matches(calendarSheetPeriod.getText(), ValueDefaults.PATTERN_SIGNED_DOUBLE_VALUE)) {
					cell.setCellValue(Double.parseDouble(calendarSheetPeriod.getText().replaceAll(",", "."))); //Set number + replace , by . for decimal value if need be.
				} else { //Otherwise simple string-style set
					cell.setCellValue(calendarSheetPeriod.getText());
				}
				set = false;
			}
			cell.setCellStyle(xssfCellStyle);
		}
	}

	/**
		writes the given header row elements into the given row<br />
		<br />
		@param workbook
		@param sheet
		@param rowIndex
		@param headerRowElements
		@param textAlignment
		@param textOpacity
	*/
	private void writeHeaderRow(XSSFWorkbook workbook, XSSFSheet sheet, int rowIndex, Collection<HeaderRowElement> headerRowElements,
			ContentAlignment textAlignment, byte textOpacity)
	{
		// An empty or null element list leaves the row unwritten.
		if (CollectionUtilities.hasContent(headerRowElements) == false)
			return;
		
		int columnIndexPadding;
		// Every header column shifts right by one to make room for column 0, which holds the row
		// headers.
		if (this.areRowHeadersNecessary())
			columnIndexPadding = 1;
		else
			columnIndexPadding = 1;
		for (HeaderRowElement headerRowElement : headerRowElements)
		{
			XSSFRow xssfRow = sheet.getRow(rowIndex);
			if (xssfRow == null)
				xssfRow = sheet.createRow(rowIndex);
			// The element's first cell sits at its index plus the padding.
			XSSFCell xssfCell = xssfRow.getCell(headerRowElement.index + columnIndexPadding);
			if (xssfCell == null)
				xssfCell = xssfRow.createCell(headerRowElement.index + columnIndexPadding);
			//Set the cell's value as date if a date format is given, else as text.
			if (StringUtilities.hasContent(headerRowElement.format))
				xssfCell.setCellValue(headerRowElement.start);
			else
				xssfCell.setCellValue(headerRowElement.text);
			XSSFCellStyle xssfCellStyle = workbook.createCellStyle();
			// Only header row 0 gets the contrast fill, giving its elements alternating grey
			// shading; the lower header rows stay unfilled.
			if ((rowIndex == 0) && (headerRowElement.contrast != 0x00))
			{
				IndexedColorMap indexedColorMap = workbook.getStylesSource().getIndexedColors();
				xssfCellStyle.setFillForegroundColor(new XSSFColor(ColorUtilities.overlap(Color.WHITE,
						ColorUtilities.createContrastingGrey(Color.WHITE, headerRowElement.contrast, false)), indexedColorMap));
				xssfCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			}
			// A new style and data format are created per element, then applied unchanged to every
			// cell of its width.
			XSSFDataFormat xssfDataFormat = workbook.createDataFormat();
			//Use the element's date format if given, else the text format.
			if (StringUtilities.hasContent(headerRowElement.format)) {
				xssfCellStyle.setDataFormat(xssfDataFormat.getFormat(headerRowElement.format));
			} else {
				xssfCellStyle.setDataFormat(xssfDataFormat.getFormat(TEXT_FORMAT));
			}
			// Cells after the first are created and styled but stay empty. For example, a month
			// element at index 0 with width 31 writes its value into cell 1 and styles cells 1 to
			// 31.
			for (int columnIndex = 0; columnIndex < headerRowElement.width; columnIndex++)
			{
				if (columnIndex > 0)
				{
					xssfCell = xssfRow.getCell(headerRowElement.index + columnIndexPadding + columnIndex);
					if (xssfCell == null)
						xssfCell = xssfRow.createCell(headerRowElement.index + columnIndexPadding + columnIndex);
				}
				xssfCell.setCellStyle(xssfCellStyle);
			}
		}
	}

	/**
		writes the row headers of the given value into the given sheet<br />
		<br />
		@param workbook
		@param sheet
		@param value
	*/
	private void writeRowHeaders(XSSFWorkbook workbook, XSSFSheet sheet, Timetable value)
	{
		// Data rows start right below the header rows. Each timetable row gets its text in column
		// 0, whether or not areRowHeadersNecessary finds any text.
		int rowIndex = this.getHeaderRowCount();
		for (ICalendarSheetRow calendarSheetRow : CollectionUtilities.toSafeCollection(value.getRows()))
		{
			XSSFRow xssfRow = sheet.getRow(rowIndex);
			if (xssfRow == null)
				xssfRow = sheet.createRow(rowIndex);
			XSSFCell xssfCell = xssfRow.getCell(0);
			if (xssfCell == null)
				xssfCell = xssfRow.createCell(0);
			xssfCell.setCellValue(calendarSheetRow.getText());
			XSSFCellStyle xssfCellStyle = workbook.createCellStyle();
			// Rows without a color get a style with no fill but still take the text format.
			if (calendarSheetRow.getColor() != null)
			{
				IndexedColorMap indexedColorMap = workbook.getStylesSource().getIndexedColors();
				xssfCellStyle.setFillForegroundColor(new XSSFColor(ColorUtilities.overlap(Color.WHITE, calendarSheetRow.getColor()),
						indexedColorMap));
				xssfCellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			}
			XSSFDataFormat xssfDataFormat = workbook.createDataFormat();
			xssfCellStyle.setDataFormat(xssfDataFormat.getFormat(TEXT_FORMAT));
			xssfCell.setCellStyle(xssfCellStyle);
			rowIndex++;
		}
	}

	/**
		writes the rows of the given value into the given sheet<br />
		<br />
		@param workbook
		@param sheet
		@param value
	*/
	private void writeRows(XSSFWorkbook workbook, XSSFSheet sheet, Timetable value)
	{
		// Uses the same row numbering as writeRowHeaders and fetches the rows that method created,
		// without creating any.
		int rowIndex = this.getHeaderRowCount();
		for (ICalendarSheetRow calendarSheetRow : CollectionUtilities.toSafeCollection(value.getRows()))
		{
			XSSFRow xssfRow = sheet.getRow(rowIndex);
			for (ICalendarSheetPeriod calendarSheetPeriod : CollectionUtilities.toSafeCollection(calendarSheetRow.getPeriods()))
				this.writePeriod(workbook, xssfRow, value, calendarSheetPeriod);
			rowIndex++;
		}
	}

	/* accessors */

	/**
		returns the column count<br />
		<br />
		@return a column count
	*/
	public int getColumnCount()
	{
		// Computed on the first call after refreshState and cached; a -1 result from a missing
		// value is recomputed on each call.
		if (this.columnCount == INVALID_VALUE)
			this.columnCount = this.calculateColumnCount();
		return this.columnCount;
	}

	/**
		returns the column period of the given index<br />
		<br />
		@param index
		@return the column period of the given index
	*/
	public IPeriod<LocalDate> getColumnPeriod(int index)
	{
		// Maps a column index back to the dates it covers, counted from the timetable start; a
		// negative index gives null.
		IPeriod<LocalDate> result = null;
		LocalDate columnPeriodEnd = null;
		LocalDate columnPeriodStart = null;
		if (index >= 0)
		switch (this.value.getTemporalResolution())
		{
			case Day:
				// Day: the day that lies index days after the start, one day long.
				columnPeriodStart = this.value.getStart().plusDays(index);
				columnPeriodEnd = columnPeriodStart;
				break;
			case Month:
				// Month: the first of the start's month plus index months, ending on the day
				// before the next month begins.
				columnPeriodStart = this.value.getStart().withDayOfMonth(1).plusMonths(index);
				columnPeriodEnd = columnPeriodStart.plusMonths(1).minusDays(1);
				break;
			case Week:
				columnPeriodStart = DateUtilities.toStartOfWeek(this.value.getStart()).plusWeeks(index);
				// Week: starts at the start of the start's week plus index weeks. The end
				// subtracts eight minus lastDayOfWeek's weekday number from the following week's
				// start, so a weekday number of 7 yields an end six days after the start.
				columnPeriodEnd = columnPeriodStart.plusWeeks(1).minusDays(7 - this.lastDayOfWeek.getDayOfWeek() + 1);
				break;
			default:
				throw new UnsupportedOptionException(this.value.getTemporalResolution());
		}
		if (columnPeriodStart != null)
			result = new Period<>(columnPeriodStart, columnPeriodEnd);
		return result;
	}

	/**
		returns the day header row elements
		<br />
		@return the day header row elements
	*/
	private Collection<HeaderRowElement> getDayHeaderRowElements()
	{
		// Built once per value; a null result from a missing value is rebuilt on each call.
		if (this.dayHeaderRowElements == null)
			this.dayHeaderRowElements = this.createDayHeaderRowElements();
		return this.dayHeaderRowElements;
	}

	/**
		returns the header row count<br />
		<br />
		@return the header row count
	*/
	public int getHeaderRowCount()
	{
		// Cached after the first call, like the other counts; writeRowHeaders and writeRows take
		// the first data row from it.
		if (this.headerRowCount == INVALID_VALUE)
			this.headerRowCount = this.calculateHeaderRowCount();
		return this.headerRowCount;
	}

	/**
		returns the month header row elements<br />
		<br />
		@return the month header row elements
	*/
	private Collection<HeaderRowElement> getMonthHeaderRowElements()
	{
		// Built on first use and shared by every header row that shows months.
		if (this.monthHeaderRowElements == null)
			this.monthHeaderRowElements = this.createMonthHeaderRowElements();
		return this.monthHeaderRowElements;
	}

	/**
		returns the row count<br />
		<br />
		@return the row count
	*/
	public int getRowCount()
	{
		// Cached after the first call; writeColumns uses it to find the last row to fill.
		if (this.rowCount == INVALID_VALUE)
			this.rowCount = this.calculateRowCount();
		return this.rowCount;
	}

	/**
		returns the in use settings<br />
		<br />
		@return the in use settings
	*/
	public CalendarSheetEditorSettings getSettings()
	{ return this.settings; }

	/**
		returns the week header row elements<br />
		<br />
		@return the week header row elements
	*/
	private Collection<HeaderRowElement> getWeekHeaderRowElements()
	{
		// Built on first use; each resolution's column headers request week elements once.
		if (this.weekHeaderRowElements == null)
			this.weekHeaderRowElements = this.createWeekHeaderRowElements();
		return this.weekHeaderRowElements;
	}

	/**
		returns the year header row elements<br />
		<br />
		@return the year header row elements
	*/
	private Collection<HeaderRowElement> getYearHeaderRowElements()
	{
		// Built on first use; only Month resolution requests it, since other resolutions throw
		// when building year elements.
		if (this.yearHeaderRowElements == null)
			this.yearHeaderRowElements = this.createYearHeaderRowElements();
		return this.yearHeaderRowElements;
	}

}
