package org.lannorio.ui.faces.selector.datepicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.Month;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.button.IButton;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * Controller class for the date picker component.
 */
public final class DatePicker extends AbstractController {

  /** Component id of the "cancel" command. */
  public static final String COMMAND_CANCEL     = "cancel";
  /** Component id of the "ok" command. */
  public static final String COMMAND_OK         = "ok";

  /** Component id prefix of the day selection buttons. */
  public static final String COMPONENT_DAY    = "day";
  /** Component id of the control stepping through the months of a year. */
  public static final String COMPONENT_MONTH    = "month";
  /** Component id of the control stepping through the years of the datepicker. */
  public static final String COMPONENT_YEAR     = "year";

  private boolean            canceled;
  private Calendar           date;
  private int                firstDayOfMonthWeekOffset;

  /**
   * Creates a new date picker component's controller.
   * 
   * @param pContext
   *          The context in which the new controller lives.
   * @param viewFactory
   *          The factory that created the new view.
   * @param pOwner
   *          The component that will own the new controller.
   */
  private DatePicker(final IUIContext pContext, final IViewFactory viewFactory, final IController pOwner) {
    // Private, so instances come only from show.
    super(pContext, viewFactory, pOwner, false);
  }

  /**
   * Closes the date picker component.
   * 
   * @param sender
   *          The event's sender.
   */
  public void processDatePickerRequest(final IWindow sender) {
    ((IWindow)getView()).close();
  }

  /**
   * Is called when the month of the date picker component has been changed.
   * 
   * @param sender
   *          The event's sender.
   * @param oldValue
   *          The previous value.
   * @param newValue
   *          The new value.
   */
  public void processMonthChanged(final IEditableControl<?> sender, final Object oldValue, final Object newValue) {
    final Calendar tempNewValue;

    if (handleEvents()) {
      final IComboBox<String> tempComponent = (IComboBox<String>)getView().findSubComponent(COMPONENT_MONTH);

      // Changes go to a clone so the current date stays intact until setDate compares and replaces
      // it.
      tempNewValue = (Calendar)date.clone();
      // The combo index is used as Calendar.MONTH, which counts from 0 for January. A day missing
      // from the new month rolls over in a lenient calendar: 31 January set to February gives 3
      // March in a non-leap year.
      tempNewValue.set(Calendar.MONTH, tempComponent.getSelection());
      setValue(tempNewValue.getTime());
    }
  }

  /**
   * Is called when the year of the date picker component has been changed.
   * 
   * @param sender
   *          The event's sender.
   * @param oldValue
   *          The previous value.
   * @param newValue
   *          The new value.
   */
  public void processYearChanged(final IEditableControl<?> sender, final String oldValue, final String newValue) {
    Integer tempYear;
    final Calendar tempNewValue;

    if (handleEvents()) {
      final IText tempComponent = (IText)getView().findSubComponent(COMPONENT_YEAR);

      if (StringUtilities.hasContent(tempComponent.getValue())) {
        try {
          // The text is read as a decimal number, so the text 0123 gives year 123. Text that does
          // not parse is ignored like empty text.
          tempYear = Integer.valueOf(tempComponent.getValue(), 10);
        }
        catch (@SuppressWarnings("unused") final NumberFormatException exception) {
          tempYear = null;
        }

        // Years outside the calendar's actual minimum and maximum are ignored and leave the date
        // unchanged.
        if ((tempYear != null) && ValueUtilities.isInRange(tempYear.intValue(), date.getActualMinimum(Calendar.YEAR), date.getActualMaximum(Calendar.YEAR))) {
          tempNewValue = (Calendar)date.clone();
          tempNewValue.set(Calendar.YEAR, tempYear.intValue());
          setValue(tempNewValue.getTime());
        }
      }
    }
  }

  /**
   * Selects the day shown by the day button with index 0.
   */
  public void day0() {
    setDay(0);
  }

  /**
   * Selects the day shown by the day button with index 1.
   */
  public void day1() {
    setDay(1);
  }

  /**
   * Selects the day shown by the day button with index 2.
   */
  public void day2() {
    setDay(2);
  }

  /**
   * Selects the day shown by the day button with index 3.
   */
  public void day3() {
    setDay(3);
  }

  /**
   * Selects the day shown by the day button with index 4.
   */
  public void day4() {
    setDay(4);
  }

  /**
   * Selects the day shown by the day button with index 5.
   */
  public void day5() {
    setDay(5);
  }

  /**
   * Selects the day shown by the day button with index 6.
   */
  public void day6() {
    setDay(6);
  }

  /**
   * Selects the day shown by the day button with index 7.
   */
  public void day7() {
    setDay(7);
  }

  /**
   * Selects the day shown by the day button with index 8.
   */
  public void day8() {
    setDay(8);
  }

  /**
   * Selects the day shown by the day button with index 9.
   */
  public void day9() {
    setDay(9);
  }

  /**
   * Selects the day shown by the day button with index 10.
   */
  public void day10() {
    setDay(10);
  }

  /**
   * Selects the day shown by the day button with index 11.
   */
  public void day11() {
    setDay(11);
  }

  /**
   * Selects the day shown by the day button with index 12.
   */
  public void day12() {
    setDay(12);
  }

  /**
   * Selects the day shown by the day button with index 13.
   */
  public void day13() {
    setDay(13);
  }

  /**
   * Selects the day shown by the day button with index 14.
   */
  public void day14() {
    setDay(14);
  }

  /**
   * Selects the day shown by the day button with index 15.
   */
  public void day15() {
    setDay(15);
  }

  /**
   * Selects the day shown by the day button with index 16.
   */
  public void day16() {
    setDay(16);
  }

  /**
   * Selects the day shown by the day button with index 17.
   */
  public void day17() {
    setDay(17);
  }

  /**
   * Selects the day shown by the day button with index 18.
   */
  public void day18() {
    setDay(18);
  }

  /**
   * Selects the day shown by the day button with index 19.
   */
  public void day19() {
    setDay(19);
  }

  /**
   * Selects the day shown by the day button with index 20.
   */
  public void day20() {
    setDay(20);
  }

  /**
   * Selects the day shown by the day button with index 21.
   */
  public void day21() {
    setDay(21);
  }

  /**
   * Selects the day shown by the day button with index 22.
   */
  public void day22() {
    setDay(22);
  }

  /**
   * Selects the day shown by the day button with index 23.
   */
  public void day23() {
    setDay(23);
  }

  /**
   * Selects the day shown by the day button with index 24.
   */
  public void day24() {
    setDay(24);
  }

  /**
   * Selects the day shown by the day button with index 25.
   */
  public void day25() {
    setDay(25);
  }

  /**
   * Selects the day shown by the day button with index 26.
   */
  public void day26() {
    setDay(26);
  }

  /**
   * Selects the day shown by the day button with index 27.
   */
  public void day27() {
    setDay(27);
  }

  /**
   * Selects the day shown by the day button with index 28.
   */
  public void day28() {
    setDay(28);
  }

  /**
   * Selects the day shown by the day button with index 29.
   */
  public void day29() {
    setDay(29);
  }

  /**
   * Selects the day shown by the day button with index 30.
   */
  public void day30() {
    setDay(30);
  }

  /**
   * Selects the day shown by the day button with index 31.
   */
  public void day31() {
    setDay(31);
  }

  /**
   * Selects the day shown by the day button with index 32.
   */
  public void day32() {
    setDay(32);
  }

  /**
   * Selects the day shown by the day button with index 33.
   */
  public void day33() {
    setDay(33);
  }

  /**
   * Selects the day shown by the day button with index 34.
   */
  public void day34() {
    setDay(34);
  }

  /**
   * Selects the day shown by the day button with index 35.
   */
  public void day35() {
    setDay(35);
  }

  /**
   * Selects the day shown by the day button with index 36.
   */
  public void day36() {
    setDay(36);
  }

  /**
   * Selects the day shown by the day button with index 37.
   */
  public void day37() {
    setDay(37);
  }

  /**
   * Selects the day shown by the day button with index 38.
   */
  public void day38() {
    setDay(38);
  }

  /**
   * Selects the day shown by the day button with index 39.
   */
  public void day39() {
    setDay(39);
  }

  /**
   * Selects the day shown by the day button with index 40.
   */
  public void day40() {
    setDay(40);
  }

  /**
   * Selects the day shown by the day button with index 41.
   */
  public void day41() {
    setDay(41);
  }

  /**
   * Cancels the date picker operation.
   */
  public void cancel() {
    ((IWindow)getView()).close();
  }

  /**
   * Adds one month to the current value of the date picker.
   */
  public void nextMonth() {
    final Calendar newValue;

    // Below the last month the month is increased. At the last month the else branch moves to
    // January of the following year.
    if (date.get(Calendar.MONTH) < date.getActualMaximum(Calendar.MONTH)) {
      newValue = (Calendar)date.clone();
      newValue.set(Calendar.MONTH, date.get(Calendar.MONTH) + 1);
      setValue(newValue.getTime());
    }
    else {
      newValue = (Calendar)date.clone();
      newValue.set(Calendar.MONTH, Calendar.JANUARY);
      newValue.set(Calendar.YEAR, date.get(Calendar.YEAR) + 1);
    }

    setValue(newValue.getTime());
  }

  /**
   * Adds one year to the current value of the date picker.
   */
  public void nextYear() {
    final Calendar tempNewValue;

    // No step past the calendar's maximum year.
    if (date.get(Calendar.YEAR) < date.getActualMaximum(Calendar.YEAR)) {
      tempNewValue = (Calendar)date.clone();
      tempNewValue.set(Calendar.YEAR, date.get(Calendar.YEAR) + 1);
      setValue(tempNewValue.getTime());
    }
  }

  /**
   * Accepts the current value of the control and closes the window.
   */
  public void ok() {
    ((IWindow)getView()).close();
    canceled = false;
  }

  /**
   * Subtracts one month from the current value of the date picker.
   */
  public void previousMonth() {
    final Calendar tempNewValue;

    // At the first month the value stays unchanged, with no step back into the previous year.
    if (date.get(Calendar.MONTH) > date.getActualMinimum(Calendar.MONTH)) {
      tempNewValue = (Calendar)date.clone();
      tempNewValue.set(Calendar.MONTH, date.get(Calendar.MONTH) - 1);
      setValue(tempNewValue.getTime());
    }
  }

  /**
   * Subtracts one year from the current value of the date picker.
   */
  public void previousYear() {
    final Calendar tempNewValue;

    if (handleEvents()) {
      if (date.get(Calendar.YEAR) > date.getActualMinimum(Calendar.YEAR)) {
        tempNewValue = (Calendar)date.clone();
        tempNewValue.set(Calendar.YEAR, date.get(Calendar.YEAR) - 1);
        setValue(tempNewValue.getTime());
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void initAttributes(final IUIContext context) {
    super.initAttributes(context);

    // Starts as canceled and only ok() clears it, so closing the window any other way makes show
    // throw OperationCanceledByUserException.
    canceled = true;
    date = Calendar.getInstance(getContext().getI18NContext().getTimeZone(), getContext().getI18NContext().getLocale());
    // clear() leaves the calendar at the start of the epoch until show sets a value. The offset
    // stays 0 until refreshMonth computes it.
    date.clear();
    firstDayOfMonthWeekOffset = 0;
  }

  /**
   * Initializes the dialog's view.
   * 
   * @param context
   *          A reference to the global context interface.
   * @param view
   *          A reference to the dialog's view.
   */
  @Override
  protected void initView(final IUIContext context, final IView view) {
    super.initView(context, view);

    final IComboBox<String> tempComponent = (IComboBox<String>)view.findSubComponent(COMPONENT_MONTH);
    // Month names are added in Month.values() order, and the combo index is later used as
    // Calendar.MONTH.
    final List<String> tempMonths = new ArrayList<String>(12);
    final IStatelessRenderer tempMonthRenderer = context.getUIContext().getRenderer(Month.class);
    String tempMonthName;

    for (final Month tempMonth : Month.values()) {
      tempMonthName = tempMonthRenderer.toText(tempMonth);
      tempMonths.add(tempMonthName);
    }

    tempComponent.setAlternatives(tempMonths);
  }

  /**
   * Returns whether the operation has been canceled by the user.
   * 
   * @return Whether the operation has been canceled by the user.
   */
  public boolean isCanceled() {
    return canceled;
  }

  /**
   * Updates the states of the commands of the controller and sets them to accurate disabled/enabled.
   * 
   * @param context
   *          A reference to the global context interface.
   * @param view
   *          A reference to the view within which the command states reside.
   */
  @Override
  protected void refreshCommandStates(final IUIContext context, final IView view) {
    super.refreshCommandStates(context, view);

    // OK is enabled only while the current input validates.
    setCommandState(COMMAND_OK, getValidation().isValid());
  }

  /**
   * Refreshes whichever of the day selection buttons is currently selected.
   * 
   * @param date
   *          The current date.
   * @param view
   *          The current view.
   */
  private void refreshDay(final Calendar date, final IView view) {
    IButton tempDayButton;
    int tempDayIndex;

    // Events are suspended so the control changes made here are not handled as user input;
    // handleEvents() guards the change handlers.
    suspendEvents();

    // The grid is 6 weeks by 7 days: 42 buttons named day0 to day41, indexed as week * 7 + day of
    // week.
    for (int tempWeek = 0; tempWeek < 6; tempWeek++) {
      for (int tempDayOfWeek = 0; tempDayOfWeek < 7; tempDayOfWeek++) {
        tempDayButton = (IButton)view.findSubComponent(DatePicker.COMPONENT_DAY + Integer.toString((tempWeek * 7) + tempDayOfWeek));
        tempDayIndex = (tempWeek * 7) + tempDayOfWeek;

        // The selected day's button is disabled, which marks it as the selection, and every other
        // button is enabled. Button index minus offset plus one gives the day, so offset 3 makes
        // button 7 day 5.
        if (date.get(Calendar.DAY_OF_MONTH) != tempDayIndex - firstDayOfMonthWeekOffset + 1) {
          tempDayButton.setEnabled(true);
        }
        else {
          tempDayButton.setEnabled(false);
        }

      }
    }

    resumeEvents();
  }

  /**
   * Refreshes the month selection control.
   * 
   * @param date
   *          The current date.
   * @param view
   *          The current view.
   */
  private void refreshMonth(final Calendar date, final IView view) {
    final IComboBox<String> tempComponent = (IComboBox<String>)view.findSubComponent(COMPONENT_MONTH);
    IButton tempDayButton;
    int tempDayIndex;
    int tempIndex;

    // The offset is computed here, before refreshDay and setDay read it for this month.
    firstDayOfMonthWeekOffset = DateUtilities.calculateFirstDayOfMonthWeekOffset(date);

    suspendEvents();

    for (int tempWeek = 0; tempWeek < 6; tempWeek++) {
      for (int tempDayOfWeek = 0; tempDayOfWeek < 7; tempDayOfWeek++) {
        tempDayButton = (IButton)view.findSubComponent(DatePicker.COMPONENT_DAY + Integer.toString((tempWeek * 7) + tempDayOfWeek));
        tempDayIndex = (tempWeek * 7) + tempDayOfWeek;

        // Buttons from the offset up to the offset plus the month's length show day numbers, and
        // the rest are hidden. With offset 3 and a 30-day month, buttons 3 to 32 show days 1 to
        // 30.
        if ((tempDayIndex >= firstDayOfMonthWeekOffset) && (tempDayIndex < date.getActualMaximum(Calendar.DAY_OF_MONTH) + firstDayOfMonthWeekOffset)) {
          tempDayButton.setText(Integer.toString(tempDayIndex - firstDayOfMonthWeekOffset + 1));
          tempDayButton.setEnabled(true);
          tempDayButton.setViewable(true);
        }
        else {
          tempDayButton.setViewable(false);
          tempDayButton.setText(null);
          tempDayButton.setEnabled(false);
        }
      }
    }

    tempIndex = date.get(Calendar.MONTH);

    if (tempComponent.getSelection() != tempIndex) {
      tempComponent.setSelection(date.get(Calendar.MONTH));
    }

    resumeEvents();
  }

  /**
   * Refreshes the year selection control.
   * 
   * @param date
   *          The current date.
   * @param view
   *          The current view.
   */
  private void refreshYear(final Calendar date, final IView view) {
    final IText tempComponent = (IText)view.findSubComponent(COMPONENT_YEAR);
    Integer tempYear;

    try {
      tempYear = Integer.decode(tempComponent.getValue());
    }
    catch (@SuppressWarnings("unused") final NumberFormatException exception) {
      tempYear = null;
    }

    // Text that does not parse counts as different, so the field is rewritten with the date's
    // year.
    if ((tempYear == null) || (date.get(Calendar.YEAR) != tempYear.intValue())) {

      suspendEvents();
      tempComponent.setValue(Integer.toString(date.get(Calendar.YEAR)));
      resumeEvents();
    }
  }

  /**
   * Shows up an date picker dialog.
   * 
   * @param context
   *          A reference to the global context interface.
   * @param owner
   *          A reference to the owner which is to own the modal dialog.
   * @param title
   *          The title of the dialog.
   * @param presetting
   *          An optional date presetting.
   * @return The resulting date.
   */
  public static Date show(final IUIContext context, final IController owner, final String title, final Date presetting) {
    final IController tempOwner;
    final DatePicker tempDialog;
    final IWindow tempView;
    final Date result;

    // Without an owner the dialog belongs to the main controller and uses its view factory.
    if (owner == null) {
      tempOwner = context.getUIContext().getMainController();
    }
    else {
      tempOwner = owner;
    }

    tempDialog = new DatePicker(context, tempOwner.getViewFactory(), tempOwner);

    // Without a presetting the dialog opens on the current date and time.
    if (presetting == null) {
      tempDialog.setValue(new Date());
    }
    else {
      tempDialog.setValue(presetting);
    }

    tempView = (IWindow)tempDialog.getView();

    // A null or empty title keeps the view's own title.
    if (StringUtilities.hasContent(title)) {
      tempView.setTitle(title);
    }

    tempView.display();

    // The result is read after display returns. A canceled dialog is disposed and reported by
    // exception, never by a null date.
    if (tempDialog.isCanceled()) {
      tempDialog.dispose();
      throw new OperationCanceledByUserException();
    }
    else {
      result = tempDialog.getValue();
      tempDialog.dispose();
    }

    return result;
  }

  /**
   * Returns a copy of the date picker component's active Calendar value.
   * 
   * @return The component's value.
   */
  public Calendar getDate() {
    // A clone, so callers cannot change the picker's state.
    return (Calendar)date.clone();
  }

  /**
   * Returns the date picker component's active value.
   * 
   * @return The component's value.
   */
  public Date getValue() {
    return date.getTime();
  }

  /**
   * Sets the date picker component's active value.
   * 
   * @param value
   *          The component's new value.
   */
  public void setDate(final Calendar value) {
    Assertions.assertNotNull("value", value);

    final Calendar tempNewValue = DateUtilities.pickDate(value);
    IView tempView;

    if (!date.equals(tempNewValue)) {
      tempView = getView();

      // Within the same year and month only the selected day button changes. Otherwise the year
      // text, the day grid and the selection are rebuilt.
      if ((date.get(Calendar.YEAR) == tempNewValue.get(Calendar.YEAR)) && (date.get(Calendar.MONTH) == tempNewValue.get(Calendar.MONTH))) {
        if (date.get(Calendar.DAY_OF_MONTH) != tempNewValue.get(Calendar.DAY_OF_MONTH)) {
          refreshDay(tempNewValue, tempView);
        }
      }
      else {
        if (date.get(Calendar.YEAR) != tempNewValue.get(Calendar.YEAR)) {
          refreshYear(tempNewValue, tempView);
        }

        // refreshMonth runs before refreshDay because it sets the week offset that refreshDay uses
        // to map buttons to days.
        refreshMonth(tempNewValue, tempView);
        refreshDay(tempNewValue, tempView);
      }

      // The field is replaced only after the refreshes, so they compare against the old value and
      // receive the new one as a parameter.
      date = tempNewValue;
      refreshCommandStates();
    }
  }

  /**
   * Sets the value of the date picker to the day shown by the day button with the given index.
   * 
   * @param index
   *          The index of the day button.
   */
  private void setDay(final int index) {
    Calendar tempNewValue;
    // Maps button index to day of month. With offset 3, button 5 selects day 3, and button 2 gives
    // 0, which is skipped.
    int tempDayOfMonth = index - firstDayOfMonthWeekOffset + 1;

    if (tempDayOfMonth != 0) {
      tempNewValue = (Calendar)date.clone();
      tempNewValue.set(Calendar.DAY_OF_MONTH, tempDayOfMonth);
      setValue(tempNewValue.getTime());
    }
  }

  /**
   * Sets the date picker component's active value.
   * 
   * @param value
   *          The new component's value.
   */
  public void setValue(final Date value) {
    // Null is rejected; show substitutes the current date when there is no presetting.
    Assertions.assertNotNull("value", value);

    // The Date is placed in a calendar with the context's time zone and locale, as built in
    // initAttributes, so the field comparisons in setDate agree.
    final Calendar newValue = Calendar.getInstance(getContext().getI18NContext().getTimeZone(), getContext().getI18NContext().getLocale());

    newValue.setTime(value);
    setDate(newValue);
  }
}
