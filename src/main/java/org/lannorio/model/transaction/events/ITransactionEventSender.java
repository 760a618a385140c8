package org.lannorio.model.transaction.events;

import org.lannorio.event.IEventSender;

/**
 * The {@link ITransactionEventSender ITransactionEventSender} notifies all {@link ITransactionEventListener ITransactionEventListeners} when a {@link Transaction
 * Transaction} changes it's state.
 *
 */
public interface ITransactionEventSender extends IEventSender {
    /**
     * Adds an {@link ITransactionEventListener ITransactionEventListener} into the {@link ITransactionEventSender ITransactionEventSender}.<br>
     * After that the {@code ITransactionEventListener} will be notified when a {@link Transaction Transaction} changes it's state.
     *
     * @param transactionEventListener
     *                                         The {@link ITransactionEventListener} which has to be inserted into the {@code ITransactionEventSender}.
     */
    public default void addTransactionEventListener(final ITransactionEventListener transactionEventListener) throws IllegalArgumentException {
        // Listeners are stored under the ITransactionEventListener class key.
        // removeTransactionEventListener uses the same key, so both must stay in step or a
        // listener could never be removed.
        this.getEventListeners().add(ITransactionEventListener.class, transactionEventListener);
    }

    /**
     * This method notifies all {@link ITransactionEventListener ITransactionEventListeners} which are in the list of listeners in the {@link EventListeners EventListeners} that an {@link Transaction Transaction} was canceled.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent TransactionEvent}.
     */
    public default void fireTransactionCanceled(final TransactionEvent transactionEvent) {
        // The class key selects which registered listeners receive the event, and the static
        // adapter performs the call on each one.
        this.getEventListeners().fireEvent(ITransactionEventListener.class, ITransactionEventListener::fireTransactionCanceled, transactionEvent);
    }

    /**
     * This method notifies all {@link ITransactionEventListener ITransactionEventListeners} which are in the list of listeners in the {@link EventListeners EventListeners} that an {@link Transaction Transaction} was committed.
     *
     * @param transactionEvent
     *                                                  The {@link TransactionEvent TransactionEvent}.
     */
    public default void fireTransactionCommitted(final TransactionEvent transactionEvent) {
        // Started, committed and canceled share one class key, so a single registration receives
        // all three notifications. Listeners ignore the ones they do not override.
        this.getEventListeners().fireEvent(ITransactionEventListener.class, ITransactionEventListener::fireTransactionCommitted, transactionEvent);
    }

    /**
     * This method notifies all {@link ITransactionEventListener ITransactionEventListeners} which are in the list of listeners in the {@link EventListeners EventListeners} that an {@link Transaction Transaction} was started.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent TransactionEvent}.
     */
    public default void fireTransactionStarted(final TransactionEvent transactionEvent) {
        // A TransactionEvent checks its transaction when it is constructed, so listeners get the
        // transaction from getTransaction() without checking it for null themselves.
        this.getEventListeners().fireEvent(ITransactionEventListener.class, ITransactionEventListener::fireTransactionStarted, transactionEvent);
    }

    /**
     * Removes an {@link ITransactionEventListener ITransactionEventListener} from the list of listeners in the {@link EventListeners EventListeners}.
     * After that the {@code ITransactionEventListener} will not be notified when a {@link Transaction Transaction} changes it's state.
     *
     * @param transactionEventListener
     *                                         The {@code ITransactionEventListener} which has to be removed from the list of listeners in the {@code EventListeners}.
     */
    public default void removeTransactionEventListener(final ITransactionEventListener transactionEventListener) throws IllegalArgumentException {
        // This uses the same class key as addTransactionEventListener. Removing under any other
        // key would leave the listener registered.
        this.getEventListeners().remove(ITransactionEventListener.class, transactionEventListener);
    }
}
