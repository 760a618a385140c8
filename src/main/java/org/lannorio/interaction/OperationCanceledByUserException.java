package org.lannorio.interaction;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.notification.OasisRuntimeException;

/** Thrown if operation was canceled by user. */
@I18N
public final class OperationCanceledByUserException
        extends OasisRuntimeException {

    /** declared because class implements Serializable interface. */
    private static final long serialVersionUID = 1L;

    /** The CSL template used to build the notification. */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE =
            InteractionUtilities.toNotificationTemplate(
                    OperationCanceledByUserException.class,
                    "Operation was canceled by User!");

    /** Instantiates a new object of OperationCanceledByUserException. */
    public OperationCanceledByUserException() {
        // No attributes are added because the template has no variables.
        super(null, NOTIFICATION_TEMPLATE);
    }
}
