package org.lannorio.model.modelobject.source;

import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.IDisposable;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * Keyed source of model objects. The default methods are built only on findAll, select, countAll
 * and getKey.
 */
public interface IModelObjectsProvider<K extends Comparable<K>, O extends IModelObject>
extends IModelObjectsOwner<O>, IDisposable
{
	public default boolean contains(O modelObject)
	throws IOException, UnsupportedOperationException
	{
		boolean result;

		if (modelObject == null)
		{
			result = false;
		}
		else
		{
			// A null object yields false without calling getKey.
			result = this.contains(this.getKey(modelObject));
		}
		return(result);
	}

	public default boolean contains(K key)
	throws IOException, UnsupportedOperationException
	{
		// A key counts as contained exactly when select returns a non-null object for it.
		if (this.select(key) != null)
		{
			return(true);
		}
		return(false);
	}

	public long countAll()
	throws IOException, UnsupportedOperationException;

	/**
	 * @param type The type the found modelobject must (at least) be instance of.
	 * @return The found modelobjects, <code>null</code> if {@linkplain #findAll()} returned a <code>null</code> list, an
	 *         empty list, or if no modelobjects matched the filters.
	 */
	public default IIndexedList<K, O> find(Class<?> type)
	throws IllegalArgumentException, IOException, UnsupportedOperationException
	{
		Assertions.assertNotNull("type", type);
		// The cast picks the filter overload. Null items are rejected, and subtypes of the given
		// type match.
		return(this.find((IFilter<O>)(O item) -> (item != null && type.isAssignableFrom(item.getClass()))));
	}

	/**
	 * @param filters The filters to apply. Passing <code>null</code> is allowed and means that no filtering is needed,
	 *                i. e. plain returning (all) provided objects.
	 * @return The found modelobjects, <code>null</code> if {@linkplain #findAll()} returned a <code>null</code> list, an
	 *         empty list, or if no modelobjects matched the filters.
	 * @throws IOException If the underlying source reported any kind of I/O problem.
	 */
	@SuppressWarnings("unchecked")
	public default IIndexedList<K, O> find(IFilter<O> ... filters)
	throws IOException, UnsupportedOperationException
	{
		IIndexedList<K, O> modelObjects = this.findAll();
		IIndexedList<K, O> result;

		if (CollectionUtilities.hasContent(modelObjects))
		{
			IFilter<O> filterToUse = ValueUtilities.combineFilters(filters);

			// A null combined filter means no filtering, so every loaded object is accepted.
			filterToUse = filterToUse == null ? (O item) -> true : filterToUse;
			result = new IndexedList<>(modelObjects.size());
			for (O modelObject : modelObjects)
			{
				if (filterToUse.accept(modelObject))
				{
					// Result entries are keyed by getKey of each accepted object.
					result.add(this.getKey(modelObject), modelObject);
				}
			}
		}
		else
		{
			result = null;
		}
		// An empty result is returned as null, so callers check for null rather than for
		// emptiness.
		return(CollectionUtilities.hasContent(result) ? result : null);
	}

	@Override
	public default IIndexedList<K, O> findAll()
	throws IOException, UnsupportedOperationException
	{
		return(this.findAll(FetchType.Lazy));
	}

	public IIndexedList<K, O> findAll(FetchType fetchType)
	throws IllegalArgumentException, IOException, UnsupportedOperationException;

	public K getKey(O modelObject);

	public default boolean isEmpty()
	throws IOException, UnsupportedOperationException
	{
		// Emptiness depends on countAll, which in the abstract base loads every object.
		if (this.countAll() == 0L)
		{
			return(true);
		}
		return(false);
	}

	public void refresh()
	throws IOException, UnsupportedOperationException;

	public default O select(K key)
	throws IOException, UnsupportedOperationException
	{
		return(this.select(key, FetchType.Lazy));
	}

	public O select(K key, FetchType fetchType)
	throws IllegalArgumentException, IOException, UnsupportedOperationException;

	@SuppressWarnings("unchecked")
	public default IIndexedList<K, ? extends O> select(K ... keys)
	throws IOException, UnsupportedOperationException
	{
		return(this.select(CollectionUtilities.toList(keys)));
	}

	public IIndexedList<K, ? extends O> select(Collection<K> keys)
	throws IOException, UnsupportedOperationException;



	public UUID getTransactionId();
}
