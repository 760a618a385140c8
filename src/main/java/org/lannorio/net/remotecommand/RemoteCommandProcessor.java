package org.lannorio.net.remotecommand;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.lannorio.app.context.IContext;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.value.Assertions;

/**
 * A remote command processor.
 *
 */

public class RemoteCommandProcessor {

    // NOTIFICATIONS

    /**
     * The notifications.
     */
    @I18N
    private enum Notifications implements INotificationTemplateOwner {

        CantProcessUnknownRemoteCommand
            ("Can't process unknown remote command '${remoteCommand}'."),

            ProcessRemoteCommand
            ("Process the remote command '${remoteCommand}'."),

            RemoteCommandProcessorStarted
            ("The remote command processor is started on port ${port}."),

            StartRemoteCommandProcessor
            ("Start the remote command processor on port ${port} ...");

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

    // FIELDS

    /**
     * The application's context.
     */
    private IContext context;

    /**
     * The port to listen on.
     */
    private int port;

    // CONSTRUCTORS

    /**
     * Creates a remote command processor.
     * @param context The application's context.
     * @param port The port.
     * @throws IllegalArgumentException if the context is <code>null</code> or
     *         the port isn't in the range zero (inclusive) to 65,535 (inclusive).
     */
    public RemoteCommandProcessor(
            final IContext context,
            final int port)
            throws IllegalArgumentException {
        super();

        Assertions.assertNotNull("context", context);
        Assertions.assertIsInRange("port", port, 0 /* minimum */, 65535 /* maximum */);

        this.context = context;
        this.port = port;
    }

    // METHODS

    /**
     * Processes the remote command <b>task</b>.
     * @param remoteCommand The remote command to process.
     * @return <code>true</code> if the thread should terminate, otherwise <code>false</code>.
     * @throws Throwable Shit happens.
     */
    public boolean processRemoteCommand(final RemoteCommand remoteCommand)
            throws Throwable {
        boolean result = false;

        context.getNotificationHandler().info(
                this,
                Notifications.ProcessRemoteCommand,
                new CslAttribute("remoteCommand", remoteCommand.getText()));

            switch (remoteCommand.getText()) {

            case RemoteCommandDefaults.REMOTE_COMMAND_STOP: {
                    result = true;
                    break;
                }

            default: {
                    context.getNotificationHandler().warn(
                            this,
                            Notifications.CantProcessUnknownRemoteCommand,
                            new CslAttribute("remoteCommand", remoteCommand.getText()));
                }
            }

        return result;
    }

    /**
     * Runs an endless loop for processing of the remote commands that come from the port scout,
     * that runs in parallel, the port, where the application is listen on, was passed via
     * the constructor.
     * @throws Throwable Shit happens.
     */
    public void run()
            throws Throwable {

        Queue<RemoteCommand> remoteCommandQueue = new LinkedBlockingQueue<>(5);

        context.getNotificationHandler().info(
                this,
                Notifications.StartRemoteCommandProcessor,
                new CslAttribute("port", port));

        RemoteCommandPortScout remoteCommandPortScout = new RemoteCommandPortScout(
            context,
            port,
            remoteCommandQueue);
        remoteCommandPortScout.setDaemon(true);
        remoteCommandPortScout.start();

        context.getNotificationHandler().info(
                this,
                Notifications.RemoteCommandProcessorStarted,
                new CslAttribute("port", port));

        boolean exit = false;

        while (!exit) {
            RemoteCommand remoteCommand = remoteCommandQueue.poll();
            if (remoteCommand != null) {
                exit = processRemoteCommand(remoteCommand);
            } else {
                Thread.sleep(500 /* timeout */);
            }
        }
    }
}
