package org.lannorio.model.settings;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception thrown when settings are missing.
 */
@I18N
public final class MissingSettingsException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            MissingSettingsException.class,
            "Missing settings${(description != null) && (description != '') ? description : ''}!");
    
    /**
     * Initialises the exception with a description that may be null or empty.
     * @param description A description of this problem (may be null or empty).
     */
    public MissingSettingsException(final String description) {
        super(null, NOTIFICATION_TEMPLATE);
        // Recorded even when null or empty; the template then prints just "Missing settings!".
        // Otherwise the description is appended with no separator, so " for user" gives "Missing
        // settings for user!".
        addAttribute(new CslAttribute("description", description));
    }
}
