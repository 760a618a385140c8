package org.lannorio.ui.faces.selector.calendar;

import java.time.LocalDate;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;

/**
 * Selector of local dates based on a given local-date pattern.
 */
public final class DateSelector extends AbstractDateSelector<LocalDate>
  {
   // Methods.  
   /** Selector constructor.
    * @param nContext The current UI context, already checked when calling the selection method and possibly adapted through a child context.
    * @param nViewFactory The view factory used to instantiate the selector view; maybe {@code null}.
    * @param nOwner The optional selector owner.
    * @param nPattern The local-date pattern to be applied - maybe {@code null}.
    * @throws IllegalArgumentException On the same conditions than the super constructor. 
    */
   private DateSelector(final IUIContext nContext, final IViewFactory nViewFactory, final IController nOwner, final String nPattern) throws IllegalArgumentException
     {
      // Initialize the superclass.
      super(nContext, nViewFactory, nOwner, nPattern,
            false);  // Do not create a local-date period on which to bind the selector.
     }
   
   /** Processes the press of the selector's cancel command, available from the selector title bar.
    * @param nSender The window where the command is triggered from; assumed to be the selector's. 
    */
   public void processDateSelectorRequest(final IWindow nSender)
    {
     // Cancel the selection request.
     IWindow window = (IWindow)getView();
     // Closing the window ends the request; select checks isCanceled after display returns and
     // then throws OperationCanceledByUserException instead of returning a date.
     window.close();  // The "cancel" flag should be set internally.
    }
   
   /** Open a date selector to allow the user to select a local date.
    * @param nUIContext The current UI context, to possibly adapt to the selector's requirements; cannot be {@code null}.
    * @param nTitle The optional selector window's title; default will be used if {@code null}.
    * @param nCurrentValue The optional current local date: initialize the selector view with this date if defined, else use the current date.
    * @return A date selected by the user; not {@code null}.
    * @throws IllegalArgumentException If the UI context param is {@code null}.
    * @throws OperationCanceledByUserException If the user canceled the selection request.
    */
   public static LocalDate select(final IUIContext nUIContext, final String nTitle, final LocalDate nCurrentValue) throws IllegalArgumentException, OperationCanceledByUserException
    {
     // Assert resquired input conditions.
     Assertions.assertNotNull("context", nUIContext);
     // Open the selector on the main view/controller (can't be sure that there would be an open one in the current call stack).
     return select(nUIContext.getUIContext().getMainController(), nTitle, null, nCurrentValue);
    }

   /** Open a date selector with optional view factory and owner to allow the user to select a local date.
    * @param nOwner The selector's owner; cannot be {@code null}.
    * @param nTitle The optional selector window's title; default will be used if {@code null}.
    * @param nPattern The local-date pattern to be applied - maybe {@code null}.
    * @param nCurrentValue The optional current local date: initialize the selector view with this date if defined, else use the current date.
    * @return A date selected by the user; not {@code null}.
    * @throws IllegalArgumentException If the owner parameter is {@code null}.
    * @throws OperationCanceledByUserException If the user canceled the selection request.
    */
   public static LocalDate select(final IController nOwner, final String nTitle, final String nPattern, final LocalDate nCurrentValue) throws IllegalArgumentException, OperationCanceledByUserException
    {
     // Assert resquired input conditions.
     Assertions.assertNotNull("owner", nOwner);
     // Get the owner's context.
     IUIContext context = nOwner.getContext();
     // Create the selector on to the specified owner, view factory and pattern.
     DateSelector selector = new DateSelector(context, nOwner.getViewFactory(), nOwner, !StringUtilities.hasContent(nPattern) ? "yyyy-MM-dd" : nPattern);
     // Initialize the selector view with the current date if defined, else use the current date.
     if (nCurrentValue == null)  // The current date is not defined.
       selector.setValue(context.getTimer().getCurrentLocalDate());
     else  // The current date is defined.
       selector.setValue(nCurrentValue);
     // Get the selector view.
     IWindow window = (IWindow)selector.getView();
     // Display the view using the specified title.
     if (StringUtilities.hasContent(nTitle))  // A non-default title is specified for the selector's window.
       window.setTitle(nTitle);  // Define the window's title.
     // The lines below read the cancel flag and the value right away, so this relies on display
     // returning only after the window has been closed by a selection or a cancel.
     window.display();
     // Verify if the request was canceled by the user.
     if (selector.isCanceled())  // The request was indeed canceled.
      {
       // Dispose before throwing so the selector and its view are released on the cancel path as
       // well. On the normal path, disposal happens only after getValue has read the selected
       // date, which is kept in start.
       selector.dispose();
       // A cancel is reported only through this exception, so both select overloads never return
       // null. When no current value is given, the selector opens on the timer's current date.
       throw new OperationCanceledByUserException();
      }
     // Get the selected local date.
     LocalDate selection = selector.getValue();
     // Close and dispose of the selector view and its resources.
     selector.dispose();
     // Return the selected local date.
     return selection;
    }
   
   /** {@inheritDoc} */
   @Override
   public LocalDate getValue()
    { return start; }  // Return the current local date.
   
   /** {@inheritDoc}
    * <br></br>The specified date will be maintained as internal attribute and contextually set in the view, refreshing the relevant components.
    */
   @Override
   public void setValue(final LocalDate nValue)
    {
     // Assert required input conditions.
     Assertions.assertNotNull("value", nValue);
     // Set the new start.
     setStart(nValue);
     // Refresh the selector commands' states.
     refreshCommandStates();
    }
  }
