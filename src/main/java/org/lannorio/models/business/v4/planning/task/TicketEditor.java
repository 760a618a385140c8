/*
 * Shows a Ticket in a dialog editor. Its controller fills an originalKey text field with the Jira
 * key found among the ticket's original keys, and can open the ticket's source location through
 * the system context. The dialog never reports itself as canceled, and back only closes the
 * window.
 */
package org.lannorio.models.business.v4.planning.task;

import org.lannorio.command.ICommand;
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

public final class TicketEditor extends AbstractDialogBasedEntityEditor<Ticket, Void, TicketEditor.TicketEditorController>
{
    /**
     * Same name as the controller method and as the command looked up in refreshCommandStates.
     */
    public static final String COMMAND_OPEN_IN_TICKETING_SYSTEM = "openInTicketingSystem";

    /**
     * Name of the view subcomponent that setEntity fills; that component is cast to IText.
     */
    public static final String COMPONENT_ORIGINAL_KEY = "originalKey";

    public static final class TicketEditorController extends AbstractDetachedEntityEditorController<Ticket, Void> implements IDialogBasedEditorController
    {
        public TicketEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner) throws IllegalArgumentException
        {
            super(context, viewFactory, Ticket.class, owner, false);
        }

        public void back()
        {
            ((IWindow) getView()).close();
        }

        @Override
        public boolean isCanceled()
        {
            // Always false, so every close of this dialog counts as not canceled.
            return false;
        }

        public void openInTicketingSystem()
        {
            // Does nothing when no entity is set.
            if (this.entity != null) {
                try {
                    this.context.getSystemContext().goToLocation(this.entity.getSource());
                } catch (Throwable exception) {
                    this.context.getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG);
                }
            }
        }

        @Override
        protected void refreshCommandStates(final IUIContext context, final IView view)
        {
            super.refreshCommandStates(context, view);

            boolean enabled;

            enabled = (this.entity != null);
            enabled = true;
            final ICommand command = getCommand("openInTicketingSystem");
            command.setEnabled(enabled);
        }

        @Override
        protected void setEntity(final Ticket entity, final boolean initView)
        {
            // Super runs first. The key field is then cleared when there is no ticket, or set to
            // whatever findJiraKey returns for the original keys.
            super.setEntity(entity, initView);

            final IText component = (IText) getView().findSubComponent(COMPONENT_ORIGINAL_KEY);
            if (entity == null) {
                component.setValue(null);
            } else {
                component.setValue(JiraUtilities.findJiraKey(entity.getOriginalKeys()));
            }
        }
    }

    public TicketEditor(final IUIContext context) throws IllegalArgumentException
    {
        super(context, Ticket.class, TicketEditorController.class);
    }
}
