package org.lannorio.model.transaction.exceptions;

import java.util.UUID;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The {@link InvalidTransactionIdException InvalidTransactionIdException} is thrown if a transaction identifier is invalid.
 *
 */
@I18N
public final class InvalidTransactionIdException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InvalidTransactionIdException.class,
            "The transaction identifier${(id != null) && (id != '') ? ' ' + id : ''} is invalid!");

    /**
     * Creates an new instance of the class {@link InvalidTransactionIdException InvalidTransactionIdException}.
     */
    public InvalidTransactionIdException() {
        // This delegates with a null identifier. The template then omits the id and the space
        // before it, giving "The transaction identifier is invalid!".
        this(null);
    }

    /**
     * Creates an new instance of the class {@link InvalidTransactionIdException InvalidTransactionIdException}.
     *
     * @param transactionId
     *                          The invalid transaction identifier.
     */
    public InvalidTransactionIdException(final UUID transactionId) {
        super(null, NOTIFICATION_TEMPLATE);

        // A null identifier stays null instead of becoming the text "null". The template's
        // condition tests for null to leave the id out of the message.
        this.addAttribute(new CslAttribute("id", transactionId == null ? null : transactionId.toString()));
    }
}
