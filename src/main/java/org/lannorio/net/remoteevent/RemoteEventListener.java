package org.lannorio.net.remoteevent;

import java.util.Queue;

import org.lannorio.app.context.IContext;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.net.socket.AbstractPortScout;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * A remote event listener. A listening process for remote events, that comes
 * from other applications.
 *
 */

public final class RemoteEventListener extends AbstractPortScout {

    // NOTIFICATIONS

    /**
     * The notifications.
     */
    @I18N
    private enum Notifications implements INotificationTemplateOwner {

        EmptyRemoteEventReceived("An empty remote event was received."),
        RemoteEventReceived("The remote event '${remoteEvent}'"
                + " was received.");

        // FIELDS

        /** The template that has been created from the raw template source. */
        private CslTemplate template;

        // CONSTRUCTORS

        /**
         * Creates a notification.
         * @param notificationTemplateSource The template source code.
         */
        Notifications(final String notificationTemplateSource) {
            template = InteractionUtilities.toNotificationTemplate(
                    this,
                    notificationTemplateSource);
        }

        // GETTERS

        /**
         * Returns the template.
         * @return The template.
         */
        @Override
        public final CslTemplate getNotificationTemplate() {
            return template;
        }
    }

    // FIELD

    /**
     * The remote event queue.
     */
    private Queue<RemoteEvent> queue;

    // CONSTRUCTORS

    /**
     * Creates a remote event listener.
     * @param context The application's context.
     * @param port The port.
     * @param queue The remote event queue.
     * @throws IllegalArgumentException if the remote event's queue is <code>null</code>.
     */
    public RemoteEventListener(
            final IContext context,
            final int port,
            final Queue<RemoteEvent> queue)
            throws IllegalArgumentException {
        super(context, null /* name */, port);

        Assertions.assertNotNull("queue", queue);

        this.queue = queue;
    }

    // ABSTRACT METHOD IMPLEMENTATIONS

    /**
     * Handles the input of an incoming connection that comes from a remote event source.
     * @param input The remote event.
     * @throws Throwable Shit happens
     */
    @Override
    protected void doOperation(final String input)
            throws Throwable {
        if (!StringUtilities.hasContent(input)) {
            context.getNotificationHandler().warn(
                    this,
                    Notifications.EmptyRemoteEventReceived);
        } else {
            RemoteEvent remoteEvent = new RemoteEvent(input);

            context.getNotificationHandler().info(
                    this,
                    Notifications.RemoteEventReceived,
                    new CslAttribute("remoteEvent", remoteEvent.getText()));

            queue.offer(remoteEvent);
        }
    }
}
