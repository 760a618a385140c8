package org.lannorio.model.transaction.events;

import org.lannorio.event.IEventListener;

/**
 * An interface for all object who wants to be notified when any {@code Transaction} is redid or undid from the {@link TransactionHistory}.<br>
 * To register any object into the list of {@link ITransactionHistoryEventListener ITransactionHistoryEventListeners} use the following method:<br>
 * {@link ITransactionHistoryEventSender#addTransactionHistoryEventListener(ITransactionHistoryEventListener)
 * ITransactionHistoryEventSender#addTransactionHistoryEventListener(...)}
 *
 */
public interface ITransactionHistoryEventListener extends IEventListener {
    /**
     * This methods fires the given {@link TransactionEvent} to an {@link ITransactionHistoryEventListener ITransactionHistoryEventListener}.
     *
     * @param listenerToNotify
     *                             The {@link ITransactionHistoryEventListener ITransactionHistoryEventListener} to whom the {@link TransactionEvent TransactionEvent} has to be sent.
     * @param transactionEvent
     *                             The {@link TransactionEvent} which has to be send to a given {@link ITransactionHistoryEventListener}.
     */
    public static void fireRedid(final ITransactionHistoryEventListener listenerToNotify, final TransactionEvent transactionEvent) {
        // This static adapter takes (listener, event) and is passed as a method reference by
        // ITransactionHistoryEventSender.fireRedid. A null listener throws NullPointerException
        // here. Listeners that do not override redid fall back to the empty default.
        listenerToNotify.redid(transactionEvent);
    }

    /**
     * This methods fires the given {@link TransactionEvent} to an {@link ITransactionHistoryEventListener ITransactionHistoryEventListener}.
     *
     * @param listenerToNotify
     *                             The {@link ITransactionHistoryEventListener ITransactionHistoryEventListener} to whom the {@link TransactionEvent TransactionEvent} has to be sent.
     * @param transactionEvent
     *                             The {@link TransactionEvent} which has to be send to a given {@link ITransactionHistoryEventListener}.
     */
    public static void fireUndid(final ITransactionHistoryEventListener listenerToNotify, final TransactionEvent transactionEvent) {
        // This is the same adapter for undo. This interface is separate from
        // ITransactionEventListener, so an object registered only for start, commit and cancel
        // receives no redo or undo calls.
        listenerToNotify.undid(transactionEvent);
    }

    /**
     * The {@link TransactionEvent} notifies the object that a {@link Transaction Transaction} was redid from the {@link TransactionHistory TransactionHistory} and is committed.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent} which notifies the object that a {@link Transaction Transaction} was redid from the {@link TransactionHistory TransactionHistory}.
     */
    public default void redid(final TransactionEvent transactionEvent) {
    }

    /**
     * The {@link TransactionEvent} notifies the object that a {@link Transaction Transaction} was undid from the {@link TransactionHistory TransactionHistory} and all changes on the model are reverted.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent} which notifies the object that a {@link Transaction Transaction} was undid from the {@link TransactionHistory TransactionHistory}.
     */
    public default void undid(final TransactionEvent transactionEvent) {
    }
}
