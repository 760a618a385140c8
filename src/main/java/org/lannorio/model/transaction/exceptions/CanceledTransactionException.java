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
 * The {@link CanceledTransactionException CanceledTransactionException} is thrown if a {@link Transaction} was canceled.
 *
 */
@I18N
public final class CanceledTransactionException extends OasisRuntimeException {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The notification template.
     */
    @I18N_NotificationTemplate
    public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(CanceledTransactionException.class,
            "The transaction ${id} was canceled!");
    /**
     * The {@link Transaction Transaction} which was canceled.
     */
    private Transaction transaction;

    /**
     * Creates a new instance of the class {@link CanceledTransactionException CanceledTransactionException}.
     *
     * @param transaction
     *                        The {@link Transaction Transaction} which was canceled.
     * @throws IllegalArgumentException
     *                                              Raised if a necessary parameter is {@code null}.
     */
    public CanceledTransactionException(final Transaction transaction) {
        // The message text comes from NOTIFICATION_TEMPLATE. Its ${id} placeholder is filled by
        // the "id" attribute added below, so renaming either one breaks the message.
        super(null, NOTIFICATION_TEMPLATE);

        // check the parameter
        Assertions.assertNotNull("transaction", transaction);

        // set the parameter
        this.transaction = transaction;
        // This must follow the null check, because getId() is called on the transaction directly.
        // A null identifier from getId() would throw here as well.
        this.addAttribute(new CslAttribute("id", transaction.getId().toString()));
    }

    /**
     * Gets the {@link Transaction Transaction} which was canceled.
     *
     * @return
     *                 The {@link Transaction Transaction} which was canceled.
     */
    public Transaction getTransaction() {
        return this.transaction;
    }
}
