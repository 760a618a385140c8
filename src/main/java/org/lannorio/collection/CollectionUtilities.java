package org.lannorio.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.unmodifiable.UnmodifiableIndexedList;
import org.lannorio.collection.unmodifiable.UnmodifiableKeyOwnerSet;
import org.lannorio.collection.unmodifiable.UnmodifiableList;
import org.lannorio.collection.unmodifiable.UnmodifiableMap;
import org.lannorio.collection.unmodifiable.UnmodifiableSet;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.ICloneable;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.IKeyProvider;
import org.lannorio.value.mapping.IMapper;

/**
 * Utility for maps, indexed lists, lists and sets.
 */
public final class CollectionUtilities
{

	//-------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//-------------------------------------------------------------------------------------------

	/**
	 * Hidden constructor.
	 */
	@SuppressWarningsReason(
			reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private CollectionUtilities()
	{
		// NOTHING TO DO
	}


	//-------------------------------------------------------------------------------------------
	// PUBLIC METHODS (ALPHABETIC ORDER ON THE NAME OF THE "CollectionUtilities"
	// OVERRIDED METHOD AND USE OF .clone() AS TIE-BREAKER)
	//-------------------------------------------------------------------------------------------

	/**
	 * Add an item to a map by its key.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type of the map.
	 * @param pMapBuilder the map builder to use if "pMap" is null and "pItem" is not null.
	 * @param pMap the existing map or null to create a new one.
	 * @param pKey the key.
	 * @param pItem the item or null to do nothing.
	 * @return the providen map or the new map.
	 */
	public static <K, I> Map<K, I> addItem(ICollectionBuilder<Map<K, I>> pMapBuilder, Map<K, I> pMap, K pKey, I pItem)
	{
		Map<K, I> aMap;

		// A null item leaves everything as is and returns pMap, which may be null; no map is built
		// for nothing.
		if (pItem == null)
			aMap = pMap;

		else
		{
			// A new map is built only when there is something to put, and it is sized for that
			// single entry.
			if (pMap == null)
				aMap = pMapBuilder.create(1);

			else
				aMap = pMap;

			// put replaces any item already stored under pKey, and a null key is handed to the map
			// as is.
			aMap.put(pKey, pItem);
		}

		return aMap;
	}

	/**
	 * Add an item to a map by its key.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type of the map.
	 * @param pMap the existing map or null to create a new one.
	 * @param pKey the key.
	 * @param pItem the item or null to do nothing.
	 * @return the providen map or the new map.
	 */
	public static <K, I> Map<K, I> addItem(Map<K, I> pMap, K pKey, I pItem)
	{
		return addItem(
				initialCapacity -> new HashMap<>(initialCapacity),
				pMap,
				pKey,
				pItem);
	}

	/**
	 * Add multiple items to a collection.
	 *
	 * @param <I> the collection items type.
	 * @param pCollection the collection in which to add and existing collection or null to be generated .
	 * @param pItems the items to add.
	 * @return the collection in which to add or a collection with the items added.
	 */
	public static <I> Collection<I> addItems(Collection<I> pCollection, Collection<I> pItems)
	{
		Collection<I> aCollection;

		// Null or empty items return pCollection unchanged, even when it is null.
		if (!hasContent(pItems))
			aCollection = pCollection;

		else
		{
			// The default is an ArrayList sized to the items, which keeps the order of pItems.
			if (pCollection == null)
				aCollection = new ArrayList<>(pItems.size());

			else
				aCollection = pCollection;

			// Items are added in iteration order, null items included.
			for (I aListItem : pItems)
				aCollection.add(aListItem);
		}

		return aCollection;
	}

	/**
	 * Add multiple items to a collection.
	 *
	 * @param <I> the collection items type.
	 * @param pCollection the collection in which to add and existing collection or null to be generated .
	 * @param pItems the items to add.
	 * @return the collection in which to add or a collection with the items added.
	 */
	@SafeVarargs
	@SuppressWarnings("unchecked")
	public static <I> Collection<I> addItems(Collection<? extends I> pCollection, I... pItems)
	{
		Collection<I> aCollection;

		// A collection of a subtype (e.g. Collection<? extends I>) is extended in place as a
		// collection of I.
		if (!ArrayUtilities.hasContent(pItems))
			aCollection = (Collection<I>) pCollection;

		else
		{
			// The default is an ArrayList sized to the array.
			if (pCollection == null)
				aCollection = new ArrayList<>(pItems.length);

			else
				aCollection = (Collection<I>) pCollection;

			// Array items, null ones included, are added in array order.
			for (I aArrayItem : pItems)
				aCollection.add(aArrayItem);
		}

		return aCollection;
	}

	/**
	 * Add multiple items to a collection.
	 *
	 * @param <K> the key type.
	 * @param <I> the collection items type.
	 * @param pIndexedListBuilder the indexed list builder to use if "pIndexedList" is null and "pItems" is not null.
	 * @param pKeyProvider the key provider.
	 * @param pIndexedList the indexed list in which to add existing alements or null to create a new indexed list.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add.
	 * @return the indexed list in which to add items or a indexed with the items added.
	 * @throws AlreadyExistingItemException if the item already exists exists.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I> IIndexedList<K, I> addItems(ICollectionBuilder<IIndexedList<K, I>> pIndexedListBuilder, IKeyProvider<K, I> pKeyProvider, IIndexedList<K, I> pIndexedList, boolean pOmitAlreadExistingItems, I... pItems) throws AlreadyExistingItemException
	{
		IIndexedList<K, I> aIndexedList;

		// With no items the given list is returned untouched, which may be null, and no list is
		// created.
		if (!ArrayUtilities.hasContent(pItems))
			aIndexedList = pIndexedList;

		else
		{
			// The builder is sized to the number of items offered, even though some may be
			// skipped.
			if (pIndexedList == null)
				aIndexedList = pIndexedListBuilder.create(pItems.length);

			else
				aIndexedList = pIndexedList;

			for (I aArrayItem : pItems)
			{
				// The key is computed before testKey, so getKey runs even for items that testKey
				// then rejects.
				K aArrayItemKey = pKeyProvider.getKey(aArrayItem);

				if (pKeyProvider.testKey(aArrayItem) == true)
				{
					// An item is added when its key is not yet in the list, or always when
					// pOmitAlreadExistingItems is false. With the flag false a repeated key still
					// reaches add, and the declared AlreadyExistingItemException is left to the
					// list. With the flag true the first item for a key is kept and later ones are
					// dropped.
					if ((aIndexedList.contains(aArrayItemKey) == false) || (pOmitAlreadExistingItems == false))
						aIndexedList.add(aArrayItemKey, aArrayItem);
				}
			}
		}

		return aIndexedList;
	}

	/**
	 * Add multiple items to a collection.
	 *
	 * @param <K> the key type.
	 * @param <I> the collection items type.
	 * @param pIndexedListBuilder the indexed list builder to use if "pIndexedList" is null and "pItems" is not null.
	 * @param pKeyProvider the key provider.
	 * @param pIndexedList the indexed list in which to add existing alements or null to create a new indexed list.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add.
	 * @return the indexed list in which to add items or a indexed with the items added.
	 * @throws AlreadyExistingItemException if the item already exists exists.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> addItems(ICollectionBuilder<IIndexedList<K, I>> pIndexedListBuilder, IKeyProvider<K, I> pKeyProvider, IIndexedList<K, I> pIndexedList, boolean pOmitAlreadExistingItems, Collection<I> pItems) throws AlreadyExistingItemException
	{
		IIndexedList<K, I> aIndexedList;

		if (!hasContent(pItems))
			aIndexedList = pIndexedList;

		else
		{
			if (pIndexedList == null)
				aIndexedList = pIndexedListBuilder.create(pItems.size());

			else
				aIndexedList = pIndexedList;

			for (I aListItem : pItems)
			{
				// Null items are skipped before the key provider ever sees them.
				if (aListItem != null)
				{
					K aArrayItemKey = pKeyProvider.getKey(aListItem);

					if (pKeyProvider.testKey(aListItem) == true)
					{
						// Same rule as the array overload: a new key is always added, and a
						// repeated key is added only when the omit flag is false.
						if ((aIndexedList.contains(aArrayItemKey) == false) || (pOmitAlreadExistingItems == false))
							aIndexedList.add(aArrayItemKey, aListItem);
					}
				}
			}
		}

		return aIndexedList;
	}

	/**
	 * Add multiple items to a list.
	 *
	 * @param <I> the list items type.
	 * @param pListBuilder the list builder to use if "pList" is null and "pItems" is not null.
	 * @param pList the list in which to add elements or null to create a new list.
	 * @param pItems the items to add or null to do nothing.
	 * @return the list in which to add of a list with the items added.
	 */
	@SuppressWarnings("boxing")
	public static <I> List<I> addItems(ICollectionBuilder<List<I>> pListBuilder, List<I> pList, Collection<I> pItems)
	{
		List<I> aList;

		if (!hasContent(pItems))
			aList = pList;

		else
		{
			// The builder is asked for a list only when there are items to add.
			if (pList == null)
				aList = pListBuilder.create(pItems.size());

			else
				aList = pList;

			// addAll appends in the iteration order of pItems and keeps duplicates.
			aList.addAll(pItems);
		}

		return aList;
	}

	/**
	 * Add multiple items to a list.
	 *
	 * @param <I> the list items type.
	 * @param pListBuilder the list builder to use if "pList" is null and "pItems" is not null.
	 * @param pList the list in which to add elements or null to create a new list.
	 * @param pItems the items to add or null to do nothing.
	 * @return the list in which to add of a list with the items added.
	 */
	@SafeVarargs
	public static <I> List<I> addItems(ICollectionBuilder<List<I>> pListBuilder, List<I> pList, I... pItems)
	{
		// toList turns a null array into null, which the callee treats as nothing to add.
		return addItems(
				pListBuilder,
				pList,
				toList(pItems));
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the list items type.
	 * @param pIndexedList the indexed list in which to add and existing indexed list or null to be generated .
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pItems the items to add.
	 * @return the indexed list in which to add or an indexed list with the items added.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> addItems(IIndexedList<K, I> pIndexedList, IKeyProvider<K, I> pKeyProvider, Collection<I> pItems) throws AlreadyExistingItemException
	{
		// pOmitAlreadExistingItems is false, so a repeated key still reaches add.
		return addItems(
				initialCapacity -> new IndexedList<>(initialCapacity),
				pKeyProvider,
				pIndexedList,
				false,
				pItems);
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the list items type.
	 * @param pIndexedList the indexed list in which to add and existing indexed list or null to be generated.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list in which to add or an indexed list with the items added.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	@SuppressWarnings("boxing")
	public static <K extends Comparable<K>, I extends IKeyOwner<?>> IIndexedList<K, I> addItems(IIndexedList<K, I> pIndexedList, Collection<I> pItems) throws AlreadyExistingItemException
	{
		return addItems(
				initialCapacity -> new IndexedList<>(initialCapacity),
				new IKeyProvider<K, I>()
				{
					@Override
					public K getKey(I argFromValue)
					{
						// The cast to K is unchecked, since items declare only IKeyOwner<?>; the
						// key's type is not verified here.
						return (K)argFromValue.getKey();
					}
				},
				pIndexedList,
				false,
				pItems);
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the list items type.
	 * @param pIndexedList the indexed list in which to add and existing indexed list or null to be generated.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list in which to add or an indexed list with the items added.
	 * @throws AlreadyExistingItemException if more than one item has the same key and the flag is not set.
	 */
	@SuppressWarnings("boxing")
	public static <K extends Comparable<K>, I extends IKeyOwner<?>> IIndexedList<K, I> addItems(IIndexedList<K, I> pIndexedList, boolean pOmitAlreadExistingItems, Collection<I> pItems) throws AlreadyExistingItemException
	{
		return addItems(
				initialCapacity -> new IndexedList<>(initialCapacity),
				new IKeyProvider<K, I>()
				{
					@Override
					public K getKey(I argFromValue)
					{
						// Same unchecked cast as above; the key's type is not verified.
						return (K)argFromValue.getKey();
					}
				},
				pIndexedList,
				pOmitAlreadExistingItems,
				pItems);
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the list items type.
	 * @param pIndexedList the indexed list in which to add and existing indexed list or null to be generated.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list in which to add or an indexed list with the items added.
	 * @throws AlreadyExistingItemException if more than one item has the same key and the flag is not set.
	 */
	@SuppressWarnings("boxing")
	@SafeVarargs
	public static <K extends Comparable<K>, I extends IKeyOwner<?>> IIndexedList<K, I> addItems(IIndexedList<K, I> pIndexedList, boolean pOmitAlreadExistingItems, I... pItems) throws AlreadyExistingItemException
	{
		return addItems(
				pIndexedList,
				pOmitAlreadExistingItems,
				toList(pItems));
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the list items type.
	 * @param pIndexedList the indexed list in which to add and existing indexed list or null to be generated .
	 * @param pItems the items to add.
	 * @return the indexed list in which to add or an indexed list with the items added.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I extends IKeyOwner<?>> IIndexedList<K, I> addItems(IIndexedList<K, I> pIndexedList, I... pItems) throws AlreadyExistingItemException
	{
		// pOmitAlreadExistingItems is false, so a repeated key still reaches add.
		return addItems(
				pIndexedList,
				false,
				toList(pItems));
	}

	/**
	 * Add multiple items to a map.
	 *
	 * @param <K> the key type.
	 * @param <I> the map items type.
	 * @param pMapBuilder the map builder to use if "pMap" is null and "pItems" is not null.
	 * @param pKeyProvider the key provider.
	 * @param pMap the map in which to add and existing indexed list or null to create.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list in which to add or the indexed list with the items added.
	 */
	public static <K, I> Map<K, I> addItems(ICollectionBuilder<Map<K, I>> pMapBuilder, IKeyProvider<K, I> pKeyProvider, Map<K, I> pMap, Collection<I> pItems)
	{
		Map<K, I> aMap;

		if (!hasContent(pItems))
			aMap = pMap;

		else
		{
			// A new map is sized to the number of items offered, even if testKey rejects some.
			if (pMap == null)
				aMap = pMapBuilder.create(pItems.size());

			else
				aMap = pMap;

			for (I aArrayItem : pItems)
			{
				// testKey is checked before getKey here, so no key is computed for rejected items.
				if (pKeyProvider.testKey(aArrayItem) == true)
				{
					K aArrayItemKey = pKeyProvider.getKey(aArrayItem);
					// For equal keys put keeps the later item.
					aMap.put(aArrayItemKey, aArrayItem);
				}
			}
		}

		return aMap;
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the map items type.
	 * @param pMapBuilder the map builder to use if "pMap" is null and "pItems" is not null.
	 * @param pKeyProvider the key provider.
	 * @param pMap the map in which to add and existing indexed list or null to create .
	 * @param pItems the items to add.
	 * @return the indexed list in which to add or an indexed with the items added.
	 */
	@SafeVarargs
	public static <K, I> Map<K, I> addItems(ICollectionBuilder<Map<K, I>> pMapBuilder, IKeyProvider<K, I> pKeyProvider, Map<K, I> pMap, I... pItems)
	{
		return addItems(
				pMapBuilder,
				pKeyProvider,
				pMap,
				toList(pItems));
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the list items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pIndexedList the indexed list in which to add and existing indexed list or null to be generated.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add.
	 * @return the indexed list in which to add or the indexed list with the items added.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> addItems(final IKeyProvider<K, I> pKeyProvider, IIndexedList<K, I> pIndexedList, boolean pOmitAlreadExistingItems, Collection<I> pItems) throws AlreadyExistingItemException
	{
		return addItems(
				initialCapacity -> new IndexedList<>(initialCapacity),
				pKeyProvider,
				pIndexedList,
				pOmitAlreadExistingItems,
				pItems);
	}

	/**
	 * Add multiple items to an indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the list items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pIndexedList the indexed list in which to add and existing indexed list or null to be generated .
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add.
	 * @return the indexed list in which to add or the indexed list with the items added.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I> IIndexedList<K, I> addItems(final IKeyProvider<K, I> pKeyProvider, IIndexedList<K, I> pIndexedList, boolean pOmitAlreadExistingItems, I... pItems) throws AlreadyExistingItemException
	{
		return addItems(
				initialCapacity -> new IndexedList<>(initialCapacity),
				pKeyProvider,
				pIndexedList,
				pOmitAlreadExistingItems,
				toList(pItems));
	}

	/**
	 * Add multiple items to a map.
	 *
	 * @param <K> the key type.
	 * @param <I> the map items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pMap the map in which to add and existing indexed list or null to be generated .
	 * @param pItems the items to add.
	 * @return the map in which to add or the map with the items added.
	 */
	public static <K, I> Map<K, I> addItems(final IKeyProvider<K, I> pKeyProvider, Map<K, I> pMap, Collection<I> pItems)
	{
		return addItems(
				initialCapacity -> new HashMap<>(initialCapacity),
				pKeyProvider,
				pMap,
				pItems);
	}

	/**
	 * Add multiple items to a map.
	 *
	 * @param <K> the key type.
	 * @param <I> the map items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pMap the map in which to add and existing indexed list or null to be generated .
	 * @param pItems the items to add.
	 * @return the map in which to add or the map with the items added.
	 */
	public static <K, I> Map<K, I> addItems(final IKeyProvider<K, I> pKeyProvider, Map<K, I> pMap, Map<?, I> pItems)
	{
		// Only values are passed; the source map's keys are ignored and each item's key comes from
		// pKeyProvider. An empty map is passed on as null, which the callee treats as nothing to
		// add.
		return addItems(
				pKeyProvider,
				pMap,
				hasContent(pItems) ? pItems.values() : null);
	}

	/**
	 * Add multiple items to a map.
	 *
	 * @param <K> the key type.
	 * @param <I> the map items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pMap the map in which to add and existing indexed list or null to be generated .
	 * @param pItems the items to add.
	 * @return the map in which to add or the map with the items added.
	 */
	@SafeVarargs
	public static <K, I> Map<K, I> addItems(final IKeyProvider<K, I> pKeyProvider, Map<K, I> pMap, I... pItems)
	{
		return addItems(
				pKeyProvider,
				pMap,
				toList(pItems));
	}

	/**
	 * Add multiple items to a list.
	 *
	 * @param <I> the list items type.
	 * @param pList the list in which to add and existing indexed or null to be generated .
	 * @param pItems the items to add.
	 * @return the list in which to add or a list with the items added.
	 */
	public static <I> List<I> addItems(List<I> pList, Collection<I> pItems)
	{
		return addItems(
				initialCapacity -> new ArrayList<>(initialCapacity),
				pList,
				pItems);
	}

	/**
	 * Add multiple items to a list.
	 *
	 * @param <I> the list items type.
	 * @param pList the list in which to add and existing indexed or null to be generated .
	 * @param pItems the items to add.
	 * @return the list in which to add or a list with the items added.
	 */
	@SafeVarargs
	@SuppressWarnings("unchecked")
	public static <I> List<I> addItems(List<? extends I> pList, I... pItems)
	{
		// A list of a subtype (e.g. List<? extends I>) is extended in place as a list of I.
		return addItems(
				(List<I>) pList,
				toList(pItems));
	}

	/**
	 * Add multiple items to a map.
	 *
	 * @param <K> the key type.
	 * @param <I> the map items type.
	 * @param pMap the map in which to add and existing indexed or null to be generated .
	 * @param pItems the items to add.
	 * @return the map in which to add or a map with the items added.
	 */
	public static <K, I extends IKeyOwner<?>> Map<K, I> addItems(Map<K, I> pMap, Collection<I> pItems)
	{
		return addItems(
				initialCapacity -> new HashMap<>(initialCapacity),
				new IKeyProvider<K, I>()
				{
					@Override
					public K getKey(I argFromValue)
					{
						// Same unchecked cast to K: the key's type is not verified here.
						return (K)argFromValue.getKey();
					}
				},
				pMap,
				pItems);
	}

	/**
	 * Add multiple items to a map.
	 *
	 * @param <K> the key type.
	 * @param <I> the map items type.
	 * @param pMap the set in which to add and existing set or null to be generated .
	 * @param pItems the items to add.
	 * @return the map in which to add or a map with the items added.
	 */
	@SafeVarargs
	public static <K, I extends IKeyOwner<?>> Map<K, I> addItems(Map<K, I> pMap, I... pItems)
	{
		return addItems(
				pMap,
				toList(pItems));
	}

	/**
	 * Add multiple items to a set.
	 *
	 * @param <I> the set items type.
	 * @param pCollectionBuilder the set builder to use if "pSet" is null and "pItems" is not null.
	 * @param pSet the set to which to add existing or null to be generated .
	 * @param pItems the items to add.
	 * @return the set in which to add or an indexed with the items added.
	 */
	@SuppressWarnings("boxing")
	public static <I extends Comparable<I>> Set<I> addItems(ICollectionBuilder<Set<I>> pCollectionBuilder, Set<I> pSet, Collection<I> pItems)
	{
		Set<I> aSet;

		if (!hasContent(pItems))
			aSet = pSet;

		else
		{
			// The builder is asked for a set only when there are items to add.
			if (pSet == null)
				aSet = pCollectionBuilder.create(pItems.size());

			else
				aSet = pSet;

			// Items equal to ones already in the set are not added again, following Set.add.
			aSet.addAll(pItems);
		}

		return aSet;
	}

	/**
	 * Add multiple items to a set.
	 *
	 * @param <I> the set items type.
	 * @param pSet the set in which to add and existing set or null to be generated .
	 * @param pItems the items to add.
	 * @return the set in which to add or an indexed with the items added.
	 */
	public static <I extends Comparable<I>> Set<I> addItems(Set<I> pSet, Collection<I> pItems)
	{
		return addItems(
				(ICollectionBuilder<Set<I>>)initialCapacity -> new HashSet<>(initialCapacity),
				pSet,
				pItems);
	}

	/**
	 * Add multiple items to a set.
	 *
	 * @param <I> the set items type.
	 * @param pSet the set in which to add and existing set or null to be generated .
	 * @param pItems the items to add.
	 * @return the set in which to add or an indexed with the items added.
	 */
	@SafeVarargs
	public static <I extends Comparable<I>> Set<I> addItems(Set<I> pSet, I... pItems)
	{
		return addItems(
				pSet,
				toList(pItems));
	}

	/**
	 * Tell if all the items are equal. <br>
	 * Items must be correctly sorted to be compared.
	 * Compare each value using their equal() method.
	 *
	 * @param <I> the item type.
	 * @param pSourceCollection the first collection to compare.
	 * @param pTargetCollection the second collection to compare.
	 * @return true if both collections are null, or have the same class and equal items in the same order, else false.
	 */
	public static <I> boolean areEqual(Collection<I> pSourceCollection, Collection<I> pTargetCollection)
	{
		boolean aAreEquals;

		// The checks run in this order: same reference (which covers both null), then one side
		// null, then runtime class. An ArrayList and a LinkedList holding the same items are
		// therefore not equal.
		if (pSourceCollection == pTargetCollection)
			aAreEquals = true;

		else if (pSourceCollection == null)
			aAreEquals = pTargetCollection == null;

		else if (pTargetCollection == null)
			aAreEquals = false;

		else if (pSourceCollection.getClass() != pTargetCollection.getClass())
			aAreEquals = false;

		else
		{
			// Sizes are compared first, so the loop below calls next() on both iterators exactly
			// size times and neither can run out.
			int aArrayLength = pSourceCollection.size();

			if (aArrayLength != pTargetCollection.size())
				aAreEquals = false;

			else
			{
				Iterator<I> aSourceIterator = pSourceCollection.iterator();
				Iterator<I> aTargetIterator = pTargetCollection.iterator();
				aAreEquals = true;

				// Items are compared pairwise in iteration order. For a HashSet the result
				// therefore follows its iteration order, and two lists [a, b] and [b, a] give
				// false.
				for (int aArrayIndex = 0; aArrayIndex < aArrayLength; aArrayIndex++)
				{
					I aSourceArrayItem = aSourceIterator.next();
					I aTargetArrayItem = aTargetIterator.next();

					// The loop stops at the first pair reported unequal; the remaining items are
					// not visited.
					if (!ValueUtilities.areEqual(aSourceArrayItem, aTargetArrayItem))
					{
						aAreEquals = false;
						break;
					}
				}
			}
		}

		return aAreEquals;
	}

	/**
	 * Create a indexed list without modify it by simple cast each item (may generate an invalid object that can generate an exception at get() time).
	 *
	 * @param <K> the key type.
	 * @param <C> the new indexed list item type to cast.
	 * @param <I> the old indexed list item type to uncast.
	 * @param pIndexedList the old indexed list with the items.
	 * @return the casted indexed list.
	 */
	public static <K extends Comparable<K>, C, I extends IKeyOwner<K>> IIndexedList<K, C> castIndexedList(IIndexedList<K, I> pIndexedList)
	{
		return castIndexedList(
				new IKeyProvider<K, I>()
				{
					@Override
					public K getKey(I argFromValue)
					{
						return argFromValue.getKey();
					}
				},
				pIndexedList);
	}

	/**
	 * Create a indexed list without modify it by simple cast each item (may generate an invalid object that can generate an exception at get() time).
	 *
	 * @param <K> the key type.
	 * @param <C> the new indexed list item type to cast.
	 * @param <I> the old indexed list item type to uncast.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pIndexedList the old indexed list with the items.
	 * @return the casted indexed list.
	 */
	@SuppressWarnings("unchecked")
	public static <K extends Comparable<K>, C, I> IIndexedList<K, C> castIndexedList(IKeyProvider<K, I> pKeyProvider, IIndexedList<K, I> pIndexedList)
	{
		IIndexedList<K, C> aCastedIndexedList;

		if (pIndexedList == null)
			aCastedIndexedList = null;

		else
		{
			// The result is a new IndexedList whatever kind the source is.
			aCastedIndexedList = new IndexedList<>(pIndexedList.size());

			for (I aIndexedItem : pIndexedList)
			{
				// Items rejected by testKey are dropped, so the result can be smaller than the
				// source.
				if (pKeyProvider.testKey(aIndexedItem) == true)
				{
					K aKey = pKeyProvider.getKey(aIndexedItem);
					// The cast is unchecked and erased, so nothing is verified here; a wrong type
					// shows up only when an item is read as C.
					C aCTypeIndexedItem = (C)aIndexedItem;
					aCastedIndexedList.add(aKey, aCTypeIndexedItem);
				}
			}
		}

		return aCastedIndexedList;
	}

	/**
	 * Create a list without modify it by simple cast each objet (may generate an invalid objet that can generate an exception at get() time).
	 *
	 * @param <C> the new list item type to cast.
	 * @param <I> the old list item type to uncast.
	 * @param pListInstanceCopier a instance copier of list of items to create a new list.
	 * @param pList the old list with the items.
	 * @return the casted list.
	 */
	@SuppressWarnings("unchecked")
	public static <C, I> List<C> castList(ICollectionInstanceCopier<List<I>> pListInstanceCopier, List<I> pList)
	{
		List<C> aCastedList;

		if (pList == null)
			aCastedList = null;

		else
		{
			// The loop adds every item to what the copier returns, so it must hold none of the
			// source items.
			aCastedList = (List<C>) pListInstanceCopier.create(pList);

			for (I aListItem : pList)
			{
				C aCTypeListItem = (C)aListItem;
				aCastedList.add(aCTypeListItem);
			}
		}

		return aCastedList;
	}

	/**
	 * Create a list without modify it by simple cast each objet (may generate an invalid objet that can generate an exception at get() time).
	 *
	 * @param <C> the new list item type to cast.
	 * @param <I> the old list item type to uncast.
	 * @param pList the old list with the items.
	 * @return the casted list.
	 */
	public static <C, I> List<C> castList(List<I> pList)
	{
		return castList(
				ICollectionInstanceCopier::createInstance,
				pList);
	}

	/**
	 * Tell if an equal value, is present in the current list of values.
	 *
	 * @param <I> the type of the item.
	 * @param pItems the collection of items.
	 * @param pValue the value to test.
	 * @return true if the value is null and null is present in "pItems" or the value is not null and the value has been found in "pItems", else false.
	 */
	@SuppressWarnings("boxing")
	public static <I> boolean containsEqualValue(Collection<I> pItems, I pValue)
	{
		boolean aContains = false;

		if (hasContent(pItems) == true)
		{
			// Null is searched by ==, since equals cannot be called on a null value.
			if (pValue == null)
			{
				for (I aItem : pItems)
				{
					if (aItem == null)
					{
						aContains = true;
						break;
					}
				}
			}

			else
			{
				for (I aItem : pItems)
				{
					if (aItem != null)
					{
						// equals is called on the stored item with pValue as argument, so the
						// item's own equals decides.
						if (aItem.equals(pValue) == true)
						{
							aContains = true;
							break;
						}
					}
				}
			}
		}

		return aContains;
	}

	/**
	 * Count the numbers of items.
	 *
	 * @param pCollection the collection that contains items.
	 * @return 0 the collection is null, else the size of the collection.
	 */
	public static int countItems(Collection<?> pCollection)
	{
		// A null collection counts as 0 rather than failing.
		return pCollection == null ? 0 : pCollection.size();
	}

	/**
	 * Count the numbers of items.
	 *
	 * @param pMap the map that contains items.
	 * @return 0 the map is null, else the size of the map.
	 */
	public static int countItems(Map<?, ?> pMap)
	{
		return pMap == null ? 0 : pMap.size();
	}

	/**
	 * Create a clone of a collection by iterating all items and clone all items one by one and
	 * putting the clones one by one in the returned collection.
	 *
	 * @param <I> the collection item type.
	 * @param pCollection the source collection.
	 * @return the collection clone.
	 * @throws CloneNotSupportedException if a item has not a publicly accessible clone() implementation.
	 */
	public static <I extends ICloneable> Collection<I> createClone(Collection<I> pCollection) throws CloneNotSupportedException
	{
		return createClone(
				ICollectionInstanceCopier::createInstance,
				pCollection);
	}

	/**
	 * Create a clone of a collection by iterating all items and clone all items one by one and
	 * putting the clones one by one in the returned collection.
	 *
	 * @param <I> the collection item type.
	 * @param pCollectionInstanceCopier the collection instance copier.
	 * @param pCollection the source collection.
	 * @return the collection clone.
	 * @throws CloneNotSupportedException if a item has not a publicly accessible clone() implementation.
	 */
	@SuppressWarnings("boxing")
	public static <I extends ICloneable> Collection<I> createClone(ICollectionInstanceCopier<Collection<I>> pCollectionInstanceCopier, Collection<I> pCollection) throws CloneNotSupportedException
	{
		Collection<I> aClone;

		// An IUnmodifiable input is returned itself, not cloned, so in that case the result shares
		// its items with the source.
		if (pCollection == null)
			aClone = null;

		else if (pCollection instanceof IUnmodifiable)
			aClone = pCollection;

		else
		{
			// The loop adds a clone of every item to what the copier returns, so it must hold none
			// of the source items.
			aClone = pCollectionInstanceCopier.create(pCollection);

			for (I aArrayItem : pCollection)
			{
				// Null items are kept as null in the clone instead of calling clone() on them.
				if (aArrayItem == null)
					aClone.add(null);

				else
				{
					I aArrayItemClone = (I)aArrayItem.clone();
					aClone.add(aArrayItemClone);
				}
			}
		}

		return aClone;
	}

	/**
	 * Create a clone of a map by iterating all items and clone all items one by one and
	 * putting the clones one by one in the returned map.
	 *
	 * @param <K> the map key type.
	 * @param <I> the map item type.
	 * @param pMapInstanceCopier the map instance copier.
	 * @param pMap the source map.
	 * @return the clone of the map.
	 * @throws CloneNotSupportedException if a item has not a publicly accessible clone() implementation.
	 */
	@SuppressWarnings("boxing")
	public static <K extends Comparable<K>, I extends ICloneable> Map<K, I> createClone(ICollectionInstanceCopier<Map<K, I>> pMapInstanceCopier, Map<K, I> pMap) throws CloneNotSupportedException
	{
		Map<K, I> aClone;

		if (pMap == null)
			aClone = null;

		else if (pMap instanceof IUnmodifiable)
			aClone = pMap;

		else
		{
			// Entries are put under their original keys, so clones replace any value the copier
			// may have placed there.
			aClone = pMapInstanceCopier.create(pMap);

			for (Map.Entry<K, I> aArrayItem : pMap.entrySet())
			{
				// Keys are reused as they are; only values are cloned.
				I aArrayItemClone = (I)aArrayItem.getValue().clone();
				aClone.put(aArrayItem.getKey(), aArrayItemClone);
			}
		}

		return aClone;
	}

	/**
	 * Create a clone of a indexed list by iterating all items and clone all items one by one and
	 * putting the clones one by one in the returned indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the collection item type.
	 * @param pIndexedList the source collection.
	 * @return the collection clone.
	 * @throws CloneNotSupportedException if a item has not a publicly accessible clone() implementation.
	 */
	@SuppressWarnings("boxing")
	public static <K extends Comparable<K>, I extends ICloneable> IIndexedList<K, I> createClone(IIndexedList<K, I> pIndexedList) throws CloneNotSupportedException
	{
		IIndexedList<K, I> aClone;

		if (pIndexedList == null)
			aClone = null;

		else if (pIndexedList instanceof IUnmodifiable)
			aClone = pIndexedList;

		else
		{
			// The new indexed list is sized to the source and filled in source order.
			aClone = new IndexedList<>(pIndexedList.size());

			for (I aArrayItem : pIndexedList)
			{
				I aArrayItemClone = (I)aArrayItem.clone();
				aClone.add(aArrayItemClone);
			}
		}

		return aClone;
	}

	/**
	 * Create a clone of a list by iterating all items and clone all items one by one and
	 * putting the clones one by one in the returned list.
	 *
	 * @param <I> the collection item type.
	 * @param pList the source collection.
	 * @return the collection clone.
	 * @throws CloneNotSupportedException if a item has not a publicly accessible clone() implementation.
	 */
	public static <I extends ICloneable> List<I> createClone(List<I> pList) throws CloneNotSupportedException
	{
		// The cast holds only when the copier returns a List for a List input.
		return (List<I>)createClone(
				ICollectionInstanceCopier::createInstance,
				pList);
	}

	/**
	 * Create a clone of a map by iterating all items and clone all items one by one and
	 * putting the clones one by one in the returned map.
	 *
	 * @param <K> the map key type.
	 * @param <I> the map item type.
	 * @param pMap the source map.
	 * @return the clone of the map.
	 * @throws CloneNotSupportedException if a item has not a publicly accessible clone() implementation.
	 */
	public static <K extends Comparable<K>, I extends ICloneable> Map<K, I> createClone(Map<K, I> pMap) throws CloneNotSupportedException
	{
		return createClone(
				ICollectionInstanceCopier::createInstance,
				pMap);
	}

	/**
	 * Create a copy of a collection by iterating all items and putting each items one by one in the returned collection.
	 * Items are not cloned.
	 *
	 * @param <I> the collection item type.
	 * @param pCollection the source collection.
	 * @return the collection copy.
	 */
	public static <I extends ICloneable> Collection<I> createCopy(Collection<I> pCollection)
	{
		return createCopy(
				ICollectionInstanceCopier::createInstance,
				pCollection);
	}

	/**
	 * Create a copy of a collection by iterating all items and putting each items one by one in the returned collection.
	 * Items are not cloned.
	 *
	 * @param <I> the collection item type.
	 * @param pCollectionInstanceCopier the collection instance copier.
	 * @param pCollection the source collection.
	 * @return the collection copy.
	 */
	@SuppressWarnings("boxing")
	public static <I extends ICloneable> Collection<I> createCopy(ICollectionInstanceCopier<Collection<I>> pCollectionInstanceCopier, Collection<I> pCollection)
	{
		Collection<I> aCopy;

		// An IUnmodifiable input is returned itself; otherwise the new collection holds the same
		// item references as the source.
		if (pCollection == null)
			aCopy = null;

		else if (pCollection instanceof IUnmodifiable)
			aCopy = pCollection;

		else
		{
			// The loop adds every source item to what the copier returns, so it must hold none of
			// them yet.
			aCopy = pCollectionInstanceCopier.create(pCollection);

			for (I aArrayItem : pCollection)
			{
				if (aArrayItem == null)
					aCopy.add(null);

				else
					aCopy.add(aArrayItem);
			}
		}

		return aCopy;
	}

	/**
	 * Create a copy of a map by iterating all items and putting each item one by one in the returned map.
	 * The map items are not cloned.
	 *
	 * @param <K> the map key type.
	 * @param <I> the map item type.
	 * @param pMapInstanceCopier the map instance copier.
	 * @param pMap the source map.
	 * @return the clone of the map.
	 */
	@SuppressWarnings("boxing")
	public static <K extends Comparable<K>, I extends ICloneable> Map<K, I> createCopy(ICollectionInstanceCopier<Map<K, I>> pMapInstanceCopier, Map<K, I> pMap)
	{
		Map<K, I> aCopy;

		if (pMap == null)
			aCopy = null;

		else if (pMap instanceof IUnmodifiable)
			aCopy = pMap;

		else
		{
			// put under the same keys means entries already present from the copier are replaced,
			// not duplicated.
			aCopy = pMapInstanceCopier.create(pMap);

			for (Map.Entry<K, I> aArrayItem : pMap.entrySet())
				aCopy.put(aArrayItem.getKey(), aArrayItem.getValue());
		}

		return aCopy;
	}

	/**
	 * Create a copy of a indexed list by iterating all items and putting each items one by one in the returned indexed list.
	 * Items are not cloned.
	 *
	 * @param <K> the key type.
	 * @param <I> the collection item type.
	 * @param pIndexedList the source collection.
	 * @return the collection copy.
	 */
	@SuppressWarnings("boxing")
	public static <K extends Comparable<K>, I extends ICloneable> IIndexedList<K, I> createCopy(IIndexedList<K, I> pIndexedList)
	{
		IIndexedList<K, I> aCopy;

		if (pIndexedList == null)
			aCopy = null;

		else if (pIndexedList instanceof IUnmodifiable)
			aCopy = pIndexedList;

		else
		{
			aCopy = new IndexedList<>(pIndexedList.size());

			for (I aArrayItem : pIndexedList)
				aCopy.add(aArrayItem);
		}

		return aCopy;
	}

	/**
	 * Create a copy of a collection by iterating all items and putting each items one by one in the returned collection.
	 * Items are not cloned.
	 *
	 * @param <I> the collection item type.
	 * @param pList the source collection.
	 * @return the collection copy.
	 */
	public static <I extends ICloneable> List<I> createCopy(List<I> pList)
	{
		// The cast holds only when the copier returns a List for a List input.
		return (List<I>)createCopy(
				ICollectionInstanceCopier::createInstance,
				pList);
	}

	/**
	 * Create a copy of a map by iterating all items and putting each item one by one in the returned map.
	 * The map items are not cloned.
	 *
	 * @param <K> the map key type.
	 * @param <I> the map item type.
	 * @param pMap the source map.
	 * @return the clone of the map.
	 */
	public static <K extends Comparable<K>, I extends ICloneable> Map<K, I> createCopy(Map<K, I> pMap)
	{
		return createCopy(
				ICollectionInstanceCopier::createInstance,
				pMap);
	}

	/**
	 * Filter a collection and fill a new collection with items matching the filter.
	 *
	 * @param <I> the collection items type.
	 * @param <C> the collection type.
	 * @param pCollectionInstanceCopier the collection instance copier.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside, or null if there is none.
	 */
	@SuppressWarnings("boxing")
	public static <C extends Collection<I>, I> C filter(ICollectionInstanceCopier<C> pCollectionInstanceCopier, IFilter<I> pItemFilter, C pItems)
	{
		C aItemsFiltered;

		if (hasContent(pItems) == false)
			aItemsFiltered = null;

		else
		{
			// With no filter the input itself is returned, not a copy.
			if (pItemFilter != null)
			{
				// The copier receives the source, and the loop then adds accepted items to what it
				// returns. It must return a collection without the source items, or they would
				// appear twice.
				aItemsFiltered = pCollectionInstanceCopier.create(pItems);

				for (I aArrayItem : pItems)
				{
					if (pItemFilter.accept(aArrayItem) == true)
						aItemsFiltered.add(aArrayItem);
				}
			}

			else
				aItemsFiltered = pItems;
		}

		// An empty result is turned into null. Callers get null both for empty input and when the
		// filter accepts nothing; a two-item input with no item accepted gives null.
		return hasContent(aItemsFiltered) ? aItemsFiltered : null;
	}

	/**
	 * Filter a collection and fill a new collection with items matching the filter.
	 *
	 * @param <I> the collection items type.
	 * @param pCollectionInstanceCopier the collection instance copier.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	@SafeVarargs
	public static <I> Collection<I> filter(ICollectionInstanceCopier<Collection<I>> pCollectionInstanceCopier, IFilter<I> pItemFilter, I... pItems)
	{
		return filter(
				pCollectionInstanceCopier,
				pItemFilter,
				toList(pItems));
	}

	/**
	 * Filter a collection and fill a new collection with items matching the filter.
	 *
	 * @param <I> the collection items type.
	 * @param <C> the collection type.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	@SuppressWarnings("unchecked")
	public static <C extends Collection<? extends I>, I> C filter(IFilter<? extends I> pItemFilter, C pItems)
	{
		// The filter may be typed for a supertype or, as a wildcard filter, for a subtype of the
		// items; it is applied to the items as they are.
		return (C) filter(
				ICollectionInstanceCopier::createInstance,
				(IFilter<Object>) pItemFilter,
				(Collection<Object>) pItems);
	}

	/**
	 * Filter a collection and fill a new collection with items matching the filter.
	 *
	 * @param <I> the collection items type.
	 * @param <C> the collection type.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	@SafeVarargs
	public static <C extends Collection<I>, I> C filter(IFilter<I> pItemFilter, I... pItems)
	{
		// toCollection builds an ArrayList from the array, and a null array gives a null result.
		return filter(
				ICollectionInstanceCopier::createInstance,
				pItemFilter,
				toCollection(pItems));
	}

	/**
	 * Filter an indexed list and fill a new indexed list with items matching the filter.
	 *
	 * @param <K> the key type.
	 * @param <I> the collection items type.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pIndexedList the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> filter(IFilter<I> pItemFilter, IIndexedList<K, I> pIndexedList)
	{
		return filter(
				ICollectionInstanceCopier::createInstance,
				pItemFilter,
				pIndexedList);
	}

	/**
	 * Filter a list and fill a new list with items matching the filter.
	 *
	 * @param <I> the list items type.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pList the list to filter.
	 * @return a list having only items matching the filter inside.
	 */
	public static <I> List<I> filter(IFilter<I> pItemFilter, List<I> pList)
	{
		return filter(
				ICollectionInstanceCopier::createInstance,
				pItemFilter,
				pList);
	}

	/**
	 * Filter a map and fill a new collection with items matching the filter.
	 *
	 * @param <I> the map items type.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItems the map to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	@SuppressWarnings("boxing")
	public static <I> Collection<I> filter(IFilter<I> pItemFilter, Map<?, I> pItems)
	{
		// Only values are filtered; keys are dropped from the result.
		return filter(
				ICollectionInstanceCopier::createInstance,
				pItemFilter,
				pItems == null ? null : pItems.values());
	}

	/**
	 * Filter and map a collection and fill a new typed collection with items matching the filter.
	 *
	 * @param <S> the collection items type.
	 * @param <D> the collection items type after mapping.
	 * @param pCollectionInstanceCopier the collection instance copier.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItemMapper the mapper to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside, or null if there is none.
	 */
	@SuppressWarnings({"boxing", "unchecked"})
	public static <S, D> Collection<D> filterAndMap(ICollectionInstanceCopier<Collection<S>> pCollectionInstanceCopier, IFilter<S> pItemFilter, IMapper<S, D> pItemMapper, Collection<S> pItems)
	{
		Collection<D> aItemsFiltered;

		if (hasContent(pItems) == false)
			aItemsFiltered = null;

		else
		{
			// Four cases are handled: filter and mapper, filter only, mapper only, or neither.
			// With neither, the input itself is returned cast to Collection<D>, unchecked.
			if (pItemFilter != null)
			{
				// The loops add to what the copier returns, so it must hold none of the source
				// items.
				aItemsFiltered = (Collection<D>)pCollectionInstanceCopier.create(pItems);

				// Without a mapper, accepted items are cast to D. The cast is erased, so item
				// types are not verified here.
				if (pItemMapper == null)
				{
					for (S aSArrayItem : pItems)
					{
						if (pItemFilter.accept(aSArrayItem) == true)
							aItemsFiltered.add((D)aSArrayItem);
					}
				}

				else
				{
					for (S aSArrayItem : pItems)
					{
						if (pItemFilter.accept(aSArrayItem) == true)
						{
							D aDArrayItem = pItemMapper.map(aSArrayItem);
							aItemsFiltered.add(aDArrayItem);
						}
					}
				}
			}

			else if (pItemMapper != null)
			{
				// No filter but a mapper: every item is mapped and kept.
				aItemsFiltered = (Collection<D>)pCollectionInstanceCopier.create(pItems);

				for (S aSArrayItem : pItems)
				{
					D aDArrayItem = pItemMapper.map(aSArrayItem);
					aItemsFiltered.add(aDArrayItem);
				}
			}

			else
				aItemsFiltered = (Collection<D>)pItems;
		}

		// As in filter, an empty result becomes null rather than an empty collection.
		return hasContent(aItemsFiltered) ? aItemsFiltered : null;
	}
	
	/**
	 * Filter and map a map and fill a new typed map with items matching the filter.
	 * 
	 * @param <SK> the key type.
	 * @param <S> the map items type.
	 * @param pCollectionInstanceCopier the collection instance copier.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pSourceKeyProvider the key provider.
	 * @param pKeyMapper the mapper to apply on each key or null to continue.
	 * @param pItemMapper the mapper to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a map having only items matching the filter inside, or null if there is none.
	 */
	@SuppressWarnings({"boxing", "unchecked"})
	public static <SK extends Comparable<SK>, S, DK extends Comparable<DK>, D> Map<DK, D> filterAndMap(ICollectionInstanceCopier<Map<SK, S>> pCollectionInstanceCopier, IFilter<S> pItemFilter, IKeyProvider<SK, S> pSourceKeyProvider, IMapper<SK, DK> pKeyMapper, IMapper<S, D> pItemMapper, Map<SK, S> pItems)
	{
		Map<DK, D> aItemsFiltered;

		if (hasContent(pItems) == true)
		{
			// A missing filter or mapper falls back to accept-all or an unchecked identity cast,
			// so one loop serves every combination.
			IFilter<S> aItemFilter = pItemFilter != null ? pItemFilter : argFromValue -> true;
			IMapper<S, D> aItemMapper = pItemMapper != null ? pItemMapper : argFromValue -> (D)argFromValue;
			IMapper<SK, DK> aKeyMapper = pKeyMapper != null ? pKeyMapper : argFromValue -> (DK)argFromValue;

			// Only entries put by the loop below are meant to be in the result, so the copier must
			// return a map without the source entries.
			aItemsFiltered = (Map<DK, D>)pCollectionInstanceCopier.create(pItems);

			// Only values are walked. Each new key comes from pSourceKeyProvider applied to the
			// item, not from the entry's map key, and is then passed through the key mapper.
			for (S aSArrayItem : pItems.values())
			{
				if (aItemFilter.accept(aSArrayItem) == true)
				{
					SK aSArrayItemKey = pSourceKeyProvider.getKey(aSArrayItem);
					DK aDArrayItemKey = aKeyMapper.map(aSArrayItemKey);

					D aDArrayItem = aItemMapper.map(aSArrayItem);
					// If two items map to the same destination key, put keeps the later one in
					// iteration order.
					aItemsFiltered.put(aDArrayItemKey, aDArrayItem);
				}
			}
		}

		else
			aItemsFiltered = null;

		// An empty result, for example when nothing is accepted, gives null.
		return hasContent(aItemsFiltered) ? aItemsFiltered : null;
	}
	
	/**
	 * Filter and map a map and fill a new typed map with items matching the filter.
	 * 
	 * @param <K> the key type.
	 * @param <S> the map items type.
	 * @param <D> the type of item to obtain.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItemMapper the mapper to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	public static <K extends Comparable<K>, S extends IKeyOwner<K>, D> Map<K, D> filterAndMap(IFilter<S> pItemFilter, IMapper<S, D> pItemMapper, Map<K, S> pItems)
	{
		// Keys are read from the items through getKey and the map's own keys are ignored; a null
		// item gets a null key.
		return filterAndMap(
				ICollectionInstanceCopier::createInstance,
				pItemFilter,
				argFromValue -> argFromValue == null ? null : argFromValue.getKey(),
				argFromValue -> argFromValue,
				pItemMapper,
				pItems);
	}
	
	/**
	 * Filter and map an indexed list and fill a new typed indexed list with items matching the filter.
	 * 
	 * @param <K> the key type.
	 * @param <S> the collection items type.
	 * @param <D> the type of item to obtain.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pItemMapper the mapper to apply on each items or null to continue.
	 * @param pIndexedList the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	public static <K extends Comparable<K>, S extends IKeyOwner<K>, D> IIndexedList<K, D> filterAndMap(IFilter<S> pItemFilter, IMapper<S, D> pItemMapper, IIndexedList<K, S> pIndexedList)
	{
		// Delegates to the indexed-list overload with an item-derived key and an identity key
		// mapper.
		return filterAndMap(
				pItemFilter,
				argFromValue -> argFromValue == null ? null : argFromValue.getKey(),
				argFromValue -> argFromValue,
				pItemMapper,
				pIndexedList);
	}
	
	/**
	 * Filter and map a map and fill a new typed map with items matching the filter.
	 * 
	 * @param <K> the key type.
	 * @param <S> the map items type.
	 * @param <D> the type of item to obtain.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pSourceKeyProvider the key provider.
	 * @param pItemMapper the mapper to apply on each items or null to continue.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	public static <K extends Comparable<K>, S, D> Map<K, D> filterAndMap(IFilter<S> pItemFilter, IKeyProvider<K, S> pSourceKeyProvider, IMapper<S, D> pItemMapper, Map<K, S> pItems)
	{
		return filterAndMap(
				ICollectionInstanceCopier::createInstance,
				pItemFilter,
				pSourceKeyProvider,
				argFromValue -> argFromValue,
				pItemMapper,
				pItems);
	}
	
	/**
	 * Filter and map a map and fill a new typed map with items matching the filter.
	 * 
	 * @param <SK> the key type.
	 * @param <S> the map items type.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pSourceKeyProvider the key provider.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	public static <SK extends Comparable<SK>, S, DK extends Comparable<DK>, D> Map<DK, D> filterAndMap(IFilter<S> pItemFilter, IKeyProvider<SK, S> pSourceKeyProvider, IMapper<SK, DK> pKeyMapper, IMapper<S, D> pItemMapper, Map<SK, S> pItems)
	{
		return filterAndMap(
				ICollectionInstanceCopier::createInstance,
				pItemFilter,
				pSourceKeyProvider,
				pKeyMapper,
				pItemMapper,
				pItems);
	}

	/**
	 * Filter and map an indexed list and fill a new typed indexed list with items matching the filter.
	 *
	 * @param <SK> the key type.
	 * @param <S> the collection items type.
	 * @param <DK> the key type after mapping.
	 * @param <D> the type of item to obtain.
	 * @param pItemFilter the filter to apply on each items or null to continue.
	 * @param pSourceKeyProvider the key provider on source item.
	 * @param pKeyMapper the key mapper or null to to not convert key.
	 * @param pItemMapper the mapper to apply on each items or null to continue.
	 * @param pIndexedList the collection to filter.
	 * @return a collection having only items matching the filter inside, or null if there is none.
	 */
	@SuppressWarnings("boxing")
	public static <SK extends Comparable<SK>, S, DK extends Comparable<DK>, D> IIndexedList<DK, D> filterAndMap(IFilter<S> pItemFilter, IKeyProvider<SK, S> pSourceKeyProvider, IMapper<SK, DK> pKeyMapper, IMapper<S, D> pItemMapper, IIndexedList<SK, S> pIndexedList)
	{
		IIndexedList<DK, D> aItemsFiltered;

		if (hasContent(pIndexedList) == true)
		{
			// Defaults are the same as in the map overload: accept-all and unchecked identity
			// casts.
			IFilter<S> aItemFilter = pItemFilter != null ? pItemFilter : argFromValue -> true;
			IMapper<S, D> aItemMapper = pItemMapper != null ? pItemMapper : argFromValue -> (D)argFromValue;
			IMapper<SK, DK> aKeyMapper = pKeyMapper != null ? pKeyMapper : argFromValue -> (DK)argFromValue;

			// Sized for the whole source even though fewer items may pass the filter.
			aItemsFiltered = new IndexedList<>(pIndexedList.size());

			for (S aSArrayItem : pIndexedList)
			{
				if (aItemFilter.accept(aSArrayItem) == true)
				{
					SK aSArrayItemKey = pSourceKeyProvider.getKey(aSArrayItem);
					DK aDArrayItemKey = aKeyMapper.map(aSArrayItemKey);
					D aDArrayItem = aItemMapper.map(aSArrayItem);
					aItemsFiltered.add(aDArrayItemKey, aDArrayItem);
				}
			}
		}

		else
			aItemsFiltered = null;

		// An indexed list with no accepted item gives null, not an empty list.
		return hasContent(aItemsFiltered) ? aItemsFiltered : null;
	}

	/**
	 * Filter and map a collection and fill a new typed collection with items matching the filter.
	 *
	 * @param <S> the collection items type.
	 * @param <D> the type of item to obtain.
	 * @param pItemFilter the filter to apply on each items.
	 * @param pItemMapper the mapper to apply on each items.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	public static <S, D> Collection<D> filterAndMap(IFilter<S> pItemFilter, IMapper<S, D> pItemMapper, Collection<S> pItems)
	{
		return filterAndMap(
				(ICollectionInstanceCopier<Collection<S>>)ICollectionInstanceCopier::createInstance,
				pItemFilter,
				pItemMapper,
				pItems);
	}

	/**
	 * Filter and map a collection and fill a new typed collection with items matching the filter.
	 *
	 * @param <S> the collection items type.
	 * @param <D> the type of item to obtain.
	 * @param pItemFilter the filter to apply on each items.
	 * @param pItemMapper the mapper to apply on each items.
	 * @param pItems the collection to filter.
	 * @return a collection having only items matching the filter inside.
	 */
	@SafeVarargs
	public static <S, D> Collection<D> filterAndMap(IFilter<S> pItemFilter, IMapper<S, D> pItemMapper, S... pItems)
	{
		return filterAndMap(
				pItemFilter,
				pItemMapper,
				toList(pItems));
	}

	/**
	 * Filter and map a list and fill a new typed list with items matching the filter.
	 *
	 * @param <S> the list items type.
	 * @param <D> the type of item to obtain.
	 * @param pItemFilter the filter to apply on each items.
	 * @param pItemMapper the mapper to apply on each items.
	 * @param pList the list to filter.
	 * @return a lsit having only items matching the filter inside.
	 */
	public static <S, D> List<D> filterAndMap(IFilter<S> pItemFilter, IMapper<S, D> pItemMapper, List<S> pList)
	{
		return (List<D>)filterAndMap(
				(ICollectionInstanceCopier<Collection<S>>)ICollectionInstanceCopier::createInstance,
				pItemFilter,
				pItemMapper,
				pList);
	}

	/**
	 * Flip the order of the collection.
	 *
	 * @param <I> the item type of the collection.
	 * @param pItems the collection.
	 * @return the null collection if "pItems" is null, else a reverse collection.
	 */
	public static <I> Collection<I> flipItemOrder(Collection<I> pItems)
	{
		List<I> aNewCollection;

		// Null gives null; an empty collection gives a new empty list.
		if (pItems != null)
		{
			aNewCollection = new ArrayList<>(pItems.size());

			// Inserting each item at index 0 reverses the order: [a, b, c] becomes [c, b, a]. Each
			// insert shifts the items already in the ArrayList, so the cost grows with the square
			// of the size.
			for (I aItem : pItems)
				aNewCollection.add(0, aItem);
		}

		else
			aNewCollection = null;

		return aNewCollection;
	}

	/**
	 * Flip the order of the collection.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type of the collection.
	 * @param pItems the collection.
	 * @return the null indexed list if "pItems" is null, else a reverse indexed list.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> flipItemOrder(IIndexedList<K, I> pItems)
	{
		IIndexedList<K, I> aNewCollection;

		if (pItems != null)
		{
			aNewCollection = new IndexedList<>(pItems.size());

			for (I aItem : pItems)
				aNewCollection.add(0, aItem);
		}

		else
			aNewCollection = null;

		return aNewCollection;
	}

	/**
	 * Get an item immediately from its key.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pIndexedList the indexed list that contains the item or null to avoid test.
	 * @param pKey the key or null to avoid test.
	 * @return null if the indexed list or the key is null or if the the item is not found, else immediately the item.
	 */
	public static <K extends Comparable<K>, I> I get(IIndexedList<K, I> pIndexedList, K pKey)
	{
		I aItem;

		// A null key returns null before any lookup is made; a TreeMap, for one, throws on a null
		// key in get.
		if (pKey == null)
			aItem = null;

		else if (hasContent(pIndexedList) == false)
			aItem = null;

		else
			aItem = pIndexedList.get(pKey);

		return aItem;
	}

	/**
	 * Get an item immediately from its key.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pMap the map that contains the item or null to avoid test.
	 * @param pKey the key or null to avoid test.
	 * @return null if the map or the key is null or if the the item is not found, else immediately the item.
	 */
	public static <K extends Comparable<K>, I> I get(Map<K, I> pMap, K pKey)
	{
		I aItem;

		// Same guard as the indexed-list get: a null key or an empty map answers null without
		// calling get.
		if (pKey == null)
			aItem = null;

		else if (hasContent(pMap) == false)
			aItem = null;

		else
			aItem = pMap.get(pKey);

		return aItem;
	}

	/**
	 * Get the first item.
	 *
	 * @param <I> the item type.
	 * @param pItems the existing items.
	 * @return the first item of the collection or null if the collection is null.
	 */
	public static <I> I getFirst(Collection<I> pItems)
	{
		return getFirst(
				null,
				pItems);
	}

	/**
	 * Get the first item.
	 *
	 * @param <I> the item type.
	 * @param pFilter the filter or null to accept all items.
	 * @param pItems the existing items.
	 * @return the first accepted item of the collection or null if there is none.
	 */
	public static <I> I getFirst(IFilter<I> pFilter, Collection<I> pItems)
	{
		// A null filter is replaced by accept-all.
		IFilter<I> aFilter = pFilter == null ? argFromValue -> true : pFilter;

		I aFirstItem = null;

		if (hasContent(pItems) == true)
		{
			for (I aItem : pItems)
			{
				// A null item that the filter accepts is returned as null, which looks the same as
				// no match.
				if (aFilter.accept(aItem) == true)
				{
					aFirstItem = aItem;
					break;
				}
			}
		}

		return aFirstItem;
	}

	/**
	 * Get the last item.
	 *
	 * @param <I> the item type.
	 * @param pItems the existing items.
	 * @return the last item of the collection or null if the collection is null or empty.
	 */
	public static <I> I getLast(Collection<I> pItems)
	{
		return getLast(
				null,
				pItems);
	}

	/**
	 * Get the last item.
	 *
	 * @param <I> the item type.
	 * @param pFilter the filter or null to accept all items.
	 * @param pItems the existing items.
	 * @return the last item of the collection or null if the collection is null or empty.
	 */
	@SuppressWarnings("boxing")
	public static <I> I getLast(IFilter<I> pFilter, Collection<I> pItems)
	{
		I aLastItem;

		// There are three paths. Empty input gives null. An unfiltered List is read at index size
		// - 1 without iterating. Anything else is scanned in full.
		if (!hasContent(pItems))
			aLastItem = null;

		else if ((pFilter == null) && (pItems instanceof List))
			aLastItem = ((List<I>)pItems).get(pItems.size() - 1);

		else
		{
			IFilter<I> aFilter = pFilter == null ?
					argFromValue -> true :
					pFilter;

			aLastItem = null;

			// The scan never exits early and keeps overwriting, so the last accepted item in
			// iteration order wins. With [a, b, c] and a filter accepting a and b, b is returned.
			for (I aItem : pItems)
			{
				if (aFilter.accept(aItem))
					aLastItem = aItem;
			}
		}

		return aLastItem;
	}

	/**
	 * Get a random item.
	 *
	 * @param <I> the item type.
	 * @param pItems the existing items.
	 * @return a random item in the collection or null if the collection is null or empty.
	 */
	public static <I> I getRandom(Collection<I> pItems)
	{
		return getRandom(
				null,
				pItems);
	}

	/**
	 * Get a random item.
	 *
	 * @param <I> the item type.
	 * @param pFilter the filter or null to accept all items.
	 * @param pItems the existing items.
	 * @return a random item in the collection or null if the collection is null or empty.
	 */
	@SuppressWarnings("boxing")
	public static <I> I getRandom(IFilter<I> pFilter, Collection<I> pItems)
	{
		// filter returns the input itself when pFilter is null and returns null when nothing is
		// accepted, so the hasContent test below covers both.
		Collection<I> aFilteredItems = filter(
				pFilter,
				pItems);
		I aRandomItem;

		if (hasContent(aFilteredItems) == true)
		{
			// 0 and size - 1 are the first and last valid indexes; for 5 items they are 0 and 4.
			int aItemIndex = ValueUtilities.createRandomInt(0, aFilteredItems.size() - 1);
			// toList copies only when the filtered collection is not already a List.
			aRandomItem = toList(aFilteredItems).get(aItemIndex);
		}

		else
			aRandomItem = null;

		return aRandomItem;
	}

	/**
	 * Get the unique item in a unit collection.
	 *
	 * @param <I> the item type.
	 * @param pItems the collection.
	 * @return the unique item or null if the collection is null or not unit.
	 */
	public static <I> I getUnique(Collection<I> pItems)
	{
		I aItem;

		// Any size other than 1 gives null, so an empty and a two-item collection are treated
		// alike.
		if (pItems == null)
			aItem = null;

		else if (pItems.size() != 1)
			aItem = null;

		else
		{
			// A List is read by index; any other collection yields its first iterated item, which
			// is its only one.
			if (pItems instanceof List)
				aItem = ((List<I>)pItems).get(0);

			else
			{
				aItem = null;

				for (I aIItem : pItems)
				{
					aItem = aIItem;
					break;
				}
			}
		}

		return aItem;
	}

	/**
	 * Get the unique item in a unit map.
	 *
	 * @param <I> the item type.
	 * @param pMap the map.
	 * @return the unique item or null if the map is null or not unit.
	 */
	public static <I> I getUnique(Map<?, I> pMap)
	{
		// Only the values are looked at; a map with exactly one entry returns that entry's value.
		return pMap == null ? null : getUnique(pMap.values());
	}

	/**
	 * Tells if any or not not null values is present in a collection of items.
	 *
	 * @param pItems the values.
	 * @return true if at least one item is not null, else false or null or empty. false if  "pItems" is null or if each iteration is null.
	 */
	public static boolean hasAnyContent(Collection<?> pItems)
	{
		boolean aHasContent = false;

		if (pItems != null)
		{
			// A non-empty collection holding only nulls, such as [null, null], gives false.
			for (Object aI : pItems)
			{
				if (aI != null)
				{
					aHasContent = true;
					break;
				}
			}
		}

		return aHasContent;
	}

	/**
	 * Tells that the values has content.
	 *
	 * @param pValues the values.
	 * @return true if there is at least one item, else false or null or empty.
	 */
	public static boolean hasContent(Collection<?> pValues)
	{
		boolean aHasContent;

		// Null and empty are treated alike, so callers need no separate null test.
		if ((pValues == null) || (pValues.isEmpty() == true))
			aHasContent = false;

		else
			aHasContent = true;

		return aHasContent;
	}

	/**
	 * Tells that the values has content.
	 *
	 * @param pValues the values.
	 * @return true if there is at least one item, else false or null or empty.
	 */
	public static boolean hasContent(Map<?, ?> pValues)
	{
		boolean aHasContent;

		if ((pValues == null) || (pValues.isEmpty() == true))
			aHasContent = false;

		else
			aHasContent = true;

		return aHasContent;
	}

	/**
	 * Tells that a collection is correctly filled.
	 *
	 * @param pItems the collection to control.
	 * @param pForbidNullObject true to uncorrect null values in collection, else false.
	 * @return true if the collection is null, empty, or has no null item when "pForbidNullObject" is true, else false.
	 */
	public static boolean isCollectionValid(Collection<?> pItems, boolean pForbidNullObject)
	{
		return isCollectionValid(
				pItems,
				pForbidNullObject,
				-1,
				null);
	}

	/**
	 * Tells that a collection is correctly filled.
	 *
	 * @param pItems the collection to control.
	 * @param pForbidNullObjects true to forbid null values in collection, else false.
	 * @param pSize the size to check or -1 to accept any size.
	 * @param pItemsClass the class of items to control or null to accept any class.
	 * @return true if the list and its content are correct, else false.
	 */
	public static boolean isCollectionValid(Collection<?> pItems, boolean pForbidNullObjects, int pSize, Class<?> pItemsClass)
	{
		boolean aIsCollecionValid;

		// A null or empty collection is valid only when no positive size is demanded: -1 and 0
		// pass, 3 fails.
		if (pItems == null)
			aIsCollecionValid = pSize <= 0;

		else if (pItems.isEmpty() == true)
			aIsCollecionValid = pSize <= 0;

		else
		{
			boolean aIsCollectionValid;

			// -1 is the only value meaning any size. Another negative such as -2 never equals a
			// size, so a non-empty collection then fails.
			if ((pSize == -1) || (pItems.size() == pSize))
				aIsCollectionValid = true;

			else
				aIsCollectionValid = false;

			// Items are scanned only when a rule about them is set. With nulls allowed and no
			// class given, the size alone decides.
			if (pForbidNullObjects || (pItemsClass != null))
			{
				for (Object aItem : pItems)
				{
					if (pForbidNullObjects && (aItem == null))
					{
						aIsCollectionValid = false;
						break;
					}

					else if ((pItemsClass != null) && (aItem != null))
					{
						// Reached only for non-null items, so when nulls are allowed a null item
						// passes any class check. isInstance also accepts subclasses of
						// pItemsClass.
						if (pItemsClass.isInstance(aItem) == false)
						{
							aIsCollectionValid = false;
							break;
						}
					}
				}
			}

			aIsCollecionValid = aIsCollectionValid;
		}

		return aIsCollecionValid;
	}

	/**
	 * Tells that a map is correctly filled.
	 *
	 * @param pMap the collection to control.
	 * @param pForbidNullObjects true to forbid null values in collection, else false.
	 * @param pSize the size to check or -1 to accept any size.
	 * @param pItemsClass the class of items to control or null to accept any class.
	 * @return true if the list and its content are correct, else false.
	 */
	public static boolean isMapValid(Map<?, ?> pMap, boolean pForbidNullObjects, int pSize, Class<?> pItemsClass)
	{
		// Only values are checked and keys are never looked at. A null map follows the null rules
		// of isCollectionValid.
		return isCollectionValid(
				toCollection(pMap),
				pForbidNullObjects,
				pSize,
				pItemsClass);
	}

	/**
	 * Create a collection from items.
	 *
	 * @param <C> the collection type.
	 * @param <I> the item type.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new collection.
	 */
	@SafeVarargs
	@SuppressWarnings("unchecked")
	public static <C extends Collection<I>, I> C toCollection(I... pItems)
	{
		return toCollection(
				initialCapacity -> (C) new ArrayList<I>(initialCapacity),
				pItems);
	}

	/**
	 * Create a collection from items.
	 *
	 * @param <C> the collection type.
	 * @param <I> the item type.
	 * @param pCollectionBuilder the collection builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new collection.
	 */
	@SuppressWarnings("boxing")
	@SafeVarargs
	public static <C extends Collection<I>, I> C toCollection(ICollectionBuilder<C> pCollectionBuilder, I... pItems)
	{
		C aCollection;

		// A null array gives null; an empty array gives an empty collection.
		if (pItems == null)
			aCollection = null;

		else
		{
			aCollection = pCollectionBuilder.create(pItems.length);

			for (I aArrayItem : pItems)
				aCollection.add(aArrayItem);
		}

		return aCollection;
	}

	/**
	 * Convert a map to a collection.
	 *
	 * @param <I> the type of value in collection.
	 * @param pMap the map to test.
	 * @return null if the map is null, else a collection that wraps values of th map (may be immutable).
	 */
	public static <I> Collection<I> toCollection(Map<?, I> pMap)
	{
		Collection<I> aCollection;

		// The values view is returned, not a copy. It is backed by the map, so later map changes
		// show through it, and it does not support add.
		if (pMap == null)
			aCollection = null;

		else
			aCollection = pMap.values();

		return aCollection;
	}

	/**
	 * Convert an item collection to indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the indexed list items type.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list that contains items or the items if "pItems" is an indexed list.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> IIndexedList<K, I> toIndexedList(boolean pOmitAlreadExistingItems, Collection<I> pItems) throws AlreadyExistingItemException
	{
		IIndexedList<K, I> aIndexedList;

		// An input that is already an IIndexedList is returned as is. pOmitAlreadExistingItems and
		// the key checks are then not applied, and nothing is copied.
		if ((pItems != null) && (pItems instanceof IIndexedList))
			aIndexedList = (IIndexedList<K, I>)pItems;

		else
		{
			aIndexedList = toIndexedList(
					argFromValue -> argFromValue.getKey(),
					pOmitAlreadExistingItems,
					pItems);
		}

		return aIndexedList;
	}

	/**
	 * Convert an item collection to indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the indexed list items type.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add.
	 * @return the indexed list that contains items.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> IIndexedList<K, I> toIndexedList(boolean pOmitAlreadExistingItems, I... pItems) throws AlreadyExistingItemException
	{
		return toIndexedList(
				pOmitAlreadExistingItems,
				toList(pItems));
	}

	/**
	 * Convert an item collection to indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the indexed list items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list that contains items or null if "pItems" is null or empty.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> toIndexedList(IKeyProvider<K, I> pKeyProvider, boolean pOmitAlreadExistingItems, Collection<I> pItems) throws AlreadyExistingItemException
	{
		IIndexedList<K, I> aIndexedList;

		// Null and empty input both give null here, not an empty indexed list.
		if (hasContent(pItems) == false)
			aIndexedList = null;

		else
		{
			aIndexedList = new IndexedList<>(pItems.size());

			for (I aArrayItem : pItems)
			{
				// Null items are skipped and never reach the key provider.
				if (aArrayItem != null)
				{
					K aArrayItemKey = pKeyProvider.getKey(aArrayItem);

					if (pKeyProvider.testKey(aArrayItem) == true)
					{
						// A repeated key reaches add only when pOmitAlreadExistingItems is false;
						// with it true the first item for a key is kept.
						if ((aIndexedList.contains(aArrayItemKey) == false) || (pOmitAlreadExistingItems == false))
							aIndexedList.add(aArrayItemKey, aArrayItem);
					}
				}
			}
		}

		return aIndexedList;
	}

	/**
	 * Convert an item collection to indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the indexed list items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add.
	 * @return the indexed list that contains items.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I> IIndexedList<K, I> toIndexedList(IKeyProvider<K, I> pKeyProvider, boolean pOmitAlreadExistingItems, I... pItems) throws AlreadyExistingItemException
	{
		return toIndexedList(
				pKeyProvider,
				pOmitAlreadExistingItems,
				toList(pItems));
	}

	/**
	 * Convert an item map to indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the indexed list items type.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list that contains items.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> toIndexedList(IKeyProvider<K, I> pKeyProvider, boolean pOmitAlreadExistingItems, Map<?, I> pItems) throws AlreadyExistingItemException
	{
		// toList copies the map's values, so the indexed list is built from a List and the map's
		// keys are ignored.
		return toIndexedList(
				pKeyProvider,
				pOmitAlreadExistingItems,
				toList(pItems));
	}

	/**
	 * Convert an item map to indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the indexed list items type.
	 * @param pOmitAlreadExistingItems  the flag to omit already existing item when the key as been already met.
	 * @param pItems the items to add or null to do nothing.
	 * @return the indexed list that contains items.
	 * @throws AlreadyExistingItemException if more than one item has the same key.
	 */
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> IIndexedList<K, I> toIndexedList(boolean pOmitAlreadExistingItems, Map<K, I> pItems) throws AlreadyExistingItemException
	{
		return toIndexedList(
				pOmitAlreadExistingItems,
				toCollection(pItems));
	}

	/**
	 * Create a list from a collection.
	 *
	 * @param <I> the list item type.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new list, or "pItems" if it is already a list.
	 */
	public static <I> List<I> toList(Collection<I> pItems)
	{
		return toList(
				initialCapacity -> new ArrayList<>(initialCapacity),
				pItems);
	}

	/**
	 * Create a list from items.
	 *
	 * @param <I> the list item type.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new list.
	 */
	@SafeVarargs
	public static <I> List<I> toList(I... pItems)
	{
		return toList(
				initialCapacity -> new ArrayList<>(initialCapacity),
				pItems);
	}

	/**
	 * Create a list from a collection.
	 *
	 * @param <I> the list item type.
	 * @param pListBuilder the list builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new list, or "pItems" if it is already a list.
	 */
	public static <I> List<I> toList(ICollectionBuilder<List<I>> pListBuilder, Collection<I> pItems)
	{
		List<I> aList;

		if (pItems == null)
			aList = null;

		else
		{
			// A List input is returned as is, not copied, so changes made through the result also
			// change the caller's collection.
			if (pItems instanceof List)
				aList = (List<I>)pItems;

			else
			{
				aList = pListBuilder.create(pItems.size());

				for (I aArrayItem : pItems)
					aList.add(aArrayItem);
			}
		}

		return aList;
	}

	/**
	 * Create a list from items.
	 *
	 * @param <I> the list item type.
	 * @param pListBuilder the list builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new list.
	 */
	@SafeVarargs
	public static <I> List<I> toList(ICollectionBuilder<List<I>> pListBuilder, I... pItems)
	{
		List<I> aList;

		if (pItems == null)
			aList = null;

		else
		{
			aList = pListBuilder.create(pItems.length);

			for (I aArrayItem : pItems)
				aList.add(aArrayItem);
		}

		return aList;
	}

	/**
	 * Create a list from a map.
	 *
	 * @param <I> the list item type.
	 * @param pListBuilder the list builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new list.
	 */
	public static <I> List<I> toList(ICollectionBuilder<List<I>> pListBuilder, Map<?, I> pItems)
	{
		return toList(
				pListBuilder,
				toCollection(pItems));
	}

	/**
	 * Create a list from a map.
	 *
	 * @param <I> the list item type.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new list.
	 */
	public static <I> List<I> toList(Map<?, I> pItems)
	{
		// The values view is copied into a new ArrayList unless it is already a List.
		return toList(
				initialCapacity -> new ArrayList<>(initialCapacity),
				toCollection(pItems));
	}

	/**
	 * Create a map from items.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new map.
	 */
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> Map<K, I> toMap(Collection<I> pItems)
	{
		// TreeMap takes no capacity, so the hint is ignored. Keys come out sorted, and with
		// natural ordering a null key makes put throw.
		return toMap(
				initialCapacity -> new TreeMap<>(),
				pItems);
	}

	/**
	 * Create a map from items.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pMapBuilder the map builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new map.
	 */
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> Map<K, I> toMap(ICollectionBuilder<Map<K, I>> pMapBuilder, Collection<I> pItems)
	{
		return toMap(
				pMapBuilder,
				new IKeyProvider<K, I>()
				{
					@Override
					public K getKey(I argFromValue)
					{
						return argFromValue.getKey();
					}
				},
				pItems);
	}

	/**
	 * Create a map from items.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pMapBuilder the map builder.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new map.
	 */
	public static <K extends Comparable<K>, I> Map<K, I> toMap(ICollectionBuilder<Map<K, I>> pMapBuilder, IKeyProvider<K, I> pKeyProvider, Collection<I> pItems)
	{
		Map<K, I> aMap;

		// Only null input gives null; an empty collection gives an empty map.
		if (pItems == null)
			aMap = null;

		else
		{
			aMap = pMapBuilder.create(pItems.size());

			for (I aArrayItem : pItems)
			{
				// Items whose key testKey rejects are left out. For equal keys put keeps the later
				// item.
				if (pKeyProvider.testKey(aArrayItem) == true)
					aMap.put(pKeyProvider.getKey(aArrayItem), aArrayItem);
			}
		}

		return aMap;
	}

	/**
	 * Create a map from items.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new map.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> Map<K, I> toMap(I... pItems)
	{
		return toMap(toList(pItems));
	}

	/**
	 * Create a map from items.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pMapBuilder the map builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new map.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> Map<K, I> toMap(ICollectionBuilder<Map<K, I>> pMapBuilder, I... pItems)
	{
		return toMap(
				pMapBuilder,
				toList(pItems));
	}

	/**
	 * Create a map from items.
	 *
	 * @param <K> the key type.
	 * @param <I> the item type.
	 * @param pMapBuilder the map builder.
	 * @param pKeyProvider the function that associate each key to an item.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new map.
	 */
	@SafeVarargs
	public static <K extends Comparable<K>, I> Map<K, I> toMap(ICollectionBuilder<Map<K, I>> pMapBuilder, IKeyProvider<K, I> pKeyProvider, I... pItems)
	{
		return toMap(
				pMapBuilder,
				pKeyProvider,
				toList(pItems));
	}

	/**
	 * Convert to a one item map.
	 *
	 * @param <K> the item key type.
	 * @param <I> the item type.
	 * @param pMapBuilder the map builder.
	 * @param pKey the item key.
	 * @param pItem the item or null to obtain a null map.
	 * @return the map that containing one item or null if "pItem" is null.
	 */
	public static <K, I> Map<K, I> toMap(ICollectionBuilder<Map<K, I>> pMapBuilder, K pKey, I pItem)
	{
		Map<K, I> aMap;

		// A null item gives a null map, not an empty one. A null key is handed to put as is.
		if (pItem == null)
			aMap = null;

		else
		{
			aMap = pMapBuilder.create(1);
			aMap.put(pKey, pItem);
		}

		return aMap;
	}

	/**
	 * Convert to a one item map.
	 *
	 * @param <K> the item key type.
	 * @param <I> the item type.
	 * @param pKey the item key.
	 * @param pItem the item or null to obtain a null map.
	 * @return the map that containing one item or null if "pItem" is null.
	 */
	public static <K, I> Map<K, I> toMap(K pKey, I pItem)
	{
		return toMap(
				initialCapacity -> new HashMap<>(initialCapacity),
				pKey,
				pItem);
	}

	/**
	 * Do a list iun random order.
	 *
	 * @param <I> the items type.
	 * @param pItems the items or null to obtain a null list.
	 * @return the list or null if the list was null or empty.
	 */
	public static <I> List<I> toRandomList(Collection<I> pItems)
	{
		List<I> aDestItems;

		// Null and empty input both give null, not an empty list.
		if (hasContent(pItems) == false)
			aDestItems = null;

		else
		{
			// Items are drawn out of a copy, so the caller's collection is never changed.
			List<I> aSourceItems = new ArrayList<>(pItems);
			aDestItems = new ArrayList<>(pItems.size());

			// Each pass moves one randomly chosen item, so n items take n passes and every item
			// lands in the result once. For 3 items the index range shrinks from 0..2 to 0..1 to
			// 0..0.
			while (hasContent(aSourceItems))
			{
				int aItemIndex = ValueUtilities.createRandomInt(0, aSourceItems.size() - 1);
				aDestItems.add(aSourceItems.get(aItemIndex));
				aSourceItems.remove(aItemIndex);
			}
		}

		return aDestItems;
	}

	/**
	 * Obtain a collection without risk to obtail a null collection.
	 *
	 * @param <I> the items type.
	 * @param pCollection the collection that contains items or null to obtain an empty collection.
	 * @return the collection that contains items or an empty collection.
	 */
	public static <I> Collection<I> toSafeCollection(Collection<I> pCollection)
	{
		// Collections.EMPTY_LIST is one shared immutable list, so adding to the result throws
		// UnsupportedOperationException when pCollection was null.
		return (pCollection == null) ? Collections.EMPTY_LIST :
				pCollection;
	}

	/**
	 * Obtain an item collection from a map without risk to obtail a null collection.
	 *
	 * @param <I> the items type.
	 * @param pMap the map that contains items or null to obtain an empty collection.
	 * @return the collection that contains items or an empty collection.
	 */
	public static <I> Collection<I> toSafeCollection(Map<?, I> pMap)
	{
		// With a map the values view is returned and is backed by it; with null the shared
		// immutable empty list is returned.
		return (pMap == null) ? Collections.EMPTY_LIST :
				pMap.values();
	}

	/**
	 * Obtain an indexed list without risk to obtain a null indexed.
	 *
	 * @param <K> the key type.
	 * @param <I> the items type.
	 * @param pIndexedList the indexed list that contains items or null to obtain an empty indexed list.
	 * @return the indexed list that contains items or an empty indexed list.
	 */
	public static <K extends Comparable<K>, I> IIndexedList<K, I> toSafeIndexedList(IIndexedList<K, I> pIndexedList)
	{
		// A new empty IndexedList is created on each call, unlike the shared empty constants used
		// by the other toSafe methods.
		return (pIndexedList == null) ? new IndexedList<>() :
				pIndexedList;
	}

	/**
	 * Obtain a list without risk to obtain a null list.
	 *
	 * @param <I> the items type.
	 * @param pList the list that contains items or null to obtain an empty list.
	 * @return the list that contains items or an empty list.
	 */
	public static <I> List<I> toSafeList(List<I> pList)
	{
		// The shared immutable empty list is returned for null, so it cannot be filled.
		return (pList == null) ? Collections.EMPTY_LIST :
				pList;
	}

	/**
	 * Obtain a map without risk to obtain a null map.
	 *
	 * @param <K> the key type.
	 * @param <I> the items type.
	 * @param pMap the map that contains items or null to obtain an empty map.
	 * @return the collection that contains items or an empty map.
	 */
	public static <K, I> Map<K, I> toSafeMap(Map<K, I> pMap)
	{
		// Collections.EMPTY_MAP is shared and immutable, so put on it throws
		// UnsupportedOperationException.
		return (pMap == null) ? Collections.EMPTY_MAP :
				pMap;
	}

	/**
	 * Obtain a set without risk to obtain a null set.
	 *
	 * @param <I> the items type.
	 * @param pSet the set that contains items or null to obtain an empty set.
	 * @return the collection that contains items or an empty set.
	 */
	public static <I> Set<I> toSafeSet(Set<I> pSet)
	{
		// Collections.EMPTY_SET is shared and immutable, so add on it throws
		// UnsupportedOperationException.
		return (pSet == null) ? Collections.EMPTY_SET :
				pSet;
	}

	/**
	 * Create an ordered set from items.
	 *
	 * @param <I> the item type
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new set or the providen set if  it as the correct type.
	 */
	public static <I extends Comparable<I>> Set<I> toSet(Collection<I> pItems)
	{
		// TreeSet takes no capacity, so the hint is ignored. With natural ordering a null item
		// makes add throw.
		return toSet(
				initialCapacity -> new TreeSet<>(),
				pItems);
	}

	/**
	 * Create an ordered set from items.
	 *
	 * @param <I> the item type
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new set.
	 */
	@SafeVarargs
	public static <I extends Comparable<I>> Set<I> toSet(I... pItems)
	{
		return toSet(
				initialCapacity -> new TreeSet<>(),
				pItems);
	}

	/**
	 * Create a set from items.
	 *
	 * @param <I> the item type
	 * @param pSetBuilder the set builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new set or the providen set if  it as the correct type.
	 */
	@SuppressWarnings("boxing")
	public static <I> Set<I> toSet(ICollectionBuilder<Set<I>> pSetBuilder, Collection<I> pItems)
	{
		Set<I> aSet;

		if (pItems == null)
			aSet = null;

		else
		{
			// Any Set input is returned as is, whatever the builder would create.
			// toSet(Collection) therefore gives a sorted TreeSet only when the input is not
			// already a Set.
			if (pItems instanceof Set)
				aSet = (Set<I>)pItems;

			else
			{
				aSet = pSetBuilder.create(pItems.size());

				for (I aArrayItem : pItems)
					aSet.add(aArrayItem);
			}
		}

		return aSet;
	}

	/**
	 * Create a set from items.
	 *
	 * @param <I> the item type
	 * @param pSetBuilder the set builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new set.
	 */
	@SafeVarargs
	public static <I> Set<I> toSet(ICollectionBuilder<Set<I>> pSetBuilder, I... pItems)
	{
		Set<I> aSet;

		// A null array gives null; an empty array gives an empty set.
		if (pItems == null)
			aSet = null;

		else
		{
			aSet = pSetBuilder.create(pItems.length);

			for (I aArrayItem : pItems)
				aSet.add(aArrayItem);
		}

		return aSet;
	}

	/**
	 * Create a set from items.
	 *
	 * @param <I> the item type
	 * @param pSetBuilder the set builder.
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new set.
	 */
	public static <I> Set<I> toSet(ICollectionBuilder<Set<I>> pSetBuilder, Map<?, I> pItems)
	{
		return toSet(
				pSetBuilder,
				toCollection(pItems));
	}

	/**
	 * Create an ordered set.
	 *
	 * @param <I> the item type
	 * @param pItems the items to copy or null to obtain null.
	 * @return the new set.
	 */
	public static <I extends Comparable<I>> Set<I> toSet(Map<?, I> pItems)
	{
		return toSet(
				initialCapacity -> new TreeSet<>(),
				toCollection(pItems));
	}

	/**
	 * Obtain an array that indicates the old index to get new index of items.
	 *
	 * @param <I> the item type.
	 * @param pSortedListItem the list of items.
	 * @return null if "pSortedListItem" is null, else the array of index of each item.
	 */
	public static <I> int[] toSortedIndexArray(List<SortedListItem<I>> pSortedListItem)
	{
		int[] aSortedIndexArray;

		if (pSortedListItem == null)
			aSortedIndexArray = null;

		else
		{
			aSortedIndexArray = new int[pSortedListItem.size()];

			// Entry i holds the getIndex value of the item now at position i. Sorted items whose
			// indexes are 2, 0, 1 give [2, 0, 1].
			for (int aArrayIndex = 0; aArrayIndex < pSortedListItem.size(); aArrayIndex++)
				aSortedIndexArray[aArrayIndex] = pSortedListItem.get(aArrayIndex).getIndex();
		}

		return aSortedIndexArray;
	}

	/**
	 * Convert a indexed list to an unmodifiable indexed list.
	 *
	 * @param <K> the key type.
	 * @param <I> the indexed list item type.
	 * @param pIndexedList the indexed list.
	 * @return null if "pIndexedList" is null, the indexed list itself if it is already unmodifiable, else a new indexed list that wraps the providen indexed list.
	 */
	@SuppressWarnings("unchecked")
	public static <K extends Comparable<K>, I> IIndexedList<K, I> toUnmodifiableIndexedList(IIndexedList<K, I> pIndexedList)
	{
		IIndexedList<K, I> aUnmodifiableIndexedList;

		// An IUnmodifiable input is returned as is, so repeated calls do not stack one wrapper on
		// another.
		if (pIndexedList == null)
			aUnmodifiableIndexedList = null;

		else if (pIndexedList instanceof IUnmodifiable)
			aUnmodifiableIndexedList = pIndexedList;

		else
			aUnmodifiableIndexedList = new UnmodifiableIndexedList<>(pIndexedList);

		return aUnmodifiableIndexedList;
	}

	/**
	 * Convert a key owner set to an unmodifiable key owner set.
	 *
	 * @param <K> the key type.
	 * @param <I> the key owner set item type.
	 * @param pKeyOwnerSet the key owner set.
	 * @return null if "pKeyOwnerSet" is null, the key owner set itself if it is already unmodifiable, else a new key owner set that wraps the providen key owner set.
	 */
	@SuppressWarnings("unchecked")
	public static <K extends Comparable<K>, I extends IKeyOwner<K>> IKeyOwnerSet<K, I> toUnmodifiableKeyOwnerSet(IKeyOwnerSet<K, I> pKeyOwnerSet)
	{
		IKeyOwnerSet<K, I> aUnmodifiableKeyOwnerSet;

		// As with indexed lists, an input already marked IUnmodifiable is not wrapped again.
		if (pKeyOwnerSet == null)
			aUnmodifiableKeyOwnerSet = null;

		else if (pKeyOwnerSet instanceof IUnmodifiable)
			aUnmodifiableKeyOwnerSet = pKeyOwnerSet;

		else
			aUnmodifiableKeyOwnerSet = new UnmodifiableKeyOwnerSet<>(pKeyOwnerSet);

		return aUnmodifiableKeyOwnerSet;
	}

	/**
	 * Convert a list to an unmodifiable list.
	 *
	 * @param <I> the list item type.
	 * @param pList the list.
	 * @return null if "pList" is null, the list itself if it is already unmodifiable, else a new list that wraps the providen list.
	 */
	@SuppressWarnings("unchecked")
	public static <I> List<I> toUnmodifiableList(List<I> pList)
	{
		List<I> aUnmodifiableList;

		// An IUnmodifiable list is returned itself rather than wrapped a second time.
		if (pList == null)
			aUnmodifiableList = null;

		else if (pList instanceof IUnmodifiable)
			aUnmodifiableList = pList;

		else
			aUnmodifiableList = new UnmodifiableList<>(pList);

		return aUnmodifiableList;
	}

	/**
	 * Convert a map to an unmodifiable map.
	 *
	 * @param <K> the map key type.
	 * @param <I> the map item type.
	 * @param pMap the map.
	 * @return null if "pMap" is null, the map itself if it is already unmodifiable, else a new map that wraps the providen map.
	 */
	@SuppressWarnings("unchecked")
	public static <K, I> Map<K, I> toUnmodifiableMap(Map<K, I> pMap)
	{
		Map<K, I> aUnmodifiableMap;

		// An IUnmodifiable map is returned itself rather than wrapped a second time.
		if (pMap == null)
			aUnmodifiableMap = null;

		else if (pMap instanceof IUnmodifiable)
			aUnmodifiableMap = pMap;

		else
			aUnmodifiableMap = new UnmodifiableMap<>(pMap);

		return aUnmodifiableMap;
	}

	/**
	 * Convert a set to an unmodifiable set.
	 *
	 * @param <I> the set item type.
	 * @param pSet the set.
	 * @return null if "pSet" is null, the set itself if it is already unmodifiable, else a new set that wraps the providen set.
	 */
	@SuppressWarnings("unchecked")
	public static <I> Set<I> toUnmodifiableSet(Set<I> pSet)
	{
		Set<I> aUnmodifiableSet;

		// An IUnmodifiable set is returned itself rather than wrapped a second time.
		if (pSet == null)
			aUnmodifiableSet = null;

		else if (pSet instanceof IUnmodifiable)
			aUnmodifiableSet = pSet;

		else
			aUnmodifiableSet = new UnmodifiableSet<>(pSet);

		return aUnmodifiableSet;
	}

}
