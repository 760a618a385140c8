package org.lannorio.ui.device;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * A required {@link IDevice} is missing.
 */
@I18N
public final class MissingDeviceException extends OasisRuntimeException {

    /**
     * Kept fixed so serialized instances stay readable; change it only with an incompatible change
     * to the serialized fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The notification template for {@link MissingDeviceException}.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingDeviceException.class,
                                                                                                        "Missing device!");

    /**
     * Creates a new exception without cause.
     */
    public MissingDeviceException() {
        // No cause is passed; the user-facing text comes only from NOTIFICATION_TEMPLATE.
        super(null, NOTIFICATION_TEMPLATE);
    }
}
