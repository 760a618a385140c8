/*
 * Date selector controller that drives a grid of 42 day toggle buttons (6 rows by 7 columns, weeks
 * starting Monday). The grid comes with a year text field, a month combo box, six calendar-week
 * labels and seven weekday labels, each found by an id built from a prefix and a postfix. The
 * selected date is held in start, and every change goes through setStart. setStart refreshes only
 * the day buttons when year and month stay the same; otherwise it refreshes the year, month grid,
 * week numbers and days in that order. refreshMonth computes the grid column of the month's first
 * day, and refreshDay and setStartDay read it back.
 */
package org.lannorio.ui.faces.selector.calendar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.Month;
import org.lannorio.date.Weekday;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.label.ILabel;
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

public abstract class AbstractDateSelector<V>
	extends AbstractCalendarSelector<V, LocalDate> {
	public static final String COMPONENT_ID_POSTFIX_CALENDAR_WEEK = "CalendarWeek";

	public static final String COMPONENT_ID_POSTFIX_DAY = "Day";

	public static final String COMPONENT_ID_POSTFIX_MONTH = "Month";

	public static final String COMPONENT_ID_POSTFIX_WEEKDAY = "Weekday";

	public static final String COMPONENT_ID_POSTFIX_YEAR = "Year";

	public static final String COMPONENT_START = "start";

	protected LocalDate start;

	/**
	 * Grid column of the 1st of the shown month, from 0 for Monday to 6 for Sunday. refreshMonth
	 * writes it through a setter lambda, and it turns a cell index into a day of month.
	 */
	private int startFirstDayOfMonthWeekOffset;

	protected AbstractDateSelector(
		IUIContext context,
		IViewFactory viewFactory,
		IController owner,
		String pattern,
		boolean suspendInit)
		throws IllegalArgumentException {
		super(context, viewFactory, owner, pattern, suspendInit);
	}

	public final void processStartMonthChanged(IEditableControl<?> sender, Object oldValue, Object newValue) {
		if (this.handleEvents()) {
			@SuppressWarnings("unchecked")
			IComboBox<String> component = (IComboBox<String>) this.getView()
				.findSubComponent(COMPONENT_START + COMPONENT_ID_POSTFIX_MONTH);

			// The combo box selection is 0-based, so 1 is added for withMonth. withMonth keeps the
			// day where it fits and otherwise clamps it: 31 March becomes 30 April.
			this.setStart(this.start.withMonth(component.getSelection() + 1));
		}
	}

	public final void processStartYearChanged(IEditableControl<?> sender, String oldValue, String newValue) {
		if (this.handleEvents()) {
			@SuppressWarnings("unchecked")
			IText component = (IText) this.getView()
				.findSubComponent(COMPONENT_START + COMPONENT_ID_POSTFIX_YEAR);

			// Start stays unchanged for empty text, for text that is not a decimal integer, and
			// for a year outside LocalDate's range.
			if (StringUtilities.hasContent(component.getValue())) {
				Integer year;
				try {
					// The text is read as a decimal number, so "010" yields 10.
					year = Integer.valueOf(component.getValue(), 10);
				} catch (NumberFormatException exception) {
					year = null;
				}

				if (year != null
					&& ValueUtilities.isInRange(year.intValue(), LocalDate.MIN.getYear(), LocalDate.MAX.getYear()))
					this.setStart(this.start.withYear(year));
			}
		}
	}

	public final void nextStartMonth() {
		if (this.handleEvents())
			this.setStart(this.start.plusMonths(1));
	}

	public final void nextStartYear() {
		if (this.handleEvents()) {
			// Stops at the year of LocalDate.MAX, where plusYears would throw DateTimeException.
			if (start.getYear() < LocalDate.MAX.getYear())
				this.setStart(this.start.plusYears(1));
		}
	}

	public final void previousStartMonth() {
		if (this.handleEvents())
			this.setStart(this.start.minusMonths(1));
	}

	public final void previousStartYear() {
		if (this.handleEvents()) {
			// Stops at the year of LocalDate.MIN, where minusYears would throw DateTimeException.
			if (this.start.getYear() > LocalDate.MIN.getYear())
				this.setStart(this.start.minusYears(1));
		}
	}

	@Override
	public final void setStartToNow() {
		if (this.handleEvents())
			this.setStart(this.context.getTimer().getCurrentLocalDate());
	}

	/**
	 * Each startDayN handler stands for grid cell N, at row N / 7 and column N % 7. Cell 0 is the
	 * Monday of the first row and cell 41 the Sunday of the sixth row.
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

	public final void startDay41() {
		this.setStartDay(41);
	}

	@Override
	protected final IEncoder<LocalDate> createEncoder() {
		// Formats dates with the pattern checked in the base constructor; the result is shown on
		// the start label.
		return new LocalDateEncoder(this.pattern);
	}

	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);

		// The start date defaults to today from the context's timer. The offset stays 0 until
		// initView calls refreshMonth.
		this.start = context.getTimer().getCurrentLocalDate();

		this.startFirstDayOfMonthWeekOffset = 0;
	}

	/**
	 * Called once from initView. The method is not final, so a subclass can also fill month combo
	 * boxes under other prefixes.
	 */
	protected void initMonthsAlternatives(IView view, List<String> months) {
		this.setMonthsAlternatives(view, COMPONENT_START, months);
	}

	@Override
	protected void initView(IUIContext context, IView view) {
		super.initView(context, view);

		List<String> months = new ArrayList<>(12);
		IStatelessRenderer monthRenderer = context.getUIContext().getRenderer(Month.class);
		for (Month month : Month.values()) {
			String monthName = monthRenderer.toText(month);
			months.add(monthName);
		}
		this.initMonthsAlternatives(view, months);

		IStatelessRenderer weekdayRenderer = context.getUIContext().getRenderer(Weekday.class);
		for (Weekday weekday : Weekday.values()) {
			// Each weekday label shows the first two characters of the rendered name. A rendered
			// name shorter than two characters makes substring throw.
			String weekdayAbbreviation = weekdayRenderer.toText(weekday).substring(0, 2);

			// One is subtracted from the weekday's value for a Monday-started week, giving label
			// indexes 0 to 6.
			int index = weekday.getDayOfWeek(Weekday.Monday) - 1;
			this.initWeekdayLabel(view, index, weekdayAbbreviation);
		}

		// refreshMonth must run before refreshDay, because refreshDay's getter reads the offset
		// that refreshMonth's setter lambda has just stored.
		this.refreshYear(view, COMPONENT_START, this.start);
		this.refreshMonth(view, COMPONENT_START, this.start, newValue -> {
			this.startFirstDayOfMonthWeekOffset = newValue;
		});
		this.refreshCalendarWeek(view, COMPONENT_START, this.start);
		this.refreshDay(view, COMPONENT_START, this.start, () -> {
			return this.startFirstDayOfMonthWeekOffset;
		});

		((ILabel) this.getView().findSubComponent(COMPONENT_START)).setValue(this.getEncoder().encode(this.start));
	}

	protected void initWeekdayLabel(IView view, int index, String abbreviation) {
		this.setWeekdayLabel(view, COMPONENT_START, index, abbreviation);
	}

	protected boolean isMarked(LocalDate date) {
		// per default: nothing is marked:
		return false;
	}

	protected void postProcessStartChanged(LocalDate start) {
		// do nothing here
	}

	protected final void refreshCalendarWeek(IView view, String componentIdPrefix, LocalDate date) {
		// The first row is numbered with the week of the month's 1st. For January, the previous
		// year's week count sets the wrap point, because the 1st can still fall in that year's
		// last week.
		long calendarWeekOffset = DateUtilities.getCalendarWeekNumber(date.withDayOfMonth(1));
		long calendarWeeksOfPreviousYear = DateUtilities
			.getNumberOfCalendarWeeksWithinYear(date.getMonthValue() == 1 ? date.minusYears(1) : date);
		long calendarWeeksOfMonth = DateUtilities.getNumberOfCalendarWeeksWithinMonth(date);

		// The labels are written while events are suspended, and events are resumed after the
		// loop.
		this.suspendEvents();

		for (long week = 0; week < 6; week += 1) {
			ILabel calendarWeekLabel = (ILabel) view.findSubComponent(componentIdPrefix
				+ AbstractDateSelector.COMPONENT_ID_POSTFIX_CALENDAR_WEEK + Long.toString(week));

			long calendarWeek;
			// Numbers past the week count of the first row's year (the previous year for January,
			// else the current year) wrap to 1. E.g. a January whose 1st lies
			// in week 53 of a 53-week previous year gives rows 53, 1, 2, …
			if (calendarWeekOffset + week <= calendarWeeksOfPreviousYear)
				calendarWeek = calendarWeekOffset + week;
			else
				calendarWeek = calendarWeekOffset + week - calendarWeeksOfPreviousYear;

			// Rows past the month's week count are blanked; for example, the sixth row of a month
			// spanning five weeks gets no number.
			if (week >= calendarWeeksOfMonth)
				calendarWeekLabel.setValue(null);
			else
				calendarWeekLabel.setValue(Long.toString(calendarWeek));
		}

		this.resumeEvents();
	}

	protected final void refreshDay(
		IView view,
		String componentIdPrefix,
		LocalDate date,
		ISimpleIntGetter firstDayOfMonthWeekOffsetGetter) {
		int firstDayOfMonthWeekOffset = firstDayOfMonthWeekOffsetGetter.getValue();

		this.suspendEvents();

		for (int week = 0; week < 6; week += 1) {
			for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek += 1) {
				IToggleButton dayToggleButton = (IToggleButton) view.findSubComponent(componentIdPrefix
					+ AbstractDateSelector.COMPONENT_ID_POSTFIX_DAY + Integer.toString(week * 7 + dayOfWeek));

				int dayIndex = week * 7 + dayOfWeek;

				// A cell's day is its index minus the offset plus 1. With the 1st on a Wednesday
				// (offset 2), cell 2 is day 1 and cell 16 is day 15. Only the cell for the date's
				// day is switched on.
				if (date.getDayOfMonth() == dayIndex - firstDayOfMonthWeekOffset + 1)
					dayToggleButton.setValue(Boolean.TRUE);
				else
					dayToggleButton.setValue(Boolean.FALSE);

				int cellDayOfMonth = dayIndex - firstDayOfMonthWeekOffset + 1;
				// isMarked is asked only for cells inside the month, because withDayOfMonth throws
				// for day 0 or for a day past lengthOfMonth. Cells outside the month are unmarked.
				dayToggleButton.setMarked(cellDayOfMonth >= 1 && cellDayOfMonth <= date.lengthOfMonth()
					&& this.isMarked(date.withDayOfMonth(cellDayOfMonth)));
			}
		}

		this.resumeEvents();
	}

	protected final void refreshMonth(
		IView view,
		String componentIdPrefix,
		LocalDate date,
		ISimpleIntSetter firstDayOfMonthWeekOffsetSetter) {
		@SuppressWarnings("unchecked")
		IComboBox<String> component = (IComboBox<String>) view
			.findSubComponent(componentIdPrefix + AbstractDateSelector.COMPONENT_ID_POSTFIX_MONTH);

		// DayOfWeek values run from 1 for Monday to 7 for Sunday, so the offset lies between 0 and
		// 6. A month starting on a Sunday gets offset 6.
		int firstDayOfMonthWeekOffset = date.withDayOfMonth(1).getDayOfWeek().getValue() - 1;

		// The offset is stored before the grid is rebuilt, so a refreshDay call that follows reads
		// the new month's value.
		firstDayOfMonthWeekOffsetSetter.setValue(firstDayOfMonthWeekOffset);

		this.suspendEvents();

		int maxDayOfMonth = DateUtilities.toEndOfMonth(date).getDayOfMonth();

		for (int week = 0; week < 6; week += 1) {
			for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek += 1) {
				IToggleButton dayToggleButton = (IToggleButton) view.findSubComponent(componentIdPrefix
					+ AbstractDateSelector.COMPONENT_ID_POSTFIX_DAY + Integer.toString(week * 7 + dayOfWeek));

				int dayIndex = week * 7 + dayOfWeek;

				// Cells from the offset up to offset plus the month length show the numbers 1 to
				// that length. For example, offset 6 with 31 days fills cells 6 to 36 and needs
				// the sixth row. All other cells are hidden, disabled and cleared.
				if (dayIndex >= firstDayOfMonthWeekOffset && dayIndex < maxDayOfMonth + firstDayOfMonthWeekOffset) {
					dayToggleButton.setEnabled(true);
					dayToggleButton.setText(Integer.toString(dayIndex - firstDayOfMonthWeekOffset + 1));
					dayToggleButton.setViewable(true);
				} else {
					dayToggleButton.setViewable(false);
					dayToggleButton.setEnabled(false);
					dayToggleButton.setText(null);
				}
			}
		}

		int index = date.getMonthValue() - 1;
		// The selection is set only when it differs from the month shown, and this happens while
		// events are suspended.
		if (component.getSelection() != index)
			component.setSelection(index);

		this.resumeEvents();
	}

	protected final void refreshYear(IView view, String componentIdPrefix, LocalDate date) {
		@SuppressWarnings("unchecked")
		IText component = (IText) view.findSubComponent(componentIdPrefix
			+ AbstractDateSelector.COMPONENT_ID_POSTFIX_YEAR);

		Integer year;
		try {
			// The current text is parsed only to compare it with the date's year. Text that cannot
			// be parsed, or that holds a different year, is replaced; otherwise the field is left
			// as it is.
			year = Integer.decode(component.getValue());
		} catch (NumberFormatException exception) {
			year = null;
		}

		if (year == null || date.getYear() != year) {
			this.suspendEvents();

			component.setValue(Integer.toString(date.getYear()));

			this.resumeEvents();
		}
	}

	protected final void setMonthsAlternatives(IView view, String componentIdPrefix, List<String> months) {
		@SuppressWarnings("unchecked")
		IComboBox<String> monthComboBox = (IComboBox<String>) view
			.findSubComponent(componentIdPrefix + AbstractDateSelector.COMPONENT_ID_POSTFIX_MONTH);

		monthComboBox.setAlternatives(months);
	}

	/**
	 * Label ids are the prefix, then the weekday postfix, then the index 0 to 6.
	 */
	protected final void setWeekdayLabel(IView view, String componentIdPrefix, int index, String abbreviation) {
		ILabel label = (ILabel) view.findSubComponent(componentIdPrefix
			+ AbstractDateSelector.COMPONENT_ID_POSTFIX_WEEKDAY + index);

		label.setValue(abbreviation);
	}

	protected final void setStartDay(int index) {
		// Turns a cell index into a day of month; with offset 3, cell 5 gives day 3. A result of 0
		// (the cell just before the 1st) is ignored. refreshMonth disables every cell outside the
		// month.
		int dayOfMonth = index - this.startFirstDayOfMonthWeekOffset + 1;

		if (dayOfMonth != 0) {
			LocalDate newValue = this.start.withDayOfMonth(dayOfMonth);

			this.setStart(newValue);
		}
	}

	@Override
	protected final void setStart(LocalDate value) {
		Assertions.assertNotNull("value", value);

		// An equal value does nothing: nothing is refreshed and postProcessStartChanged is not
		// called.
		if (!this.start.equals(value)) {
			IView view = this.getView();

			// With the same year and month, the grid layout and the offset stay valid, so only the
			// day buttons need updating.
			if (this.start.getYear() == value.getYear() && this.start.getMonthValue() == value.getMonthValue()) {
				// only day may have changed
				if (this.start.getDayOfMonth() != value.getDayOfMonth())
					this.refreshDay(view, COMPONENT_START, value, () -> {
						return this.startFirstDayOfMonthWeekOffset;
					});
			} else {
				// year or month may have changed - just refresh the full form:
				if (this.start.getYear() != value.getYear())
					this.refreshYear(view, COMPONENT_START, value);
				// refreshMonth runs before refreshDay so that the offset refreshDay reads belongs
				// to the new month.
				this.refreshMonth(view, COMPONENT_START, value, newValue -> {
					this.startFirstDayOfMonthWeekOffset = newValue;
				});
				this.refreshCalendarWeek(view, COMPONENT_START, value);
				this.refreshDay(view, COMPONENT_START, value, () -> {
					return this.startFirstDayOfMonthWeekOffset;
				});
			}

			// Assigned only after the refreshes. While the refreshes run, including isMarked
			// calls, this.start still holds the old date and only the parameter carries the new
			// one.
			this.start = value;

			((ILabel) this.getView().findSubComponent(COMPONENT_START)).setValue(this.getEncoder().encode(this.start));

			// Subclass hook, called after the grid and the start label show the new date. initView
			// does not call it.
			this.postProcessStartChanged(value);
		}
	}
}
