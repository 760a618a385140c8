/*
 * Edits one Ticket in a dialog by passing the nested TicketEditorController class to the
 * dialog-based editor super class. After each entity change, the controller fills the original-key
 * text component. It enables the open-in-ticketing-system command only while an entity is set, and
 * closes the window on back. The two string constants name that command and that component.
 */
package org.lannorio.models.business.v5.planning.task;

import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.models.jira.JiraUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

/** A {@link TicketEditor} edits a single {@link Ticket} instance. */
public final class TicketEditor extends
		AbstractDialogBasedEntityEditor<Ticket, Void, TicketEditor.TicketEditorController> {

	public static final class TicketEditorController extends
			AbstractDetachedEntityEditorController<Ticket, Void> implements IDialogBasedEditorController {

		public TicketEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
				throws IllegalArgumentException {

			super(context, viewFactory, Ticket.class, owner, false);
		}

		@Override
		public boolean isCanceled() {

			// Never reports a cancel, however the dialog was left.
			return false;
		}

		/**
		 * Casts the view to IWindow, so this controller needs a window as its view.
		 */
		public void back() {

			((IWindow) this.getView()).close();
		}

		public void openInTicketingSystem() {

			if (this.entity != null) {
				try {
					// Navigation failures are caught and logged as a global warning instead of
					// escaping the command.
					this.context.getSystemContext().goToLocation(this.entity.getSource());
				} catch (Throwable exception) {
					this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG);
				}
			}
		}

		/** Sets the state of {@link TicketEditor#COMMAND_OPEN_IN_TICKETING_SYSTEM}. */
		@Override
		protected void refreshCommandStates(IUIContext context, IView view) {

			// The base states are set first, then this command's state is added on top.
			super.refreshCommandStates(context, view);

			this.setCommandState(COMMAND_OPEN_IN_TICKETING_SYSTEM, (this.entity != null));
		}

		/** Sets the value of {@link TicketEditor#COMPONENT_ORIGINAL_KEY}. */
		@Override
		protected void setEntity(Ticket entity, boolean initView) {

			super.setEntity(entity, initView);

			IText component;
			component = ((IText) this.getView().findSubComponent(COMPONENT_ORIGINAL_KEY));
			if (entity == null) {
				// Clearing the field on a null entity keeps the previous ticket's key from staying
				// visible.
				component.setValue(null);
			} else {
				// Shows only the key that findJiraKey picks out of all the ticket's original keys.
				component.setValue(JiraUtilities.findJiraKey(entity.getOriginalKeys()));
			}
		}
	}

	public static final String COMMAND_OPEN_IN_TICKETING_SYSTEM = "openInTicketingSystem";

	public static final String COMPONENT_ORIGINAL_KEY = "originalKey";

	public TicketEditor(IUIContext context) throws IllegalArgumentException {

		super(context, Ticket.class, TicketEditorController.class);
	}
}
