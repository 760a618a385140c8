package org.lannorio.model.transaction;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.transaction.events.ITransactionEventSender;
import org.lannorio.model.transaction.exceptions.InvalidTransactionIdException;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.model.transaction.exceptions.NotStoppedTransactionException;

/**
 * An {@link ITransactionHandler ITransactionHandler} manages the {@link Transaction Transaction} of a model.<br>
 * Only one {@link Transaction Transaction} can be active at a time. It is identified by the identifier given to
 * {@link #startTransaction(UUID)}, and the same identifier has to be given to {@link #commitTransaction(UUID)} or {@link #cancelTransaction(UUID)}.
 *
 */
public interface ITransactionHandler extends ITransactionEventSender {
	/**
	 * Cancels the active {@link Transaction Transaction} and reverts all modifications applied within it.
	 *
	 * @param id
	 *               The identifier of the active {@link Transaction Transaction}.
	 * @throws IllegalArgumentException
	 *                                              Raised if the identifier is {@code null}.
	 * @throws InvalidTransactionIdException
	 *                                              Raised if the identifier is not the one of the active {@link Transaction Transaction}.
	 * @throws NotStartedTransactionException
	 *                                              Raised if no {@link Transaction Transaction} is active.
	 */
	public void cancelTransaction(UUID id) throws IllegalArgumentException, NotStartedTransactionException;

	/**
	 * Cancels the active {@link Transaction Transaction} if the given identifier is set.
	 *
	 * @param id
	 *               The identifier of the active {@link Transaction Transaction}, or {@code null} if nothing has to be done.
	 * @throws NotStartedTransactionException
	 *                                              Raised if the identifier is set but no {@link Transaction Transaction} is active.
	 */
	public default void cancelTransactionWhenIdIsSet(final UUID id) throws NotStartedTransactionException {
		// A null identifier means that the caller did not start its own transaction.
		if (id != null) {
			this.cancelTransaction(id);
		}
	}

	/**
	 * Commits the active {@link Transaction Transaction}, after that its modifications are permanent.
	 *
	 * @param id
	 *               The identifier of the active {@link Transaction Transaction}.
	 * @throws IllegalArgumentException
	 *                                              Raised if the identifier is {@code null}.
	 * @throws InsufficientPrivilegesException
	 *                                              Raised if the current user may not persist the modifications.
	 * @throws IOException
	 *                                              Raised if the modifications could not be passed on.
	 * @throws InvalidTransactionIdException
	 *                                              Raised if the identifier is not the one of the active {@link Transaction Transaction}.
	 * @throws NotStartedTransactionException
	 *                                              Raised if no {@link Transaction Transaction} is active.
	 */
	public void commitTransaction(UUID id) throws IllegalArgumentException, InsufficientPrivilegesException, IOException, NotStartedTransactionException;

	/**
	 * Commits the active {@link Transaction Transaction} if the given identifier is set.
	 *
	 * @param id
	 *               The identifier of the active {@link Transaction Transaction}, or {@code null} if nothing has to be done.
	 * @throws InsufficientPrivilegesException
	 *                                              Raised if the current user may not persist the modifications.
	 * @throws IOException
	 *                                              Raised if the modifications could not be passed on.
	 * @throws NotStartedTransactionException
	 *                                              Raised if the identifier is set but no {@link Transaction Transaction} is active.
	 */
	public default void commitTransactionWhenIdIsSet(final UUID id) throws InsufficientPrivilegesException, IOException, NotStartedTransactionException {
		// A null identifier means that the transaction belongs to the caller's caller, who commits it.
		if (id != null) {
			this.commitTransaction(id);
		}
	}

	/**
	 * Gets the {@link IModelModification IModelModifications} applied within the active {@link Transaction Transaction}.
	 *
	 * @return
	 *                 The modifications in the order in which they were applied.
	 * @throws NotStartedTransactionException
	 *                                              Raised if no {@link Transaction Transaction} is active.
	 */
	public List<IModelModification> getNotCommittedModelModifications() throws NotStartedTransactionException;

	/**
	 * Gets the identifier of the active {@link Transaction Transaction}.
	 *
	 * @return
	 *                 The identifier of the active {@link Transaction Transaction}, or {@code null} if none is active.
	 */
	public UUID getTransactionId();

	/**
	 * Indicates whether a {@link Transaction Transaction} is active.
	 *
	 * @return
	 *                 {@code true} if a {@link Transaction Transaction} is active.
	 */
	public boolean hasActiveTransaction();

	/**
	 * Indicates whether the {@link Transaction Transaction} with the given identifier is active.
	 *
	 * @param id
	 *               The identifier of a {@link Transaction Transaction}. May be {@code null}.
	 * @return
	 *                 {@code true} if the active {@link Transaction Transaction} has the given identifier, {@code false} otherwise (also for
	 *                 {@code null}).
	 */
	public boolean isTransactionActive(UUID id);

	/**
	 * Starts a new {@link Transaction Transaction}.
	 *
	 * @param id
	 *               The identifier of the new {@link Transaction Transaction}.
	 * @throws IllegalArgumentException
	 *                                              Raised if the identifier is {@code null}.
	 * @throws NotStoppedTransactionException
	 *                                              Raised if another {@link Transaction Transaction} is still active.
	 */
	public void startTransaction(UUID id) throws IllegalArgumentException, NotStoppedTransactionException;

	/**
	 * Starts a new {@link Transaction Transaction} if the given identifier is set.
	 *
	 * @param id
	 *               The identifier of the new {@link Transaction Transaction}, or {@code null} if nothing has to be done.
	 * @throws NotStoppedTransactionException
	 *                                              Raised if the identifier is set and another {@link Transaction Transaction} is still active.
	 */
	public default void startTransactionWhenIdIsSet(final UUID id) throws NotStoppedTransactionException {
		// A null identifier means that the caller works within an already active transaction.
		if (id != null) {
			this.startTransaction(id);
		}
	}

	/**
	 * Checks the given identifier against the active {@link Transaction Transaction}.
	 *
	 * @param id
	 *               The identifier to check.
	 * @return
	 *                 {@code true} if the identifier is the one of the active {@link Transaction Transaction}, {@code false} otherwise.
	 * @throws IllegalArgumentException
	 *                                              Raised if the identifier is {@code null}.
	 * @throws NotStartedTransactionException
	 *                                              Raised if no {@link Transaction Transaction} is active.
	 */
	public boolean validateTransactionId(UUID id) throws IllegalArgumentException, NotStartedTransactionException;
}
