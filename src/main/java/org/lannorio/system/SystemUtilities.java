/*
 * Static helpers that read the local host name and JVM system properties, returning null instead
 * of throwing in the cases they handle.
 */
package org.lannorio.system;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class SystemUtilities {

    private SystemUtilities() {
        super();
    }

    public static String getHostName() {

        final String result;

        try {
            result = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException exception) {
            // Only UnknownHostException is turned into null; any other exception propagates to the
            // caller.
            return null;
        }

        return result;
    }

    public static String getProperty(final RuntimeEnvironmentProperty property) {

        final String result;

        if (property == null) {
            result = null;
        } else {
            // System.getProperty returns null when the property is not set, so callers must handle
            // null here as well as for a null argument.
            result = System.getProperty(property.getPropertyName());
        }

        return result;
    }
}
