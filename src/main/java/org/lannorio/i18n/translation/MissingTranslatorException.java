package org.lannorio.i18n.translation;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.i18n.language.Language;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

/**
 * The exception thrown when the translator is missing for a given language.
 */
@I18N
public final class MissingTranslatorException extends OasisException {
    /**
     * Universal version identifier for the {@link MissingTranslatorException} class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The default notification template associated to this notification.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            MissingTranslatorException.class, "The translator for the language '${language}' is missing!");

    /**
     * Constructor - Builds a new instance of {@link MissingTranslatorException}.
     * 
     * 
     * @param language The missing language.
     */
    public MissingTranslatorException(Language language) {
        // Delegates with a null cause.
        this(language, null);
    }

    /**
     * Constructor - Builds a new instance of {@link MissingTranslatorException}.
     * 
     * 
     * @param language The missing language.
     * @param cause The cause of this exception, <code>null</code> if nonexistent or unknown.
     */
    public MissingTranslatorException(Language language, Throwable cause) {
        // The message comes only from NOTIFICATION_TEMPLATE. The attribute added below fills its
        // ${language} placeholder.
        super(null, MissingTranslatorException.NOTIFICATION_TEMPLATE, cause);
        // language must not be null, since getName is called on it without a check.
        addAttribute(new CslAttribute("language", language.getName()));
    }
}
