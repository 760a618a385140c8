package org.lannorio.collection;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.unmodifiable.UnmodifiableIndexedList;
import org.lannorio.system.IntWrapper;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.ICloneable;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Keeps Items in list order in items and their Keys sorted in keys, linked by two index arrays
 * that are inverse permutations. keyIndex[p] is the sorted slot of the Key of the Item at list
 * position p, and itemIndex[k] is the list position of the Item whose Key sits in sorted slot k.
 * Keys are unique and non-null, and only the first size slots of each array hold data. For
 * example, list [A with key "b", B with key "a"] gives keys ["a","b"], keyIndex [1,0] and
 * itemIndex [1,0].
 */
public class IndexedList<K extends Comparable<K>, I> implements ICloneable, IIndexedList<K, I>
{
	private static final long serialVersionUID = 1L;
	/**
	 * The default value of <code>initialCapacity</code> property.
	 */
	public static final int DEFAULT_INITIAL_CAPACITY = 10;
	/**
	 * The initial capacity of this List, set initially
	 * by 'constructor' methods, and used in the 'refreshCapacity'
	 * method to calculate expected optimal capacity.
	 */
	private int initialCapacity;
	/**
	 * The index of all Items of this List.
	 */
	private int[] itemIndex;
	/**
	 * The Items of this List.
	 */
	private Object[] items;
	/**
	 * The index of all Keys of this List.
	 */
	private int[] keyIndex;
	/**
	 * The Keys of this List, kept sorted.
	 */
	private Object[] keys;
	/**
	 * The number of Items in this List.
	 */
	protected int size;

	/**
	 * Creates an empty IndexedList with the
	 * default initial capacity (ten).
	 */
	public IndexedList()
	{
		this(DEFAULT_INITIAL_CAPACITY);
	}
	/**
	 * Creates an empty IndexedList with
	 * the specified initial capacity.
	 * 
	 * @param		initialCapacity	the initial capacity of the new IndexedList; 
	 *									it must be greater or equal than zero
	 * @exception	IllegalArgumentException	if the specified 'initialCapacity' 
	 *												is less than zero
	 * @thrown		ValueOutOfRangeException	as the cause of the IllegalArgumentException
	 */
	public IndexedList(int initialCapacity)
			throws IllegalArgumentException
	{
		if (initialCapacity < 0)
		{
			// The cause reports the accepted range, 0 to Integer.MAX_VALUE.
			throw new IllegalArgumentException("initialCapacity", new ValueOutOfRangeException("initialCapacity", initialCapacity, 0, Integer.MAX_VALUE));
		}
		
		this.initialCapacity = initialCapacity;
		// A capacity of zero is allowed, because refreshCapacity grows the arrays on the first
		// add.
		this.itemIndex = new int[initialCapacity];
		this.items = new Object[initialCapacity];
		this.keyIndex = new int[initialCapacity];
		this.keys = new Object[initialCapacity];
		this.size = 0;
	}
	/**
	 * Creates a new IndexedList containing the same Elements and Keys of the 
	 * specified list in the same order; a null list gives an empty IndexedList.
	 * 
	 * @param		list	the list whose elements are to 
	 *					be placed into the new IndexedList
	 */
	public IndexedList(IIndexedList<K, I> list)
	{	
		// the default initial capacity is ten
		this.initialCapacity = DEFAULT_INITIAL_CAPACITY;
		// empty list
		if (list == null)
		{
			this.itemIndex = new int[this.initialCapacity];
			this.items = new Object[this.initialCapacity];
			this.keyIndex = new int[this.initialCapacity];
			this.keys = new Object[this.initialCapacity];
			this.size = 0;
		}
		// clonable list
		else if ((list instanceof IndexedList) || ((list instanceof UnmodifiableIndexedList) && (((UnmodifiableIndexedList<K, I>) list).getSource() instanceof IndexedList)))
		{
			// An IndexedList, or an unmodifiable view over one, is copied array by array with its
			// index arrays as they are, without re-sorting. Items and Keys are shared, not cloned.
			// The arrays are sized to exactly size, so the first add grows them.
			IndexedList<K, I> tempList;
			
			if (list instanceof IndexedList)
			{
				tempList = (IndexedList<K, I>) list;
			}
			else
			{
				tempList = (IndexedList<K, I>) ((UnmodifiableIndexedList<K, I>) list).getSource();
			}
			
			this.size = tempList.size;
			this.itemIndex = new int[this.size];
			System.arraycopy(tempList.itemIndex, 0, this.itemIndex, 0, this.size);
			this.items = new Object[this.size];
			System.arraycopy(tempList.items, 0, this.items, 0, this.size);
			this.keyIndex = new int[this.size];
			System.arraycopy(tempList.keyIndex, 0, this.keyIndex, 0, this.size);
			this.keys = new Object[this.size];
			System.arraycopy(tempList.keys, 0, this.keys, 0, this.size);
		}
		// common list
		else
		{
			// Any other IIndexedList is rebuilt entry by entry in its order. A null or duplicate
			// Key in the source makes the constructor throw.
			int tempSize = list.size();
			
			this.itemIndex = new int[tempSize];
			this.items = new Object[tempSize];
			this.keyIndex = new int[tempSize];
			this.keys = new Object[tempSize];
			this.size = 0;
			
			for (int i = 0; i < tempSize; i++)
			{
				addExpress(i, list.getKey(i), list.get(i));
			}
		}
	}
	/**
	 * Creates a new IndexedList containing the Items of the specified
	 * collection in the same order; a null collection gives an empty
	 * IndexedList.
	 * 
	 * @param		collection	the collection whose items are to be placed into this IndexedList
	 */
	@SuppressWarnings("unchecked")
	public IndexedList(Collection<? extends IKeyOwner<K>> collection)
	{
		// the default initial capacity is ten
		this.initialCapacity = DEFAULT_INITIAL_CAPACITY;
		
		// empty collection
		if (collection == null)
		{
			this.itemIndex = new int[this.initialCapacity];
			this.items = new Object[this.initialCapacity];
			this.keyIndex = new int[this.initialCapacity];
			this.keys = new Object[this.initialCapacity];
			this.size = 0;
		}
		// non-key-related collection
		else if (!(collection instanceof IIndexedList))
		{
			// Each element supplies its own Key through getKey and is stored as the Item, appended
			// in iteration order. A duplicate Key throws.
			int tempSize = collection.size();
			
			this.itemIndex = new int[tempSize];
			this.items = new Object[tempSize];
			this.keyIndex = new int[tempSize];
			this.keys = new Object[tempSize];
			this.size = 0;
			
			for (IKeyOwner<K> item : collection)
			{
				addExpress(this.size, item.getKey(), (I) item);
			}
		}
		// key-related but non-clonable collection
		else if (!(collection instanceof IndexedList) && !((collection instanceof UnmodifiableIndexedList) && (((UnmodifiableIndexedList<K, I>) collection).getSource() instanceof IndexedList)))
		{
			// Any other IIndexedList is rebuilt entry by entry using its own Keys rather than
			// asking the Items.
			int tempSize = collection.size();
			
			this.itemIndex = new int[tempSize];
			this.items = new Object[tempSize];
			this.keyIndex = new int[tempSize];
			this.keys = new Object[tempSize];
			this.size = 0;
			
			for (int i = 0; i < tempSize; i++)
			{
				addExpress(i, (K) ((IIndexedList<?, ?>) collection).getKey(i), (I) ((IIndexedList<?, ?>) collection).get(i));
			}
		}
		// clonable collection
		else
		{
			// Same array-by-array copy as the IIndexedList constructor: Items and Keys are shared
			// and the capacity equals size.
			IndexedList<K, I> tempList;
			
			if (collection instanceof IndexedList)
			{
				tempList = (IndexedList<K, I>) collection;
			}
			else
			{
				tempList = (IndexedList<K, I>) ((UnmodifiableIndexedList<K, I>) collection).getSource();
			}
			
			this.size = tempList.size;
			this.itemIndex = new int[this.size];
			System.arraycopy(tempList.itemIndex, 0, this.itemIndex, 0, this.size);
			this.items = new Object[this.size];
			System.arraycopy(tempList.items, 0, this.items, 0, this.size);
			this.keyIndex = new int[this.size];
			System.arraycopy(tempList.keyIndex, 0, this.keyIndex, 0, this.size);
			this.keys = new Object[this.size];
			System.arraycopy(tempList.keys, 0, this.keys, 0, this.size);
		}
	}
	
	/**
	 * Adds a single Item at a specific position in this List.
	 * 
	 * @param		index	the position in this List to add the Item
	 * @param		item	the Item to add to this List
	 * @exception	UnsupportedOperationException	if the specified Item
	 *													is not an IKeyOwner 
	 */
	public final void add(int index, I item)
	{
		// Only an IKeyOwner can supply its own Key.
		if (!(item instanceof IKeyOwner))
		{
			throw new UnsupportedOperationException();
		}
		else
		{
			add(index, (K) ((IKeyOwner<?>) item).getKey(), item);
		}
	}
	/**
	 * Adds a single named Item at a specific position in this List.
	 * 
	 * @param		index	the index in this List to add the Item
	 * @param		key		the Key of the Item to add
	 * @param		item	the Item to add to this List
	 * @exception	IndexOutOfBoundsException	if the specified 'index'
	 *												is out of this List's
	 *												bounds
	 * @exception	IllegalArgumentException	if the specified 'key'
	 *												is null, or if the specified
	 *												'item' is null
	 * @exception	AlreadyExistingItemException	if the same Key is found
	 */
	public void add(int index, K key, I item)
	{
		// index may equal size, which appends. These checks repeat those of addExpress so that the
		// failures here carry a NullPointerException cause.
		if (!ValueUtilities.isInRange(index, 0, this.size) || key == null || item == null)
		{
			if (!ValueUtilities.isInRange(index, 0, this.size))
			{
				throw new IndexOutOfBoundsException("index");
			}
			else if (key == null)
			{
				throw new IllegalArgumentException("key", new NullPointerException());
			}
			else
			{
				throw new IllegalArgumentException("item", new NullPointerException());
			}
		}
		else
		{
			addExpress(index, key, item);
		}
	}
	
	/**
	 * Adds a single Item at the last position in this List.
	 * 
	 * @param		item	the Item to add to this List
	 * @return					always true
	 * @exception	UnsupportedOperationException	if the specified item
	 *													is not an IKeyOwner 
	 */
	public final boolean add(I item)
	{
		if (!(item instanceof IKeyOwner))
		{
			throw new UnsupportedOperationException();
		}
		else
		{
			return add((K) ((IKeyOwner<?>) item).getKey(), item);
		}
	}
	/**
	 * Adds a single named Item at the last position in this List.
	 * 
	 * @param		key		the Key of the Item to add
	 * @param		item	the Item to add to this List
	 * @return				always true
	 * @exception	IndexOutOfBoundsException	never
	 * @exception	IllegalArgumentException	if the specified 'key'
	 *												is null, or if the specified
	 *												'item' is null
	 * @exception	AlreadyExistingItemException	if the same Key is found
	 */
	public final boolean add(K key, I item)
	{
		add(this.size, key, item);
		return true;
	}
	/**
	 * Adds a collection of Items at the end of this List.
	 * 
	 * @param		items	the collection of Items to add to the end;
	 * <code>null</code> Items aren't permitted
	 * @return				true if the List has changed, false if the
	 * collection is null or empty
	 */
	public final boolean addAll(Collection<? extends I> items)
	{
		return addAll(this.size, items);
	}
	/**
	 * Adds an array of Items at the end of this List.
	 * 
	 * @param		items	the array of Items to add; every Item must be an IKeyOwner
	 * @return				the added array; null if the array is null, an empty array
	 * if the array is empty
	 * @exception	IllegalArgumentException	if the array has no usable content
	 * @exception	UnsupportedOperationException	if the first Item is not an IKeyOwner
	 */
	@SuppressWarnings("unchecked")
	public I[] addAll(I[] items)
	{
		if (!ArrayUtilities.hasContent(items, true))
		{
			if (items == null)
			{
				return null;
			}
			else if (items.length == 0)
			{
				return (I[]) Array.newInstance(items.getClass().getComponentType(), 0);
			}
			else
			{
				throw new IllegalArgumentException("items");
			}
		}
		else if (!(items[0] instanceof IKeyOwner))
		{
			throw new UnsupportedOperationException();
		}
		else
		{
			// Only the first element was checked for IKeyOwner. Items are appended one at a time,
			// so a later failure leaves the earlier ones in this List.
			for (int i = 0; i < items.length; i++)
			{
				addExpress(this.size, (K) ((IKeyOwner<?>) items[i]).getKey(), items[i]);
			}
			
			return items;
		}
	}
	/**
	 * Adds a collection of Items at a specific position in this List.
	 * 
	 * @param		index	the index in this List to start adding
	 * @param		items	the collection of Items to add to this List;
	 * <code>null</code> Items aren't permitted
	 * @return				true if the List has changed, false otherwise
	 * @exception	IndexOutOfBoundsException	if the specified 'index'
	 *												is out of this List's
	 *												bounds
	 * @exception	IllegalArgumentException	if the specified 'key'
	 *												is null, or if the specified
	 *												'item' is null
	 * @exception	AlreadyExistingItemException	eventually thrown by the 
	 *													'addExpress' method
	 */
	@SuppressWarnings("unchecked")
	public boolean addAll(int index, Collection<? extends I> items)
	{
		boolean result;
		
		// null collection
		if (items == null)
		{
			result = false;
		}
		// empty collection
		else if (items.size() == 0)
		{
			result = false;
		}
		else
		{
			// index isn't checked here, but addExpress checks each position. Each Item goes right
			// after the previous one, so the collection's order is kept. A failure part way leaves
			// the earlier Items in this List.
			int tempIndex = index;

			// An IIndexedList supplies each Key with getKey(i). Any other collection must hold
			// IKeyOwner elements, or the cast fails.
			if (items instanceof IIndexedList)
			{
				int tempSize = items.size();
				
				for (int i = 0; i < tempSize; i++)
				{
					addExpress(tempIndex, (K) ((IIndexedList<?, ?>) items).getKey(i), (I) ((IIndexedList<?, ?>) items).get(i));
					tempIndex++;
				}
			}
			else
			{
				for (I tempItem : items)
				{
					addExpress(tempIndex, (K) ((IKeyOwner<?>) tempItem).getKey(), tempItem);
					tempIndex++;
				}
			}
		
			result = true;
		}
		
		return result;
	}
	/**
	 * Adds a single Item at a specific position in this List.
	 * 
	 * @param		index	the index in this List to add the Item
	 * @param		key		the Key of the Item to add
	 * @param		item	the Item to add to this List
	 * @return				the added Item
	 * @exception	IndexOutOfBoundsException	if the specified 'index'
	 *												is out of this List's
	 *												bounds
	 * @exception	IllegalArgumentException	if the specified 'key'
	 *												is null, or if the specified
	 *												'item' is null
	 * @exception	AlreadyExistingItemException	if the same Key is found
	 */
	protected final I addExpress(int index, K key, I item)
	{
		// limits check and insert
		if (!ValueUtilities.isInRange(index, 0, this.size) || key == null || item == null)
		{
			if (!ValueUtilities.isInRange(index, 0, this.size))
			{
				throw new IndexOutOfBoundsException("index");
			}
			else if (key == null)
			{
				throw new IllegalArgumentException("key");
			}
			else
			{
				throw new IllegalArgumentException("item");
			}
		}
		else
		{
			IntWrapper tempKeyIndex = new IntWrapper();
			
			// Grows before any shift so that every arraycopy below has room for one more slot.
			refreshCapacity(this.size + 1, true);
			
			// first Item or other Item?
			if (isEmpty())
			{
				tempKeyIndex.value = 0;
			}
			// already existing Item?
			else if (searchKey(key, 0, this.size - 1, tempKeyIndex))
			{
				throw new AlreadyExistingItemException(key.toString());
			}
			
			// insertion
			System.arraycopy(this.items, index, this.items, index + 1, this.size - index);
			this.items[index] = item;
			// Each array is opened at its own coordinate: items and keyIndex at the list position,
			// itemIndex and keys at the sorted slot. size is still the old count here, so size -
			// index is the number of entries after the gap.
			System.arraycopy(this.itemIndex, tempKeyIndex.value, this.itemIndex, tempKeyIndex.value + 1, this.size - tempKeyIndex.value);
			this.itemIndex[tempKeyIndex.value] = index;
			System.arraycopy(this.keys, tempKeyIndex.value, this.keys, tempKeyIndex.value + 1, this.size - tempKeyIndex.value);
			this.keys[tempKeyIndex.value] = key;
			System.arraycopy(this.keyIndex, index, this.keyIndex, index + 1, this.size - index);
			this.keyIndex[index] = tempKeyIndex.value;
			
			// size increase
			this.size++;
			
			// index recalculation
			for (int i = 0; i < this.size; i++)
			{
				// item index, by item index
				if (i != tempKeyIndex.value)
				{
					// Every other entry that points at or past the new list position moves up by
					// one, and so does every other entry that points at or past the new sorted
					// slot. The two new entries are skipped because they already hold final
					// values. Inserting C with key "c" at 0 into the class example gives items
					// [C,A,B], keys ["a","b","c"] and keyIndex [2,1,0], while itemIndex goes from
					// [1,0,0] before this loop to [2,1,0] after it.
					if (this.itemIndex[i] >= index)
					{
						this.itemIndex[i]++;
					}
				}
				// key index, by key index
				if (i != index)
				{
					if (this.keyIndex[i] >= tempKeyIndex.value)
					{
						this.keyIndex[i]++;
					}
				}
			}
			
			return item;
		}
	}
	
	/**
	 * Removes every Items from this List.
	 */
	public void clear()
	{
		if (!isEmpty())
		{
			clearExpress();
		}
	}
	/**
	 * Removes every Items from this List regardless it already is empty.
	 */
	protected final void clearExpress()
	{
		// items arrays recreation
		this.itemIndex = new int[this.initialCapacity];
		// Arrays go back to initialCapacity rather than keeping their grown length.
		this.items = new Object[this.initialCapacity];
		this.keyIndex = new int[this.initialCapacity];
		this.keys = new Object[this.initialCapacity];
		this.size = 0;
	}
	/**
	 * Returns a cloned copy of this List.
	 * 
	 * @return								the cloned copy of this List
	 * @exception	CloneNotSupportedException	if the list cannot be cloned
	 * 
	 * @see java.lang.Object#clone()
	 */
	public final Object clone() throws CloneNotSupportedException
	{
		Object result;
		
		try
		{
			// Needs a no-argument constructor in the runtime class, so subclasses must declare
			// one. Failure to create the instance surfaces as FatalException, not
			// CloneNotSupportedException.
			result = this.getClass().getDeclaredConstructor().newInstance();
		}
		catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception)
		{
			throw new FatalException(exception);
		}
		
		completeClone(result);
		
		return result;
	}
	/**
	 * Copies the state of this List into the given clone, cloning every Item.
	 * 
	 * @param		clone	the Clonable object to complete
	 * @exception	CloneNotSupportedException	if one item cannot be cloned
	 */
	protected void completeClone(Object clone) throws CloneNotSupportedException
	{
		((IndexedList) clone).initialCapacity = this.initialCapacity;
		((IndexedList) clone).size = this.size;
		
		// the clone of items is supported if they are ICloneable
		if (this.size > 0 && !(this.items[0] instanceof ICloneable))
		{
			// Only the first slot is inspected to decide whether every Item can be cloned.
			throw new CloneNotSupportedException();
		}
		else
		{
			// items arrays recreation
			((IndexedList) clone).itemIndex = new int[this.items.length];
			((IndexedList) clone).items = new Object[this.items.length];
			((IndexedList) clone).keyIndex = new int[this.items.length];
			((IndexedList) clone).keys = new Object[this.items.length];

			// Index arrays are copied as they are, since cloning an Item changes neither its Key
			// nor its position. Keys are shared, and the clone keeps this List's array length.
			for (int i = 0; i < this.size; i++)
			{
				((IndexedList) clone).itemIndex[i] = this.itemIndex[i];
				((IndexedList) clone).items[i] = ((ICloneable) this.items[i]).clone();
				((IndexedList) clone).keyIndex[i] = this.keyIndex[i];
				((IndexedList) clone).keys[i] = this.keys[i];
			}
		}
	}
	/**
	 * Returns true if this List contains the specified Key.
	 * 
	 * @param		key	the Key to search in this List
	 * @return			true if the specified Key is found,
	 * false otherwise
	 */
	public final boolean contains(K key)
	{
		if (indexOf(key) != -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Returns true if this List contains the specified Item.
	 * <p>The check is done on Items themselves.</p>
	 * 
	 * @param		item the Item to search in this List
	 * @return			true if the specified Item is found,
	 * false otherwise
	 */
	public final boolean contains(Object item)
	{
		if (this.indexOf(item) != -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Returns true if this List contains each of the
	 * Items in the collection.
	 * <p>The check is done on Items themselves.</p>
	 * 
	 * @param		items	the collection of Items to search in this List
	 * @return				true if all Items in the collection are found,
	 * false otherwise
	 */
	public final boolean containsAll(Collection<?> items)
	{
		for (Object tempItem : items)
		{
			if (!contains(tempItem))
			{
				return false;
			}
		}
		
		return true;
	}
	/**
	 * Returns the index in this List of the specified Key or -1
	 * if this List doesn't contain that Key.
	 * 
	 * @param		key	the Key to search in this List
	 * @return			the index, in this List, of the Item having
	 * the specified Key
	 * @exception	IllegalArgumentException	if the 'key' argument is null
	 */
	public final int indexOf(K key)
	{
		int tempIndex;
		
		// null key
		if (key == null)
		{
			throw new IllegalArgumentException("key");
		}
		// empty list
		else if (isEmpty())
		{
			return -1;
		}
		else
		{
			IntWrapper tempIndexWrapper = new IntWrapper();
			
			// searching
			if (!searchKey(key, 0, this.size - 1, tempIndexWrapper))
			{
				tempIndex = -1;
			}
			else
			{
				// searchKey yields a sorted slot, and itemIndex turns it into the list position.
				tempIndex = this.itemIndex[tempIndexWrapper.value];
			}
			
			return tempIndex;
		}
	}
	/**
	 * Returns the index in this List of the specified Item or -1 
	 * if this List doesn't contain that Item.
	 * <p>If the Object passed is not the Item in the targeted place, a -1
	 * index is returned.</p>
	 * <p>If you pass the Key of the Item, the search is performed
	 * by the <code>indexOf(K)</code> method.</p>
	 * <p>Otherwise the search is performed on Items themselves.</p>
	 * 
	 * @param		item	the Item to search in this List
	 * @return				the index, in this List, of the specified Item
	 */
	public int indexOf(Object item)
	{
		// empty or bad object
		if (item == null || isEmpty())
		{
			return -1;
		}
		// KeyedObject
		else if (item instanceof IKeyOwner)
		{
			// An IKeyOwner is looked up by its Key, then accepted only if the Item at that
			// position is the same instance.
			int tempIndex = indexOf(((IKeyOwner<K>) item).getKey());
			
			if (tempIndex != -1 && this.items[tempIndex] != item)
			{
				tempIndex = -1;
			}
			
			return tempIndex;
		}
		// this should be the Key!
		else if (this.keys[0].getClass().isInstance(item) && !this.items[0].getClass().isInstance(item))
		{
			// An object of the first Key's class that isn't of the first Item's class is treated
			// as a Key. The test looks only at slot 0.
			return indexOf((K) item);
		}
		// common object: search on Items
		else
		{
			// Anything else is matched by identity, not equals, in list order.
			for (int i = 0; i < this.size; i++)
			{
				if (this.items[i] == item)
				{
					return i;
				}
			}
			
			return -1;
		}
	}
	/**
	 * Returns the index in this List of the specified Key or
	 * the index in this List the specified Key has to be
	 * added at.
	 * 
	 * @param		key					the Key to search in this List
	 * @return							the index, in this List, of the Item having the
	 * 									specified Key
	 * @exception	IllegalArgumentException	if the 'key' argument is null
	 */
	public final int indexOfKey(K key)
	{
		int tempIndex;
		
		// null key
		if (key == null)
		{
			throw new IllegalArgumentException("key");
		}
		// no content: first Key to add
		else if (isEmpty())
		{
			return 0;
		}
		else
		{
			IntWrapper tempIndexWrapper = new IntWrapper();
			
			// The slot is returned whether or not the Key was found, so a missing Key gives its
			// insertion slot, anywhere from 0 to size.
			searchKey(key, 0, this.size - 1, tempIndexWrapper);
			tempIndex = tempIndexWrapper.value;
			
			return tempIndex;
		}
	}
	/**
	 * Returns true if this List is empty, false otherwise.
	 * 
	 * @return	true if this List is empty, false otherwise
	 */
	public final boolean isEmpty()
	{
		if (this.size <= 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Returns the last index of the specified Item or -1 
	 * if this List doesn't contain that Item.
	 * <p>The search is performed on Items themselves.</p>
	 * 
	 * @param		item	the Item to search in this List
	 * @return				the last index in this List of the specified Item or -1 
	 * if this List doesn't contain that Item
	 */
	public final int lastIndexOf(Object item)
	{
		// Starts from indexOf, then looks for a later position holding the same instance.
		int tempIndex = indexOf(item);
		
		if (tempIndex != -1)
		{
			for (int i = this.size - 1; i > tempIndex; i--)
			{
				if (this.items[i] == item)
				{
					return i;
				}
			}
		}
		
		return tempIndex;
	}
	/**
	 * Moves a specified Item, from an index to another. These indexes are limited
	 * between zero and <code>this.size() - 1</code>: usually there are no out-of-limits
	 * results (no exceptions).
	 * 
	 * @param		index		the index of the Item to move
	 * @param		newIndex	the index to move the Item at
	 * @return					the moved Item; null if the collection is empty
	 * 
	 * @see org.lannorio.collection.IIndexedList#move(int, int)
	 */
	public I move(int index, int newIndex)
	{
		I result = null;
		
		if (!isEmpty())
		{
			// Both positions are clamped to 0..size - 1, so move(-2, 7) on three Items acts as
			// move(0, 2). Positions that are equal after clamping return null and move nothing.
			index = ValueUtilities.limitToInterval(index, 0, size() - 1);
			newIndex = ValueUtilities.limitToInterval(newIndex, 0, size() - 1);
			
			if (index != newIndex)
			{
				result = moveExpress(index, newIndex);
			}
		}
		
		return result;
	}
	/**
	 * Moves a specific Item from an index to another.
	 * 
	 * @param		index		the index of the Item to move in this List
	 * @param		newIndex	the index to move the Item at
	 * @return					the moved Item
	 * 
	 * @see org.lannorio.collection.IIndexedList#move(int, int)
	 */
	protected final I moveExpress(int index, int newIndex)
	{
		Object tempItem = this.items[index];
		int tempItemIndex = this.keyIndex[index];
		// Because the index arrays are inverse, this value equals newIndex, the list position the
		// moved Item ends up at.
		int tempItemIndexBuffer = this.itemIndex[this.keyIndex[newIndex]];
		// Same value as tempItemIndex: the moved Item keeps its Key, so its sorted slot doesn't
		// change.
		int tempKeyIndexBuffer = this.keyIndex[index];
		
		// item moving (low to high)
		if (index < newIndex)
		{
			// Items between the two positions shift one step toward index, and each one's
			// itemIndex entry follows it down by one. Keys and sorted slots never change in a
			// move. Moving 0 to 2 in [A,B,C] yields [B,C,A].
			for (int i = index; i < newIndex; i++)
			{
				this.items[i] = this.items[i + 1];
				this.keyIndex[i] = this.keyIndex[i + 1];
				this.itemIndex[this.keyIndex[i]] = (this.itemIndex[this.keyIndex[i]] - 1) % this.size;
			}
		}
		// item moving (high to low)
		if (index > newIndex)
		{
			// Mirror of the loop above: Items shift one step toward index and their itemIndex
			// entries go up by one.
			for (int i = index; i > newIndex; i--)
			{
				this.items[i] = this.items[i - 1];
				this.keyIndex[i] = this.keyIndex[i - 1];
				this.itemIndex[this.keyIndex[i]] = (this.itemIndex[this.keyIndex[i]] + 1) % this.size;
			}
		}
		
		// The moved Item lands at newIndex with its original sorted slot, and that slot's
		// itemIndex entry now points to newIndex.
		this.items[newIndex] = tempItem;
		this.itemIndex[tempItemIndex] = tempItemIndexBuffer;
		this.keyIndex[newIndex] = tempKeyIndexBuffer;
		
		return (I) tempItem;
	}
	/**
	 * Refreshes the capacity of the items arrays.
	 * 
	 * @param		newSize		the new capacity to assign to the arrays
	 * @param		insert		if true, it refreshes the capacity only for to increase it
	 */
	private void refreshCapacity(int newSize, boolean insert)
	{
		// The target is half again the current size plus one, never below initialCapacity, so
		// during growth it always covers size + 1. With initialCapacity 10 and a full array of 10,
		// adding gives max(10, 16) = 16 slots.
		int tempOptimalCapacity = Math.max(this.initialCapacity, (this.size * 3 / 2) + 1);
		
		// Arrays grow whenever they are too short. They shrink only on removal (insert false) and
		// only down to the target. Removing down to 5 Items from 16 slots gives max(10, 8) = 10
		// slots.
		if (this.items.length < newSize || (this.items.length > tempOptimalCapacity && !insert))
		{
			int[] tempItemIndex = new int[tempOptimalCapacity];
			Object[] tempItems = new Object[tempOptimalCapacity];
			int[] tempKeyIndex = new int[tempOptimalCapacity];
			Object[] tempKeys = new Object[tempOptimalCapacity];

			// old items arrays copy
			System.arraycopy(this.itemIndex, 0, tempItemIndex, 0, this.size);
			System.arraycopy(this.items, 0, tempItems, 0, this.size);
			System.arraycopy(this.keyIndex, 0, tempKeyIndex, 0, this.size);
			System.arraycopy(this.keys, 0, tempKeys, 0, this.size);

			// assignment
			this.itemIndex = tempItemIndex;
			this.items = tempItems;
			this.keyIndex = tempKeyIndex;
			this.keys = tempKeys;
		}
	}
	/**
	 * Replaces the Item for the given Key with the specified new Key and Item.
	 * If no Item could be found for the given Key, the behavior is like the
	 * <code>add</code> method is called with the given parameters.
	 * 
	 * @param		key		the Key of the Item to replace
	 * @param		newKey	the Key to set
	 * @param		newItem	the new Item to set
	 * @return				the added Item
	 * @exception	IllegalArgumentException	if the specified 'key'
	 *												is null, or if the specified
	 *												'item' is null
	 * 
	 * @see org.lannorio.collection.IIndexedList#replace(java.lang.Comparable, java.lang.Comparable, java.lang.Object)
	 */
	@Override
	public I replace(K key, K newKey, I newItem)
			throws IllegalArgumentException
	{
		Assertions.assertNotNull("key", key);
		Assertions.assertNotNull("newKey", newKey);
		
		int index = indexOf(key);
		
		if (index == -1)
		{
			add(newKey, newItem);
		}
		else
		{
			// The old Item is removed first, so the new one is inserted at the same list position.
			K tempOldKey = getKey(index);
			I tempOldItem = remove(index);
			
			try
			{
				add(index, newKey, newItem);
			}
			catch (RuntimeException exception)
			{
				// The old Item goes back at its position under its own Key.
				add(index, tempOldKey, tempOldItem);
				throw exception;
			}
		}
		
		return newItem;
	}
	/**
	 * Removes a specified Item from this List.
	 * 
	 * @param		index the index of the Item to remove
	 * @return			the removed Item; null if this List is empty
	 * @exception	IndexOutOfBoundsException	if the specified 'index'
	 *												is out of this List's
	 *												bounds
	 */
	public I remove(int index)
	{
		// An empty list returns null for any index. Otherwise index must name an existing Item, 0
		// to size - 1.
		if (isEmpty())
		{
			return null;
		}
		else if (!ValueUtilities.isInRange(index, 0, this.size - 1))
		{
			throw new IndexOutOfBoundsException("index");
		}
		else
		{
			return removeExpress(index);
		}
	}
	/**
	 * Removes the Item with the specified Key from this List.
	 * 
	 * @param		key		the Key of the Item to remove
	 * @return				the removed Item
	 */
	public final I remove(K key)
	{
		int tempIndex = indexOf(key);
		
		if (tempIndex != -1)
		{
			return remove(tempIndex);
		}
		else
		{
			return null;
		}
	}
	/**
	 * Removes a specified Item from this List.
	 * 
	 * @param		item	the Item to remove
	 * @return				true if it's removed, false otherwise
	 */
	public final boolean remove(Object item)
	{
		int tempIndex = indexOf(item);
		
		if (tempIndex != -1)
		{
			if (remove(tempIndex) != null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	/**
	 * Removes every Items in the specified collection from this List.
	 * 
	 * @param		items	the collection containing the Items to remove
	 * @return				true if this List changed as a result of the call, false otherwise
	 */
	@SuppressWarnings("unchecked")
	public boolean removeAll(Collection<?> items)
	{
		// null collection
		if (items == null)
		{
			return false;
		}
		else if (isEmpty())
		{
			return false;
		}
		else
		{
			List<Integer> tempIndexList = new ArrayList<Integer>();
			
			for (Object tempItem : items)
			{
				// Lookup goes through indexOf(Object), so IKeyOwner elements match only the same
				// instance, and Key-typed elements match by Key.
				int tempIndex = indexOf(tempItem);
				
				// search
				if (tempIndex != -1)
				{
					tempIndexList.add(Integer.valueOf(tempIndex));
				}
			}

			// no items to remove!
			if (!CollectionUtilities.hasContent(tempIndexList))
			{
				return false;
			}
			else
			{
				// Indexes are sorted and repeats dropped, since an Item named twice in the
				// collection yields the same position twice, and removing that position twice
				// would remove its neighbour.
				int tempPreviousIndex = -1;
				
				// indexes list sorting
				Collections.sort(tempIndexList);

				// checks if two or more found items have the same index
				for (int i = tempIndexList.size() - 1; i >= 0; i--)
				{
					if (tempPreviousIndex != -1)
					{
						if (tempPreviousIndex == tempIndexList.get(i).intValue())
						{
							tempIndexList.remove(i);
						}
						else
						{
							tempPreviousIndex = tempIndexList.get(i).intValue();
						}
					}
					else
					{
						tempPreviousIndex = tempIndexList.get(i).intValue();
					}
				}
				
				int[] tempIndices = new int[tempIndexList.size()];
				List<I> tempItemList = new ArrayList<I>(tempIndexList.size());

				// from last to first, so that recalculation doesn't apply immediately
				for (int i = tempIndexList.size() - 1; i >= 0; i--)
				{
					// Removing from the highest position down keeps the lower positions still to
					// be removed valid, because removeExpress only shifts Items after the one it
					// removes.
					tempIndices[i] = tempIndexList.get(i).intValue();
					tempItemList.add(0, removeExpress(tempIndices[i]));
				}
				
				return true;
			}
		}
	}
	/**
	 * Removes a specified Item from this List.
	 * 
	 * @param		index	the index of the Item to remove
	 * @return				the removed Item
	 */
	protected final I removeExpress(int index)
	{
		// The sorted slot and the Item are read before anything shifts. size is then decreased
		// first, so size - index below counts the entries after the removed one.
		int tempKeyIndex = this.keyIndex[index];
		I result = (I) this.items[index];

		// index management
		this.size--;
		
		// removes the item from the collection
		System.arraycopy(this.items, index + 1, this.items, index, this.size - index);
		// Clearing the freed tail slot drops the reference held there, so slots at or past size
		// stay null.
		this.items[this.size] = null;
		
		// removes the key from the key collection
		System.arraycopy(this.itemIndex, tempKeyIndex + 1, this.itemIndex, tempKeyIndex, this.size - tempKeyIndex);
		this.itemIndex[this.size] = 0;
		System.arraycopy(this.keys, tempKeyIndex + 1, this.keys, tempKeyIndex, this.size - tempKeyIndex);
		this.keys[this.size] = null;
		
		// removes the Key index from the Items index collection
		System.arraycopy(this.keyIndex, index + 1, this.keyIndex, index, this.size - index);
		this.keyIndex[this.size] = 0;
		
		// Items indexes correction
		for (int i = 0; i < this.size; i++)
		{
			// Positions past the removed Item and slots past its Key each drop by one, which keeps
			// the two index arrays inverse.
			if (this.itemIndex[i] > index)
			{
				this.itemIndex[i]--;
			}
			if (this.keyIndex[i] > tempKeyIndex)
			{
				this.keyIndex[i]--;
			}
		}
		
		// capacity refresh
		refreshCapacity(this.size, false);
		
		return result;
	}
	/**
	 * This method isn't supported by this List.
	 * 
	 * @param		items	the collection containing the Items to retain
	 * @return				never returns
	 * @exception	UnsupportedOperationException	always
	 */
	public final boolean retainAll(Collection<?> items)
	{
		throw new UnsupportedOperationException();
	}
	/**
	 * Searches the Key specified in this List beginning from the specified
	 * 'left' index to the specified 'right' index.
	 * <p>The method works using a recursive approach, dividing every time
	 * the cluster of keys in two parts for a more efficient research.</p>
	 * <p>All the indexes used are indexes of the sorted Keys.</p>
	 * 
	 * @param		key				the Key to search
	 * @param		left			the first index to consider
	 * @param		right			the last index to consider
	 * @param		index			the index used to return the result index through
	 * the reference type parameter
	 * @return						true if the Key is found, false otherwise;
	 * 'index' contains the found index, or, if the Key is not found, the
	 * insertion place for that Key
	 */
	private boolean searchKey(K key, int left, int right, IntWrapper index)
	{
		// Binary search over sorted slots left..right inclusive. Callers pass 0 and size - 1, so
		// the list must not be empty. On a miss, index receives the slot the Key would be inserted
		// at. With keys ["a","c","e"], searching "d" checks 0..2 with middle 1 ("c" < "d"), then
		// 2..2, where "e" > "d" gives slot 2. Searching "f" ends with slot 3, one past the last
		// Key.
		if (left < right)
		{
			int tempMiddle = (left + right) / 2;
			int tempComparison = ((Comparable<K>) this.keys[tempMiddle]).compareTo(key);

			if (tempComparison == 0)
			{
				index.value = tempMiddle;
				return true;
			}
			else if (tempComparison > 0)
			{
				// The middle stays in the range because it may itself be the insertion slot.
				return searchKey(key, left, tempMiddle, index);
			}
			else
			{
				return searchKey(key, tempMiddle + 1, right, index);
			}
		}
		else
		{
			int tempComparison = ((Comparable<K>) this.keys[left]).compareTo(key);
			
			if (tempComparison == 0)
			{
				index.value= left;
				return true;
			}
			else if (tempComparison > 0)
			{
				index.value = left;
				return false;
			}
			else
			{
				// The Key is greater than the last candidate, so it belongs just after it, which
				// can be size.
				index.value = left + 1;
				return false;
			} 
		}
	}
	/**
	 * Sets the Item for the given Key: if the Key exists its Item is
	 * replaced at the same position, otherwise the Item is added at the end.
	 * 
	 * @param		key		the key to insert with that item
	 * @param		item	the item to set
	 * @return				the added item
	 * @exception	IllegalArgumentException	if the 'key' or the 'item' are null
	 * 
	 * @see org.lannorio.collection.IIndexedList#set(java.lang.Comparable, java.lang.Object)
	 */
	@Override
	public final I set(K key, I item)
			throws IllegalArgumentException
	{
		Assertions.assertNotNull("key", key);
		
		int index = indexOf(key);
		
		if (index == -1)
		{
			add(key, item);
		}
		else
		{
			Assertions.assertNotNull("item", item);
			remove(index);
			// Removing before adding keeps the Item at its list position under the same Key.
			addExpress(index, key, item);
		}
		
		return item;
	}
	/**
	 * Replaces the Item at the specified index with the given Item,
	 * using the Key of the new Item.
	 * 
	 * @param		index	the index of the Item to replace
	 * @param		item	the new Item to set
	 * @return				the replaced Item
	 * @exception	UnsupportedOperationException	if the Item is not an IKeyOwner
	 */
	public final I set(int index, I item)
	{
		I result;
		
		if (!(item instanceof IKeyOwner))
		{
			throw new UnsupportedOperationException();
		}
		else if (!ValueUtilities.isInRange(index, 0, this.size - 1))
		{
			throw new IndexOutOfBoundsException("index");
		}
		else
		{
			// The old Item is removed before the new Key is checked, and the new Item is inserted
			// at the same position. A refused Key puts the old Item back.
			K tempOldKey = getKey(index);
			result = removeExpress(index);
			
			try
			{
				addExpress(index, (K) ((IKeyOwner<?>) item).getKey(), item);
			}
			catch (RuntimeException exception)
			{
				addExpress(index, tempOldKey, result);
				throw exception;
			}
			
			return result;
		}
	}
	/**
	 * Returns a fragment of the List from the index specified to the
	 * index <b>before</b> the 'toIndex' specified.
	 * <p>Note that this method isn't backed, that means it makes a copy of
	 * the element in the range and this copy will be the returned.</p>
	 * 
	 * @param		fromIndex		the start index of the range
	 * @param		toIndex			the index next to the last element of the range
	 * @return						the list fragment
	 * @exception	IndexOutOfBoundsException	if any index is out of this List's bounds
	 */
	public final List<I> subList(int fromIndex, int toIndex)
	{
		// empty, no sub-list here!
		if (isEmpty())
		{
			// The empty list is returned whatever the indexes are.
			return Collections.emptyList();
		}
		// both indexes are correct and the range is at least one single index
		else if (ValueUtilities.isInRange(fromIndex, 0, this.size - 1) && ValueUtilities.isInRange(toIndex, 1, this.size) && (fromIndex < toIndex))
		{
			// toIndex is exclusive and must exceed fromIndex, so an empty range such as (2, 2)
			// throws. The result is an independent copy.
			List<I> result = new ArrayList<I>(toIndex - fromIndex);
			
			for (int i = fromIndex; i < toIndex; i++)
			{
				result.add((I) this.items[i]);
			}
			
			return result;
		}
		else
		{
			// fromIndex out of bounds
			if (!ValueUtilities.isInRange(fromIndex, 0, this.size - 1))
			{
				throw new IndexOutOfBoundsException("fromIndex");
			}
			// toIndex out of bounds
			else
			{
				throw new IndexOutOfBoundsException("toIndex");
			}
		}
	}
	/**
	 * Returns an Object array containing all of the Items in this List in
	 * proper sequence (from first to last element).
	 * <p>This method can be used as a bridge between collection and array
	 * based APIs.</p>
	 * 
	 * @return	an array containing all of the elements in this List
	 */
	public final Object[] toArray()
	{
		Object[] result = new Object[this.size];
		System.arraycopy(this.items, 0, result, 0, this.size);
		return result;
	}
	/**
	 * Returns an Item array containing all of the Items in this List in proper
	 * sequence (from first to last element).
	 * <p>This method can be used as a bridge between collection and array
	 * based APIs.</p>
	 * 
	 * @param		a	the array whose component type is used for the result
	 * @return			an array containing all of the items in this List
	 */
	public final <T> T[] toArray(T[] a)
	{
		if (a == null)
		{
			throw new IllegalArgumentException();
		}
		// empty list
		else if (isEmpty())
		{
			return (T[]) Array.newInstance(a.getClass().getComponentType(), 0);
		}
		else
		{
			// always a new array of the same component type
			Object[] tempItems = (Object[]) Array.newInstance(a.getClass().getComponentType(), this.size);
			// A new array is made even when 'a' is large enough, typed by a's component type. An
			// Item not of that type makes System.arraycopy throw ArrayStoreException.
			System.arraycopy(this.items, 0, tempItems, 0, this.size);
			return (T[]) tempItems;
		}
	}
	/**
	 * Returns a string representation of this List, containing the
	 * String representation, as obtained by the <code>toString()</code>
	 * method, of every Key and Item of this List, in array-like notation.
	 * 
	 * @return	a string representation of this List
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder result = new StringBuilder();
		
		result.append('[');
		if (ArrayUtilities.hasContent(this.items))
		{
			for (int i = 0; i < this.size; i++)
			{
				if (i > 0)
				{
					result.append(", ");
				}
				
				// keyIndex maps the list position to the Key's sorted slot, so pairs print in list
				// order.
				result.append(this.keys[this.keyIndex[i]]);
				result.append('=');
				// Printing this List inside itself would recurse without end.
				result.append((this.items[i] == this) ? "(this Collection)" : this.items[i]);
			}
		}
		result.append(']');
		
		return result.toString();
	}
	/**
	 * Changes the given key to a new key.
	 * 
	 * @param		key		the Key to change
	 * @param		newKey	the new Key to set
	 * @exception	IllegalArgumentException	if:
	 * - a Key is null
	 * - a Key is specified but not found
	 * - new Key already exists in this List
	 */
	public void updateKey(K key, K newKey)
	{
		if (key == null || newKey == null)
		{
			if (key == null)
			{
				throw new IllegalArgumentException("key");
			}
			else
			{
				throw new IllegalArgumentException("newKey");
			}
		}
		else
		{
			updateKeyExpress(key, newKey);
		}
	}
	/**
	 * Changes the given key to a new key.
	 * 
	 * @param		key		the Key to change
	 * @param		newKey	the new Key to set
	 * @return				the index of the Item in use; -1 if the keys are equal
	 * @exception	IllegalArgumentException	if:
	 * - a Key is specified but not found
	 * - new Key already exists in this List
	 */
	protected final int updateKeyExpress(K key, K newKey)
	{
		// keys are the same! Nothing will change
		if (key.compareTo(newKey) != 0)
		{
			IntWrapper tempIndex = new IntWrapper();
			
			// the key doesn't exist! This method is used to change
			// an existing key
			if (!searchKey(key, 0, this.size - 1, tempIndex))
			{
				throw new IllegalArgumentException("key", new MissingItemException());
			}
			else
			{
				// The new Key is searched while the old Key is still present, so its slot is
				// relative to the current keys. When the slots differ, itemIndex turns the old
				// sorted slot into a list position, and the Item is removed and re-added at that
				// same position, so only its Key's slot moves.
				IntWrapper tempNewIndex = new IntWrapper();
				
				// the old key exists... but the new key yet exists!
				if (searchKey(newKey, 0, this.size - 1, tempNewIndex))
				{
					throw new IllegalArgumentException("newKey", new AlreadyExistingItemException());
				}
				else
				{
					// the new key index is the same as the old?
					if (tempIndex.value == tempNewIndex.value)
					{
						// An insertion slot equal to the old Key's slot means the new Key sorts
						// just below the old one with no Key in between, so overwriting in place
						// keeps keys sorted.
						this.keys[tempIndex.value] = newKey;
						// itemIndex turns the sorted slot into the Item's list position.
						tempIndex.value = this.itemIndex[tempIndex.value];
					}
					// the new key index is different from the old!
					else
					{
						// old key index
						tempIndex.value = this.itemIndex[tempIndex.value];
						
						// old item deletion
						I tempItem = removeExpress(tempIndex.value);
						
						// new item insertion
						addExpress(tempIndex.value, newKey, tempItem);
					}
					
					return tempIndex.value;
				}
			}
		}
		else
		{
			// Keys equal by compareTo: nothing is searched or changed.
			return -1;
		}
	}
	/**
	 * Returns the element at the specified index in this list,
	 * or <code>null</code> if this list is empty.
	 * 
	 * @param	index	the index of the element to return
	 * @return			the element at the specified index, 
	 * or <code>null</code> if this list is empty
	 */
	public final I get(int index)
	{
		if (isEmpty())
		{
			return null;
		}
		else
		{
			return (I) this.items[index];
		}
	}
	/**
	 * Returns the element in this list that is mapped to the 
	 * specified key, or <code>null</code> if the element can't be found.
	 * 
	 * @param	key the key whose associated value is to be returned
	 * @return		the element mapped to the specified key, 
	 * or <code>null</code> if the element can't be found
	 * 
	 * @see java.util.Map#get(Object)
	 */
	public final I get(K key)
	{
		if (key == null)
		{
			throw new IllegalArgumentException("key");
		}
		else if (isEmpty())
		{
			return null;
		}
		else
		{
			IntWrapper foundIndex = new IntWrapper();
			
			if (searchKey(key, 0, this.size - 1, foundIndex))
			{
				// itemIndex maps the found sorted slot back to the Item's list position.
				return (I) this.items[this.itemIndex[foundIndex.value]];
			}
			else
			{
				return null;
			}
		}
	}
	/**
	 * Returns the first Item of this List.
	 * 
	 * @return The first Item of this List or null if this is an empty List
	 */
	public final I getFirst()
	{
		if (isEmpty())
		{
			return null;
		}
		else
		{
			return (I) this.items[0];
		}
	}
	/**
	 * Returns the Key assigned to the element located at the specified position in
	 * this list.<br>
	 * If the containing list is empty, null is returned.
	 * 
	 * @param	index the index of the Key to be returned
	 * @return the Key at the specified position in this List
	 */
	public final K getKey(int index)
	{
		if (isEmpty())
		{
			return null;
		}
		else
		{
			// keyIndex maps the list position to the slot of its Key in the sorted keys.
			return (K) this.keys[this.keyIndex[index]];
		}
	}
	/**
	 * Returns the last Item of this List.
	 * 
	 * @return The last Item of this List or null if this is an empty List
	 */
	public final I getLast()
	{
		if (isEmpty())
		{
			return null;
		}
		else
		{
			return (I) this.items[this.size - 1];
		}
	}
	/**
	 * Returns an Iterator over the IIndexedList.
	 * 
	 * @see org.lannorio.collection.IIndexedList#iterator()
	 */
	@Override
	public final java.util.Iterator<I> iterator()
	{
		return new Iterator();
	}
	/**
	 * Returns a ListIterator over the IIndexedList considering
	 * the whole list.
	 * <p>Note that the first call to the <code>next()</code>
	 * method will return the <b>first</b> item.</p>
	 * 
	 * @see org.lannorio.collection.IIndexedList#listIterator()
	 */
	@Override
	public final ListIterator<I> listIterator()
	{
		return new Iterator();
	}
	/**
	 * Returns a ListIterator over the IIndexedList considering the
	 * list starting from a specified index to its end.
	 * <p>The ListIterator's index pointer will be set
	 * to be <b>before</b> the passed element index.</p>
	 * 
	 * <p>So for example if you pass an index of <code>5</code> to
	 * this method, the first call to the <code>next()</code>
	 * method will return the <b>6-th</b> item, and the first
	 * call to the <code>previous()</code> method will return the
	 * <b>5-th</b> item.</p>
	 * 
	 * @param	index	the index of the first element to be returned
	 * @see org.lannorio.collection.IIndexedList#listIterator(int)
	 */
	@Override
	public final ListIterator<I> listIterator(int index)
	{
		return new Iterator(index);
	}
	/**
	 * Returns the number of elements in this list.
	 * 
	 * @return	the number of elements in this list
	 */
	public final int size()
	{
		return this.size;
	}
	
	/**
	 * Represents this IIndexedList Iterator as a
	 * <code>ListIterator</code> object.
	 * 
	 * <p>The Iterator walks the Items in their List order;
	 * when you ask for the <code>next</code> element, its method
	 * returns the element at the current index of the iterator;
	 * in the same way when you ask for the <code>previous</code>
	 * element, its method returns the predecessor element.</p>
	 */
	public final class Iterator implements ListIterator<I>
	{
		/**
		 * The current index of the iterator.
		 */
		private int index;
		
		/**
		 * Creates an Iterator over a List.
		 */
		private Iterator()
		{
			this(0);
		}
		/**
		 * Creates an Iterator over the list, considering
		 * it to start from a certain index.
		 * 
		 * @param	index	the index of the first element to be returned
		 */
		private Iterator(int index)
		{
			// not an empty list
			if (!isEmpty())
			{
				// On a non-empty list the start must be a position from 0 to size. On an
				// empty list any index is accepted and replaced by 0.
				if (ValueUtilities.isInRange(index, 0, size()))
				{
					this.index = index;
				}
				else
				{
					throw new IndexOutOfBoundsException("index");
				}
			}
			else
			{
				this.index = 0;
			}
		}
		
		/**
		 * This method is not supported by this kind of Iterator.
		 * 
		 * @exception	UnsupportedOperationException	always, regardless the parameter
		 * @see	java.util.ListIterator#add(Object)
		 */
		public void add(I item)
		{
			throw new UnsupportedOperationException();
		}
		/**
		 * Returns <code>true</code> if this list iterator has more 
		 * elements when traversing the list in the forward direction. 
		 * In other words, returns <code>true</code> if <code>next</code> 
		 * would return an element rather than throwing an exception.
		 * 
		 * @return <code>true</code> if the list iterator has more
		 * elements when traversing the list in the forward direction
		 */
		public boolean hasNext()
		{
			// the list is empty
			if (isEmpty())
			{
				return false;
			}
			// check if the index makes sense
			else if (this.index < size)
			{
				// size is read on every call, so changes made after the Iterator was created are
				// seen, with no modification check.
				return true;
			}
			else
			{
				return false;
			}
		}
		/**
		 * Returns <code>true</code> if this list iterator has more 
		 * elements when traversing the list in the reverse direction. 
		 * In other words, returns <code>true</code> if <code>previous</code> 
		 * would return an element rather than throwing an exception.
		 * 
		 * @return <code>true</code> if the list iterator has more
		 * elements when traversing the list in the reverse direction
		 */
		public boolean hasPrevious()
		{
			// the list is empty
			if (isEmpty())
			{
				return false;
			}
			// check if the index makes sense
			else if (this.index > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		/**
		 * Returns the next element in the list which is addressed by 
		 * the index of the iterator.
		 * 
		 * @return	the next element in the list
		 */
		public I next()
		{
			// the list is empty
			if (isEmpty())
			{
				throw new NoSuchElementException();
			}
			// check if the index points to a valid element
			else if (ValueUtilities.isInRange(this.index, 0, size - 1))
			{
				// index names the next element: next reads then advances, and previous steps back
				// then reads, so alternating calls return the same Item.
				return IndexedList.this.get(this.index++);
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		/**
		 * Returns the index of the element that would be returned
		 * by a subsequent call to <code>next</code>. 
		 * 
		 * (Returns list size if the list iterator is at the end of the list.)
		 * @return the index of the element that would be returned by
		 * a subsequent call to <code>next()</code>
		 */
		public int nextIndex()
		{
			// the list is empty
			if (isEmpty())
			{
				return size();
			}
			else if (ValueUtilities.isInRange(this.index, 0, size - 1))
			{
				return this.index;
			}
			else
			{
				return size();
			}
		}
		/**
		 * Returns the previous element in the list which is addressed by 
		 * the index of the iterator.
		 * 
		 * @return	the previous element in the list
		 */
		public I previous()
		{
			// the list is empty
			if (isEmpty())
			{
				throw new NoSuchElementException();
			}
			// check if the index points after a valid element
			else if (ValueUtilities.isInRange(this.index, 1, size))
			{
				return IndexedList.this.get(--this.index);
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		/**
		 * Returns the index of the element that would be returned by a
		 * subsequent call to <code>previous</code>. 
		 * 
		 * (Returns -1 if the list iterator is at the beginning of the list.)
		 * @return the index of the element that would be returned by
		 * a subsequent call to <code>previous</code>, or -1 if the list
		 * iterator is at the beginning of the list
		 */
		public int previousIndex()
		{
			// the list is empty
			if (isEmpty())
			{
				return -1;
			}
			else if (ValueUtilities.isInRange(this.index, 1, size))
			{
				return this.index - 1;
			}
			else
			{
				return -1;
			}
		}
		/**
		 * This method is not supported by this kind of Iterator.
		 * 
		 * @exception	UnsupportedOperationException	always
		 * @see	java.util.Iterator#remove()
		 */
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
		/**
		 * This method is not supported by this kind of Iterator.
		 * 
		 * @exception	UnsupportedOperationException	always, regardless the parameter
		 * @see	java.util.ListIterator#set(Object)
		 */
		public void set(I item)
		{
			throw new UnsupportedOperationException();
		}
	}
}
