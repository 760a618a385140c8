package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.notificationdisplay;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationAndContext;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.MissingLocalizerException;
import org.lannorio.system.location.UnreachableLocationException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.table.ITable;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.events.ActivationRequestEvent;
import org.lannorio.value.Assertions;

/**
 * Utility for displaying {@link NotificationAndContext NotificationsAndContexts}.
 */
public final class NotificationDisplay {

   /**
    * Creates a new instance of the class.
    */
   @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
   private NotificationDisplay() {
      // nop
   }

   /**
    * Displays a collection of {@link NotificationAndContext NotificationsAndContexts}.
    * <p>
    * The view is created by the view factory of the owner.
    * 
    * @param context
    *           The context. Can be <code>null</code>.
    * @param owner
    *           The owner. Must not be <code>null</code>.
    * @param input
    *           The input to display. If <code>null</code> or empty, no input is set.
    * @throws IllegalArgumentException
    *            If the owner is <code>null</code>.
    */
   public static void display(final IUIContext context, final IController owner,
         final Collection<NotificationAndContext> input) throws IllegalArgumentException {
      // The owner is dereferenced for its view factory on the next line, so it is checked first.
      Assertions.assertNotNull("owner", owner);

      // Each call builds its own controller from the owner's view factory and passes the owner on;
      // the context may be null.
      final NotificationDisplayController controller = createController(context, owner.getViewFactory(), owner);

      // With null or empty input, setInput is skipped and the table keeps whatever content the
      // view starts with.
      if (CollectionUtilities.hasContent(input)) {
         controller.setInput(input);
      }

      ((IWindow) controller.getView()).display();

      // The controller lives only for this one call and is disposed once display() returns.
      controller.dispose();
   }

   /**
    * Creates the {@link NotificationDisplayController} to use.
    * 
    * @param context
    *           The context.
    * @param viewFactory
    *           The view factory.
    * @param owner
    *           The owner.
    * @return The created {@link NotificationDisplayController}.
    * @throws IllegalArgumentException
    *            If an argument is <code>null</code>.
    */
   protected static NotificationDisplayController createController(final IUIContext context,
         final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException {
      return new NotificationDisplayController(context, viewFactory, owner);
   }

   /**
    * This class implements the {@link NotificationDisplay} {@link IController} and manages its {@link IView}.
    * <p>
    * On the view there is a single {@link ITable}-component (identified by {@link #COMPONENT_INPUT}).
    */
   public static final class NotificationDisplayController extends AbstractController {

      /**
       * The identifier of the {@link ITable}-component for displaying the input.
       */
      public static final String COMPONENT_INPUT = "input";

      /**
       * Creates a new instance of the class.
       * 
       * @param context
       *           The context. Can be <code>null</code>.
       * @param viewFactory
       *           The factory to use for creating the managed {@link IView}. Must not be <code>null</code>.
       * @param owner
       *           The owner. Can be <code>null</code>.
       * @throws IllegalArgumentException
       *            If a non-<code>null</code>-mandatory argument is <code>null</code>.
       */
      public NotificationDisplayController(final IUIContext context, final IViewFactory viewFactory,
            final IController owner) {
         super(context, viewFactory, owner, false);
      }

      /**
       * Goes to the further information location of the activated notification, if it has one.
       */
      public void processInputActivationRequest(final IUiComponent sender, final ActivationRequestEvent event) {
         // Activation requests are ignored while handleEvents() is false.
         if (handleEvents()) {
            // The sender must be an ITable; a null result from the selection is dropped by the
            // check below.
            final IContentNode selected = CollectionUtilities.getUnique(((ITable) sender).getSelection());

            // Only entity nodes are handled. Their entity is cast to NotificationAndContext, so
            // the table must hold only such entities, as setInput builds it.
            if ((selected != null) && (selected instanceof EntityNode)) {
               final NotificationAndContext selectedNotification = (NotificationAndContext) ((EntityNode) selected)
                     .getEntity();

               // A notification without further information does nothing on activation.
               if (selectedNotification.getFurtherInformation() != null) {
                  try {
                     // Neither failure propagates: an unreachable or unlocalizable location
                     // becomes a warning, and a user cancel becomes an info notification.
                     context.getSystemContext().goToLocation(selectedNotification.getFurtherInformation());
                  } catch (final MissingLocalizerException | UnreachableLocationException exception) {
                     // The exception is cast to INotification, so these exception types must
                     // implement it or a ClassCastException results.
                     context.getNotificationHandler().warn(this, (INotification) exception);
                  } catch (final OperationCanceledByUserException exception) {
                     context.getNotificationHandler().info(this, exception);
                  }
               }
            }
         }
      }

      /**
       * Closes the {@link IWindow}.
       */
      public void back() {
         ((IWindow) getView()).close();
      }

      /**
       * Sets the input to display.
       * 
       * @param value
       *           The input to display. Must not be <code>null</code>.
       */
      public void setInput(final Collection<NotificationAndContext> value) {
         // The view must contain a table registered under COMPONENT_INPUT.
         final ITable component = (ITable) getView().findSubComponent(COMPONENT_INPUT);
         // Each element becomes an entity node of type NotificationAndContext, which the
         // activation handler relies on when it casts the entity.
         final IContentNode content = ContentUtilities.toMultiEntityContent(context,
               NotificationAndContext.class, value);
         component.setContent(content);
      }

   }

}
