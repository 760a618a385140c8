/*
 * Base for model object providers where subclasses supply findAll(FetchType), and contains,
 * countAll and both select forms answer by loading that whole indexed list and querying it by key.
 * Their cost therefore follows the cost of findAll. The key provider derives each object's key.
 * The type definition is looked up once from the context's type context. A random transaction id
 * is created per instance and replaced on every refresh, and getTransactionId exposes it.
 */
package org.lannorio.model.modelobject.source;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.app.context.IContextProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.type.definition.ITypeDefinitionProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyProvider;

public abstract class AbstractModelObjectsProvider<K extends Comparable<K>, O extends IModelObject>
implements IContextProvider, IModelObjectsProvider<K, O>, ITypeDefinitionProvider<O>
{
	protected IContext context;
	protected IKeyProvider<K, O> keyProvider;
	protected UUID transactionId;
	protected TypeDefinition<O> typeDefinition;



	protected AbstractModelObjectsProvider(
		IContext context,
		Class<O> type,
		IKeyProvider<K, O> keyProvider
	)
	throws IllegalArgumentException
	{
		super();

		Assertions.assertNotNull("context", context);
		Assertions.assertNotNull("type", type);
		Assertions.assertNotNull("keyProvider", keyProvider);

		this.context = context;
		this.keyProvider = keyProvider;
		// Resolved once here; getTypeDefinition returns this stored value.
		this.typeDefinition = context.getTypeContext().getTypeDefinition(type);
		// Each provider instance starts with its own random transaction id.
		this.transactionId = UUID.randomUUID();
	}



	@Override
	public boolean contains(O modelObject)
	throws IOException
	{
		// The key is read before the null check, so the key provider is called with null when
		// modelObject is null.
		K key = this.keyProvider.getKey(modelObject);
		boolean result;

		if (modelObject != null && key != null)
		{
			// Membership is tested by key in the loaded list, not by comparing objects.
			IIndexedList<K, ? extends O> modelObjects = this.findAll(FetchType.Lazy);

			if (CollectionUtilities.hasContent(modelObjects))
			{
				result = modelObjects.contains(key);
			}
			else
			{
				result = false;
			}
		}
		else
		{
			result = false;
		}
		return(result);
	}

	/**
	 * Since this implementation is based on loading all model objects, for large bases of model objects, the
	 * {@link #countAll()}-method can require a lot of time. A subclass could avoid that by implementing a native data
	 * source count-functionality called on all matching model objects.
	 */
	@Override
	public long countAll()
	throws IOException
	{
		IIndexedList<K, ? extends O> modelObjects = this.findAll(FetchType.Lazy);
		long result;

		// A null or empty list from findAll counts as zero.
		if (CollectionUtilities.hasContent(modelObjects))
		{
			result = (long)modelObjects.size();
		}
		else
		{
			result = 0L;
		}
		return(result);
	}

	@Override
	public void dispose()
	{
		/* subclasses can provide clean up functionality */
	}

	@Override
	public abstract IIndexedList<K, O> findAll(FetchType fetchType)
	throws IOException;

	@Override
	public final K getKey(O modelObject)
	{
		return(this.keyProvider.getKey(modelObject));
	}

	@Override
	public void refresh()
	throws IOException
	{
		// Only the id is replaced here; no loaded data is reset by this class.
		this.transactionId = UUID.randomUUID();
	}

	@Override
	public O select(K key, FetchType fetchType)
	throws IOException
	{
		// Unlike contains, countAll and the key-collection select, this passes the caller's fetch
		// type through to findAll.
		IIndexedList<K, ? extends O> modelObjects = this.findAll(fetchType);

		if (CollectionUtilities.hasContent(modelObjects))
		{
			return(modelObjects.get(key));
		}
		return(null);
	}

	@Override
	public IIndexedList<K, ? extends O> select(Collection<K> keys)
	throws IOException, UnsupportedOperationException
	{
		IIndexedList<K, O> result;

		if (CollectionUtilities.hasContent(keys))
		{
			// Keys missing from the list are skipped, so e.g. keys {1, 2, 9} with 9 absent give a
			// two-entry result.
			IIndexedList<K, ? extends O> modelObjects = this.findAll(FetchType.Lazy);

			result = new IndexedList<>(keys.size());
			for (K key : keys)
			{
				O modelObject = modelObjects.get(key);

				if (modelObject != null)
				{
					result.add(modelObject);
				}
			}
		}
		else
		{
			result = null;
		}
		// An empty result, such as when no key matched, is returned as null rather than an empty
		// list.
		return(CollectionUtilities.hasContent(result) ? result : null);
	}



	@Override
	public final IContext getContext()
	{
		return(this.context);
	}

	@Override
	public final TypeDefinition<O> getTypeDefinition()
	{
		return(this.typeDefinition);
	}

	@Override
	public final UUID getTransactionId()
	{
		return(this.transactionId);
	}
}
