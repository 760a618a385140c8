package org.lannorio.net.remotecommand;

/**
 * The default values of a remote command.
 *
 */

public final class RemoteCommandDefaults {

    // CONSTANTS

    /**
     * The remote command to stop all.
     */
    public static final String REMOTE_COMMAND_STOP = "stop";

    // CONSTRUCTORS

    /**
     * Creates the default values of a remote command.
     */
    private RemoteCommandDefaults() {
        super();
    }
}
