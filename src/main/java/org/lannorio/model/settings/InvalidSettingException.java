package org.lannorio.model.settings;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;
import org.lannorio.xml.xpath.XPath;

/**
 * Exception thrown when a setting is not in a valid format. It is associated with a path of the settings.
 */
@I18N
public final class InvalidSettingException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            InvalidSettingException.class,
            "Invalid setting ${attribute} in path ${path}!");
    
    /**
     * Initialises the exception with a path in the model storage and the invalid attribute at that path.
     * @param path The path that the invalid setting was associated with.
     * @param attribute The invalid attribute.
     */
    public InvalidSettingException(final XPath path, final String attribute) {
        super(null, NOTIFICATION_TEMPLATE);
        // Checked before path.toString() below, so a null path is reported by the assertion
        // instead of failing in that call.
        Assertions.assertNotNull("path", path);
        // The attribute must be non-empty as well; both checks run after the superclass call,
        // which Java requires first.
        Assertions.assertHasContent("attribute", attribute);
        addAttribute(new CslAttribute("path", path.toString()));
        addAttribute(new CslAttribute("attribute", attribute));
    }
}
