/*
 * Base for attribute definitions whose value is an array A of items I, configured from an Array
 * annotation on the reflected field. initAttributes sets the defaults; initInstance then reads the
 * annotation, checks the bounds and builds the item validators before handing over to the
 * superclass. Item edits such as add go through the subclass's insert and write the whole array
 * back through setValue, which prefers the setter method over a direct field write. String forms
 * come from the subclass's encode and decode, which rely on itemsDivider and the item encoder and
 * decoder.
 */
package org.lannorio.system.type.definition.attribute.array;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.standards.Regex;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.AbstractAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.validation.ValueOutOfRangeException;

public abstract class AbstractArrayDefinition<T, A, I extends Serializable> extends AbstractAttributeDefinition<T, A>
				implements IArrayDefinition<T, A, I> {

	private static final long serialVersionUID = 1L;

	protected A defaultArray;

	protected Set<I> defaultItemAlternatives;

	private boolean itemAlternativesBinding;

	protected IDecoder<I> itemDecoder;

	protected IEncoder<I> itemEncoder;

	protected String itemsDivider;

	/**
	 * Cache of the divider escaped for regex use; being transient it is null after deserialization
	 * and is rebuilt on demand.
	 */
	private transient String itemsDividerRegex;

	protected boolean itemsNullable;

	protected List<IAttributeValidator<T>> itemValidators;

	protected int lowerBound;

	private boolean nullable;

	protected Method setter;

	protected int upperBound;

	protected AbstractArrayDefinition(TypeDefinition<T> typeDefinition, Field attribute, Class<A> arrayType, boolean suspendInit)
					throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDefinition, attribute, arrayType, suspendInit);
	}

	@Override
	public final I add(T object, I item) throws IllegalArgumentException {
		// Appends by inserting at position countItems of the current value, i.e. directly after
		// the last item.
		return insert(object, countItems(getValue(object)), item);
	}

	@Override
	public final void addAsString(T object, String encodedItem) throws IllegalArgumentException, InvalidFormatException {
		I item = decodeItem(encodedItem);
		add(object, item);
	}

	@Override
	public final boolean areItemsEqual(I item1, I item2) {

		// Equality follows compareItems, so two nulls are equal and a null never equals a non-null
		// item.
		if (compareItems(item1, item2) == 0) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public final boolean areItemAlternativesBinding() {
		return itemAlternativesBinding;
	}

	@Override
	public final boolean areItemsNullable() {
		return itemsNullable;
	}

	@Override
	public final Throwable checkAsString(T object, String encodedArray) {
		Throwable result;

		try {
			// A string that cannot be decoded is returned as the check result instead of being
			// thrown.
			result = check(object, decode(encodedArray));
		} catch (InvalidFormatException exception) {
			result = exception;
		}

		return result;
	}

	@Override
	public Throwable checkAttributeDefinition() {

		return checkBounds(lowerBound, upperBound);

	}

	/**
	 * Reports the first bound problem as a ValueOutOfRangeException, or null when both bounds fit.
	 * Example: lowerBound 5, upperBound 3 fails with an upperBound error over 5..MAX; lowerBound
	 * -1 fails as lowerBound; lowerBound 2 with the unbounded upper value passes.
	 */
	protected static Throwable checkBounds(int lowerBound, int upperBound) {
		Throwable result;

		// An upper bound of -1 stands for an unbounded array.
		if (!ValueUtilities.isInRange(lowerBound, 0L, (long) Integer.MAX_VALUE)
						|| ValueUtilities.isInRange(upperBound, 0L, (long) Integer.MAX_VALUE) && (lowerBound > upperBound)
						|| (upperBound != UNBOUNDED) && !ValueUtilities.isInRange(upperBound, 0L, (long) Integer.MAX_VALUE)) {

			// A valid lower bound means the fault lies in the upper bound, which is then reported
			// against the range lowerBound..MAX.
			if (!ValueUtilities.isInRange(lowerBound, 0L, (long) Integer.MAX_VALUE)) {
				result = new ValueOutOfRangeException("lowerBound", lowerBound, 0, Integer.MAX_VALUE);
			} else {
				result = new ValueOutOfRangeException("upperBound", upperBound, lowerBound, Integer.MAX_VALUE);
			}

		} else {
			result = null;
		}

		return result;
	}

	@Override
	public Throwable checkItem(T object, I item) {
		Throwable result = null;

		// Validators run in list order and the first non-null result stops the loop; null means
		// every validator passed or none exist.
		if (CollectionUtilities.hasContent(itemValidators)) {
			for (IAttributeValidator<T> itemValidator : itemValidators) {
				result = itemValidator.check(object, this, item);

				if (result != null) {
					break;
				}

			}

		}

		return result;
	}

	@Override
	public final Throwable checkItemAsString(T object, String encodedItem) {
		Throwable result;

		try {
			// Uses the item decoder directly; a decoding failure becomes the returned result.
			result = checkItem(object, itemDecoder.decode(encodedItem));
		} catch (InvalidFormatException exception) {
			result = exception;
		}

		return result;
	}

	protected abstract int compareExistingItems(A value1, int index1, A value2, int index2);

	protected abstract int compareExistingItems(I item1, I item2);

	@Override
	protected final int compareExistingValues(A value1, A value2) {
		int result;

		// Empty arrays sort before non-empty ones; otherwise items are compared position by
		// position and the first difference decides.
		int length1 = countItems(value1);
		int length2 = countItems(value2);

		if (length1 == 0) {

			if (length2 == 0) {

				result = 0;

			} else {
				result = -1;

			}

		} else if (length2 == 0) {
			result = 1;

		} else {
			int maxLength = Math.max(length1, length2);
			result = 0;

			for (int intendedIndex = 0; intendedIndex < maxLength; intendedIndex++) {

				// Once one array runs out it sorts first: [a, b] against [a, b, c] is equal at 0
				// and 1, then length1 2 is below 3 at index 2, giving -1.
				if ((length1 >= intendedIndex + 1) && (length2 >= intendedIndex + 1)) {
					result = compareExistingItems(value1, intendedIndex, value2, intendedIndex);
				} else if (length1 < intendedIndex + 1) {
					result = -1;
				} else {
					result = 1;
				}

				if (result != 0) {
					break;
				}

			}

		}

		return result;
	}

	@Override
	public final int compareItems(I item1, I item2) {
		int result;

		// The same reference, including two nulls, gives 0; a null item sorts after any non-null
		// one, so (x, null) gives -1 and (null, x) gives 1.
		if (item1 == item2) {
			result = 0;
		} else if (item2 == null) {
			result = -1;
		} else if (item1 == null) {
			result = 1;
		} else {
			result = compareExistingItems(item1, item2);
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final A createClone(Object value) throws CloneNotSupportedException {
		A result;

		// Null clones to null, and a value of the wrong type is rejected before the unchecked cast
		// is reached.
		if (value == null) {
			result = null;
		} else if (!isTypeValid(value)) {
			throw new IllegalArgumentException("value", new ClassCastException());
		} else {
			result = createCloneOfExistingValue((A) value);
		}

		return result;
	}

	protected abstract A createCloneOfExistingValue(A value) throws CloneNotSupportedException;

	@Override
	public final I decodeItem(String encodedItem) throws InvalidFormatException {
		return itemDecoder.decode(encodedItem);
	}

	@Override
	public final String encodeItem(I item) {
		return itemEncoder.encode(item);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <F> F fromValue(Class<F> type, Object value) throws UnsupportedTypeException {
		F result;

		if (type.equals(String.class)) {
			// The String form is the divider-joined encoding from encode; any other target type
			// goes to the superclass conversion.
			result = (F) encode((A) value);
		} else {
			result = super.fromValue(type, value);
		}

		return result;
	}

	@Override
	public final boolean hasDefaultArray() {

		if (defaultArray != null) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public final boolean hasItemAlternatives(T object) {

		if (getItemAlternatives(object) != null) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	protected void initAttributes() {
		super.initAttributes();
		defaultArray = null;
		defaultItemAlternatives = null;
		// Defaults: alternatives bind, the divider is "|", the attribute itself may be null but
		// its items may not.
		itemAlternativesBinding = true;
		itemDecoder = null;
		itemEncoder = null;
		itemsDivider = "|";
		itemsNullable = false;
		itemValidators = null;
		lowerBound = DEFAULT_LOWER_BOUND;
		nullable = true;
		setter = null;
		upperBound = DEFAULT_UPPER_BOUND;
	}

	/**
	 * Builds the list completely before assigning it to the field, and refuses a second run with
	 * AlreadyInitializedException.
	 */
	private void initDefaultItemValidators() {

		if (itemValidators != null) {
			throw new AlreadyInitializedException(itemValidators);
		}

		List<IAttributeValidator<T>> itemValidators = new ArrayList<IAttributeValidator<T>>();
		initDefaultItemValidators(itemValidators);
		this.itemValidators = itemValidators;

	}

	/**
	 * Hook for subclasses to extend the item validators; an override that skips this call loses
	 * the ItemValidator.
	 */
	protected void initDefaultItemValidators(List<IAttributeValidator<T>> itemValidators) {
		itemValidators.add(new ItemValidator());
	}

	@Override
	protected void initDefaultValidators(List<IAttributeValidator<T>> validators) {
		super.initDefaultValidators(validators);
		// ArrayValidator is appended after the superclass's default validators, so it runs after
		// them in list order.
		validators.add(new ArrayValidator());
	}

	@Override
	protected void initInstance() throws InstantiationNotPossibleException {
		// Order matters here: itemsDivider must be read before defaultArray is decoded, since
		// decode splits on it, and decode and toAlternatives both use itemDecoder, which must
		// already be in place.
		Array annotation = attribute.getAnnotation(Array.class);

		if (annotation != null) {
			String alternateName = annotation.alternateName();

			if (StringUtilities.hasContent(alternateName)) {
				this.alternateName = alternateName;
			}

		}

		if (annotation != null) {
			itemsDivider = annotation.itemsDivider();
			// Clears the cached regex so getItemsDividerRegex rebuilds it from the new divider.
			itemsDividerRegex = null;
		}

		if (annotation != null) {

			try {
				// Any failure while decoding the default, not only format errors, is reported as
				// an insufficiently annotated field.
				defaultArray = decode(annotation.defaultArray());
			} catch (Throwable exception) {
				throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute));
			}

		}

		if (annotation != null) {

			try {
				defaultItemAlternatives = toAlternatives(annotation.defaultItemAlternatives());
			} catch (IllegalArgumentException exception) {
				throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute));
			}

		}

		if (annotation != null) {
			editable = annotation.editable();
		}

		if (annotation != null) {
			itemAlternativesBinding = annotation.itemAlternativesBinding();
		}

		// Without an annotation items are never nullable, whatever the field type.
		if (annotation == null) {

			if (attribute.getType().isPrimitive()) {
				itemsNullable = false;
			} else {
				itemsNullable = false;
			}

		} else if (attribute.getType().getComponentType().isPrimitive() && annotation.itemsNullable()) {
			// A primitive component type cannot hold null, so an annotation asking for nullable
			// items is rejected.
			throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute));
		} else {
			itemsNullable = annotation.itemsNullable();
		}

		if (annotation != null) {
			lowerBound = annotation.lowerBound();
		}

		if (annotation != null) {
			nullable = annotation.nullable();
		}

		if (annotation != null) {
			unique = annotation.unique();
		}

		if (annotation != null) {
			upperBound = annotation.upperBound();
		}

		// Bounds are checked only after both are read from the annotation, and the range error is
		// kept as the cause.
		Throwable exception = checkBounds(lowerBound, upperBound);

		if (exception != null) {
			throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, exception));
		}

		// Item validators are built before the superclass initialisation; because
		// initDefaultItemValidators refuses a second run, initInstance can succeed only once per
		// instance.
		initDefaultItemValidators();
		super.initInstance();
	}

	@Override
	public final boolean isNullable() {
		return nullable;
	}

	@Override
	public final void reset(T object) {

		// A null object is ignored; otherwise defaultArray is encoded and decoded again, so the
		// object receives a decoded array instead of the stored default instance, and a format
		// error, already passed once in initInstance, becomes fatal.
		if (object != null) {

			try {
				setArrayAsString(object, encode(defaultArray));
			} catch (InvalidFormatException exception) {
				throw new FatalException(exception);
			}

		}

	}

	/**
	 * Null or empty input gives null, duplicate decoded items collapse in the HashSet, and any
	 * decoding failure is wrapped in an IllegalArgumentException.
	 */
	protected final Set<I> toAlternatives(String[] alternatives) throws IllegalArgumentException {
		Set<I> result;

		if (ArrayUtilities.hasContent(alternatives)) {

			try {
				result = new HashSet<I>(alternatives.length);

				for (String alternative : alternatives) {
					result.add(itemDecoder.decode(alternative));
				}

			} catch (Throwable exception) {
				throw new IllegalArgumentException("alternatives", exception);
			}

		} else {
			result = null;
		}

		return result;
	}

	@Override
	public final A getDefaultArray() {

		try {
			// Hands out the default through createClone instead of the stored field.
			return createClone(defaultArray);
		} catch (CloneNotSupportedException exception) {
			throw new FatalException(exception);
		}

	}

	@Override
	public final Set<I> getDefaultItemAlternatives() {
		return defaultItemAlternatives;
	}

	@Override
	public Set<I> getItemAlternatives(@SuppressWarnings("unused") T object) {
		return CollectionUtilities.toUnmodifiableSet(defaultItemAlternatives);
	}

	@Override
	public final String getItemsDivider() {
		return itemsDivider;
	}

	protected final String getItemsDividerRegex() {

		if (!StringUtilities.hasContent(itemsDividerRegex)) {
			// Escapes the regex special characters in the divider so it splits literally; "|"
			// alone would otherwise match between every character.
			itemsDividerRegex = StringUtilities.escape(Regex.CHARACTERS_TO_BE_ESCAPED_WITHIN_REGEX, StringUtilities::escapeRegex, itemsDivider);
		}

		return itemsDividerRegex;
	}

	@Override
	public final IDecoder<I> getItemDecoder() {
		return itemDecoder;
	}

	@Override
	public final IEncoder<I> getItemEncoder() {
		return itemEncoder;
	}

	@Override
	public final Class<?> getItemType() {
		// The item type is the component type of the field's declared array type.
		return attribute.getType().getComponentType();
	}

	@Override
	public final int getLowerBound() {
		return lowerBound;
	}

	@Override
	public final int getUpperBound() {
		return upperBound;
	}

	@Override
	public final String getValueAsString(T object) {
		A value = getValue(object);
		return encode(value);
	}

	@Override
	public final void setArrayAsString(T object, String encodedArray) throws IllegalArgumentException, InvalidFormatException {
		A value = decode(encodedArray);
		setValue(object, value);
	}

	@Override
	public final void setValue(T object, A value) {

		try {

			// The setter method, when set, takes precedence over writing the field; any reflection
			// failure becomes a FatalException.
			if (setter == null) {
				attribute.set(object, value);
			} else {
				setter.invoke(object, value);
			}

		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
			throw new FatalException(exception);
		}

	}

}
