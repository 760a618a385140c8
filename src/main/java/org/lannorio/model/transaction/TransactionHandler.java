package org.lannorio.model.transaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.model.entity.source.events.EntitySourceEvent;
import org.lannorio.model.entity.source.events.IEntitySourceEventListener;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.ModificationProcessor;
import org.lannorio.model.transaction.events.TransactionEvent;
import org.lannorio.model.transaction.exceptions.InvalidTransactionIdException;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.model.transaction.exceptions.NotStoppedTransactionException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * The {@link TransactionHandler TransactionHandler} manages the {@link Transaction Transaction} of a model.<br>
 * It listens to the entity source events of the model and records every executed modification in the active {@link Transaction Transaction}. A
 * canceled {@link Transaction Transaction} is reverted by applying the inverse modifications to the model of the {@link ModificationProcessor
 * ModificationProcessor}.
 *
 */
public final class TransactionHandler implements ITransactionHandler, IEntitySourceEventListener {
	/**
	 * The active {@link Transaction Transaction}, or {@code null} if none is active.
	 */
	private Transaction activeTransaction;
	/**
	 * The {@link IEventListenerCollection IEventListenerCollection} of the {@link ITransactionEventListener ITransactionEventListeners}.
	 */
	private final IEventListenerCollection eventListeners;
	/**
	 * The {@link ModificationProcessor ModificationProcessor} whose model is handled.
	 */
	private final ModificationProcessor modificationProcessor;

	/**
	 * Creates a new instance of the class {@link TransactionHandler TransactionHandler}.
	 *
	 * @param modificationProcessor
	 *                                  The {@link ModificationProcessor ModificationProcessor} whose model is handled.
	 * @throws IllegalArgumentException
	 *                                              Raised if a necessary parameter is {@code null}.
	 */
	public TransactionHandler(final ModificationProcessor modificationProcessor) throws IllegalArgumentException {
		// check the parameter
		Assertions.assertNotNull("modificationProcessor", modificationProcessor);

		this.activeTransaction = null;
		this.eventListeners = new WeakEventListenerCollection();
		this.modificationProcessor = modificationProcessor;
	}

	@Override
	public void cancelTransaction(final UUID id) throws IllegalArgumentException, NotStartedTransactionException {
		// The transaction is ended first, so the reverting modifications below are not recorded in it.
		final Transaction transaction = this.endTransaction(id);
		final List<IModelModification> invertedModifications = transaction.getInvertedModifications();

		if (CollectionUtilities.hasContent(invertedModifications)) {
			try {
				// The model fires entity source events for the reverted modifications, so its listeners see the old state again.
				this.modificationProcessor.getModel().modify(invertedModifications);
			} catch (final IOException exception) {
				throw new FatalException(exception);
			}
		}
		this.fireTransactionCanceled(new TransactionEvent(this.modificationProcessor.getModel(), transaction));
	}

	@Override
	public void commitTransaction(final UUID id) throws IllegalArgumentException, NotStartedTransactionException {
		final Transaction transaction = this.endTransaction(id);

		this.fireTransactionCommitted(new TransactionEvent(this.modificationProcessor.getModel(), transaction));
	}

	/**
	 * Ends the active {@link Transaction Transaction} with the given identifier.
	 *
	 * @param id
	 *               The identifier of the active {@link Transaction Transaction}.
	 * @return
	 *                 The ended {@link Transaction Transaction}.
	 * @throws IllegalArgumentException
	 *                                              Raised if the identifier is {@code null}.
	 * @throws InvalidTransactionIdException
	 *                                              Raised if the identifier is not the one of the active {@link Transaction Transaction}.
	 * @throws NotStartedTransactionException
	 *                                              Raised if no {@link Transaction Transaction} is active.
	 */
	private synchronized Transaction endTransaction(final UUID id) throws IllegalArgumentException, NotStartedTransactionException {
		if (!this.validateTransactionId(id)) {
			throw new InvalidTransactionIdException(id);
		}
		final Transaction result = this.activeTransaction;

		this.activeTransaction = null;
		return result;
	}

	@Override
	public void entityDeleted(final EntitySourceEvent event) {
		this.recordModifications(event);
	}

	@Override
	public void newEntityInserted(final EntitySourceEvent event) {
		this.recordModifications(event);
	}

	/**
	 * Records the executed modifications of the given event in the active {@link Transaction Transaction}.<br>
	 * Requests and modifications executed while no {@link Transaction Transaction} is active are not recorded.
	 *
	 * @param event
	 *                  The {@link EntitySourceEvent EntitySourceEvent}.
	 */
	private synchronized void recordModifications(final EntitySourceEvent event) {
		if (this.activeTransaction != null && event != null && !event.isRequest()) {
			this.activeTransaction.addModifications(event.getModifications());
		}
	}

	@Override
	public void referenceInserted(final EntitySourceEvent event) {
		this.recordModifications(event);
	}

	@Override
	public void referenceMoved(final EntitySourceEvent event) {
		this.recordModifications(event);
	}

	@Override
	public void referenceRemoved(final EntitySourceEvent event) {
		this.recordModifications(event);
	}

	@Override
	public void referenceUpdated(final EntitySourceEvent event) {
		this.recordModifications(event);
	}

	@Override
	public void startTransaction(final UUID id) throws IllegalArgumentException, NotStoppedTransactionException {
		// check the parameter
		Assertions.assertNotNull("id", id);

		final Transaction transaction;

		synchronized (this) {
			// Only one transaction can be active, nested transactions are not supported.
			if (this.activeTransaction != null) {
				throw new NotStoppedTransactionException(this.activeTransaction);
			}
			transaction = new Transaction(id);
			this.activeTransaction = transaction;
		}
		this.fireTransactionStarted(new TransactionEvent(this.modificationProcessor.getModel(), transaction));
	}

	@Override
	public synchronized boolean validateTransactionId(final UUID id) throws IllegalArgumentException, NotStartedTransactionException {
		// check the parameter
		Assertions.assertNotNull("id", id);

		if (this.activeTransaction == null) {
			throw new NotStartedTransactionException();
		}
		return this.activeTransaction.getId().equals(id);
	}

	@Override
	public void valuesUpdated(final EntitySourceEvent event) {
		this.recordModifications(event);
	}

	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	@Override
	public synchronized List<IModelModification> getNotCommittedModelModifications() throws NotStartedTransactionException {
		if (this.activeTransaction == null) {
			throw new NotStartedTransactionException();
		}
		// A copy, so later modifications of the transaction do not change the returned list.
		return new ArrayList<IModelModification>(this.activeTransaction.getModifications());
	}

	@Override
	public synchronized UUID getTransactionId() {
		return this.activeTransaction == null ? null : this.activeTransaction.getId();
	}

	@Override
	public synchronized boolean hasActiveTransaction() {
		return this.activeTransaction != null;
	}

	@Override
	public synchronized boolean isTransactionActive(final UUID id) {
		return id != null && this.activeTransaction != null && this.activeTransaction.getId().equals(id);
	}
}
