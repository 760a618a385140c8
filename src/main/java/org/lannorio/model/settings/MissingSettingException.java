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
 * Exception thrown when a setting is missing.
 */
@I18N
public final class MissingSettingException extends OasisRuntimeException {
    /** The unique serialization identifier for this class. */
    private static final long serialVersionUID = 1L;
    
    /** A template for notifications of this problem. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            MissingSettingException.class,
            "Missing setting ${attribute} in path ${path}!");
    
    /**
     * Initialises the exception with a path in the model storage that the state was missing from.
     * @param path The path that the missing settings were associated with.
     * @param attribute The missing attribute.
     */
    public MissingSettingException(final XPath path, final String attribute) {
        // Delegates with a null cause, so both constructors share one set of checks and
        // attributes.
        this(path, attribute, null);
    }
    
    /**
     * Initialises the exception with a path in the model storage that the state was missing from and a cause.
     * @param path The path that the missing settings were associated with.
     * @param attribute The missing attribute.
     * @param cause The exception that caused this exception to be thrown.
     */
    public MissingSettingException(final XPath path, final String attribute, final Throwable cause) {
        // The cause goes to the superclass; the null check on path must come before
        // path.toString() below.
        super(null, NOTIFICATION_TEMPLATE, cause);
        Assertions.assertNotNull("path", path);
        Assertions.assertHasContent("attribute", attribute);
        // These names are the ones the template's ${path} and ${attribute} placeholders refer to.
        addAttribute(new CslAttribute("path", path.toString()));
        addAttribute(new CslAttribute("attribute", attribute));
    }
}
