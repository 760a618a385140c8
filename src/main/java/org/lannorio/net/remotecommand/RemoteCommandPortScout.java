package org.lannorio.net.remotecommand;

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
 * A remote command's port scout.
 *
 */

public final class RemoteCommandPortScout extends AbstractPortScout {

    // NOTIFICATIONS

    /**
     * The notifications.
     */
    @I18N
    private enum Notifications implements INotificationTemplateOwner {

        EmptyRemoteCommandReceived ("An empty remote command was received."),
        RemoteCommandReceived      ("The remote command '${remoteCommand}'"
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
     * The remote task queue.
     */
    private Queue<RemoteCommand> queue;

    // CONSTRUCTORS

    /**
     * Creates a remote command's port scout.
     * @param context The application's context.
     * @param port The port.
     * @param queue The remote command queue.
     * @throws IllegalArgumentException if the remote command's queue is <code>null</code>.
     */
    public RemoteCommandPortScout(
            final IContext context,
            final int port,
            final Queue<RemoteCommand> queue)
            throws IllegalArgumentException {
        super(context, null /* name */, port);

        Assertions.assertNotNull("queue", queue);

        this.queue = queue;
    }

    // ABSTRACT METHOD IMPLEMENTATIONS

    /**
     * Handles the input of an incoming connection that comes from a remote command source.
     * @param input The remote command.
     * @throws Throwable Shit happens
     */
    @Override
    protected void doOperation(final String input)
            throws Throwable {
        if (!StringUtilities.hasContent(input)) {
            context.getNotificationHandler().warn(
                    this,
                    Notifications.EmptyRemoteCommandReceived);
        } else {
            RemoteCommand remoteCommand = new RemoteCommand(input);

            context.getNotificationHandler().info(
                    this,
                    Notifications.RemoteCommandReceived,
                    new CslAttribute("remoteCommand", remoteCommand.getText()));

            queue.offer(remoteCommand);
        }
    }
}
