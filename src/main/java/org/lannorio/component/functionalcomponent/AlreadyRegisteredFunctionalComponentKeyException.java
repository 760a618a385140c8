package org.lannorio.component.functionalcomponent;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception if a functional component is already registered for the passed key
 * and another functional component will be registered for the same key.
 *
 */
@I18N
public final class AlreadyRegisteredFunctionalComponentKeyException extends OasisRuntimeException {
    // ===== fields =====
    /** The version of this class for serialization */
    private static final long serialVersionUID = 1L;

    /** The notification template */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(AlreadyRegisteredFunctionalComponentKeyException.class,
            "The functional component '${alreadyRegisteredFunctionalComponent}' with the key '${key}' is already registered! The current functional component '${functionalComponent}' will be ignored! You can manage the used functional components via the scan-package order.");

    // ===== methods =====
    /**
     * The default constructor.
     *
     * @param alreadyRegisteredFunctionalComponentType
     *            the already registered functional component type
     * @param functionalComponentType
     *            the functional component type which will be registered as new
     * @param key
     *            the key
     * @throws IllegalArgumentException
     *             Will be thrown if the passed argument is invalid
     */
    public AlreadyRegisteredFunctionalComponentKeyException(Class<? extends IFunctionalComponent<?, ?>> alreadyRegisteredFunctionalComponentType,
            Class<? extends IFunctionalComponent<?, ?>> functionalComponentType, String key) throws IllegalArgumentException {

        // The super call must come first, so it gets only the template with no attributes. The
        // attributes are added below, once the arguments have been checked.
        super(null, NOTIFICATION_TEMPLATE, null, new CslAttribute[0]);

        Assertions.assertNotNull("alreadyRegisteredFunctionalComponentType", alreadyRegisteredFunctionalComponentType);
        Assertions.assertNotNull("functionalComponentType", functionalComponentType);
        Assertions.assertHasContent("key", key);

        // Each attribute name must match a ${...} placeholder in NOTIFICATION_TEMPLATE, or the
        // placeholder stays unfilled. getName yields fully qualified class names in the message.
        addAttribute(new CslAttribute("alreadyRegisteredFunctionalComponent", alreadyRegisteredFunctionalComponentType.getName()));
        addAttribute(new CslAttribute("functionalComponent", functionalComponentType.getName()));
        addAttribute(new CslAttribute("key", key));
    }
}
