package org.lannorio.model.transaction.events;

import org.lannorio.event.IEventListener;

/**
 * An interface for all object who wants to be notified when any {@code Transaction} changes it's state.<br>
 * To register any object into the list of {@link ITransactionEventListener ITransactionEventListeners} use the following method:<br>
 * {@link ITransactionEventSender#addTransactionEventListener(ITransactionEventListener)
 * ITransactionEventSender#addTransactionEventListener(...)}
 *
 */
public interface ITransactionEventListener extends IEventListener {
    /**
     * This methods fires the given {@link TransactionEvent} to an {@link ITransactionEventListener ITransactionEventListener}.
     *
     * @param listenerToNotify
     *                                  The {@link ITransactionEventListener ITransactionEventListener} to whom the {@link TransactionEvent TransactionEvent} has to be sent.
     * @param transactionEvent
     *                                  The {@link TransactionEvent} which has to be send to a given {@link ITransactionEventListener}.
     */
    public static void fireTransactionCanceled(final ITransactionEventListener listenerToNotify, final TransactionEvent transactionEvent) {
        // This static helper takes (listener, event) so that ITransactionEventSender can pass it
        // as a method reference to fireEvent. fireEvent then applies it to each registered
        // listener. A null listener throws NullPointerException here.
        listenerToNotify.transactionCanceled(transactionEvent);
    }

    /**
     * This methods fires the given {@link TransactionEvent} to an {@link ITransactionEventListener ITransactionEventListener}.
     *
     * @param listenerToNotify
     *                                The {@link ITransactionEventListener ITransactionEventListener} to whom the {@link TransactionEvent TransactionEvent} has to be sent.
     * @param transactionEvent
     *                                The {@link TransactionEvent} which has to be send to a given {@link ITransactionEventListener}.
     */
    public static void fireTransactionCommitted(final ITransactionEventListener listenerToNotify, final TransactionEvent transactionEvent) {
        // This is the same dispatch adapter for commits. The instance methods below are empty
        // defaults, so a listener that does not override transactionCommitted is still called and
        // simply does nothing.
        listenerToNotify.transactionCommitted(transactionEvent);
    }

    /**
     * This methods fires the given {@link TransactionEvent} to an {@link ITransactionEventListener ITransactionEventListener}.
     *
     * @param listenerToNotify
     *                                The {@link ITransactionEventListener ITransactionEventListener} to whom the {@link TransactionEvent TransactionEvent} has to be sent.
     * @param transactionEvent
     *                                The {@link TransactionEvent} which has to be send to a given {@link ITransactionEventListener}.
     */
    public static void fireTransactionStarted(final ITransactionEventListener listenerToNotify, final TransactionEvent transactionEvent) {
        // This is the same adapter for starts. Keep the listener first and the event second,
        // because the method references in ITransactionEventSender are resolved against this
        // parameter order.
        listenerToNotify.transactionStarted(transactionEvent);
    }

    /**
     * The {@link TransactionEvent TransactionEvent} notifies the object that a {@link Transaction Transaction} was canceled and all changes on the model are reverted.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent TransactionEvent} which notifies the object that a {@link Transaction Transaction} was canceled.
     */
    public default void transactionCanceled(final TransactionEvent transactionEvent) {
    }

    /**
     * The {@link TransactionEvent TransactionEvent} notifies the object that a {@link Transaction Transaction} was committed and the changes on the model are permanent.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent TransactionEvent} which notifies the object that a {@link Transaction Transaction} was committed.
     */
    public default void transactionCommitted(final TransactionEvent transactionEvent) {
    }

    /**
     * The {@link TransactionEvent} notifies the object that a {@link Transaction Transaction} was started and all changes on the model can be canceled.
     *
     * @param transactionEvent
     *                             The {@link TransactionEvent TransactionEvent} which notifies the object that a {@link Transaction Transaction} was started.
     */
    public default void transactionStarted(final TransactionEvent transactionEvent) {
    }
}
