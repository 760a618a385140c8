package org.lannorio.ui.device;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The requested operation wants a touch-device, but in fact it isn't a touch-device!
 * <p>
 * Checks can get executed by calling {@link ICanvasViewPort#needTouchPane()}.
 */
@I18N
public final class IsntTouchDeviceException extends OasisRuntimeException {

    /**
     * Kept fixed so serialized instances stay readable; change it only with an incompatible change
     * to the serialized fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The notification template for {@link IsntTouchDeviceException}.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(IsntTouchDeviceException.class,
                                                                                                        "Device isn't a TouchDevice!");

    /**
     * Creates a new exception without cause.
     */
    public IsntTouchDeviceException() {
        // No cause is passed; the message comes from NOTIFICATION_TEMPLATE, which is a static
        // field and exists before any instance is built.
        super(null, NOTIFICATION_TEMPLATE);
    }
}
