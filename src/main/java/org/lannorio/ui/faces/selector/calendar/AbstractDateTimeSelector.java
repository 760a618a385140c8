/*
 * Keeps one LocalDateTime, start, in step with a view's controls: a year text field, a month combo
 * box, a Monday-first grid of 42 day toggle buttons, six calendar week labels, seven weekday
 * labels, an hour combo box, minute and second numerators, and a label showing start encoded with
 * the pattern. Control handlers, navigation methods and the day button methods derive a new value
 * from start and pass it to setStart. setStart refreshes only the affected controls, stores the
 * value, updates the label and calls postProcessStartChanged. startFirstDayOfMonthWeekOffset is
 * written by refreshMonth and read by refreshDay and setStartDay, so refreshMonth must run first
 * whenever the month changes.
 */
package org.lannorio.ui.faces.selector.calendar;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.Month;
import org.lannorio.date.Weekday;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.control.controls.numerator.INumerator;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.control.controls.togglebutton.IToggleButton;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.functionalinterfaces.ISimpleIntGetter;
import org.lannorio.value.functionalinterfaces.ISimpleIntSetter;

/**
 * Base implementation for selecting {@link LocalDateTime}s.
 * <p>
 * Default components and their id's:
 * <p>
 * "start" Label 
 * <p>
 * "startYear"
 * <p>
 * calendar week Labels startCalendarWeek0..5
 * <p>
 * weekday Labels startWeekday0..6
 * <p>
 * Day Buttons startDay0..41
 * <p>
 * "startMonth"
 * <p>
 * "startHour"
 * <p>
 * "startMinute"
 * <p>
 * "startSecond"
 * @param <V> view component type
 */
public abstract class AbstractDateTimeSelector<V> extends AbstractCalendarSelector<V, LocalDateTime> {

	/**
	 * Suffixes appended to a prefix such as COMPONENT_START to build component ids, so "start" +
	 * "Hour" gives "startHour". Day, calendar week and weekday ids also take a trailing index,
	 * such as "startDay41".
	 */
	public static final String COMPONENT_ID_POSTFIX_CALENDAR_WEEK = "CalendarWeek";
	public static final String COMPONENT_ID_POSTFIX_DAY = "Day";
	public static final String COMPONENT_ID_POSTFIX_HOUR = "Hour";
	public static final String COMPONENT_ID_POSTFIX_MINUTE = "Minute";
	public static final String COMPONENT_ID_POSTFIX_MONTH = "Month";
	public static final String COMPONENT_ID_POSTFIX_WEEKDAY = "Weekday";
	public static final String COMPONENT_ID_POSTFIX_SECOND = "Second";
	public static final String COMPONENT_ID_POSTFIX_YEAR = "Year";

	/**
	 * Prefix of every component id this class looks up, and also the id of the label that shows
	 * the encoded start value.
	 */
	public static final String COMPONENT_START = "start";

	/**
	 * Currently selected value. setStart calls equals on it before replacing it, so it needs a
	 * value from initAttributes first.
	 */
	protected LocalDateTime start;

	/**
	 * Number of empty day buttons before day 1 in the Monday-first grid: 0 for a month starting on
	 * Monday, up to 6 for one starting on Sunday. refreshMonth sets it through a setter lambda and
	 * refreshDay reads it through a getter lambda.
	 */
	private int startFirstDayOfMonthWeekOffset;

	protected AbstractDateTimeSelector(final IUIContext context, final IViewFactory viewFactory, final IController owner, final String pattern, final boolean suspendInit) throws IllegalArgumentException {
		super(context, viewFactory, owner, pattern, suspendInit);
	}

	public final void processStartHourChanged(
			@SuppressWarnings("unused") final IEditableControl<?> sender,
			@SuppressWarnings("unused") final Object oldValue,
			@SuppressWarnings("unused") final Object newValue) {
		// Like the other handlers, this does nothing while handleEvents() is false. The refresh
		// methods write controls between suspendEvents() and resumeEvents().
		if (this.handleEvents()) {
			final IComboBox<String> component = (IComboBox<String>)this.getView().findSubComponent(AbstractDateTimeSelector.COMPONENT_START + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_HOUR);
			// The combo selection index is used directly as the hour, which holds because initView
			// lists the hours "0" to "23" in order.
			this.setStart(this.start.withHour(component.getSelection()));
		}
	}

	public void processStartMinuteChanged(
			@SuppressWarnings("unused") final IEditableControl<?> sender,
			@SuppressWarnings("unused") final Number oldValue,
			@SuppressWarnings("unused") final Number newValue) {
		if (this.handleEvents()) {
			final INumerator component = (INumerator)this.getView().findSubComponent(AbstractDateTimeSelector.COMPONENT_START + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_MINUTE);
			// setMinuteOrSecondInterval limits the numerator to 0 to 59, the range withMinute
			// accepts.
			this.setStart(this.start.withMinute(component.getValue().intValue()));
		}
	}

	public final void processStartMonthChanged(
			@SuppressWarnings("unused") final IEditableControl<?> sender,
			@SuppressWarnings("unused") final Object oldValue,
			@SuppressWarnings("unused") final Object newValue) {
		if (this.handleEvents()) {
			final IComboBox<String> component = (IComboBox<String>)this.getView().findSubComponent(AbstractDateTimeSelector.COMPONENT_START + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_MONTH);
			// Selection indices run 0 to 11, hence the + 1. withMonth clamps the day to the new
			// month's length, so January 31 switched to February becomes February 28 or 29;
			// setStart then redraws the whole month.
			this.setStart(this.start.withMonth(component.getSelection() + 1));
		}
	}

	public void processStartSecondChanged(
			@SuppressWarnings("unused") final IEditableControl<?> sender,
			@SuppressWarnings("unused") final Number oldValue,
			@SuppressWarnings("unused") final Number newValue) {
		if (this.handleEvents()) {
			final INumerator component = (INumerator)this.getView().findSubComponent(AbstractDateTimeSelector.COMPONENT_START + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_SECOND);
			this.setStart(this.start.withSecond(component.getValue().intValue()));
		}
	}

	public final void processStartYearChanged(
			@SuppressWarnings("unused") final IEditableControl<?> sender,
			@SuppressWarnings("unused") final String oldValue,
			@SuppressWarnings("unused") final String newValue) {
		Integer year;

		if (this.handleEvents()) {
			final IText component = (IText)this.getView().findSubComponent(AbstractDateTimeSelector.COMPONENT_START + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_YEAR);
			// Empty, non-numeric or out-of-range text leaves start unchanged. The text is read as a
			// decimal number, so "010" means year 10.
			if (StringUtilities.hasContent(component.getValue()) == true) {
				try {
					// Integer.valueOf also accepts a leading sign, so "-44" is read as year -44
					// and passes the range check below.
					year = Integer.valueOf(component.getValue(), 10);
				}
				catch (final NumberFormatException exception) {
					// ignore
					year = null;
				}
				// The bounds are LocalDate's year limits, which keeps withYear from throwing
				// DateTimeException. withYear turns February 29 into February 28 in a non-leap
				// year.
				if (
						 (year != null)
							&&
						 (
						   ValueUtilities.isInRange(year.intValue(), LocalDate.MIN.getYear(), LocalDate.MAX.getYear())
						 )
				   ) {
					this.setStart(this.start.withYear(year.intValue()));
				}
			}
		}
	}

	public final void nextStartMonth() {
		if (this.handleEvents()) {
			// plusMonths keeps the day where it can and otherwise uses the last day of the target
			// month, so March 31 moves to April 30.
			this.setStart(this.start.plusMonths(1));
		}
	}

	public final void nextStartYear() {
		if (this.handleEvents()) {
			// The bound check keeps plusYears within LocalDate's last year; at that year the call
			// does nothing.
			if (this.start.getYear() < LocalDate.MAX.getYear()) {
				this.setStart(this.start.plusYears(1));
			}
		}
	}

	public final void previousStartMonth() {
		if (this.handleEvents()) {
			this.setStart(this.start.minusMonths(1));
		}
	}

	public final void previousStartYear() {
		if (this.handleEvents()) {
			// At LocalDate's first year the call does nothing, so minusYears never leaves the
			// supported range.
			if (this.start.getYear() > LocalDate.MIN.getYear()) {
				this.setStart(this.start.minusYears(1));
			}
		}
	}

	@Override
	public final void setStartToNow() {
		if (this.handleEvents()) {
			// Uses the context's timer, the same source initAttributes uses for the initial value.
			this.setStart(this.context.getTimer().getCurrentLocalDateTime());
		}
	}

	/**
	 * One no-argument method per day button, startDay0 to startDay41. Each passes its grid
	 * position to setStartDay, row-major with seven buttons per row.
	 */
	public final void startDay0() {
		this.setStartDay(0);
	}

	public final void startDay1() {
		this.setStartDay(1);
	}

	public final void startDay2() {
		this.setStartDay(2);
	}

	public final void startDay3() {
		this.setStartDay(3);
	}

	public final void startDay4() {
		this.setStartDay(4);
	}

	public final void startDay5() {
		this.setStartDay(5);
	}

	public final void startDay6() {
		this.setStartDay(6);
	}

	public final void startDay7() {
		this.setStartDay(7);
	}

	public final void startDay8() {
		this.setStartDay(8);
	}

	public final void startDay9() {
		this.setStartDay(9);
	}

	public final void startDay10() {
		this.setStartDay(10);
	}

	public final void startDay11() {
		this.setStartDay(11);
	}

	public final void startDay12() {
		this.setStartDay(12);
	}

	public final void startDay13() {
		this.setStartDay(13);
	}

	public final void startDay14() {
		this.setStartDay(14);
	}

	public final void startDay15() {
		this.setStartDay(15);
	}

	public final void startDay16() {
		this.setStartDay(16);
	}

	public final void startDay17() {
		this.setStartDay(17);
	}

	public final void startDay18() {
		this.setStartDay(18);
	}

	public final void startDay19() {
		this.setStartDay(19);
	}

	public final void startDay20() {
		this.setStartDay(20);
	}

	public final void startDay21() {
		this.setStartDay(21);
	}

	public final void startDay22() {
		this.setStartDay(22);
	}

	public final void startDay23() {
		this.setStartDay(23);
	}

	public final void startDay24() {
		this.setStartDay(24);
	}

	public final void startDay25() {
		this.setStartDay(25);
	}

	public final void startDay26() {
		this.setStartDay(26);
	}

	public final void startDay27() {
		this.setStartDay(27);
	}

	public final void startDay28() {
		this.setStartDay(28);
	}

	public final void startDay29() {
		this.setStartDay(29);
	}

	public final void startDay30() {
		this.setStartDay(30);
	}

	public final void startDay31() {
		this.setStartDay(31);
	}

	public final void startDay32() {
		this.setStartDay(32);
	}

	public final void startDay33() {
		this.setStartDay(33);
	}

	public final void startDay34() {
		this.setStartDay(34);
	}

	public final void startDay35() {
		this.setStartDay(35);
	}

	public final void startDay36() {
		this.setStartDay(36);
	}

	public final void startDay37() {
		this.setStartDay(37);
	}

	public final void startDay38() {
		this.setStartDay(38);
	}

	public final void startDay39() {
		this.setStartDay(39);
	}

	public final void startDay40() {
		this.setStartDay(40);
	}

	/**
	 * Last cell of the six-row grid: row 5, the Sunday column.
	 */
	public final void startDay41() {
		this.setStartDay(41);
	}

	@Override
	protected final IEncoder<LocalDateTime> createEncoder() {
		// The encoder built from pattern formats start for the "start" label in initView and
		// setStart.
		return(new LocalDateTimeEncoder(this.pattern));
	}

	@Override
	protected void initAttributes(final IUIContext context) {
		super.initAttributes(context);

		// Start defaults to the timer's current date and time. The offset stays 0 until
		// refreshMonth computes it for that month.
		this.start = context.getTimer().getCurrentLocalDateTime();
		this.startFirstDayOfMonthWeekOffset = 0;
	}

	protected void initHoursAlternatives(final IView view, final List<String> hours) {
		this.setHoursAlternatives(view, AbstractDateTimeSelector.COMPONENT_START, hours);
	}

	protected void initMonthsAlternatives(final IView view, final List<String> months) {
		this.setMonthsAlternatives(view, AbstractDateTimeSelector.COMPONENT_START, months);
	}

	@Override
	protected void initView(final IUIContext context, final IView view) {
		super.initView(context, view);

		// init hour alternatives and minute interval
		final List<String> hours = new ArrayList<>(24);
		// Each list position equals its hour. processStartHourChanged and refreshHour rely on this
		// when they treat the combo box selection index as the hour.
		for (int i = 0; i < 24; i++) {
			hours.add(Integer.toString(i));
		}
		initHoursAlternatives(view, hours);
		// true selects the minute numerator; the call after the month block passes false for the
		// second numerator.
		setMinuteOrSecondInterval(view, AbstractDateTimeSelector.COMPONENT_START, true);

		// init month alternatives and second interval
		final List<String> months = new ArrayList<>(12);
		IStatelessRenderer		monthRenderer = context.getUIContext().getRenderer(Month.class);
		// Month names are added in the order of Month.values(), so processStartMonthChanged and
		// refreshMonth treat the combo box index plus one as the month number.
		for (final Month month : Month.values()) {
			final String name = monthRenderer.toText(month);
			months.add(name);
		}
		initMonthsAlternatives(view, months);
		setMinuteOrSecondInterval(view, AbstractDateTimeSelector.COMPONENT_START, false);
		
		// init weekday labels
		final IStatelessRenderer		weekdayRenderer = context.getUIContext().getRenderer(Weekday.class);
		final Weekday[]		weekdayValues = Weekday.values();
		
		for (final Weekday weekday : weekdayValues) {
			// Keeps the first two characters of the rendered weekday name. A name shorter than two
			// characters makes substring throw StringIndexOutOfBoundsException.
			final String abbreviation = weekdayRenderer.toText(weekday).substring(0, 2);
			// The weekday's position counted with Monday as the first day, less one. This matches
			// the Monday-first columns that refreshMonth lays out.
			final int index = weekday.getDayOfWeek(Weekday.Monday) - 1;

			initWeekdayLabel(view, index, abbreviation);
		}

		// Month is refreshed before days because it stores the offset that refreshDay then reads.
		this.refreshYear(view, AbstractDateTimeSelector.COMPONENT_START, this.start.toLocalDate());
		this.refreshMonth(view, AbstractDateTimeSelector.COMPONENT_START, this.start.toLocalDate(), (newValue) -> this.startFirstDayOfMonthWeekOffset = newValue);
		this.refreshCalendarWeek(view, AbstractDateTimeSelector.COMPONENT_START, this.start.toLocalDate());
		this.refreshDay(view, AbstractDateTimeSelector.COMPONENT_START, this.start.toLocalDate(), () -> this.startFirstDayOfMonthWeekOffset);
		this.refreshHour(view, AbstractDateTimeSelector.COMPONENT_START, this.start.toLocalTime());
		this.refreshMinute(view, AbstractDateTimeSelector.COMPONENT_START, this.start.toLocalTime());
		this.refreshSecond(view, AbstractDateTimeSelector.COMPONENT_START, this.start.toLocalTime());

		((ILabel)this.getView().findSubComponent(AbstractDateTimeSelector.COMPONENT_START)).setValue(this.getEncoder().encode(this.start));
	}

	protected void initWeekdayLabel(final IView view, final int index, final String abbreviation) {
		this.setWeekdayLabel(view, AbstractDateTimeSelector.COMPONENT_START, index, abbreviation);
	}

	/**
	 * Hook for subclasses. refreshDay calls it for each day of the shown month and marks the
	 * button when it returns true; the default marks nothing.
	 */
	protected boolean isMarked(@SuppressWarnings("unused") final LocalDate date) {
		return(false);
	}

	/**
	 * Hook called at the end of setStart. It runs only when the value really changed, and only
	 * after start, the controls and the label are updated.
	 */
	protected void postProcessStartChanged(@SuppressWarnings("unused") final LocalDateTime newValue) {
		// empty
	}

	protected final void refreshCalendarWeek(final IView view, final String componentIdPrefix, final LocalDate date) {
		// Week number of the first of the month, which becomes the number shown in the top row.
		final long calendarWeekOffset = DateUtilities.getCalendarWeekNumber(date.withDayOfMonth(1));
		// Week count used for wrapping. January uses the previous year's count, since its first
		// row may belong to that year's last week; other months use the current year's count,
		// since their last rows may wrap to week 1.
		final long calendarWeeksOfPreviousYear = DateUtilities.getNumberOfCalendarWeeksWithinYear((date.getMonthValue() == 1) ? date.minusYears(1) : date);
		// Rows at or beyond this count are blanked below.
		final long calendarWeeksOfMonth = DateUtilities.getNumberOfCalendarWeeksWithinMonth(date);

		this.suspendEvents();
		for (long week = 0; week < 6; week++) {
			final ILabel calendarWeekLabel = (ILabel)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_CALENDAR_WEEK + Long.toString(week));
			final long calendarWeek;

			// Numbers above the week count of the previous year (January) or of the current year
			// (other months) wrap around. For January 1 in week 53
			// of a 53-week year, row 0 shows 53 and row 1 shows 1.
			if (calendarWeekOffset + week <= calendarWeeksOfPreviousYear) {
				calendarWeek = calendarWeekOffset + week;
			}
			else {
				// Example: if the first is in week 49 of a 52-week year, rows 0 to 4 show 49, 50,
				// 51, 52, and then 53 - 52 = 1.
				calendarWeek = calendarWeekOffset + week - calendarWeeksOfPreviousYear;
			}

			if (week >= calendarWeeksOfMonth) {
				calendarWeekLabel.setValue(null);
			}
			else {
				calendarWeekLabel.setValue(Long.toString(calendarWeek));
			}
		}
		this.resumeEvents();
	}

	protected final void refreshDay(final IView view, final String componentIdPrefix, final LocalDate date, final ISimpleIntGetter firstDayOfMonthWeekOffsetGetter) {
		// Reads the offset once before the loops. When the month changed, callers run refreshMonth
		// first so the getter returns the new month's value.
		final int firstDayOfMonthWeekOffset = firstDayOfMonthWeekOffsetGetter.getValue();

		this.suspendEvents();
		for (int week = 0; week < 6; week++) {
			for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++) {
				final IToggleButton dayToggleButton = (IToggleButton)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_DAY + Integer.toString(week * 7 + dayOfWeek));
				final int dayIndex = week * 7 + dayOfWeek;

				// Only the cell whose derived day equals the date's day is selected, and every
				// other button is cleared. With offset 3 and day 10, that is button 12.
				if (date.getDayOfMonth() == dayIndex - firstDayOfMonthWeekOffset + 1) {
					dayToggleButton.setValue(Boolean.TRUE);
				}
				else {
					dayToggleButton.setValue(Boolean.FALSE);
				}
				final int dayOfMonth = dayIndex - firstDayOfMonthWeekOffset + 1;
				// The range check keeps withDayOfMonth from receiving days such as -2 or 32 for
				// the blank cells, which would throw DateTimeException.
				dayToggleButton.setMarked((dayOfMonth >= 1) && (dayOfMonth <= date.lengthOfMonth()) && this.isMarked(date.withDayOfMonth(dayOfMonth)));
			}
		}
		this.resumeEvents();
	}

	protected final void refreshHour(final IView view, final String componentIdPrefix, final LocalTime time) {
		final IComboBox<String> component = (IComboBox<String>)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_HOUR);
		final int index;

		this.suspendEvents();
		index = time.getHour();
		// Writes only when the selection differs. It relies on the hour list being "0" to "23", so
		// the index equals the hour.
		if (component.getSelection() != index) {
			component.setSelection(index);
		}
		this.resumeEvents();
	}

	protected final void refreshMinute(final IView view, final String componentIdPrefix, final LocalTime time) {
		final INumerator component = (INumerator)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_MINUTE);

		this.suspendEvents();
		// The minute is written unconditionally; the numerator range 0 to 59 covers every
		// LocalTime minute.
		component.setValue(time.getMinute());
		this.resumeEvents();
	}

	protected final void refreshMonth(final IView view, final String componentIdPrefix, final LocalDate date, final ISimpleIntSetter firstDayOfMonthWeekOffsetSetter) {
		final IComboBox<String> component = (IComboBox<String>)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_MONTH);
		// number of day buttons before the first day of the month, weeks starting on Monday
		final int firstDayOfMonthWeekOffset = date.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
		// Published through the setter before the grid loop, so the caller's field holds the new
		// value for the refreshDay call that follows.
		firstDayOfMonthWeekOffsetSetter.setValue(firstDayOfMonthWeekOffset);

		this.suspendEvents();
		// Number of the month's last day, 28 to 31.
		final int maxDayOfMonth = DateUtilities.toEndOfMonth(date).getDayOfMonth();
		for (int week = 0; week < 6; week++) {
			for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++) {
				final IToggleButton dayToggleButton = (IToggleButton)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_DAY + Integer.toString(week * 7 + dayOfWeek));
				final int dayIndex = week * 7 + dayOfWeek;

				// Cells from offset to offset + length - 1 hold days 1 to length. Example: a
				// 31-day month starting on Sunday has offset 6, so buttons 6 to 36 show 1 to 31;
				// six rows of 42 buttons always suffice.
				if ((dayIndex >= firstDayOfMonthWeekOffset) && (dayIndex < maxDayOfMonth + firstDayOfMonthWeekOffset)) {
					dayToggleButton.setEnabled(true);
					dayToggleButton.setText(Integer.toString(dayIndex - firstDayOfMonthWeekOffset + 1));
					dayToggleButton.setViewable(true);
				}
				else {
					// Cells outside the month are hidden, disabled and lose their text.
					dayToggleButton.setViewable(false);
					dayToggleButton.setEnabled(false);
					dayToggleButton.setText(null);
				}
			}
		}

		// The combo index is the month value - 1, matching processStartMonthChanged.
		final int index = date.getMonthValue() - 1;
		if (component.getSelection() != index) {
			component.setSelection(index);
		}
		this.resumeEvents();
	}

	protected final void refreshSecond(final IView view, final String componentIdPrefix, final LocalTime time) {
		final INumerator component = (INumerator)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_SECOND);

		this.suspendEvents();
		component.setValue(time.getSecond());
		this.resumeEvents();
	}

	protected final void refreshYear(final IView view, final String componentIdPrefix, final LocalDate date) {
		final IText component = (IText)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_YEAR);
		Integer year;

		try {
			// Integer.decode also reads hex and octal forms, so the text "010" is read as 8. After
			// processStartYearChanged sets year 10 from that text, the mismatch rewrites the field
			// to "10".
			year = Integer.decode(component.getValue());
		}
		catch (final NumberFormatException exception) {
			// ignore
			year = null;
		}
		// Text that already names the year is left as typed. Unparsable text, or text naming
		// another year, is replaced by the plain decimal year.
		if ((year == null) || (date.getYear() != year.intValue())) {
			this.suspendEvents();
			component.setValue(Integer.toString(date.getYear()));
			this.resumeEvents();
		}
	}

	/**
	 * The list order sets the index-to-hour mapping that refreshHour and processStartHourChanged
	 * use.
	 */
	protected final void setHoursAlternatives(final IView view, final String componentIdPrefix, final List<String> hours) {
		((IComboBox<String>)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_HOUR)).setAlternatives(hours);
	}

	protected final void setMinuteOrSecondInterval(final IView view, final String componentIdPrefix, final boolean minute) {
		// The flag picks the minute numerator or the second numerator; both get the range 0 to 59.
		if (minute) {
			((INumerator)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_MINUTE)).setMinValue(Integer.valueOf(0));
			((INumerator)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_MINUTE)).setMaxValue(Integer.valueOf(59));
		}
		else {
			((INumerator)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_SECOND)).setMinValue(Integer.valueOf(0));
			((INumerator)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_SECOND)).setMaxValue(Integer.valueOf(59));
		}
	}

	protected final void setMonthsAlternatives(final IView view, final String componentIdPrefix, final List<String> months) {
		((IComboBox<String>)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_MONTH)).setAlternatives(months);
	}

	/**
	 * Builds ids like "startWeekday0", where index is the column counted from Monday.
	 */
	protected final void setWeekdayLabel(final IView view, final String componentIdPrefix, final int index, final String abbreviation) {
		((ILabel)view.findSubComponent(componentIdPrefix + AbstractDateTimeSelector.COMPONENT_ID_POSTFIX_WEEKDAY + index)).setValue(abbreviation);
	}

	protected final void setStartDay(final int index) {
		// map the day button index to the day of month
		int dayOfMonth = index - this.startFirstDayOfMonthWeekOffset + 1;
		// A computed day of 0, the button just before the first of the month, leaves start
		// unchanged.
		if (dayOfMonth != 0) {
			final LocalDateTime newValue = this.start.withDayOfMonth(dayOfMonth);
			
			this.setStart(newValue);
		}		
	}

	@Override
	protected final void setStart(final LocalDateTime value) throws IllegalArgumentException {
		// Null is rejected through Assertions before any field is touched. An unchanged value does
		// nothing, not even postProcessStartChanged.
		Assertions.assertNotNull("value", value);
		
		if (this.start.equals(value) == false) {
			final IView view = this.getView();

			// Within the same month the offset and grid layout stay valid, so only the day
			// selection is redrawn, and only when the day differs.
			if ((this.start.getYear() == value.getYear()) && (this.start.getMonthValue() == value.getMonthValue())) {
				if (this.start.getDayOfMonth() != value.getDayOfMonth()) {
					this.refreshDay(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalDate(), () -> this.startFirstDayOfMonthWeekOffset);
				}
			}
			else {
				if (this.start.getYear() != value.getYear()) {
					this.refreshYear(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalDate());
				}
	
				// A new month needs the grid rebuilt. refreshMonth stores the new offset before
				// refreshCalendarWeek and refreshDay run, and refreshDay reads it through the
				// getter.
				this.refreshMonth(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalDate(), (newValue) -> this.startFirstDayOfMonthWeekOffset = newValue);
				this.refreshCalendarWeek(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalDate());
				this.refreshDay(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalDate(), () -> this.startFirstDayOfMonthWeekOffset);
			}
			// Time controls are refreshed on every change, because the time can differ even when
			// the date does not.
			this.refreshHour(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalTime());
			this.refreshMinute(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalTime());
			this.refreshSecond(view, AbstractDateTimeSelector.COMPONENT_START, value.toLocalTime());
			// Assigned only after the refreshes, since the comparisons above read the old value.
			// The refresh calls take their values from the argument instead.
			this.start = value;

			((ILabel)this.getView().findSubComponent(AbstractDateTimeSelector.COMPONENT_START)).setValue(this.getEncoder().encode(this.start));
			this.postProcessStartChanged(value);
		}
	}

}
