package org.lannorio.model.transaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.model.content.repository.AbstractModelRepository;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.transaction.events.ITransactionEventListener;
import org.lannorio.model.transaction.events.ITransactionHistoryEventSender;
import org.lannorio.model.transaction.events.TransactionEvent;
import org.lannorio.model.transaction.exceptions.ImpossibleRedoException;
import org.lannorio.model.transaction.exceptions.ImpossibleUndoException;
import org.lannorio.value.Assertions;

/**
 * The {@link TransactionHistory TransactionHistory} keeps the committed {@link Transaction Transactions} of a repository and supports undo and redo
 * operations.<br>
 * Undo and redo apply the inverse, respectively the original, modifications within an own {@link Transaction Transaction} of the repository, so that
 * the repository passes them on like every other change. That own {@link Transaction Transaction} is not recorded in the history.
 *
 */
public final class TransactionHistory implements ITransactionEventListener, ITransactionHistoryEventSender {
	/**
	 * The number of {@link Transaction Transactions} kept if no valid size is given.
	 */
	private static final int DEFAULT_SIZE = 100;
	/**
	 * Indicates whether older {@link Transaction Transactions} were dropped because the history was full.
	 */
	private boolean discardedTransactions;
	/**
	 * The {@link IEventListenerCollection IEventListenerCollection} of the {@link ITransactionHistoryEventListener ITransactionHistoryEventListeners}.
	 */
	private final IEventListenerCollection eventListeners;
	/**
	 * The identifier of the {@link Transaction Transaction} in which an undo or redo is applied, or {@code null}.
	 */
	private UUID ownTransactionId;
	/**
	 * The undone {@link Transaction Transactions} which can be redone, the last one is redone first.
	 */
	private final LinkedList<Transaction> redoableTransactions;
	/**
	 * The repository whose {@link Transaction Transactions} are kept.
	 */
	private final AbstractModelRepository<?> repository;
	/**
	 * The maximum number of {@link Transaction Transactions} which can be undone.
	 */
	private final int size;
	/**
	 * The committed {@link Transaction Transactions} which can be undone, the last one is undone first.
	 */
	private final LinkedList<Transaction> undoableTransactions;

	/**
	 * Creates a new instance of the class {@link TransactionHistory TransactionHistory}.
	 *
	 * @param size
	 *                       The maximum number of {@link Transaction Transactions} which can be undone. A value less than 1 selects the default size.
	 * @param repository
	 *                       The repository whose {@link Transaction Transactions} are kept.
	 * @throws IllegalArgumentException
	 *                                              Raised if a necessary parameter is {@code null}.
	 */
	public TransactionHistory(final int size, final AbstractModelRepository<?> repository) throws IllegalArgumentException {
		// check the parameter
		Assertions.assertNotNull("repository", repository);

		this.discardedTransactions = false;
		this.eventListeners = new WeakEventListenerCollection();
		this.ownTransactionId = null;
		this.redoableTransactions = new LinkedList<Transaction>();
		this.repository = repository;
		this.size = size < 1 ? DEFAULT_SIZE : size;
		this.undoableTransactions = new LinkedList<Transaction>();
	}

	/**
	 * Applies the given modifications to the repository within an own {@link Transaction Transaction}.
	 *
	 * @param modifications
	 *                          The modifications to apply.
	 * @throws InsufficientPrivilegesException
	 *                                              Raised if the current user may not persist the modifications.
	 * @throws IOException
	 *                                              Raised if the modifications could not be applied or passed on.
	 */
	private void apply(final List<IModelModification> modifications) throws InsufficientPrivilegesException, IOException {
		final UUID transactionId = UUID.randomUUID();

		this.ownTransactionId = transactionId;
		try {
			this.repository.startTransaction(transactionId);
			this.repository.modify(modifications);
			this.repository.commitTransaction(transactionId);
		} finally {
			// Active only if applying or committing failed, then the partly applied modifications are reverted.
			if (this.repository.isTransactionActive(transactionId)) {
				this.repository.cancelTransaction(transactionId);
			}
			this.ownTransactionId = null;
		}
	}

	/**
	 * Removes all {@link Transaction Transactions} from the history, e.g. after the content was written or replaced.
	 */
	public synchronized void clear() {
		this.discardedTransactions = false;
		this.redoableTransactions.clear();
		this.undoableTransactions.clear();
	}

	/**
	 * Indicates whether the history contains {@link Transaction Transactions} which changed the content since the history was cleared.
	 *
	 * @return
	 *                 {@code true} if the content was changed since the history was cleared.
	 */
	public synchronized boolean hasTransactions() {
		return this.discardedTransactions || !this.undoableTransactions.isEmpty();
	}

	/**
	 * Indicates whether a redo is possible.
	 *
	 * @return
	 *                 {@code true} if an undone {@link Transaction Transaction} can be redone.
	 */
	public synchronized boolean isRedoPossible() {
		return !this.redoableTransactions.isEmpty();
	}

	/**
	 * Indicates whether an undo is possible.
	 *
	 * @return
	 *                 {@code true} if a committed {@link Transaction Transaction} can be undone.
	 */
	public synchronized boolean isUndoPossible() {
		return !this.undoableTransactions.isEmpty();
	}

	/**
	 * Redoes the last undone {@link Transaction Transaction} and notifies the {@link ITransactionHistoryEventListener
	 * ITransactionHistoryEventListeners}.
	 *
	 * @throws ImpossibleRedoException
	 *                                              Raised if no {@link Transaction Transaction} can be redone.
	 * @throws InsufficientPrivilegesException
	 *                                              Raised if the current user may not persist the modifications.
	 * @throws IOException
	 *                                              Raised if the modifications could not be applied or passed on.
	 */
	public void redo() throws ImpossibleRedoException, InsufficientPrivilegesException, IOException {
		final Transaction transaction;

		synchronized (this) {
			if (this.redoableTransactions.isEmpty()) {
				throw new ImpossibleRedoException();
			}
			transaction = this.redoableTransactions.getLast();
		}
		this.apply(transaction.getModifications());
		synchronized (this) {
			// The transaction is moved only after it was applied successfully.
			this.redoableTransactions.removeLast();
			this.undoableTransactions.addLast(transaction);
		}
		this.fireRedid(new TransactionEvent(this.repository, transaction));
	}

	@Override
	public void transactionCommitted(final TransactionEvent transactionEvent) {
		final Transaction transaction = transactionEvent.getTransaction();

		synchronized (this) {
			// The own transactions of undo and redo and transactions without modifications are not recorded.
			if (transaction.getId().equals(this.ownTransactionId) || !transaction.hasModifications()) {
				return;
			}
			this.undoableTransactions.addLast(transaction);
			// A new change makes the undone transactions obsolete.
			this.redoableTransactions.clear();
			if (this.undoableTransactions.size() > this.size) {
				this.undoableTransactions.removeFirst();
				this.discardedTransactions = true;
			}
		}
	}

	/**
	 * Undoes the last committed {@link Transaction Transaction} and notifies the {@link ITransactionHistoryEventListener
	 * ITransactionHistoryEventListeners}.
	 *
	 * @throws ImpossibleUndoException
	 *                                              Raised if no {@link Transaction Transaction} can be undone.
	 * @throws InsufficientPrivilegesException
	 *                                              Raised if the current user may not persist the modifications.
	 * @throws IOException
	 *                                              Raised if the modifications could not be applied or passed on.
	 */
	public void undo() throws ImpossibleUndoException, InsufficientPrivilegesException, IOException {
		final Transaction transaction;

		synchronized (this) {
			if (this.undoableTransactions.isEmpty()) {
				throw new ImpossibleUndoException();
			}
			transaction = this.undoableTransactions.getLast();
		}
		this.apply(transaction.getInvertedModifications());
		synchronized (this) {
			// The transaction is moved only after it was reverted successfully.
			this.undoableTransactions.removeLast();
			this.redoableTransactions.addLast(transaction);
		}
		this.fireUndid(new TransactionEvent(this.repository, transaction));
	}

	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}

	/**
	 * Gets the modifications of all {@link Transaction Transactions} which can be undone, in the order in which they were applied.
	 *
	 * @return
	 *                 The modifications. Never {@code null}.
	 */
	public synchronized List<IModelModification> getModifications() {
		final List<IModelModification> result = new ArrayList<IModelModification>();

		for (final Transaction transaction : this.undoableTransactions) {
			result.addAll(transaction.getModifications());
		}
		return result;
	}
}
