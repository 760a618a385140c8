package org.lannorio.system.type.definition.attribute.array;

import java.io.Serializable;
import java.util.Set;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * Arrays are aggregations of items.
 * 
 * @param <T> the object type (which contains the array)
 * @param <A> the array type
 * @param <I> the item type
 */
public interface IArrayDefinition<T, A, I extends Serializable> extends IAttributeDefinition<T, A>, IDecoder<A>, IEncoder<A> {
	/**
	 * Marker for an upper bound with no limit. It is compared against getUpperBound() and shown as
	 * "*" in ArrayOutOfBoundsException.
	 */
	int UNBOUNDED = -1;
	
	String DEFAULT_ITEMS_DIVIDER = "|";
	
	boolean DEFAULT_ITEM_ALTERNATIVES_BINDING = true;
	
	boolean DEFAULT_ITEMS_NULLABLE = false;
	
	int DEFAULT_LOWER_BOUND = 0;
	
	boolean DEFAULT_NULLABLE = true;
	
	/**
	 * Same value as UNBOUNDED, so arrays have no upper limit unless one is set.
	 */
	int DEFAULT_UPPER_BOUND = -1;
	
	/**
	 * UNBOUNDED (-1) lies below MIN_BOUND, so it cannot be mistaken for a real bound.
	 */
	int MIN_BOUND = 0;
	
	int MAX_BOUND = Integer.MAX_VALUE;
	
	/**
	 * Adds an item.
	 * 
	 * @param object an object
	 * @param item the item
	 * @return the item
	 * @throws IllegalArgumentException if some arguments are invalid
	 */
	I add(T object, I item) throws IllegalArgumentException;
	
	/**
	 * Adds an item.
	 * 
	 * @param object an object
	 * @param item the string representation of the item
	 * @throws IllegalArgumentException if some arguments are invalid
	 * @throws InvalidFormatException if a format is not valid
	 */
	void addAsString(T object, String item) throws IllegalArgumentException, InvalidFormatException;
	
	/**
	 * Checks if the array supports binding of item alternatives.
	 * 
	 * @return <code>true</code> if items are bound to alternatives, <code>false</code> otherwise
	 */
	boolean areItemAlternativesBinding();
	
	boolean areItemsEqual(I item1, I item2);
	
	boolean areItemsNullable();
	
	Throwable checkAsString(T object, String value);
	
	/**
	 * Checks an item.
	 * 
	 * @param object an object
	 * @param item an item
	 * @return <code>null</code> if the item is valid, otherwise <b>error</b> containing the exception details
	 */
	Throwable checkItem(T object, I item);
	
	/**
	 * Checks an item.
	 * 
	 * @param object an object
	 * @param item a string
	 * @return <code>null</code> if the item is valid, otherwise <b>error</b> containing the exception details
	 */
	Throwable checkItemAsString(T object, String item);
	
	int compareItems(I item1, I item2);
	
	boolean contains(T object, I item);
	
	/**
	 * Count the number of items of an array.
	 * 
	 * @param array the array
	 * @return the number of items of the array
	 */
	int countItems(A array);
	
	/**
	 * Immutable item types such as String and UUID return the item itself.
	 */
	I createItemClone(I item) throws CloneNotSupportedException;
	
	/**
	 * Decodes a string representation to an item.
	 * 
	 * @param value the value to decode
	 * @return the decoded value
	 * @throws InvalidFormatException if the given value has an invalid format in the string representation
	 */
	I decodeItem(String value) throws InvalidFormatException;
	
	/**
	 * Encode an item to a string representation.
	 * 
	 * @param value the value to encode
	 * @return the encoded value
	 */
	String encodeItem(I value);
	
	boolean hasDefaultArray();
	
	boolean hasItemAlternatives(T object);
	
	boolean hasItem(T object);
	
	I insert(T object, int index, I item) throws IllegalArgumentException, IndexOutOfBoundsException;
	
	/**
	 * Checked by the validators only after the bounds. A null array counts as 0 items, so with a
	 * lower bound above 0 it fails the bounds check first.
	 */
	boolean isNullable();
	
	/**
	 * Checks if this array is based on a primitive item type.
	 * 
	 * @return <code>true</code> if the array is based on primitive type, otherwise <code>false</code>
	 */
	boolean isPrimitiveItemType();
	
	void move(T object, int oldIndex, int newIndex) throws IndexOutOfBoundsException;
	
	/**
	 * Removes an item.
	 * 
	 * @param object an object
	 * @param index the index of the item
	 * @return the removed item
	 * @throws IndexOutOfBoundsException if the index is out of range
	 */
	I remove(T object, int index) throws IndexOutOfBoundsException;
	
	A getDefaultArray();
	
	/**
	 * Returns the item decoder.
	 * 
	 * @return the item decoder
	 */
	IDecoder<I> getItemDecoder();
	
	Set<I> getDefaultItemAlternatives();
	
	I getItem(T object, int index) throws IndexOutOfBoundsException;
	
	/**
	 * Returns the item encoder.
	 * 
	 * @return the item encoder
	 */
	IEncoder<I> getItemEncoder();
	
	/**
	 * Takes the object, so the allowed items can differ per instance. When the result has no
	 * content, the validators accept any item.
	 */
	Set<I> getItemAlternatives(T object);
	
	/**
	 * The item divider.
	 * @return the item divider
	 */
	String getItemsDivider();
	
	/**
	 * The type of the items.
	 * 
	 * @return the type of the items
	 */
	Class<?> getItemType();
	
	/**
	 * Inclusive. The validators reject counts below this value.
	 */
	int getLowerBound();
	
	/**
	 * Inclusive, or UNBOUNDED for no limit. The validators reject larger counts only when a limit
	 * is set.
	 */
	int getUpperBound();
	
	void setArrayAsString(T object, String value) throws InvalidFormatException;
}
