package org.lannorio.ui.faces.selector.calendar;

import java.time.LocalDateTime;

import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.value.Assertions;

/**
 * Selector of local dates and times based on a given local date-and-time pattern.
 */
public final class DateTimeSelector extends AbstractDateTimeSelector<LocalDateTime>
  {
   // Methods.  
   /** Selector constructor.
    * @param nContext The current UI context, already checked when calling the selection method and possibly adapted through a child context.
    * @param nViewFactory The view factory used to instantiate the selector view; maybe {@code null}.
    * @param nOwner The optional selector owner.
    * @param nPattern The local date-and-time pattern to be applied - maybe {@code null}.
    * @throws IllegalArgumentException On the same conditions than the super constructor. 
    */
   private DateTimeSelector(final IUIContext nContext, final IViewFactory nViewFactory, final IController nOwner,final String nPattern) throws IllegalArgumentException
     {
      // Initialize the superclass.
      super(nContext, nViewFactory, nOwner, nPattern,
            false);  // Do not create a local-date period on which to bind the selector.
     }
   
   /** Processes the press of the selector's cancel command, available from the selector title bar.
    * @param nSender The window where the command is triggered from; assumed to be the selector's. 
    */
   public void processDateTimeSelectorRequest(final IWindow nSender)
    {
     // Cancel the selection request.
     IWindow window = (IWindow)getView();
     // Closing the window ends the request; select checks isCanceled after display returns and
     // throws OperationCanceledByUserException rather than returning a date and time.
     window.close();  // The "cancel" flag should be set internally.
    }
   
   /** Open a date selector to allow the user to select a local date and time.
    * @param nUIContext The current UI context, to possibly adapt to the selector's requirements; cannot be {@code null}.
    * @param nTitle The optional selector window's title; default will be used if {@code null}.
    * @param nCurrentValue The optional current local date and time: initialize the selector view with this local date and time if defined, else use the current one.
    * @return A local date and time selected by the user; not {@code null}.
    * @throws IllegalArgumentException If the UI context param is {@code null}.
    * @throws OperationCanceledByUserException If the user canceled the selection request.
    */
   public static LocalDateTime select(final IUIContext nUIContext, final String nTitle, final LocalDateTime nCurrentValue) throws IllegalArgumentException, OperationCanceledByUserException
    {
     // Assert resquired input conditions.
     Assertions.assertNotNull("context", nUIContext);
     // Open the selector on the main view/controller (can't be sure that there would be an open one in the current call stack).
     return select(nUIContext.getUIContext().getMainController(), nTitle, null, nCurrentValue);
    }

   /** Open a date selector with optional view factory and owner to allow the user to select a local date and time.
    * @param nOwner The selector's owner; cannot be {@code null}.
    * @param nTitle The optional selector window's title; default will be used if {@code null}.
    * @param nPattern The local date-and-time pattern to be applied - maybe {@code null}.
    * @param nCurrentValue The optional current local date and time: initialize the selector view with this local date and time if defined, else use the current one.
    * @return A local date and time selected by the user; not {@code null}.
    * @throws IllegalArgumentException If the owner parameter is {@code null}.
    * @throws OperationCanceledByUserException If the user canceled the selection request.
    */
   public static LocalDateTime select(final IController nOwner, final String nTitle, final String nPattern, final LocalDateTime nCurrentValue) throws IllegalArgumentException, OperationCanceledByUserException
    {
     // Assert resquired input conditions.
     Assertions.assertNotNull("owner", nOwner);
     // Get the owner's context.
     IUIContext context = nOwner.getContext();
     // Create the selector on to the specified owner, view factory and pattern.
     DateTimeSelector selector = new DateTimeSelector(context, nOwner.getViewFactory(), nOwner, !StringUtilities.hasContent(nPattern) ? "yyyy-MM-dd HH:mm:ss" : nPattern);
     // Initialize the selector view with the current date and time if defined, else use the current date and time.
     if (nCurrentValue == null)  // The current date and time is not defined.
       selector.setValue(context.getTimer().getCurrentLocalDateTime());
     else  // The current date and time is defined.
       selector.setValue(nCurrentValue);
     // Get the selector view.
     IWindow window = (IWindow)selector.getView();
     // Display the view using the specified title.
     if (StringUtilities.hasContent(nTitle))  // A non-default title is specified for the selector's window.
       window.setTitle(nTitle);  // Define the window's title.
     // The following lines read the cancel flag and the value immediately, so they rely on display
     // returning only once the window has been closed. If no pattern is given, the value is shown
     // as "yyyy-MM-dd HH:mm:ss".
     window.display();
     // Verify if the request was canceled by the user.
     if (selector.isCanceled())  // The request was indeed canceled.
      {
       // Dispose before throwing so the selector is released when the user cancels too. On
       // success, disposal waits until getValue has read the selected date and time from start.
       selector.dispose();
       // Callers can tell a cancel from a selection only by this exception; select never returns
       // null. When no current value is given, the timer's current date and time is used.
       throw new OperationCanceledByUserException();
      }
     // Get the selected local date and time.
     LocalDateTime selection = selector.getValue();
     // Close and dispose of the selector view and its resources.
     selector.dispose();
     // Return the selected local date and time.
     return selection;
    }
   
   /** {@inheritDoc} */
   @Override
   public LocalDateTime getValue()
    { return start; }  // Return the current local date and time.
   
   /** {@inheritDoc}
    * <br></br>The specified date will be maintained as internal attribute and contextually set in the view, refreshing the relevant components.
    */
   @Override
   public void setValue(final LocalDateTime nValue)
    {
     // Assert required input conditions.
     Assertions.assertNotNull("value", nValue);
     // Set the new start.
     setStart(nValue);
     // Refresh the selector commands' states.
     refreshCommandStates();
    }
  }
