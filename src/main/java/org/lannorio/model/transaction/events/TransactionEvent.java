package org.lannorio.model.transaction.events;

import java.util.EventObject;

import org.lannorio.model.transaction.Transaction;
import org.lannorio.value.Assertions;

/**
 * The {@link TransactionEvent TransactionEvent} is sent when the state of a {@link Transaction Transaction} has changed.<br>
 * Use the {@link TransactionEvent TransactionEvent} to get the {@link Transaction Transaction} which changed it's state.
 *
 */
public final class TransactionEvent extends EventObject {
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The {@link Transaction Transaction} whose state has changed.
	 */
	private Transaction transaction;

	/**
	 * Creates a new instance of the class {@link TransactionEvent TransactionEvent}.
	 *
	 * @param sender
	 *                       The object which sends the {@link TransactionEvent TransactionEvent}.
	 * @param transaction
	 *                       The {@link Transaction Transaction} whose state has changed.
	 * @throws IllegalArgumentException
	 *                                              Raised if a necessary parameter is {@code null}.
	 */
	public TransactionEvent(final Object sender, final Transaction transaction) throws IllegalArgumentException {
		// EventObject rejects a null sender with IllegalArgumentException, so the sender is
		// required just like the transaction.
		super(sender);

		// check the parameter
		Assertions.assertNotNull("transaction", transaction);

		// Nothing in this class reassigns the field, so getTransaction() always returns the
		// transaction given here.
		this.transaction = transaction;
	}

	/**
	 * Gets the {@link Transaction Transaction} whose state has changed.
	 *
	 * @return
	 *                 The {@link Transaction Transaction} whose state has changed.
	 */
	public Transaction getTransaction() {
		return this.transaction;
	}
}
