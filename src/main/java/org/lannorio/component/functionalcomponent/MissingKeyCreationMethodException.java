package org.lannorio.component.functionalcomponent;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Exception if  a functional component interface type for an annotation
 * does not contain the defined key creator method.
 *
 */
@I18N
public final class MissingKeyCreationMethodException extends OasisRuntimeException {
    // ===== fields =====
    /** The version of this class for serialization */
    private static final long serialVersionUID = 1L;

    /** The notification template */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingKeyCreationMethodException.class,
            "The method 'createKey' is not implemented for the functional component interface '${interfaceType}'!");

    // ===== methods =====
    /**
     * The default constructor.
     * 
     * @param interfaceType
     *            the interface type
     * @param cause
     *            the cause
     * @throws IllegalArgumentException
     *             Will be thrown if the passed argument is invalid
     */
    public MissingKeyCreationMethodException(Class<? extends IFunctionalComponent<?, ?>> interfaceType, Throwable cause) {
        // The cause is kept, so the underlying reflection failure or the exception thrown by
        // createKey remains visible. The super call must precede the argument check.
        super(null, NOTIFICATION_TEMPLATE, cause);

        Assertions.assertNotNull("interfaceType", interfaceType);

        // Fills the ${interfaceType} placeholder. The method name in the template is fixed text
        // and must stay in step with IFunctionalComponent.CREATE_KEY_METHOD_NAME.
        addAttribute(new CslAttribute("interfaceType", interfaceType.getName()));
    }
}
