package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.localdatepicker;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.command.ICommand;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.Month;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.button.IButton;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.Validation;

/**
 * The {@link LocalDatePicker} is a dialog which displays a calendar an allows a user to select and
 * return a {@link LocalDate}. The currently shown date can be modified using buttons and combo
 * boxes.
 */
public final class LocalDatePicker
    extends AbstractController {

  /**
   * The {@link ICommand} <code>cancel</code>.
   */
  public static final String COMMAND_CANCEL = "cancel";

  /**
   * The {@link ICommand} <code>ok</code>.
   */
  public static final String COMMAND_OK = "ok";

  /**
   * The {@link ICommand} <code>selectToday</code>.
   */
  public static final String COMMAND_SELECT_TODAY = "selectToday";

  /**
   * The ID of the sub component <code>calendarWeek</code>.
   */
  public static final String COMPONENT_CALENDAR_WEEK = "calendarWeek";

  /**
   * The ID of the sub component <code>day</code>.
   */
  public static final String COMPONENT_DAY = "day";

  /**
   * The ID of the sub component <code>month</code>.
   */
  public static final String COMPONENT_MONTH = "month";

  /**
   * The ID of the sub component <code>year</code>.
   */
  public static final String COMPONENT_YEAR = "year";

  private boolean canceled;

  private LocalDate date;

  private int firstDayOfMonthWeekOffset;

  /**
   * Creates a new {@link LocalDatePicker} with the specified instance attributes.
   * 
   * @param context the current {@link IUIContext}.
   * @param viewFactory the {@link IViewFactory}.
   * @param owner the {@link IController} owning the {@link IView} to be shown.
   * @throws IllegalArgumentException {@link IllegalArgumentException}.
   */
  private LocalDatePicker(IUIContext context, IViewFactory viewFactory, IController owner)
      throws IllegalArgumentException {

    super(context, viewFactory, owner, false);
  }

  /**
   * Closes the {@link LocalDatePicker}'s {@link IWindow}.
   */
  public void processLocalDatePickerRequest(IWindow sender) {

    ((IWindow) getView()).close();
  }

  /**
   * Updates the date after a month has been selected in the according {@link IComboBox}.
   */
  public void processMonthChanged(IEditableControl<?> sender, Object oldValue, Object newValue) {

    if (handleEvents()) {
      IComboBox<String> component = (IComboBox<String>) getView().findSubComponent(COMPONENT_MONTH);

      setValue(date.withMonth(component.getSelection() + 1));
    }
  }

  /**
   * Updates the date after a year has been entered in the according {@link IText}.
   */
  public void processYearChanged(IEditableControl<?> sender, String oldValue, String newValue) {

    if (handleEvents()) {
      IText component = (IText) getView().findSubComponent(COMPONENT_YEAR);

      if (StringUtilities.hasContent(component.getValue())) {
        Integer year;
        try {
          year = Integer.valueOf(component.getValue(), 10);
        }
        catch (NumberFormatException exception) {
          year = null;
        }

        if (year != null && ValueUtilities.isInRange(year.intValue(), LocalDate.MIN.getYear(),
            LocalDate.MAX.getYear())) {
          setValue(date.withYear(year));
        }
      }
    }
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day0() {

    setDay(0);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day1() {

    setDay(1);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day2() {

    setDay(2);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day3() {

    setDay(3);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day4() {

    setDay(4);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day5() {

    setDay(5);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day6() {

    setDay(6);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day7() {

    setDay(7);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day8() {

    setDay(8);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day9() {

    setDay(9);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day10() {

    setDay(10);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day11() {

    setDay(11);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day12() {

    setDay(12);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day13() {

    setDay(13);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day14() {

    setDay(14);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day15() {

    setDay(15);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day16() {

    setDay(16);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day17() {

    setDay(17);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day18() {

    setDay(18);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day19() {

    setDay(19);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day20() {

    setDay(20);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day21() {

    setDay(21);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day22() {

    setDay(22);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day23() {

    setDay(23);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day24() {

    setDay(24);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day25() {

    setDay(25);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day26() {

    setDay(26);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day27() {

    setDay(27);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day28() {

    setDay(28);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day29() {

    setDay(29);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day30() {

    setDay(30);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day31() {

    setDay(31);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day32() {

    setDay(32);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day33() {

    setDay(33);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day34() {

    setDay(34);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day35() {

    setDay(35);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day36() {

    setDay(36);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day37() {

    setDay(37);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day38() {

    setDay(38);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day39() {

    setDay(39);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day40() {

    setDay(40);
  }

  /**
   * Selects the day of the according day button via {@link #setDay(int)}.
   */
  public void day41() {

    setDay(41);
  }

  /**
   * Closes the {@link IWindow} without confirming the selection.
   */
  public void cancel() {

    ((IWindow) getView()).close();
  }

  /**
   * Increases the current month being displayed.
   */
  public void nextMonth() {

    if (handleEvents()) {
      setValue(date.plusMonths(1));
    }
  }

  /**
   * Increases the current year being displayed.
   */
  public void nextYear() {

    if (handleEvents()) {
      if (date.getYear() < LocalDate.MAX.getYear()) {
        setValue(date.plusYears(1));
      }
    }
  }

  /**
   * Confirms the selection of the {@link LocalDatePicker}.
   */
  public void ok() {

    ((IWindow) getView()).close();

    canceled = false;
  }

  /**
   * Decreases the current month being displayed.
   */
  public void previousMonth() {

    if (handleEvents()) {
      setValue(date.minusMonths(1));
    }
  }

  /**
   * Decreases the current year being displayed.
   */
  public void previousYear() {

    if (handleEvents()) {
      if (date.getYear() > LocalDate.MIN.getYear()) {
        setValue(date.minusYears(1));
      }
    }
  }

  /**
   * Sets the date to the current date.
   */
  public void selectToday() {

    if (handleEvents()) {
      setValue(context.getTimer().getCurrentLocalDate());
    }
  }

  /**
   * Initializes all instance attributes of the {@link LocalDatePicker}.
   * 
   * @param context the current {@link IUIContext}.
   */
  @Override
  protected void initAttributes(IUIContext context) {

    super.initAttributes(context);

    canceled = true;

    date = context.getTimer().getCurrentLocalDate();

    firstDayOfMonthWeekOffset = 0;
  }

  /**
   * Initializes the {@link IView} of the {@link LocalDatePicker}.
   * 
   * @param context the current {@link IUIContext}.
   * @param view the {@link IView} to be initialized.
   */
  @Override
  protected void initView(IUIContext context, IView view) {

    super.initView(context, view);

    IComboBox<String> component =
        (IComboBox<String>) view.findSubComponent(LocalDatePicker.COMPONENT_MONTH);

    List<String> months = new ArrayList<>(12);

    IStatelessRenderer monthRenderer = context.getUIContext().getRenderer(Month.class);
    for (Month month : Month.values()) {
      String monthName = monthRenderer.toText(month);
      months.add(monthName);
    }

    component.setAlternatives(months);

    refreshYear(date, view);
    refreshMonth(date, view);
    refreshCalendarWeek(date, view);
    refreshDay(date, view);
  }

  /**
   * Returns <code>true</code> in case that the {@link LocalDatePicker} has been canceled by the
   * user, <code>false</code> otherwise.
   */
  public boolean isCanceled() {

    return canceled;
  }

  /**
   * Refreshes the calendar week labels.
   * 
   * @param date the {@link LocalDate} whose calendar weeks shall be shown.
   * @param view the current {@link IView} to be refreshed.
   */
  private void refreshCalendarWeek(LocalDate date, IView view) {

    long calendarWeekOffset = DateUtilities.getCalendarWeekNumber(date.withDayOfMonth(1));
    long calendarWeeksOfPreviousYear =
        DateUtilities.getNumberOfCalendarWeeksWithinYear(date.getMonthValue() == 1 ? date.minusYears(1) : date);
    long calendarWeeksOfMonth = DateUtilities.getNumberOfCalendarWeeksWithinMonth(date);

    suspendEvents();
    for (long week = 0; week < 6; week++) {
      ILabel calendarWeekLabel =
          (ILabel) view.findSubComponent(LocalDatePicker.COMPONENT_CALENDAR_WEEK + Long.toString(week));

      final long calendarWeek;
      if (calendarWeekOffset + week <= calendarWeeksOfPreviousYear) {
        calendarWeek = calendarWeekOffset + week;
      }
      else {
        calendarWeek = calendarWeekOffset + week - calendarWeeksOfPreviousYear;
      }

      if (week >= calendarWeeksOfMonth) {
        calendarWeekLabel.setValue(null);
      }
      else {
        calendarWeekLabel.setValue(Long.toString(calendarWeek));
      }
    }
    resumeEvents();
  }

  /**
   * Extends the refresh by enabling/disabling the command <code>ok</code> depending on the
   * <code>valid</code> state of the validation.
   * 
   * @param context the current {@link IUIContext}
   * @param view the current {@link IView} to be refreshed.
   */
  @Override
  public void refreshCommandStates(IUIContext context, IView view) {

    super.refreshCommandStates(context, view);

    if (isInit()) {
      Validation validation = getValidation();

      ICommand command = getCommand(LocalDatePicker.COMMAND_OK);
      command.setEnabled(validation.isValid());
    }
  }

  /**
   * Refreshes the day buttons so that only the button of the selected day is disabled.
   * 
   * @param date the {@link LocalDate} whose day shall be marked.
   * @param view the current {@link IView} to be refreshed.
   */
  private void refreshDay(LocalDate date, IView view) {

    suspendEvents();
    for (int week = 0; week < 6; week++) {
      for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++) {
        IButton dayButton = (IButton) view.findSubComponent(LocalDatePicker.COMPONENT_DAY
            + Integer.toString(week * 7 + dayOfWeek));

        int dayIndex = week * 7 + dayOfWeek;
        if (date.getDayOfMonth() != dayIndex - firstDayOfMonthWeekOffset + 1) {
          dayButton.setEnabled(true);
        }
        else {
          dayButton.setEnabled(false);
        }
      }
    }
    resumeEvents();
  }

  /**
   * Refreshes the day buttons and the month combo box based on the specified date.
   * 
   * @param date the {@link LocalDate} whose month shall be shown.
   * @param view the current {@link IView} to be refreshed.
   */
  private void refreshMonth(LocalDate date, IView view) {

    IComboBox<String> component =
        (IComboBox<String>) view.findSubComponent(LocalDatePicker.COMPONENT_MONTH);

    firstDayOfMonthWeekOffset = date.withDayOfMonth(1).getDayOfWeek().getValue() - 1;

    suspendEvents();
    int maxDayOfMonth = DateUtilities.toEndOfMonth(date).getDayOfMonth();
    for (int week = 0; week < 6; week++) {
      for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++) {
        IButton dayButton = (IButton) view.findSubComponent(LocalDatePicker.COMPONENT_DAY
            + Integer.toString(week * 7 + dayOfWeek));

        int dayIndex = week * 7 + dayOfWeek;
        if (dayIndex >= firstDayOfMonthWeekOffset
            && dayIndex < maxDayOfMonth + firstDayOfMonthWeekOffset) {
          dayButton.setEnabled(true);
          dayButton.setText(Integer.toString(dayIndex - firstDayOfMonthWeekOffset + 1));
          dayButton.setViewable(true);
        }
        else {
          dayButton.setViewable(false);
          dayButton.setEnabled(false);
          dayButton.setText(null);
        }
      }
    }

    int index = date.getMonthValue() - 1;
    if (component.getSelection() != index) {
      component.setSelection(index);
    }
    resumeEvents();
  }

  /**
   * Refreshes the year of the specified date.
   * 
   * @param date the {@link LocalDate} which year shall be shown.
   * @param view the current {@link IView} to be refreshed.
   */
  private void refreshYear(LocalDate date, IView view) {

    IText component = (IText) view.findSubComponent(LocalDatePicker.COMPONENT_YEAR);

    Integer year;
    try {
      year = Integer.decode(component.getValue());
    }
    catch (NumberFormatException exception) {
      year = null;
    }

    if (year == null || date.getYear() != year) {
      suspendEvents();
      component.setValue(Integer.toString(date.getYear()));
      resumeEvents();
    }
  }

  /**
   * The static method to create and open a {@link LocalDatePicker}.
   * 
   * @param context the current {@link IUIContext}.
   * @param owner the owning {@link IController}.
   * @param title the optional title for the {@link LocalDatePicker}'s window.
   * @param presetting the optional presetting the {@link LocalDatePicker}'s {@link LocalDate}.
   * @return the selected {@link LocalDate}.
   */
  public static LocalDate show(IUIContext context, IController owner, String title,
      LocalDate presetting) {

    IController usedOwner;
    if (owner == null) {
      usedOwner = context.getUIContext().getMainController();
    }
    else {
      usedOwner = owner;
    }

    LocalDatePicker dialog =
        new LocalDatePicker(context, usedOwner.getViewFactory(), usedOwner);
    if (presetting == null) {
      dialog.setValue(context.getTimer().getCurrentLocalDate());
    }
    else {
      dialog.setValue(presetting);
    }

    IWindow view = (IWindow) dialog.getView();
    if (StringUtilities.hasContent(title)) {
      view.setTitle(title);
    }

    view.display();

    if (dialog.isCanceled()) {
      dialog.dispose();
      throw new OperationCanceledByUserException();
    }

    LocalDate result = dialog.getValue();

    dialog.dispose();

    return result;
  }

  /**
   * Returns the current {@link LocalDate}.
   */
  public LocalDate getValue() {

    return date;
  }

  /**
   * Calculates and sets the new date based on the selected index.
   * 
   * @param index the selected day index.
   */
  private void setDay(int index) {

    int dayOfMonth = index - firstDayOfMonthWeekOffset + 1;

    if (dayOfMonth != 0) {
      LocalDate newValue = date.withDayOfMonth(dayOfMonth);
      setValue(newValue);
    }
  }

  /**
   * Sets the value of the {@link LocalDatePicker}.
   * 
   * @param value the value to be set.
   * @throws IllegalArgumentException {@link IllegalArgumentException}.
   */
  public void setValue(LocalDate value)
      throws IllegalArgumentException {

    Assertions.assertNotNull("value", value);

    if (!date.equals(value)) {
      IView view = getView();

      if (date.getYear() == value.getYear() && date.getMonthValue() == value.getMonthValue()) {
        if (date.getDayOfMonth() != value.getDayOfMonth()) {
          refreshDay(value, view);
        }
      }
      else {
        if (date.getYear() != value.getYear()) {
          refreshYear(value, view);
        }
        refreshMonth(value, view);
        refreshCalendarWeek(value, view);
        refreshDay(value, view);
      }

      date = value;
      refreshCommandStates();
    }
  }
}
