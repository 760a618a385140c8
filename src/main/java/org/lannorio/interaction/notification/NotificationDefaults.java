package org.lannorio.interaction.notification;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Default values for the system of notifications.
 * 
 *
 */
public final class NotificationDefaults {
    /**
     * ISO 8601 date format suggested for the moment the logger wrote a notification.
     */
    public static final String ISO_8601_PATTERN_LOGGER_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSSz";

    /**
     * Creates a new {@link NotificationDefaults}.
     */
    @SuppressWarningsReason(
        reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    private NotificationDefaults() {
    }
}
