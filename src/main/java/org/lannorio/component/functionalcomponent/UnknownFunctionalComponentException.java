package org.lannorio.component.functionalcomponent;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception if no functional component can be found for a key.
 *
 * @see IFunctionalComponentFactory#create(String)
 *
 */
@I18N
public final class UnknownFunctionalComponentException extends OasisRuntimeException {
    // ===== fields =====
    /** The version of this class for serialization */
    private static final long serialVersionUID = 1L;

    /** The notification template */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UnknownFunctionalComponentException.class,
            "No functional component is known for the key '${key}'!");

    // ===== methods =====
    /**
     * The default constructor.
     * 
     * @param key
     *            the key no functional component can be found for
     */
    public UnknownFunctionalComponentException(String key) {
        super(null, NOTIFICATION_TEMPLATE);

        addAttribute(new CslAttribute("key", key));
    }
}
