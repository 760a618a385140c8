package org.lannorio.model.repository;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.collection.MissingItemException;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modelobject.source.AbstractModelObjectsProvider;
import org.lannorio.model.transaction.exceptions.InvalidTransactionIdException;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.model.transaction.exceptions.NotStoppedTransactionException;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyProvider;

/**
 * Repository which keeps its model objects in memory. Subclasses load them in {@link #refresh()} and persist them in
 * {@link #flush()}. Modifications outside a transaction stay in memory; those of a transaction are flushed together on
 * commit and the previous state is restored on cancel.
 * <p>
 * The model objects are guarded by the lock on {@link #transactionId}, which subclasses use as well.
 */
public abstract class Repository<K extends Comparable<K>, O extends IModelObject>
extends AbstractModelObjectsProvider<K, O>
implements IRepository<K, O>
{
	/**
	 * The identifier of the active transaction, or null.
	 */
	private UUID activeTransactionId;
	/**
	 * The model objects as before the active transaction, restored on cancel.
	 */
	private IIndexedList<K, O> modelObjectsBeforeTransaction;
	/**
	 * The model objects by key. Null until they were loaded.
	 */
	protected IIndexedList<K, O> modelObjects;



	protected Repository(
		final IContext context,
		final Class<O> modelObjectType,
		final IKeyProvider<K, O> keyProvider
	)
	throws IllegalArgumentException
	{
		super(context, modelObjectType, keyProvider);

		this.activeTransactionId = null;
		this.modelObjects = null;
		this.modelObjectsBeforeTransaction = null;
	}



	@Override
	public void cancelTransaction(final UUID transactionId)
	throws IllegalArgumentException, NotStartedTransactionException
	{
		synchronized (this.transactionId)
		{
			this.assertActiveTransaction(transactionId);

			this.modelObjects = this.modelObjectsBeforeTransaction;
			this.modelObjectsBeforeTransaction = null;
			this.activeTransactionId = null;
		}
	}

	@Override
	public void clear()
	throws IOException
	{
		synchronized (this.transactionId)
		{
			this.modelObjects = new IndexedList<>();
		}
	}

	@Override
	public void commitTransaction(final UUID transactionId)
	throws IllegalArgumentException, IOException, NotStartedTransactionException
	{
		synchronized (this.transactionId)
		{
			this.assertActiveTransaction(transactionId);

			// If flushing fails, the transaction stays active, so the caller can cancel it.
			this.flush();

			this.modelObjectsBeforeTransaction = null;
			this.activeTransactionId = null;
		}
	}

	@Override
	public IIndexedList<K, O> delete(final Collection<O> modelObjects)
	throws IllegalArgumentException, IOException
	{
		IIndexedList<K, O> result = null;

		if (CollectionUtilities.hasContent(modelObjects))
		{
			synchronized (this.transactionId)
			{
				result = new IndexedList<>(modelObjects.size());
				for (final O modelObject : modelObjects)
				{
					final K key = this.getKeyOfModelObject(modelObject);

					// Unknown model objects cannot be deleted.
					if (this.modelObjects == null || !this.modelObjects.contains(key))
					{
						throw new MissingItemException(key);
					}
					result.add(key, this.modelObjects.remove(key));
				}
			}
		}
		return result;
	}

	@Override
	public IIndexedList<K, O> findAll(final FetchType fetchType)
	throws IOException
	{
		synchronized (this.transactionId)
		{
			// A copy, so that callers are not affected by later modifications. Null while nothing was loaded.
			return this.modelObjects == null ? null : new IndexedList<K, O>(this.modelObjects);
		}
	}

	/**
	 * Persists all model objects.
	 *
	 * @throws IOException If the model objects could not be persisted.
	 */
	public abstract void flush()
	throws IOException;

	@Override
	public boolean hasActiveTransaction()
	{
		synchronized (this.transactionId)
		{
			return this.activeTransactionId != null;
		}
	}

	@Override
	public IIndexedList<K, O> insert(final Collection<O> modelObjects)
	throws IllegalArgumentException, IOException
	{
		IIndexedList<K, O> result = null;

		if (CollectionUtilities.hasContent(modelObjects))
		{
			synchronized (this.transactionId)
			{
				if (this.modelObjects == null)
				{
					this.modelObjects = new IndexedList<>();
				}
				result = new IndexedList<>(modelObjects.size());
				for (final O modelObject : modelObjects)
				{
					final K key = this.getKeyOfModelObject(modelObject);

					// Existing model objects are not replaced by an insert.
					if (this.modelObjects.contains(key))
					{
						throw new AlreadyExistingItemException(key);
					}
					this.modelObjects.add(key, modelObject);
					result.add(key, modelObject);
				}
			}
		}
		return result;
	}

	@Override
	public boolean isTransactionActive(final UUID transactionId)
	{
		synchronized (this.transactionId)
		{
			return transactionId != null && transactionId.equals(this.activeTransactionId);
		}
	}

	/**
	 * Loads the model objects from the source of the repository into {@link #modelObjects}.
	 */
	@Override
	public abstract void refresh()
	throws IOException;

	@Override
	public void startTransaction(final UUID transactionId)
	throws IllegalArgumentException, NotStoppedTransactionException
	{
		Assertions.assertNotNull("transactionId", transactionId);

		synchronized (this.transactionId)
		{
			if (this.activeTransactionId != null)
			{
				throw new NotStoppedTransactionException();
			}
			this.activeTransactionId = transactionId;
			// The list is copied, because the modifications within the transaction change it in place.
			this.modelObjectsBeforeTransaction = this.modelObjects == null ? null : new IndexedList<K, O>(this.modelObjects);
		}
	}

	@Override
	public IIndexedList<K, O> update(final Collection<O> modelObjects)
	throws IllegalArgumentException, IOException
	{
		IIndexedList<K, O> result = null;

		if (CollectionUtilities.hasContent(modelObjects))
		{
			synchronized (this.transactionId)
			{
				result = new IndexedList<>(modelObjects.size());
				for (final O modelObject : modelObjects)
				{
					final K key = this.getKeyOfModelObject(modelObject);

					// Only existing model objects can be updated.
					if (this.modelObjects == null || !this.modelObjects.contains(key))
					{
						throw new MissingItemException(key);
					}
					this.modelObjects.set(key, modelObject);
					result.add(key, modelObject);
				}
			}
		}
		return result;
	}

	@Override
	public IIndexedList<K, O> updateOrInsert(final Collection<O> modelObjects)
	throws IllegalArgumentException, IOException
	{
		IIndexedList<K, O> result = null;

		if (CollectionUtilities.hasContent(modelObjects))
		{
			synchronized (this.transactionId)
			{
				if (this.modelObjects == null)
				{
					this.modelObjects = new IndexedList<>();
				}
				result = new IndexedList<>(modelObjects.size());
				for (final O modelObject : modelObjects)
				{
					final K key = this.getKeyOfModelObject(modelObject);

					// Replaces an existing model object in place, otherwise appends it.
					this.modelObjects.set(key, modelObject);
					result.add(key, modelObject);
				}
			}
		}
		return result;
	}

	@Override
	public boolean validateTransactionId(final UUID transactionId)
	throws IllegalArgumentException, NotStartedTransactionException
	{
		Assertions.assertNotNull("transactionId", transactionId);

		synchronized (this.transactionId)
		{
			if (this.activeTransactionId == null)
			{
				throw new NotStartedTransactionException();
			}
			return transactionId.equals(this.activeTransactionId);
		}
	}

	/**
	 * Asserts that the transaction with the given identifier is active.
	 */
	private void assertActiveTransaction(final UUID transactionId)
	throws IllegalArgumentException, NotStartedTransactionException
	{
		if (!this.validateTransactionId(transactionId))
		{
			throw new InvalidTransactionIdException(transactionId);
		}
	}

	/**
	 * Returns the key of the given model object, which must have one.
	 */
	private K getKeyOfModelObject(final O modelObject)
	throws IllegalArgumentException
	{
		Assertions.assertNotNull("modelObject", modelObject);

		final K result = this.keyProvider.getKey(modelObject);

		Assertions.assertNotNull("key", result);
		return result;
	}
}
