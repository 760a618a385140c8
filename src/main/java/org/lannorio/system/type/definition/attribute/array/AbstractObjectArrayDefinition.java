/*
 * Implements the array behaviour for object arrays I[]: item comparison by index, cloning, string
 * encoding and decoding, and item insert, move, remove and lookup. Insert, move and remove each
 * read the current array, build a result with ArrayUtilities and write it back with setValue.
 */
package org.lannorio.system.type.definition.attribute.array;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.value.Assertions;

public abstract class AbstractObjectArrayDefinition<T, I extends Serializable> extends AbstractArrayDefinition<T, I[], I> {

	private static final long serialVersionUID = 1L;

	protected AbstractObjectArrayDefinition(TypeDefinition<T> typeDefinition, Field attribute, Class<I[]> arrayType, boolean suspendInit)
					throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDefinition, attribute, arrayType, suspendInit);
	}

	@Override
	public final int countItems(I[] array) {
		return ArrayUtilities.countItems(array);
	}

	@Override
	protected final int compareExistingItems(I[] value1, int index1, I[] value2, int index2) {
		// Indices are always below both lengths here, because compareExistingValues only calls
		// this while both arrays still have an item at that position.
		return compareExistingItems(value1[index1], value2[index2]);
	}

	@Override
	protected final I[] createCloneOfExistingValue(I[] value) throws CloneNotSupportedException {

		@SuppressWarnings("unchecked")
		I[] result = (I[]) java.lang.reflect.Array.newInstance(value.getClass().getComponentType(), value.length);

		if (value.length > 0) {
			System.arraycopy(value, 0, result, 0, value.length);
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final I[] decode(String encodedValue) throws InvalidFormatException {
		List<I> result;

		// Null or empty input decodes to a null list, which is then handed to
		// ArrayUtilities.toArray.
		if (!StringUtilities.hasContent(encodedValue)) {
			result = null;

		} else {
			// A negative split limit keeps trailing empty pieces: with divider "|", "a|b|" yields
			// three items.
			String[] encodedItems = encodedValue.split(getItemsDividerRegex(), -1);
			result = new ArrayList<I>(encodedItems.length);

			if (ArrayUtilities.hasContent(encodedItems)) {

				// Every piece, even an empty one, goes through the item decoder, and the first
				// failure ends decoding.
				for (String encodedItem : encodedItems) {
					result.add(itemDecoder.decode(encodedItem));
				}

			}

		}

		return (I[]) ArrayUtilities.toArray(getItemType(), result);
	}

	@Override
	public final String encode(I[] value) {
		String result;

		// Null and empty arrays both encode to "", and the divider goes only between items: items
		// x and y give enc(x)|enc(y) with the default divider.
		if (ArrayUtilities.hasContent(value)) {
			StringBuilder encodedItems = new StringBuilder();

			for (int index = 0; index < value.length; index++) {

				if (index > 0) {
					encodedItems.append(itemsDivider);
				}

				encodedItems.append(itemEncoder.encode(value[index]));
			}

			if (encodedItems.length() == 0) {
				result = "";
			} else {
				result = encodedItems.toString();
			}

		} else {
			result = "";
		}

		return result;
	}

	@Override
	public final boolean hasItem(T object) {
		return ArrayUtilities.hasContent(getValue(object));
	}

	@Override
	public final I insert(T object, int index, I item) throws IllegalArgumentException, IndexOutOfBoundsException {

		@SuppressWarnings("unchecked")
		Class<I> itemType = (Class<I>) attribute.getType().getComponentType();

		// Null items are refused unless itemsNullable was set from the annotation.
		if (!itemsNullable) {
			Assertions.assertNotNull("item", item);
		}

		I[] array = getValue(object);
		// The insert yields a new array, which replaces the old value through setValue.
		array = ArrayUtilities.insert(itemType, array, index, item);
		setValue(object, array);
		return item;
	}

	@Override
	public final boolean isPrimitiveItemType() {
		return false;
	}

	@Override
	public final void move(T object, int index, int newIndex) throws IndexOutOfBoundsException {

		@SuppressWarnings("unchecked")
		Class<I> itemType = (Class<I>) attribute.getType().getComponentType();

		I[] array = getValue(object);
		array = ArrayUtilities.move(itemType, array, index, newIndex);
		setValue(object, array);
	}

	@Override
	public final I remove(T object, int index) throws IndexOutOfBoundsException {

		@SuppressWarnings("unchecked")
		Class<I> itemType = (Class<I>) attribute.getType().getComponentType();

		if (itemType.isPrimitive()) {
			throw new UnsupportedTypeException(itemType);
		}

		I[] array = getValue(object);
		I[] newArray = ArrayUtilities.remove(itemType, array, index);
		// The removed item is read from the array fetched before removal and returned to the
		// caller.
		I result = array[index];
		setValue(object, newArray);
		return result;
	}

	@Override
	public final I getItem(T object, int index) throws IndexOutOfBoundsException {
		I[] items = getValue(object);

		// A null array counts as empty; an index past the end throws
		// ArrayIndexOutOfBoundsException on access, a subtype of the declared exception.
		if (items == null) {
			throw new IndexOutOfBoundsException();
		}

		return items[index];
	}

}
