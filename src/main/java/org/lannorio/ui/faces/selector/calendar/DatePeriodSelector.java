package org.lannorio.ui.faces.selector.calendar;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

/**
 * Selector of local-date periods based on a given local-date pattern.
 */
public final class DatePeriodSelector extends AbstractDateSelector<LocalDatePeriod>
  {
   // Command identifiers.
   /** Forces the "end" local date to be set to today's date. */
   public static final String COMMAND_SET_END_TO_TODAY = "setEndToToday";
   
   // Controller component identifiers.
   /** Identifies the "divider" label used to indicate the separation between the "start" and "end" dates. */
   public static final String COMPONENT_DIVIDER = "divider";
   /** Identifies the "end" component showing the selector "end" date in text form. */
   public static final String COMPONENT_END = "end";
   
   // State.
   /** The character used as divider between the local date start and end components (default is the rightwards arrow #8594). */
   private char divider;
   /** The current end local date. */
   private LocalDate end;
   /** The first day of the current month week offset for the current month followed by the selector. */
   private int endFirstDayOfMonthWeekOffset;
   
   // Methods.  
   /** Selector constructor.
    * @param nContext The current UI context, already checked when calling the selection method and possibly adapted through a child context.
    * @param nViewFactory The view factory used to instantiate the selector view; maybe {@code null}.
    * @param nOwner The optional selector owner.
    * @param nPattern The local-date pattern to be applied - maybe {@code null}.
    * @param nDivider The character used as divider between the local date start and end components. 
    * @throws IllegalArgumentException On the same conditions than the super constructor. 
    */
   private DatePeriodSelector(final IUIContext nContext, final IViewFactory nViewFactory, final IController nOwner, final String nPattern, final char nDivider) throws IllegalArgumentException
     {
      // Initialize the superclass.
      super(nContext, nViewFactory, nOwner, nPattern,
            true);  // Create a local-date period on which to bind the selector.
      // Initialize the divider.
      divider = nDivider;
      // Initialize the instance.
      initInstance(nContext);
     }
   
   /** Processes the press of the selector's cancel command, available from the selector title bar.
    * @param nSender The window where the command is triggered from; assumed to be the selector's. 
    */
   public void processDatePeriodSelectorRequest(final IWindow nSender)
    {
     // Cancel the selection request.
     IWindow window = (IWindow)getView();
     // Closing the window ends the request; select reads isCanceled once display returns and turns
     // a set flag into OperationCanceledByUserException.
     window.close();  // The "cancel" flag should be set internally.
    }
   
   /** Processes the change of the value of the Month component specifying the local date end month.
    * @param nSender The component triggering the current event; assumed to be the end's Month combo control.
    * @param nOldValue The previous value of the sender.
    * @param nNewValue The new value of the sender.
    */
   public void processEndMonthChanged(final IEditableControl<?> nSender, final Object nOldValue, final Object nNewValue)
    {
     // Handle the event only if the selector is not under operation.
     if (handleEvents())
       {
        // Access the view's end combo component.
        IComboBox<String> endMonthCombo = (IComboBox<String>)getView().findSubComponent("endMonth");
        // Set a new end local date having the selected month.
        setEnd(end.withMonth(endMonthCombo.getSelection() + 1));
       }
    }

   /** Processes the change of the value of the Year component specifying the local date end year.
    * @param nSender The component triggering the current event; assumed to be the end's Year text control.
    * @param nOldValue The previous value of the sender.
    * @param nNewValue The new value of the sender.
    */
   public void processEndYearChanged(final IEditableControl<?> nSender, final String nOldValue, final String nNewValue)
    {
     // Handle the event only if the selector is not under operation.
     if (handleEvents())
       {
        // Access the Year text control which value has probably been modified.
        IText yearText = (IText)getView().findSubComponent("endYear");
        // If the text component's value is defined than use it to set a new end local date, else ignore the event.
        if (StringUtilities.hasContent(yearText.getValue()))
          {
           // Kept as an Integer so that null can mark text that does not parse; such text, like an
           // out-of-range year, leaves the end date unchanged.
           Integer year;
           // The text is read as a decimal number with an optional sign, so "2024" gives 2024 and
           // "010" gives 10. withYear then keeps month
           // and day, moving 29 February to the 28th in a non-leap year.
           try
             { year = Integer.valueOf(yearText.getValue(), 10); }
           catch (NumberFormatException parsingError)
             { year = null; }  // Couldn't parse the year text.
           // Ensure that the parsed year, if any, is a valid one.
           if ((year != null) && (ValueUtilities.isInRange(year.intValue(), LocalDate.MIN.getYear(), LocalDate.MAX.getYear())))
             setEnd(end.withYear(year));  // Set a new end local date having the selected year.
          }
       }     
    }

   /** Sets the day #0 part of the Day component specifying the local date end day as the current end day. */
   public void endDay0()
    { setEndDay(0); }
   
   /** Sets the day #1 part of the Day component specifying the local date end day as the current end day. */
   public void endDay1()
    { setEndDay(1); }
   
   /** Sets the day #2 part of the Day component specifying the local date end day as the current end day. */
   public void endDay2()
    { setEndDay(2); }
   
   /** Sets the day #3 part of the Day component specifying the local date end day as the current end day. */
   public void endDay3()
    { setEndDay(3); }
   
   /** Sets the day #4 part of the Day component specifying the local date end day as the current end day. */
   public void endDay4()
    { setEndDay(4); }
   
   /** Sets the day #5 part of the Day component specifying the local date end day as the current end day. */
   public void endDay5()
    { setEndDay(5); }
   
   /** Sets the day #6 part of the Day component specifying the local date end day as the current end day. */
   public void endDay6()
    { setEndDay(6); }
   
   /** Sets the day #7 part of the Day component specifying the local date end day as the current end day. */
   public void endDay7()
    { setEndDay(7); }
   
   /** Sets the day #8 part of the Day component specifying the local date end day as the current end day. */
   public void endDay8()
    { setEndDay(8); }
   
   /** Sets the day #9 part of the Day component specifying the local date end day as the current end day. */
   public void endDay9()
    { setEndDay(9); }
   
   /** Sets the day 10th part of the Day component specifying the local date end day as the current end day. */
   public void endDay10()
    { setEndDay(10); }
   
   /** Sets the day 11th part of the Day component specifying the local date end day as the current end day. */
   public void endDay11()
    { setEndDay(11); }

   /** Sets the day 12th part of the Day component specifying the local date end day as the current end day. */
   public void endDay12()
    { setEndDay(12); }

   /** Sets the day 13th part of the Day component specifying the local date end day as the current end day. */
   public void endDay13()
    { setEndDay(13); }

   /** Sets the day 14th part of the Day component specifying the local date end day as the current end day. */
   public void endDay14()
    { setEndDay(14); }

   /** Sets the day 15th part of the Day component specifying the local date end day as the current end day. */
   public void endDay15()
    { setEndDay(15); }
   
   /** Sets the day 16th part of the Day component specifying the local date end day as the current end day. */
   public void endDay16()
    { setEndDay(16); }
   
   /** Sets the day 17th part of the Day component specifying the local date end day as the current end day. */
   public void endDay17()
    { setEndDay(17); }

   /** Sets the day 18th part of the Day component specifying the local date end day as the current end day. */
   public void endDay18()
    { setEndDay(18); }

   /** Sets the day 19th part of the Day component specifying the local date end day as the current end day. */
   public void endDay19()
    { setEndDay(19); }

   /** Sets the day 20th part of the Day component specifying the local date end day as the current end day. */
   public void endDay20()
    { setEndDay(20); }

   /** Sets the day 21st part of the Day component specifying the local date end day as the current end day. */
   public void endDay21()
    { setEndDay(21); }

   /** Sets the day 22nd part of the Day component specifying the local date end day as the current end day. */
   public void endDay22()
    { setEndDay(22); }
   
   /** Sets the day 23rd part of the Day component specifying the local date end day as the current end day. */
   public void endDay23()
    { setEndDay(23); }
   
   /** Sets the day 24th part of the Day component specifying the local date end day as the current end day. */
   public void endDay24()
    { setEndDay(24); }
   
   /** Sets the day 25th part of the Day component specifying the local date end day as the current end day. */
   public void endDay25()
    { setEndDay(25); }

   /** Sets the day 26th part of the Day component specifying the local date end day as the current end day. */
   public void endDay26()
    { setEndDay(26); }

   /** Sets the day 27th part of the Day component specifying the local date end day as the current end day. */
   public void endDay27()
    { setEndDay(27); }

   /** Sets the day 28th part of the Day component specifying the local date end day as the current end day. */
   public void endDay28()
    { setEndDay(28); }

   /** Sets the day 29th part of the Day component specifying the local date end day as the current end day. */
   public void endDay29()
    { setEndDay(29); }

   /** Sets the day 30th part of the Day component specifying the local date end day as the current end day. */
   public void endDay30()
    { setEndDay(30); }

   /** Sets the day 31st part of the Day component specifying the local date end day as the current end day. */
   public void endDay31()
    { setEndDay(31); }

   /** Sets the day 32nd part of the Day component specifying the local date end day as the current end day. */
   public void endDay32()
    { setEndDay(32); }

   /** Sets the day 33rd part of the Day component specifying the local date end day as the current end day. */
   public void endDay33()
    { setEndDay(33); }

   /** Sets the day 34th part of the Day component specifying the local date end day as the current end day. */
   public void endDay34()
    { setEndDay(34); }

   /** Sets the day 35th part of the Day component specifying the local date end day as the current end day. */
   public void endDay35()
    { setEndDay(35); }

   /** Sets the day 36th part of the Day component specifying the local date end day as the current end day. */
   public void endDay36()
    { setEndDay(36); }

   /** Sets the day 37th part of the Day component specifying the local date end day as the current end day. */
   public void endDay37()
    { setEndDay(37); }

   /** Sets the day 38th part of the Day component specifying the local date end day as the current end day. */
   public void endDay38()
    { setEndDay(38); }

   /** Sets the day 39th part of the Day component specifying the local date end day as the current end day. */
   public void endDay39()
    { setEndDay(39); }

   /** Sets the day 40th part of the Day component specifying the local date end day as the current end day. */
   public void endDay40()
    { setEndDay(40); }

   /** Sets the day 41st part of the Day component specifying the local date end day as the current end day. */
   public void endDay41()
    { setEndDay(41); }

   /** Changes the end month of the date period, maintaining the day if possible.
    * <br>Only one month is scrolled per request, with the same day number on the resulting calendar.
    */
   public void nextEndMonth()
    {
     // Handle the event only if the selector is not under operation.
     if (handleEvents())
       // Set a new end local date with the day of the month scrolled to the next one.
       setEnd(end.plusMonths(1));
    }
   
   /** Changes the end year of the date period, maintaining the day if possible. */
   public void nextEndYear()
    {
     // Handle the event only if the selector is not under operation.
     if (handleEvents())
       // If the next year is within the supported range then set a new end local date with the next year, else keep the current date.       
       if (end.getYear() < LocalDate.MAX.getYear())
         setEnd(end.plusYears(1));
    }
   
   /** Changes the end month of the date period, maintaining the day if possible.
    * <br>Only one month is scrolled per request, with the same day number on the resulting calendar.
    */
   public void previousEndMonth()
    {
     // Handle the event only if the selector is not under operation.
     if (handleEvents())
       // Set a new end local date with the day of the month scrolled to the previous one.
       setEnd(end.minusMonths(1));
    }
   
   /** Changes the end year of the date period, maintaining the day and month if possible. */
   public void previousEndYear()
    {
     // Handle the event only if the selector is not under operation.
     if (handleEvents())
       // If the previous year is within the supported range then set a new end local date with the previous year, else keep the current date.
       if (end.getYear() > LocalDate.MIN.getYear())
         setEnd(end.minusYears(1));
    }

   /** Forces the end local date to be set to the current date. */
   public void setEndToToday()
    {
     // Handle the event only if the selector is not under operation.
     if (handleEvents())
       // Set a new end local date.
       setEnd(context.getTimer().getCurrentLocalDate());
    }
      
   /** {@inheritDoc} */
   @Override
   protected void initAttributes(final IUIContext nContext)
    {
     // Initialize the superclass's attributes.
     super.initAttributes(nContext);
     // Initialize the selector's local date end equal to the start one.
     end = start;
     // Reset the current month's first-day-of-month week offset to zero as default.
     endFirstDayOfMonthWeekOffset = 0;
    }
    
   /** {@inheritDoc} */
   @Override
   protected void initMonthsAlternatives(final IView nView, final List<String> nAlternatives)
    {
     // Initialize the super-class's combo component.
     super.initMonthsAlternatives(nView, nAlternatives);
     // Initialize the end combo component.
     setMonthsAlternatives(nView, COMPONENT_END, nAlternatives);
    }
    
   /** {@inheritDoc} */
   @Override
   protected void initView(final IUIContext nContext, final IView nView)
    {
     // Initialize the superclass's view's components.
     super.initView(nContext, nView);
     // Initialize the divider text component.
     ILabel dividerLabel = (ILabel)getView().findSubComponent(COMPONENT_DIVIDER);
     // The divider is a single character shown as the label text; the context-only select passes
     // the rightwards arrow by default.
     dividerLabel.setValue(Character.toString(divider));
     // Initialize the components related to the end local date.
     refreshYear(nView, COMPONENT_END, end);
     // Order matters: refreshMonth stores the new first-day-of-month offset through this callback,
     // and refreshDay reads it through the supplier below. If the calls were swapped, the days
     // would be laid out with a stale offset.
     refreshMonth(nView, COMPONENT_END, end, nNewFirstDayOfMonthWeekOffset -> endFirstDayOfMonthWeekOffset = nNewFirstDayOfMonthWeekOffset);
     // At this point end equals start, as set in initAttributes, unless a subclass hook has
     // changed it.
     refreshCalendarWeek(nView, COMPONENT_END, end);
     // The supplier is read when refreshDay runs, so it sees the offset that refreshMonth has just
     // stored.
     refreshDay(nView, COMPONENT_END, end, () -> endFirstDayOfMonthWeekOffset);
     // Set the current date value in textual form as the view's end component value.
     ILabel endLabel = (ILabel)getView().findSubComponent(COMPONENT_END);
     // The label shows end formatted with the selector pattern. It is set here and again in
     // setEnd, so it always matches the end field.
     endLabel.setValue(getEncoder().encode(end));
    }
    
   /** {@inheritDoc} */
   @Override
   protected void initWeekdayLabel(final IView nView, final int nWeekdayIndex, final String nWeekdayAbbreviation)
    {
     // Initialize the super-class's weekday label.
     super.initWeekdayLabel(nView, nWeekdayIndex, nWeekdayAbbreviation);
     // Initialize the end weekday label.
     setWeekdayLabel(nView, COMPONENT_END, nWeekdayIndex, nWeekdayAbbreviation);
    }

   /** Post-processes a change of the end local date, keeping the start not after the end.
    * @param nNewEnd The new end local date.
    */
   protected void postProcessEndChanged(final LocalDate nNewEnd)
    {
     // If the new end is before the start then set the new start to equal the new end.
     if (nNewEnd.isBefore(start))
       setStart(nNewEnd);
    }

   /** {@inheritDoc} */
   @Override
   protected void postProcessStartChanged(final LocalDate nNewStart)
    {
     // If the start is after the end then set the new end to equal the new start.
     if (end.isBefore(nNewStart))
       setEnd(nNewStart);
    }

   /** Open a date period selector to allow the user to select a local date period.
    * @param nUIContext The current UI context, to possibly adapt to the selector's requirements; cannot be {@code null}.
    * @param nTitle The optional selector window's title; default will be used if {@code null}.
    * @param nCurrentValue The optional current local date period: initialize the selector view with this period if defined, else use the current date.
    * @return A date period selected by the user; not {@code null}.
    * @throws IllegalArgumentException If the UI context param is {@code null}.
    * @throws OperationCanceledByUserException If the user canceled the selection request.
    */
   public static LocalDatePeriod select(final IUIContext nUIContext, final String nTitle, final LocalDatePeriod nCurrentValue) throws IllegalArgumentException, OperationCanceledByUserException
    {
     // Assert resquired input conditions.
     Assertions.assertNotNull("context", nUIContext);
     // Open the selector on the main view/controller (can't be sure that there would be an open one in the current call stack).
     return select(nUIContext.getUIContext().getMainController(), nTitle, null, '\u2192', nCurrentValue);
    }

   /** Open a date period selector with optional view factory and owner to allow the user to select a local date period.
    * @param nOwner The selector's owner; cannot be {@code null}.
    * @param nTitle The optional selector window's title; default will be used if {@code null}.
    * @param nPattern The local-date pattern to be applied - maybe {@code null}.
    * @param nDivider The character used as divider between the local date start and end components.
    * @param nCurrentValue The optional current local date period: initialize the selector view with this period if defined, else use the current date.
    * @return A date period selected by the user; not {@code null}.
    * @throws IllegalArgumentException If the owner parameter is {@code null}.
    * @throws OperationCanceledByUserException If the user canceled the selection request.
    */
   public static LocalDatePeriod select(final IController nOwner, final String nTitle, final String nPattern, final char nDivider, final LocalDatePeriod nCurrentValue) throws IllegalArgumentException, OperationCanceledByUserException
    {
     // Assert resquired input conditions.
     Assertions.assertNotNull("owner", nOwner);
     // Get the owner's context.
     IUIContext context = nOwner.getContext();
     // Create the selector on to the specified owner, view factory and pattern.
     DatePeriodSelector selector = new DatePeriodSelector(context, nOwner.getViewFactory(), nOwner, !StringUtilities.hasContent(nPattern) ? "yyyy-MM-dd" : nPattern, nDivider);
     // Initialize the selector view with the current value if defined, else use the current date.
     if (nCurrentValue == null)  // The current value is not defined.
       selector.setValue(new LocalDatePeriod(context.getTimer().getCurrentLocalDate()));
     else  // The current value is defined.
       selector.setValue(nCurrentValue);
     // Get the selector view.
     IWindow window = (IWindow)selector.getView();
     // Display the view using the specified title.
     if (StringUtilities.hasContent(nTitle))  // A non-default title is specified for the selector's window.
       window.setTitle(nTitle);  // Define the window's title.
     // The code below reads the cancel flag and the value straight away, so it relies on this call
     // returning only after the window has been closed.
     window.display();
     // Verify if the request was canceled by the user.
     if (selector.isCanceled())  // The request was indeed canceled.
      {
       // Dispose before throwing so the selector is released on the cancel path too. The normal
       // path disposes only after reading the value.
       selector.dispose();
       // Callers tell a cancel apart from a selection only through this exception; select never
       // returns null.
       throw new OperationCanceledByUserException();
      }
     // Get the selected date period.
     LocalDatePeriod selection = selector.getValue();
     // Close and dispose of the selector view and its resources.
     selector.dispose();
     // Return the selected date period.
     return selection;
    }
   
   /** {@inheritDoc} */
   @Override
   public LocalDatePeriod getValue()
    { return new LocalDatePeriod(start, end); }
   
   /** Sets the end day from the selected cell of the Day component specifying the local date end day.
    * @param nDay The index of the selected Day component cell, from 0 to 41.
    */
   protected void setEndDay(final int nDay)
    {
     // Determine the new day of the month according to the current month offset.
     // The Day component has 42 cells, numbered 0 to 41, and the offset is the index of the cell
     // that holds day 1. With an offset of 3, cell 3 gives day 1, cell 10 gives day 8, and cell 2
     // gives 0, which the check below skips.
     int day = nDay - endFirstDayOfMonthWeekOffset + 1;
     // Set a new local date with the resulting day.
     if ((day >= 1) && (day <= end.lengthOfMonth()))  // Ignore the cells before the first day and after the last day of the month.
      {
       // withDayOfMonth keeps the year and month, and throws DateTimeException for a day that the
       // month does not have.
       LocalDate newEnd = end.withDayOfMonth(day);  // Create a new date for the end based on the specified day-of-month.
       // The year and month are unchanged, so setEnd refreshes only the Day component, and it does
       // nothing if the same day is picked again.
       setEnd(newEnd);
      }
    }
   
   /** Sets the current local date end of the local date period to specified date.
    * @param nNewEnd The new end local date for the period.
    */
   protected void setEnd(final LocalDate nNewEnd)
    {
     // Assert required input conditions.
     Assertions.assertNotNull("value", nNewEnd);
     // If the value is different than the current one then proceed.
     if (!end.equals(nNewEnd))  // A change has actually occurred.
      {
       // Get the view.
       IView view = getView();
       // Determine what components need to be refreshed, divided per display block.
       if ((end.getYear() == nNewEnd.getYear()) && (end.getMonthValue() == nNewEnd.getMonthValue()))  // Only the day part of the date component has changed.
        {
         // Old and new end dates have the same year and month hence refresh the Day if required only.
         if (end.getDayOfMonth() != nNewEnd.getDayOfMonth())  // If the day-of-month actually changed then refresh the component.
           refreshDay(view, COMPONENT_END, nNewEnd, () -> endFirstDayOfMonthWeekOffset);
        }
       else  // One or more of the year, month and day components have changed.
        {
         // The Year component is refreshed only when the year differs. Month, calendar week and
         // Day are always refreshed here, because a different month changes the grid offset.
         if (end.getYear() != nNewEnd.getYear())
           refreshYear(view, COMPONENT_END, nNewEnd);
         // This must run before refreshDay below. It stores the new month's offset, which the
         // refreshDay supplier and later setEndDay calls read.
         refreshMonth(view, COMPONENT_END, nNewEnd, nFirstDayOfMonthWeekOffset -> endFirstDayOfMonthWeekOffset = nFirstDayOfMonthWeekOffset);
         // The calendar week depends on the whole date, so it is refreshed for every month or year
         // change.
         refreshCalendarWeek(view, COMPONENT_END, nNewEnd);
         // The supplier now yields the offset of the new month stored just above, not the previous
         // month's.
         refreshDay(view, COMPONENT_END, nNewEnd, () -> endFirstDayOfMonthWeekOffset);
        }
       // Update the new end internally.
       end = nNewEnd;
       // Set the new date value in textual form as the view's end component value.
       ILabel endLabel = (ILabel)getView().findSubComponent(COMPONENT_END);
       // The label is encoded after end is assigned, so it shows the new date. Post-processing
       // runs last, so that a start pulled back to this end sees a consistent state. The resulting
       // setStart does not bounce back here, because end is not before the new start.
       endLabel.setValue(getEncoder().encode(end));
       // Carry on with any post-processing action on the new end date.
       postProcessEndChanged(nNewEnd);
      }
    }
   
   /** {@inheritDoc} */
   @Override
   public void setValue(final LocalDatePeriod nValue)
    {
     // Assert required input conditions.
     Assertions.assertNotNull("value", nValue);
     // Set the new start and end.
     setStart(nValue.getStart());
     // Start is set first, and its post-processing may push the old end up to the new start. Then
     // the real end is applied. For example, with a current period of 1 to 5 January and a new one
     // of 10 to 20 January, setStart(10) moves end to 10 and setEnd(20) then sets 20. If the given
     // end is before its start, postProcessEndChanged pulls the start back to the end.
     setEnd(nValue.getEnd());
     // Refresh the selector commands' states.
     refreshCommandStates();
    }
  }
