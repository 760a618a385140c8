package org.lannorio.model.transaction.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.model.transaction.Transaction;
import org.lannorio.value.Assertions;

/**
 * The {@link UncommittedTransactionException UncommittedTransactionException} is thrown if a {@link Transaction Transaction} needs to be committed but was not.
 *
 */
@I18N
public final class UncommittedTransactionException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template for the {@link UncommittedTransactionException UncommittedTransactionException}.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UncommittedTransactionException.class,
            "The transaction ${id} was not committed!");
    /**
     * The {@link Transaction Transaction} which was not committed.
     */
    private Transaction transaction;

    /**
     * Creates a new instance of the class {@link UncommittedTransactionException UncommittedTransactionException}.
     *
     * @param transaction
     *                        The {@link Transaction} which was not committed.
     * @throws IllegalArgumentException
     *                                              Raised if a necessary parameter is {@code null}.
     */
    public UncommittedTransactionException(final Transaction transaction) {
        // The message text comes from NOTIFICATION_TEMPLATE. Its ${id} placeholder has no null
        // fallback, unlike NotStoppedTransactionException, so the identifier is always required.
        super(null, NOTIFICATION_TEMPLATE);

        // check the parameter
        Assertions.assertNotNull("transaction", transaction);

        this.transaction = transaction;
        // This runs after the null check, since getId() is called on the transaction directly.
        // getId() must also return non-null for toString() to succeed.
        this.addAttribute(new CslAttribute("id", transaction.getId().toString()));
    }

    /**
     * Gets the {@link Transaction Transaction} which was not committed.
     *
     * @return
     *                 The {@link Transaction Transaction} which was not committed.
     */
    public Transaction getTransaction() {
        return this.transaction;
    }
}
