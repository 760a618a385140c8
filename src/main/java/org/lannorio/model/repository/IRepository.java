package org.lannorio.model.repository;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.collection.IIndexedList;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modelobject.source.IModelObjectsProvider;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.model.transaction.exceptions.NotStoppedTransactionException;

/**
 * A keyed store of model objects, registered in the app under a name. Besides reading (see {@link IModelObjectsProvider}) it
 * inserts, updates and deletes model objects. Modifications made while a transaction is active become permanent with
 * {@link #commitTransaction(UUID)} and are reverted with {@link #cancelTransaction(UUID)}; without an active transaction
 * each modification takes effect at once, and the implementation decides whether it is persisted then.
 *
 * @param <K> The type of the keys.
 * @param <O> The type of the model objects.
 */
public interface IRepository<K extends Comparable<K>, O extends IModelObject> extends IModelObjectsProvider<K, O> {

    /**
     * Cancels the active transaction and reverts its modifications.
     *
     * @param transactionId The identifier of the active transaction.
     * @throws IllegalArgumentException If the identifier is null or not the one of the active transaction.
     * @throws NotStartedTransactionException If no transaction is active.
     */
    void cancelTransaction(UUID transactionId) throws IllegalArgumentException, NotStartedTransactionException;

    /**
     * Removes all model objects.
     *
     * @throws IOException In case of an I/O problem.
     * @throws UnsupportedOperationException If the repository does not support it.
     */
    void clear() throws IOException, UnsupportedOperationException;

    /**
     * Commits the active transaction; its modifications become permanent.
     *
     * @param transactionId The identifier of the active transaction.
     * @throws IllegalArgumentException If the identifier is null or not the one of the active transaction.
     * @throws IOException If the modifications could not be persisted. The transaction is still active then.
     * @throws NotStartedTransactionException If no transaction is active.
     */
    void commitTransaction(UUID transactionId) throws IllegalArgumentException, IOException, NotStartedTransactionException;

    /**
     * Deletes the given model objects.
     *
     * @param modelObjects The model objects to delete.
     * @return The deleted model objects, or null if none were given.
     * @throws IllegalArgumentException If a model object is invalid.
     * @throws IOException In case of an I/O problem.
     * @throws UnsupportedOperationException If the repository does not support it.
     */
    IIndexedList<K, O> delete(Collection<O> modelObjects) throws IllegalArgumentException, IOException, UnsupportedOperationException;

    /**
     * Indicates whether a transaction is active.
     *
     * @return true if a transaction is active.
     */
    boolean hasActiveTransaction();

    /**
     * Inserts the given model objects.
     *
     * @param modelObjects The model objects to insert.
     * @return The inserted model objects, or null if none were given.
     * @throws IllegalArgumentException If a model object is invalid.
     * @throws IOException In case of an I/O problem.
     * @throws UnsupportedOperationException If the repository does not support it.
     */
    IIndexedList<K, O> insert(Collection<O> modelObjects) throws IllegalArgumentException, IOException, UnsupportedOperationException;

    /**
     * Indicates whether the transaction with the given identifier is active.
     *
     * @param transactionId The identifier. May be null.
     * @return true if the active transaction has the given identifier.
     */
    boolean isTransactionActive(UUID transactionId);

    /**
     * Starts a transaction.
     *
     * @param transactionId The identifier of the new transaction.
     * @throws IllegalArgumentException If the identifier is null.
     * @throws NotStoppedTransactionException If another transaction is still active.
     */
    void startTransaction(UUID transactionId) throws IllegalArgumentException, NotStoppedTransactionException;

    /**
     * Updates the given model objects.
     *
     * @param modelObjects The model objects to update.
     * @return The updated model objects, or null if none were given.
     * @throws IllegalArgumentException If a model object is invalid.
     * @throws IOException In case of an I/O problem.
     * @throws UnsupportedOperationException If the repository does not support it.
     */
    IIndexedList<K, O> update(Collection<O> modelObjects) throws IllegalArgumentException, IOException, UnsupportedOperationException;

    /**
     * Updates the given model objects which already exist and inserts the others.
     *
     * @param modelObjects The model objects to update or insert.
     * @return The updated or inserted model objects, or null if none were given.
     * @throws IllegalArgumentException If a model object is invalid.
     * @throws IOException In case of an I/O problem.
     * @throws UnsupportedOperationException If the repository does not support it.
     */
    IIndexedList<K, O> updateOrInsert(Collection<O> modelObjects) throws IllegalArgumentException, IOException, UnsupportedOperationException;

    /**
     * Checks the given identifier against the active transaction.
     *
     * @param transactionId The identifier to check.
     * @return true if it is the identifier of the active transaction.
     * @throws IllegalArgumentException If the identifier is null.
     * @throws NotStartedTransactionException If no transaction is active.
     */
    boolean validateTransactionId(UUID transactionId) throws IllegalArgumentException, NotStartedTransactionException;
}
