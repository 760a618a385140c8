package org.lannorio.ui.faces.control.controls.notificationdisplay;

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
 * A notification display dialog.
 */
public final class NotificationDisplay {

	/**
	 * Usual constructor. Private since this class is not aimed to be instantiated.
	 */
	@SuppressWarningsReason(
			reasons = Reason.Checkstyle_ConstructorWithoutParameter
			)
	private NotificationDisplay() {
		super();
	}

	/**
	 * Display a collection of notifications as receives by the view owner
	 * @param context UI Context
	 * @param owner Controller to display the notification for
	 * @param input Input collection to display
	 * @throws IllegalArgumentException If some built-in elements are lacking
	 */
	public static void display(final IUIContext context, final IController owner, final Collection<NotificationAndContext> input) throws IllegalArgumentException {
		// Only owner is checked here, because its view factory is needed to build the dialog.
		Assertions.assertNotNull("owner", owner);

		final NotificationDisplayController controller = createController(context, owner.getViewFactory(), owner);
		
		// A null or empty input skips setInput, so the table keeps whatever content the view
		// starts with.
		if(CollectionUtilities.hasContent(input)) {
			controller.setInput(input);
		}
		
		// The controller's view must be an IWindow or this cast fails.
		IWindow dialog = (IWindow) controller.getView();
		dialog.display();
		
		// The controller is disposed as soon as display returns, so nothing may use it after this
		// call.
		controller.dispose();
	}


	/**
	 * Controller associated with the dialog itself
	 */
	public static final class NotificationDisplayController extends AbstractController {

		/**
		 * Table component used to display the input collection
		 */
		public static final String COMPONENT_INPUT = "input";

		/**
		 * Constructor
		 * @param context Ui context, that is global behavior of the engine, session context, identity context and so on
		 * @param viewFactory View factory
		 * @param owner Owner
		 */
		public NotificationDisplayController(final IUIContext context, final IViewFactory viewFactory, final IController owner) {
			super(context, viewFactory, owner, false);
		}
		
		/**
		 * Inspects the input table review for further information to activate
		 * @param sender Table that requested the activation
		 * @param event Activation request event
		 */
		public void processInputActivationRequest(IUiComponent sender, ActivationRequestEvent event) {
			if(handleEvents()) {
				// Only a single selected node is acted on, and anything that is not an EntityNode
				// is ignored.
				IContentNode selected = CollectionUtilities.getUnique(((ITable) sender).getSelection());
				if(selected != null && selected instanceof EntityNode) {
					// Collect selected notification
					NotificationAndContext selectedNotification = (NotificationAndContext) ((EntityNode) selected).getEntity();
					// Notifications without further information do nothing on activation.
					if(selectedNotification.getFurtherInformation() != null) {
						try {
							context.getSystemContext().goToLocation(selectedNotification.getFurtherInformation());
						} catch (MissingLocalizerException | UnreachableLocationException exception) {
							context.getNotificationHandler().warn(this, (INotification) exception);
						} catch(OperationCanceledByUserException exception) {
							context.getNotificationHandler().info(this, exception);
						}
					}
				}
			}
		}
		
		public void back() {
			//Simply hide the window 
			((IWindow) getView()).close();
		}

		/**
		 * Sets an input collection to display
		 * @param value Notifications to display
		 */
		public void setInput(final Collection<NotificationAndContext> value) {
			// The view must hold an ITable under COMPONENT_INPUT.
			ITable component = (ITable) getView().findSubComponent(COMPONENT_INPUT);
			// Each call builds fresh content that replaces the table's previous content rather
			// than adding to it.
			final IContentNode content = ContentUtilities.toMultiEntityContent(context, NotificationAndContext.class, value);
			component.setContent(content);
		}

	}

	/**
	 * Builds a concrete controller, with model and view
	 * @param context UI context
	 * @param viewFactory View factory
	 * @param owner Initial controller owner
	 * @return Controller built according to the available implementations
	 * @throws IllegalArgumentException If some built-in elements are lacking
	 */
	protected static NotificationDisplayController createController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException {
		// Always builds a new controller, which is disposed by display once the dialog returns.
		return new NotificationDisplayController(context, viewFactory, owner);
	}
}
