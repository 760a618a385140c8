package org.lannorio.model.transaction.events;

import org.lannorio.event.IEventSender;

/**
 * The {@link ITransactionHistoryEventSender ITransactionHistoryEventSender} notifies all {@link ITransactionHistoryEventListener
 * ITransactionHistoryEventListeners} when a {@link Transaction Transaction} was redid or undid from the
 * {@link TransactionHistory TransactionHistory}.
 *
 */
public interface ITransactionHistoryEventSender extends IEventSender {
    /**
     * Adds an {@link ITransactionHistoryEventListener ITransactionHistoryEventListener} into the
     * {@link ITransactionHistoryEventSender ITransactionHistoryEventSender}.<br>
     * After that the {@code ITransactionHistoryEventListener} will be notified when a {@link Transaction Transaction} was redid or undid from the
     * {@link TransactionHistory TransactionHistory}.
     *
     * @param transactionHistoryEventListener
     *                                                The {@link ITransactionHistoryEventListener} which has to be inserted into the
     *                                                {@code ITransactionHistoryEventSender}.
     */
    public default void addTransactionHistoryEventListener(final ITransactionHistoryEventListener transactionHistoryEventListener) throws IllegalArgumentException {
        // The listener is registered under the ITransactionHistoryEventListener class key, apart
        // from transaction listeners. Adding it here does not subscribe it to start, commit or
        // cancel events.
        this.getEventListeners().add(ITransactionHistoryEventListener.class, transactionHistoryEventListener);
    }

    /**
     * This method notifies all {@link ITransactionHistoryEventListener ITransactionHistoryEventListeners} which are in the list of listeners in the
     * {@link EventListeners EventListeners} that an {@link Transaction Transaction} was redid from the
     * {@link TransactionHistory TransactionHistory} and is committed.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent TransactionEvent}.
     */
    public default void fireRedid(final TransactionEvent transactionEvent) {
        // This dispatches through the static adapter to every listener stored under the history
        // key. The event type is the same TransactionEvent used for state changes, so listeners
        // can tell redo from undo only by which method is called.
        this.getEventListeners().fireEvent(ITransactionHistoryEventListener.class, ITransactionHistoryEventListener::fireRedid, transactionEvent);
    }

    /**
     * This method notifies all {@link ITransactionHistoryEventListener ITransactionHistoryEventListeners} which are in the list of listeners in the
     * {@link EventListeners EventListeners} that an {@link Transaction Transaction} was undid from the
     * {@link TransactionHistory TransactionHistory} and all changes on the model are reverted.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent TransactionEvent}.
     */
    public default void fireUndid(final TransactionEvent transactionEvent) {
        // This is the undo counterpart of fireRedid, with the same key and the same event type.
        this.getEventListeners().fireEvent(ITransactionHistoryEventListener.class, ITransactionHistoryEventListener::fireUndid, transactionEvent);
    }

    /**
     * Removes an {@link ITransactionHistoryEventListener ITransactionHistoryEventListener} from the list of listeners in the {@link EventListeners EventListeners}.
     * After that the {@code ITransactionHistoryEventListener} will not be notified when a {@link Transaction Transaction} was redid or undid from the
     * {@link TransactionHistory TransactionHistory}.
     *
     * @param transactionHistoryEventListener
     *                                                The {@link ITransactionHistoryEventListener ITransactionHistoryEventListener} which has to be removed from the list of listeners
     *                                                in the {@code EventListeners}.
     */
    public default void removeTransactionHistoryEventListener(final ITransactionHistoryEventListener transactionHistoryEventListener) throws IllegalArgumentException {
        // This must use the same class key as addTransactionHistoryEventListener. An object
        // registered as both listener types has to be removed through each remove method
        // separately.
        this.getEventListeners().remove(ITransactionHistoryEventListener.class, transactionHistoryEventListener);
    }
}
