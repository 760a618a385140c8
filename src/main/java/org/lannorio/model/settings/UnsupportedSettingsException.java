package org.lannorio.model.settings;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * An exception that is thrown when settings are not supported but given.
 */
@I18N
public final class UnsupportedSettingsException extends OasisRuntimeException {
    /** The unique serialisation identifier for this class. */
    private static final long serialVersionUID = 1;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            UnsupportedSettingsException.class,
            "Settings are not supported!");
    
    /** Intialises the exception. */
    public UnsupportedSettingsException() {
        // No attributes are added since the template has no placeholders; the message is always
        // "Settings are not supported!".
        super(null, NOTIFICATION_TEMPLATE);
    }
}
