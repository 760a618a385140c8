package org.lannorio.i18n.translation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;
import org.lannorio.xml.xpath.XPath;

/**
 * The exception thrown when translation is missing.
 */
@I18N
public final class MissingTranslationException extends OasisRuntimeException {
    /**
     * Universal version identifier for the {@link MissingTranslationException} class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The default notification template associated to this notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
		    MissingTranslationException.class, "Missing translation ${resourcePath}!${reason != null ? ' - ' + reason : ''}");
    
    /**
     * Constructor - Builds a new instance of {@link MissingTranslationException}.
     * 
     * @param resourcePath The resource path which leads to a missing translation.
     */
    public MissingTranslationException(XPath resourcePath) {
        // No cause, so the "reason" attribute is null and the template drops its " - reason"
        // suffix.
        this(resourcePath, null);
    }

    /**
     * Constructor - Builds a new instance of {@link MissingTranslationException}.
     * 
     * @param resourcePath The resource path which leads to a missing translation.
     * @param cause The cause of this exception, <code>null</code> if nonexistent or unknown.
     */
    public MissingTranslationException(XPath resourcePath, Throwable cause) {
        // The message comes only from NOTIFICATION_TEMPLATE. The attributes added below fill its
        // ${resourcePath} and ${reason} placeholders.
        super(null, MissingTranslationException.NOTIFICATION_TEMPLATE, cause);
        // A null path is rejected here, before toString is called on it below.
        Assertions.assertNotNull("resourcePath", resourcePath);
        addAttribute(new CslAttribute("resourcePath", resourcePath.toString()));
        if (cause == null) {
            // "reason" is added even when null, because the template's conditional reads it.
            addAttribute(new CslAttribute("reason", null));
        } else {
            // The message of the cause may itself be null, and the template then omits the suffix.
            addAttribute(new CslAttribute("reason", cause.getMessage()));
        }
    }
}
