package org.lannorio.model.transaction.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.model.transaction.Transaction;

/**
 * The {@link NotStoppedTransactionException NotStoppedTransactionException} is thrown if a {@link Transaction Transaction} is not closed but needs to be closed.
 *
 */
@I18N
public final class NotStoppedTransactionException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(NotStoppedTransactionException.class,
            "The transaction${(id != null) && (id != '') ? ' ' + id : ''} was not stopped!");
    /**
     * The {@link Transaction Transaction} which is not stopped.
     */
    private Transaction transaction;

    /**
     * Creates a new instance of the {@link NotStoppedTransactionException NotStoppedTransactionException}.
     */
    public NotStoppedTransactionException() {
        // Use this when no transaction is known. getTransaction() then returns null, so callers of
        // it must handle that case.
        this(null);
    }

    /**
     * Creates a new instance of the {@link NotStoppedTransactionException NotStoppedTransactionException}.
     *
     * @param transaction
     *                        The {@link Transaction Transaction} which is not stopped.
     */
    public NotStoppedTransactionException(final Transaction transaction) {
        super(null, NOTIFICATION_TEMPLATE);

        // set the parameter
        if (transaction == null) {
            // The attribute is still added with a null value. The template's (id != null) test
            // then drops the id and its leading space, and the message reads "The transaction was
            // not stopped!".
            this.addAttribute(new CslAttribute("id", null));
        } else {
            this.addAttribute(new CslAttribute("id", transaction.getId().toString()));
        }
        // This is stored even when null, because this class, unlike the other transaction
        // exceptions, accepts a missing transaction.
        this.transaction = transaction;
    }

    /**
     * Gets the {@link Transaction Transaction} which is not stopped.
     *
     * @return
     *                 The {@link Transaction Transaction} which is not stopped.
     */
    public Transaction getTransaction() {
        return this.transaction;
    }
}
