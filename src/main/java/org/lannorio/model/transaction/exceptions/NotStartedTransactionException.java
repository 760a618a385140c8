package org.lannorio.model.transaction.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The {@link NotStartedTransactionException NotStartedTransactionException} is thrown if a {@link Transaction Transaction} is not started.
 *
 */
@I18N
public final class NotStartedTransactionException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(NotStartedTransactionException.class,
            "There is no valid Transaction!");

    /**
     * Creates a new instance of the {@link NotStartedTransactionException NotStartedTransactionException}.
     */
    public NotStartedTransactionException() {
        // The template has no placeholder, so no attributes are added and no transaction is
        // recorded.
        super(null, NOTIFICATION_TEMPLATE);
    }
}
