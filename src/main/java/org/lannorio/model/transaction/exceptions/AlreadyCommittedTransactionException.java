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
 * The {@link AlreadyCommittedTransactionException AlreadyCommittedTransactionException} is thrown if a {@link Transaction Transaction} was already committed.
 *
 */
@I18N
public final class AlreadyCommittedTransactionException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template for the {@link AlreadyCommittedTransactionException AlreadyCommittedTransactionException}.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(AlreadyCommittedTransactionException.class,
            "The transaction ${id} was already committed!");
    /**
     * The {@link Transaction} which was already committed.
     */
    private Transaction transaction;

    /**
     * Creates a new instance of the class {@link AlreadyCommittedTransactionException AlreadyCommittedTransactionException}.
     *
     * @param transaction
     *                        The {@link Transaction Transaction} which was already committed.
     * @throws IllegalArgumentException
     *                                              Raised if a necessary parameter is {@code null}.
     */
    public AlreadyCommittedTransactionException(final Transaction transaction) {
        // The message text comes from NOTIFICATION_TEMPLATE. Its ${id} placeholder is filled by
        // the "id" attribute added below, so the attribute name must match the placeholder.
        super(null, NOTIFICATION_TEMPLATE);

        // check the parameter
        Assertions.assertNotNull("transaction", transaction);

        this.transaction = transaction;
        // The null check has to run before this line, or getId() on a null transaction would fail
        // with NullPointerException instead of the assertion. toString() also requires getId() to
        // be non-null.
        this.addAttribute(new CslAttribute("id", transaction.getId().toString()));
    }

    /**
     * Gets the {@link Transaction Transaction} which was already committed.
     *
     * @return
     *                 The {@link Transaction Transaction} which was already committed.
     */
    public Transaction getTransaction() {
        return this.transaction;
    }
}
