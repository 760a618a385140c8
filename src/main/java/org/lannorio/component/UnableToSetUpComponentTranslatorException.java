package org.lannorio.component;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.value.Assertions;

/**
 * Notification that triggers if the needed {@link IComponentTranslator}
 * couldn't be determined for the passed component.
 */
@I18N
public final class UnableToSetUpComponentTranslatorException extends OasisException {

    private static final long serialVersionUID = 1L;

    /**
     * {@link CslTemplate} for formatting notifications reporting that the
     * component-translator of a component couldn't be set up.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(
                    UnableToSetUpComponentTranslatorException.class,
                    "Unable to set up the component-translator for ${componentKey}!"
                    + " - ${cause}");

    /**
     * Default constructor.
     * @param componentKey The key of the component to handle.
     * @param cause The {@link Throwable} reporting what went wrong.
     * @throws IllegalArgumentException If passed value is invalid.
     */
    public UnableToSetUpComponentTranslatorException(
            final String componentKey,
            final Throwable cause)
            throws IllegalArgumentException {

        // The call to super must come first, so the arguments are validated only after the parent
        // has been built.
        super(null, NOTIFICATION_TEMPLATE, cause); // Argument checked below!

        Assertions.assertHasContent("componentKey", componentKey);
        Assertions.assertNotNull("cause", cause);

        // The attribute names must match the ${componentKey} and ${cause} placeholders in
        // NOTIFICATION_TEMPLATE.
        addAttribute(
                new CslAttribute(
                        "componentKey",
                        componentKey));
        // cause.getMessage() may return null even though cause itself is asserted non-null.
        addAttribute(
                new CslAttribute(
                        "cause",
                        cause.getMessage()));
    }
}
