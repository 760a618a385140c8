/*
 * Base for repositories whose objects are reached through importers and exporters rather than
 * local storage. Reads go through findAll, which imports the full set once and caches it in
 * modelObjects, and select looks keys up in that cache. Each write (delete, insert, update,
 * updateOrInsert) asks a subclass hook for an exporter and its parameters, then exports the whole
 * batch under the context's auth context. After that it calls refresh to drop the cache, so the
 * next read imports again. Transactions, counting and key-set queries are not handled by this
 * base.
 */
package org.lannorio.service.model.repository;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.model.modelobject.source.AbstractModelObjectsProvider;
import org.lannorio.model.repository.IRepository;
import org.lannorio.model.transaction.exceptions.NotStartedTransactionException;
import org.lannorio.model.transaction.exceptions.NotStoppedTransactionException;
import org.lannorio.service.core.adapter.exporter.IExporter;
import org.lannorio.service.core.adapter.importer.IImporter;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.value.key.IKeyProvider;

public abstract class AbstractRemoteRepository<K extends Comparable<K>, O extends IModelObject, P> extends AbstractModelObjectsProvider<K, O> implements IRepository<K, O>
{
	/**
	 * Cache of the last import, keyed through keyProvider. Null means nothing is loaded, and
	 * refresh resets it to null so the next findAll imports again.
	 */
	protected IIndexedList<K, O> modelObjects;

	protected AbstractRemoteRepository(final IContext context, final Class<O> type, final IKeyProvider<K, O> keyProvider) throws IllegalArgumentException
	{
		super(context, type, keyProvider);
	}

	@Override
	public void cancelTransaction(final UUID transactionId) throws IllegalArgumentException
	{
		// Transactions are not handled here: this method and the other transaction methods throw
		// NotImplementedMethodException, as do clear, contains, countAll, find and select by key
		// collection.
		throw new NotImplementedMethodException(this.getClass(), "cancelTransaction");
	}

	@Override
	public void clear() throws IOException, UnsupportedOperationException
	{
		throw new NotImplementedMethodException(this.getClass(), "clear");
	}

	@Override
	public void commitTransaction(final UUID transactionId) throws IllegalArgumentException
	{
		throw new NotImplementedMethodException(this.getClass(), "commitTransaction");
	}

	@Override
	public boolean contains(final K key) throws IOException, UnsupportedOperationException
	{
		throw new NotImplementedMethodException(this.getClass(), "contains");
	}

	@Override
	public long countAll() throws IOException, UnsupportedOperationException
	{
		throw new NotImplementedMethodException(this.getClass(), "countAll");
	}

	/**
	 * Each write operation has a factory hook and a parameters hook. A subclass enables the
	 * operation by overriding the factory, because this default throws
	 * UnsupportedOperationException before anything is exported.
	 */
	protected IExporter<?, O, P> createDeleteExporter()
	{
		throw new UnsupportedOperationException("delete entity");
	}

	/**
	 * Parameter hooks default to null, and that value is handed to the exporter as is.
	 */
	protected P createDeleteExporterParameters()
	{
		return null;
	}

	protected IImporter<?, O, P> createFindAllImporter()
	{
		throw new UnsupportedOperationException("find all modelObjects");
	}

	protected P createFindAllImporterParameters()
	{
		return null;
	}

	protected IExporter<?, O, P> createInsertExporter()
	{
		throw new UnsupportedOperationException("insert entity");
	}

	protected P createInsertExporterParameters()
	{
		return null;
	}

	protected IExporter<?, O, P> createUpdateExporter()
	{
		throw new UnsupportedOperationException("update entity");
	}

	protected P createUpdateExporterParameters()
	{
		return null;
	}

	protected IExporter<?, O, P> createUpdateOrInsertExporter()
	{
		throw new UnsupportedOperationException("update or insert entity");
	}

	protected P createUpdateOrInsertExporterParameters()
	{
		return null;
	}

	@Override
	public final IIndexedList<K, O> delete(final Collection<O> entities) throws IllegalArgumentException, IOException, UnsupportedOperationException
	{
		// A null or empty collection does no I/O and returns null rather than an empty list.
		if (CollectionUtilities.hasContent(entities))
		{
			final IExporter<?, O, P> exporter = this.createDeleteExporter();
			try
			{
				exporter.doExports(this.context.getSecurityContext().getAuthContext(), entities, this.createDeleteExporterParameters());
			}
			catch (final InsufficientPrivilegesException exception)
			{
				// A privilege failure surfaces as IOException, the checked type this method
				// declares.
				throw new IOException(exception);
			}
			// Drops the cache only after a successful export, so stale objects are not served. If
			// the export throws, the cache is left as it was.
			this.refresh();
			// The result is built from the caller's own entities, not from anything the exporter
			// reports back.
			return CollectionUtilities.toIndexedList(this.keyProvider, false, entities);
		}
		return null;
	}

	@Override
	public void dispose()
	{}

	@Override
	public IIndexedList<K, O> find(final Class<?> type) throws IllegalArgumentException, IOException, UnsupportedOperationException
	{
		throw new NotImplementedMethodException(this.getClass(), "find");
	}

	@Override
	public IIndexedList<K, O> findAll() throws IOException, UnsupportedOperationException
	{
		// Uses lazy fetching by default.
		return this.findAll(FetchType.Lazy);
	}

	@Override
	public IIndexedList<K, O> findAll(final FetchType fetchType) throws IllegalArgumentException, IOException, UnsupportedOperationException
	{
		// Imported once and cached until the next refresh
		if (this.modelObjects == null)
		{
			final IImporter<?, O, P> importer = this.createFindAllImporter();
			try
			{
				// Imports with the current auth context and the subclass's parameters, then
				// indexes the result by the key that keyProvider gives for each object.
				this.modelObjects = CollectionUtilities.toIndexedList(this.keyProvider, false, importer.doImport(this.context.getSecurityContext().getAuthContext(), this.createFindAllImporterParameters()));
			}
			catch (final InsufficientPrivilegesException exception)
			{
				throw new IOException(exception);
			}
		}
		return this.modelObjects;
	}

	@Override
	public boolean hasActiveTransaction()
	{
		throw new NotImplementedMethodException(this.getClass(), "hasActiveTransaction");
	}

	@Override
	public final IIndexedList<K, O> insert(final Collection<O> entities) throws AlreadyExistingItemException, IOException
	{
		if (CollectionUtilities.hasContent(entities))
		{
			final IExporter<?, O, P> exporter = this.createInsertExporter();
			try
			{
				exporter.doExports(this.context.getSecurityContext().getAuthContext(), entities, this.createInsertExporterParameters());
			}
			catch (final InsufficientPrivilegesException exception)
			{
				throw new IOException(exception);
			}
			this.refresh();
			return CollectionUtilities.toIndexedList(this.keyProvider, false, entities);
		}
		return null;
	}

	@Override
	public boolean isTransactionActive(final UUID transactionId)
	{
		throw new NotImplementedMethodException(this.getClass(), "isTransactionActive");
	}

	@Override
	public void refresh() throws IOException
	{
		// Only clears the cache; nothing is imported until the next findAll or select.
		this.modelObjects = null;
	}

	@Override
	public IIndexedList<K, O> select(final Collection<K> keys) throws IOException, UnsupportedOperationException
	{
		throw new NotImplementedMethodException(this.getClass(), "select");
	}

	@Override
	public O select(final K key) throws IOException, UnsupportedOperationException
	{
		return this.select(key, FetchType.Lazy);
	}

	@Override
	public O select(final K key, final FetchType fetchType) throws IllegalArgumentException, IOException, UnsupportedOperationException
	{
		// Goes through findAll, so the first select imports the whole set and later ones reuse the
		// cache. For example, after an insert, refresh has emptied the cache, so this call
		// triggers a full import again.
		final IIndexedList<K, O> entities = this.findAll(fetchType);
		// Returns null when the import produced nothing, before any key lookup.
		if (!CollectionUtilities.hasContent(entities))
		{
			return null;
		}
		return entities.get(key);
	}

	@Override
	public void startTransaction(final UUID transactionId) throws IllegalArgumentException, NotStoppedTransactionException
	{
		throw new NotImplementedMethodException(this.getClass(), "startTransaction");
	}

	@Override
	public final IIndexedList<K, O> update(final Collection<O> entities) throws IllegalArgumentException, IOException
	{
		if (CollectionUtilities.hasContent(entities))
		{
			final IExporter<?, O, P> exporter = this.createUpdateExporter();
			try
			{
				exporter.doExports(this.context.getSecurityContext().getAuthContext(), entities, this.createUpdateExporterParameters());
			}
			catch (final InsufficientPrivilegesException exception)
			{
				throw new IOException(exception);
			}
			this.refresh();
			return CollectionUtilities.toIndexedList(this.keyProvider, false, entities);
		}
		return null;
	}

	@Override
	public final IIndexedList<K, O> updateOrInsert(final Collection<O> entities) throws IOException
	{
		if (CollectionUtilities.hasContent(entities))
		{
			final IExporter<?, O, P> exporter = this.createUpdateOrInsertExporter();
			try
			{
				exporter.doExports(this.context.getSecurityContext().getAuthContext(), entities, this.createUpdateOrInsertExporterParameters());
			}
			catch (final InsufficientPrivilegesException exception)
			{
				throw new IOException(exception);
			}
			this.refresh();
			return CollectionUtilities.toIndexedList(this.keyProvider, false, entities);
		}
		return null;
	}

	@Override
	public boolean validateTransactionId(final UUID transactionId) throws IllegalArgumentException, NotStartedTransactionException
	{
		throw new NotImplementedMethodException(this.getClass(), "validateTransactionId");
	}
}
