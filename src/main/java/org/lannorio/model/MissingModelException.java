package org.lannorio.model;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.location.ILocation;

/**
 * Unchecked, because it extends a runtime exception. Code that asks for a model need not declare
 * it.
 */
@I18N
public class MissingModelException extends OasisRuntimeException {

    /** Holds the default CSL notification template that is used if no concrete exception message was defined. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
            MissingModelException.class,
            "The model is missing!");

    private static final long serialVersionUID = 1;

    /**
     * Creates this exception without any further information.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public MissingModelException() {
        // Uses the default template and no further-information location.
        this(null, NOTIFICATION_TEMPLATE);
    }

    /**
     * Creates a specialized exception with the given context specific information and it's specific parameter values.
     *
     * @param furtherInformation [OPTIONAL] Location of further information or additional help.
     * @param messageTemplate    A CSL message template.
     * @throws IllegalArgumentException <p>If at least one parameter is null.</p>
     */
    protected MissingModelException(final ILocation furtherInformation, final CslTemplate messageTemplate)
            throws IllegalArgumentException {
        // Protected so subclasses such as UnknownModelException can supply their own message
        // template.
        super(furtherInformation, messageTemplate);
    }

}
