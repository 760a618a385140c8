package org.lannorio.system.type.definition;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionDefaults;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.IEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.TypeReflectionDataProvider;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.definition.attribute.AttributeDefinitionUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributesDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.array.Array;
import org.lannorio.system.type.definition.attribute.array.IArrayDefinition;
import org.lannorio.system.type.definition.attribute.array.IArraysDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationsDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IValuesDefinition;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.Assertions;
import org.lannorio.value.IIsEditable;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.key.keybuilder.IKeyBuilder;
import org.lannorio.value.key.keybuilder.KeyBuilder;
import org.lannorio.value.key.keybuilder.MissingKeyBuilderException;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.Validation;

/**
 * A specification defining a type of object based on the attributes described within the type to represent.
 *
 * @param <T> the type to represent.
 */
public final class TypeDefinition<T> implements IAttributesDefinition<T>, IArraysDefinition<T>, IIsEditable, IKeyOwner<String>, IRelationsDefinition<T>, IUnmodifiable, IValuesDefinition<T>, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These caches are transient and start as null. Every getter rebuilds them on first use, so a
	 * deserialized instance, which carries only the type, needs no extra setup.
	 */
	private transient List<IArrayDefinition<T, ?, ?>> arrayDefinitions;
	private transient IIndexedList<String, IAttributeDefinition<T, ?>> attributeDefinitionsByAlternateName;
	private transient IIndexedList<String, IAttributeDefinition<T, ?>> attributeDefinitionsByName;
	private transient IKeyBuilder keyBuilder;
	private transient List<IValueDefinition<T, ?>> keyValueDefinitions;
	private transient List<IRelationDefinition<T, ?, ?>> relationDefinitions;
	/**
	 * The type to describe by this type definition instance.
	 */
	protected Class<T> type;
	private transient List<IValueDefinition<T, ?>> valueDefinitions;

	/**
	 * Creates a type definition for the given type.
	 *
	 * @param type the type to define.
	 * @throws IllegalArgumentException if {@code type} is {@code null}.
	 */
	public TypeDefinition(final Class<T> type) throws IllegalArgumentException {

		Assertions.assertNotNull("type", type);
		// Only the type is set here; all definition caches and the key builder are filled lazily
		// on first access.
		this.arrayDefinitions = null;
		this.attributeDefinitionsByAlternateName = null;
		this.attributeDefinitionsByName = null;
		this.keyBuilder = null;
		this.keyValueDefinitions = null;
		this.relationDefinitions = null;
		this.type = type;
		this.valueDefinitions = null;
	}

	/**
	 * Checks the given object for all attributes against this type definition.
	 *
	 * @param object the object to check.
	 * @return a {@link Validation} object, which is not valid, if object could not succefully checked.
	 * @throws IllegalArgumentException if {@code object} is {@code null} or it's accessible attributes can not be read.
	 */
	public Validation check(final T object) throws IllegalArgumentException {

		Assertions.assertNotNull("object", object);
		int attributeCount;
		Throwable exception;
		Validation result;

		attributeCount = this.getAttributeCount();
		result = new Validation();
		// Every attribute is checked, and each failure is recorded under its attribute name.
		// Checking does not stop at the first failure.
		for (int i = 0; i < attributeCount; i++) {
			exception = getAttributeDefinition(i).check(object);
			if (exception != null) {
				result.add(new InvalidValue(getAttributeDefinition(i).getName(), exception));
			}
		}

		return result;
	}

	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	@Override
	public Object clone() {

		// Returns the same instance. The class is declared unmodifiable, so no copy is made.
		return this;
	}

	@Override
	public boolean contains(final String attributeName) {

		IIndexedList<String, IAttributeDefinition<T, ?>> attributeDefinitions;
		boolean result;

		attributeDefinitions = getAttributeDefinitions();
		// Without attribute definitions, nothing is contained. Like indexOf, the alternate-name
		// index is consulted first, with a fall back to the plain name.
		if (!CollectionUtilities.hasContent(attributeDefinitions)) {
			result = false;
		} else {
			result = indexOf(attributeName) != CollectionDefaults.INVALID_INDEX;
		}

		return result;
	}

	/**
	 * Creates all attribute definitions, which are defined in the type to represent by this type definition.
	 *
	 * @param type the type to represent by this type definition.
	 *
	 * @return an {@link IIndexedList} of attribute definitions or null, if non found.
	 *
	 * @throws UnsupportedOperationException if given type uses an unsupported attribute annotation.
	 */
	protected IIndexedList<String, IAttributeDefinition<T, ?>> createAttributeDefinitions(final Class<T> type) {

		List<Field> attributes;
		IIndexedList<String, IAttributeDefinition<T, ?>> result;

		attributes = TypeReflectionDataProvider.DEFAULT_INSTANCE.getAttributes(type);
		if (CollectionUtilities.hasContent(attributes)) {
			IAttributeDefinition<T, ?> attributeDefinition;
			Annotation annotation;

			result = new IndexedList<String, IAttributeDefinition<T, ?>>();
			for (final Field attribute: attributes) {
				// Annotations are tried in the order Value, Relation, Array, and the first match
				// wins. A field carrying several yields a single definition, and fields with none
				// are skipped.
				annotation = attribute.getAnnotation(Value.class);
				if (annotation != null) {
					attributeDefinition = AttributeDefinitionUtilities.createValueDefinition(this, attribute);
					result.add(attributeDefinition);
					continue;
				}

				annotation = attribute.getAnnotation(Relation.class);
				if (annotation != null) {
					attributeDefinition = AttributeDefinitionUtilities.createRelationDefinition(this, attribute);
					result.add(attributeDefinition);
					continue;
				}

				annotation = attribute.getAnnotation(Array.class);
				if (annotation != null) {
					attributeDefinition = AttributeDefinitionUtilities.createArrayDefinition(this, attribute);
					result.add(attributeDefinition);
				}
			}
			// An empty result becomes null, so a type whose fields carry none of the annotations
			// looks the same as a type without fields. Callers test with hasContent for this
			// reason.
			result = CollectionUtilities.hasContent(result) ? result : null;
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Returns a copy of original object, which will be standalone instance without any reference to the original.
	 *
	 * @param object the entity to clone.
	 * @return an clone of original object.
	 * @see #createClone(Object, boolean)
	 */
	public T createClone(final T object) throws CloneNotSupportedException {

		return createClone(object, true);
	}

	/**
	 * Returns a copy of original object, which will be standalone instance without any reference to the original.
	 *
	 * @param object the entity to clone.
	 * @param considerRelations if {@code true} (default), then any relations will be cloned too. In other case, only
	 * 		directly set values or values of arrays will be considered.
	 *
	 * @return an clone of original object.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	public T createClone(final T object, final boolean considerRelations) throws CloneNotSupportedException {

		T result;

		if (object == null) {
			result = null;
		} else {
			if (considerRelations) {
				result = TypeUtilities.createClone(object);
			} else {
				// Without relations, arrays and values are copied through their string form.
				// Relation attributes stay as createInstance leaves them.
				result = createInstance();
				try {
					if (hasArrays()) {
						for (IArrayDefinition<T, ?, ?> arrayDefinition: getArrayDefinitions()) {
							arrayDefinition.setArrayAsString(result, arrayDefinition.getValueAsString(object));
						}
					}
					if (hasValues()) {
						for (IValueDefinition<T, ?> valueDefinition: getValueDefinitions()) {
							valueDefinition.setValueAsString(result, valueDefinition.getValueAsString(object));
						}
					}
				} catch (final InvalidFormatException invalidFormatException) {
					// This should never happen!
					throw new FatalException(invalidFormatException);
				}
			}
		}

		return result;
	}

	/**
	 * Creates an instance of the represented type.
	 *
	 * @return a new instance of represented type.
	 */
	public T createInstance() throws UnsupportedOperationException {

		return createInstance(false, false);
	}

	/**
	 * Creates an instance of the represented type.
	 *
	 * @param fillWithDefaults if {@code true}, the instance will be filled with attributes' values, which are defined
	 * 		by <em>defaulValue</em> property of attributes' related annotation. Otherwise no attribute's value will be set.
	 * @param setKey if {@code true}, the key of the instance will be created using the defined {@link IKeyBuilder}. Otherwise no key
	 * 		will be set.
	 *
	 * @return a new instance of represented type.
	 * @throws UnsupportedOperationException if type does not support keys.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	public T createInstance(final boolean fillWithDefaults, final boolean setKey) throws UnsupportedOperationException {

		T result;

		try {
			// Requires a declared no-argument constructor. Reflective failures become a
			// FatalException rather than the declared UnsupportedOperationException.
			result = type.getDeclaredConstructor().newInstance();
		} catch (final IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
			// This should never happen!
			throw new FatalException(exception);
		}
		if (fillWithDefaults) {
			// Passes load as true so that non-editable value attributes are also reset on a fresh
			// instance.
			fillAttributeValuesWithDefaults(result, false, true);
		}
		if (setKey) {
			// Checked only after the instance is built and filled, so an unsupported type is still
			// constructed before this fails.
			if (!IEntity.class.isAssignableFrom(this.type)) {
				throw new UnsupportedOperationException("Type '" + this.type.getName() + "' does not support keys!");
			}
			((IEntity) result).setKey(createKey());
		}

		return result;
	}

	/**
	 * Creates a key for the represented type using the defined {@link IKeyBuilder}.
	 *
	 * @return the new created {@link IKey} object or {@code null}, if represented type does not support keys.
	 *
	 * @throws MissingKeyBuilderException if represented type does not have a defined key builder.
	 */
	public IKey createKey() throws MissingKeyBuilderException {

		IKeyBuilder keyBuilder;

		// Throws MissingKeyBuilderException when the type carries no KeyBuilder annotation.
		keyBuilder = this.getKeyBuilder();

		return keyBuilder.createKey(this.type);
	}

	/**
	 * Creates a key for the represented type using the defined {@link IKeyBuilder}.
	 *
	 * @param encodedId the key's unique identifier internally encoded with backing key provider's algorithm.
	 *
	 * @return the new created {@link IKey} object or {@code null}, if represented type does not support keys.
	 *
	 * @throws InvalidFormatException if the key could not be created due to an incompatible format.
	 * @throws MissingKeyBuilderException if represented type does not have a defined {@link IKeyBuilder}.
	 */
	public IKey createKey(final String encodedId) throws InvalidFormatException, MissingKeyBuilderException {

		IKeyBuilder keyBuilder;

		keyBuilder = this.getKeyBuilder();

		return keyBuilder.createKey(this.type, encodedId);
	}

	/**
	 * Fills all or only missing attribute values with default values according to this type definition. Primitive
	 * types will be set to there default values, other objects will be set to {@code null}.
	 *
	 * @param object the object, whose attribute values should be initialized with there default values.
	 * @param onlyMissingAttributeValues if given, only missing attribute values will filled with default values.
	 * @param load if {@code true}, also none editable values will be filled. Otherwise none existing values or none
	 * 		editable attributes will NOT be filled with default values.
	 *
	 * @throws IllegalArgumentException if the given {@code object} is {@code null} or an {@link IllegalAccessException}
	 * 		was thrown during setting the default value at given object.
	 */
	public void fillAttributeValuesWithDefaults(final T object, final boolean onlyMissingAttributeValues, final boolean load) throws IllegalArgumentException {

		Assertions.assertNotNull("object", object);

		int attributeCount;
		IAttributeDefinition<T, ?> attributeDefinition;

		attributeCount = this.getAttributeCount();
		for (int i = 0; i < attributeCount; i++) {
			attributeDefinition = this.getAttributeDefinition(i);
			// Only value attributes get defaults; relations and arrays are left untouched.
			if (!(attributeDefinition instanceof IValueDefinition<?, ?>)) {
				continue;
			}
			// Without load, non-editable attributes keep their current value.
			if (!load && !attributeDefinition.isEditable()) {
				continue;
			}
			// With onlyMissingAttributeValues, an attribute is reset only when its current value
			// is null. Otherwise every remaining value attribute is reset.
			if (!onlyMissingAttributeValues || attributeDefinition.getValue(object) == null) {
				attributeDefinition.reset(object);
			}
		}
	}

	/**
	 * Fills all missing attribute values with default values according to this type definition. Primitive
	 * types will be set to there default values, other objects will be set to {@code null}.
	 *
	 * @param object the object, whose missing attribute values should be initialized with there default values.
	 *
	 * @throws IllegalArgumentException if the given {@code object} is {@code null} or an {@link IllegalAccessException}
	 * 		was thrown during setting the default value at given object.
	 */
	public void fillMissingAttributeValuesWithDefaults(final T object) throws IllegalArgumentException {

		fillAttributeValuesWithDefaults(object, true, false);
	}

	/**
	 * Checks, if a given object has any defined references.
	 *
	 * @param object the object, which should be analysed.
	 * @return {@code true}, if there is any defined reference in {@code object}. Otherwise {@code false}.
	 *
	 * @throws IllegalArgumentException if {@code object} is {@code null}.
	 */
	public boolean hasAnyReferences(final T object) throws IllegalArgumentException {

		List<IRelationDefinition<T, ?, ?>> relationDefinitions;
		boolean result;

		relationDefinitions = getRelationDefinitions();
		result = false;
		if (CollectionUtilities.hasContent(relationDefinitions)) {
			for (IRelationDefinition<T, ?, ?> relationDefinition: relationDefinitions) {
				// Stops at the first relation holding a reference. A type without relations has no
				// references.
				if (relationDefinition.hasReferences(object)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	@Override
	public boolean hasArrays() {

		return CollectionUtilities.hasContent(getArrayDefinitions());
	}

	@Override
	public boolean hasAttributes() {

		return CollectionUtilities.hasContent(getAttributeDefinitions());
	}

	/**
	 * Reports true for every represented type. Whether keys can actually be set is checked against
	 * IEntity in createInstance and setKey.
	 */
	@Override
	public boolean hasKey() {

		return true;
	}

	@Override
	public boolean hasKeyValues() {

		return CollectionUtilities.hasContent(getKeyValueDefinitions());
	}

	@Override
	public boolean hasRelations() {

		return CollectionUtilities.hasContent(getRelationDefinitions());
	}

	@Override
	public boolean hasValues() {

		return CollectionUtilities.hasContent(getValueDefinitions());
	}

	@Override
	public int indexOf(final String attributeName) {

		IIndexedList<String, IAttributeDefinition<T, ?>> attributeDefinitions;
		int result;

		attributeDefinitions = getAttributeDefinitions();
		if (!CollectionUtilities.hasContent(attributeDefinitions)) {
			result = CollectionDefaults.INVALID_INDEX;
		} else {
			result = attributeDefinitions.indexOf(attributeName);
			if (result == CollectionDefaults.INVALID_INDEX) {
				// Falls back to the plain attribute name when no alternate name matches. The field
				// is read directly, which works only because getAttributeDefinitions above has
				// filled it.
				result = this.attributeDefinitionsByName.indexOf(attributeName);
			}
		}

		return result;
	}

	@Override
	public int[] indicesOf(final String... attributes) {

		IIndexedList<String, IAttributeDefinition<T, ?>> attributeDefinitions;
		int[] result;

		attributeDefinitions = getAttributeDefinitions();
		// When names are given, one index is returned per name, in the same order, with -1 for a
		// name indexOf cannot resolve. With no names, every attribute index is returned, or null
		// when the type has no attributes.
		if (ArrayUtilities.hasContent(attributes)) {
			result = new int[attributes.length];
			for (int i = 0; i < attributes.length; i++) {
				result[i] = indexOf(attributes[i]);
			}
		} else if (!CollectionUtilities.hasContent(attributeDefinitions)) {
			result = null;
		} else {
			// Create list with all existing indices
			result = ArrayUtilities.createIndices(0, getAttributeCount());
		}

		return result;
	}

	@Override
	public boolean isEditable() {

		IIndexedList<String, IAttributeDefinition<T, ?>> attributeDefinitions;
		boolean result;

		attributeDefinitions = this.getAttributeDefinitions();
		result = false;
		if (attributeDefinitions != null) {
			// True as soon as one attribute is editable. A type without attributes is not
			// editable.
			for (IAttributeDefinition<T, ?> attributeDefinition: attributeDefinitions) {
				if (attributeDefinition.isEditable()) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Checks whether given object is valid against this type definition.
	 *
	 * @param object the object to check.
	 * @return {@code true}, if object is valid. Otherwise {@code false}.
	 * @throws IllegalArgumentException if {@code object} is {@code null} or it's accessible attributes can not be read.
	 */
	public boolean isValid(final T object) throws IllegalArgumentException {

		int attributeCount;

		attributeCount = CollectionUtilities.countItems(getAttributeDefinitions());
		for (int i = 0; i < attributeCount; i++) {
			// Each call checks a single attribute index, and the loop stops at the first invalid
			// one. A type without attributes counts as valid.
			if (!isValid(object, i)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Checks whether the given attributes in object are valid. If none is given, all attributes will be checked.
	 *
	 * @param object the object containing attributes to check.
	 * @param attributeIndices the zero based indices of attributes, which should be checked.
	 *
	 * @return {@code true}, if checked attributes in object are valid. Otherwise {@code false}.
	 *
	 * @throws IllegalArgumentException if {@code object} is {@code null} or it's accessible attributes can not be read.
	 * @throws IndexOutOfBoundsException if an index described in {@code attributeIndices} does not exist.
	 */
	public boolean isValid(final T object, final int... attributeIndices) throws IllegalArgumentException, IndexOutOfBoundsException {

		int attributeCount;
		boolean result;

		Assertions.assertNotNull("object", object);
		result = true;
		// Null or empty indices mean all attributes. Given indices are not range-checked here and
		// go straight to the list.
		if (!ArrayUtilities.hasContent(attributeIndices)) {
			attributeCount = CollectionUtilities.countItems(getAttributeDefinitions());
			for (int i = 0; i < attributeCount; i++) {
				if (this.getAttributeDefinitions().get(i).check(object) != null) {
					result = false;
					break;
				}
			}
		} else {
			for (int i = 0; i < attributeIndices.length; i++) {
				if (this.getAttributeDefinitions().get(attributeIndices[i]).check(object) != null) {
					result = false;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Checks whether the given attributes in object are valid. If none is given, all attributes will be checked.
	 *
	 * @param object the object containing attributes to check.
	 * @param attributeNames the names of attributes, which should be checked.
	 *
	 * @return {@code true}, if checked attributes in object are valid. Otherwise {@code false}.
	 *
	 * @throws UnknownAttributeException if an attribute, described in <em>atributeNames</em>, does not exist.
	 */
	public boolean isValid(final T object, final String... attributeNames) throws IllegalArgumentException {

		if (!ArrayUtilities.hasContent(attributeNames)) {
			// The cast selects the int overload, where a null index array means all attributes are
			// checked.
			return isValid(object, (int[])null);
		}
		return isValid(object, indicesOf(attributeNames));
	}

	/**
	 * Resets (clears) all 'editable' defined attributes of the given object.<br/>
	 * <br/>
	 * <b>Note:</b> For array attributes the original array definition will ALWAYS be kept!
	 *
	 * @param object the instance to reset, which has to be of same type as represented by this type definition.
	 *
	 * @throws IllegalArgumentException if {@code object} is not of same type, as represented by this type definition.
	 */
	public void reset(final T object) throws IllegalArgumentException {

		reset(object, false);
	}

	/**
	 * Resets (clears) all or at least all 'editable' defined attributes of the given object.<br/>
	 * <br/>
	 * <b>Note:</b> For array attributes the original array definition will ALWAYS be kept!
	 *
	 * @param object the instance to reset, which has to be of same type as represented by this type definition.
	 * @param load if {@code true}, also none editable values will be filled. Otherwise none existing values or none
	 * 		editable attributes will NOT be resetted.
	 *
	 * @throws IllegalArgumentException if {@code object} is not of same type, as represented by this type definition.
	 */
	public void reset(final T object, final boolean load) throws IllegalArgumentException {

		IAttributeDefinition<T, ?> attributeDefinition;
		int attributeCount;

		Assertions.assertNotNull("object", object);
		attributeCount = getAttributeCount();
		for (int i = 0; i < attributeCount; i++) {
			attributeDefinition = getAttributeDefinition(i);
			// With load, every attribute kind is reset, including relations and arrays. This
			// differs from fillAttributeValuesWithDefaults, which touches only values.
			if (load || attributeDefinition.isEditable()) {
				// Unless loading, only editable values will be reset!
				attributeDefinition.reset(object);
			}
		}
	}

	@Override
	public String toString() {

		return this.getClass().getSimpleName();
	}

	/**
	 * Creates a string based on the signature of the given object.
	 *
	 * @param object the object to get a signature string.
	 * @return a string containing the class' name and all set attribute values.
	 */
	public String toString(final T object) {

		int attributeCount;
		IAttributeDefinition<T, ?> attributeDefinition;
		StringBuilder result;

		Assertions.assertNotNull("object", object);
		attributeCount = getAttributeCount();
		result = new StringBuilder();
		// Class.toString gives the kind and full name, so the result looks like "class
		// org.example.Item [name=x, count=3]". With no attributes, the bracket part is omitted.
		result.append(this.type);
		if (attributeCount > 0) {
			result.append(" [");
			for (int i = 0; i < attributeCount; i++) {
				attributeDefinition = getAttributeDefinition(i);
				if (i > 0) {
					result.append(", ");
				}
				result.append(attributeDefinition.getName());
				result.append('=');
				result.append(attributeDefinition.getValueAsString(object));
			}
			result.append(']');
		}

		return result.toString();
	}

	@Override
	public int getArrayCount() {

		return CollectionUtilities.countItems(getArrayDefinitions());
	}

	@SuppressWarnings({
		"unchecked",
		"rawtypes"
	})
	@Override
	public IArrayDefinition<T, ?, ?> getArrayDefinition(final int attributeIndex) throws UnknownAttributeException {

		IAttributeDefinition<T, ?> result;

		result = getAttributeDefinition(attributeIndex);
		// getAttributeDefinition already rejects out-of-range indices, so null here can only come
		// from a null entry in the list. A definition of another kind raises
		// UnsupportedOperationException.
		if (result == null) {
			// Nothing to check for a missing definition
		} else if (!(result instanceof IArrayDefinition)) {
			// Result IS NOT an array definition!
			throw new UnsupportedOperationException();
		}

		return (IArrayDefinition)result;
	}

	@Override
	public IArrayDefinition<T, ?, ?> getArrayDefinition(final String attributeName) {

		// An unknown name gives index -1, so the UnknownAttributeException raised here carries
		// that index, not the name. The relation and value lookups rethrow with the name instead.
		return getArrayDefinition(indexOf(attributeName));
	}

	@Override
	public List<IArrayDefinition<T, ?, ?>> getArrayDefinitions() {

		// Built once as an unmodifiable, filtered list in attribute order. It is an empty list,
		// never null, when there are no attributes.
		if (this.arrayDefinitions == null) {
			List<IArrayDefinition<T, ?, ?>> result;

			if (CollectionUtilities.hasContent(this.getAttributeDefinitions())) {
				result = new ArrayList<IArrayDefinition<T, ?, ?>>();
				for (IAttributeDefinition<T, ?> attributeDefinition: this.getAttributeDefinitions()) {
					if (attributeDefinition instanceof IArrayDefinition) {
						result.add((IArrayDefinition)attributeDefinition);
					}
				}
			} else {
				// At this point NO definitions exist!
				result = new ArrayList<IArrayDefinition<T, ?,  ?>>(0);
			}

			this.arrayDefinitions = CollectionUtilities.toUnmodifiableList(result);
		}

		return this.arrayDefinitions;
	}

	@Override
	public int getAttributeCount() {

		return CollectionUtilities.countItems(getAttributeDefinitions());
	}

	@Override
	public IAttributeDefinition<T, ?> getAttributeDefinition(final int attributeIndex) throws UnknownAttributeException {

		if (attributeIndex < 0 || attributeIndex >= getAttributeCount()) {
			throw new UnknownAttributeException(attributeIndex);
		}
		return getAttributeDefinitions().get(attributeIndex);
	}

	@Override
	public IAttributeDefinition<T, ?> getAttributeDefinition(final String attributeName) throws UnknownAttributeException {

		int index;
		IAttributeDefinition<T, ?> result;

		index = indexOf(attributeName);
		if (index == CollectionDefaults.INVALID_INDEX) {
			throw new UnknownAttributeException(attributeName);
		}
		// The index may come from the by-name fallback in indexOf but is read from the
		// alternate-name list, so both lists must hold the same definitions in the same order.
		result = this.attributeDefinitionsByAlternateName.get(index);

		return result;
	}

	@Override
	public IIndexedList<String, IAttributeDefinition<T, ?>> getAttributeDefinitions() {

		if (this.attributeDefinitionsByAlternateName == null) {
			this.attributeDefinitionsByAlternateName = CollectionUtilities.toUnmodifiableIndexedList(createAttributeDefinitions(this.type));
			// Built right after the alternate-name list and from it, with duplicate names allowed.
			// indexOf reads this field directly and relies on this call having run first.
			this.attributeDefinitionsByName = CollectionUtilities.toIndexedList((item) -> {
				// Key extractor
					return item.getName();
				}
				// Unique keys requested
				,
				false
				// Input data
				,
				this.attributeDefinitionsByAlternateName);
		}

		return this.attributeDefinitionsByAlternateName;
	}

	@Override
	public IValueDefinition<T, ?> getIdentifyingValueDefinition() {

		IValueDefinition<T, ?> result;

		result = null;
		for (IValueDefinition<T, ?> valueDefinition: CollectionUtilities.toSafeCollection(this.getValueDefinitions())) {
			if (!valueDefinition.isIdentifying()) {
				continue;
			}
			// A second identifying value makes the result ambiguous, so null is returned rather
			// than either candidate. No identifying value also gives null.
			if (result != null) {
				result = null;
				break;
			}
			result = valueDefinition;
		}

		return result;
	}

	@Override
	public String getKey() {

		// The fully qualified class name serves as this definition's key, so two definitions for
		// the same class share a key.
		return this.type.getName();
	}

	/**
	 * Returns a key builder instance for {@link #type}.
	 *
	 * @return instance of {@link IKeyBuilder} the represented type uses.
	 *
	 * @throws MissingKeyBuilderException if represented type does not define a key builder.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	private IKeyBuilder getKeyBuilder() throws MissingKeyBuilderException {

		KeyBuilder annotation;

		if (this.keyBuilder == null) {
			annotation = TypeUtilities.findDeclaredAnnotation(this.type, KeyBuilder.class);
			if (annotation == null) {
				throw new MissingKeyBuilderException(type);
			}
			try {
				// The builder is created once from the KeyBuilder annotation found on the type and
				// then cached. Because the field is transient, it is created again after
				// deserialization.
				this.keyBuilder = annotation.type().getDeclaredConstructor().newInstance();
			} catch (final IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
				// This should never happen!
				throw new FatalException(exception);
			}
		}

		return this.keyBuilder;
	}

	@Override
	public List<IValueDefinition<T, ?>> getKeyValueDefinitions() {

		List<IValueDefinition<T, ?>> result;

		if (this.keyValueDefinitions == null) {

			result = null;
			List<IValueDefinition<T, ?>> valueDefinitions;

			valueDefinitions = getValueDefinitions();
			if (CollectionUtilities.hasContent(valueDefinitions)) {
				for (IValueDefinition<T, ?> valueDefinition: valueDefinitions) {
					if (valueDefinition.isKeyValue()) {
						if (result == null) {
							result = new ArrayList<>();
						}
						result.add(valueDefinition);
					}
				}
			}
			// Stays null when no value is a key value, so callers must handle null rather than an
			// empty list. The scan also runs again on the next call.
			this.keyValueDefinitions = result;
		}

		return this.keyValueDefinitions;
	}

	@Override
	public int getRelationCount() {

		return CollectionUtilities.countItems(getRelationDefinitions());
	}

	@SuppressWarnings({
		"unchecked",
		"rawtypes"
	})
	@Override
	public IRelationDefinition<T, ?, ?> getRelationDefinition(final int attributeIndex) throws UnknownAttributeException {

		IAttributeDefinition<T, ?> result;

		result = getAttributeDefinition(attributeIndex);
		if (result == null) {
			// Nothing to check for a missing definition
		} else if (!(result instanceof IRelationDefinition)) {
			// Result IS NOT a relation definition
			throw new UnsupportedOperationException();
		}

		return (IRelationDefinition<T, ?, ?>)result;
	}

	@Override
	public IRelationDefinition<T, ?, ?> getRelationDefinition(final String attributeName) {

		try {
			return getRelationDefinition(indexOf(attributeName));
		} catch (final UnknownAttributeException unknownAttributeException) {
			// Rethrown with the name, so the message identifies the attribute rather than the
			// index -1 that indexOf returned.
			throw new UnknownAttributeException(attributeName);
		}
	}

	@SuppressWarnings({
		"unchecked",
		"rawtypes"
	})
	@Override
	public List<IRelationDefinition<T, ?, ?>> getRelationDefinitions() {

		// Same lazy, unmodifiable, order-preserving filter as getArrayDefinitions, and never null.
		if (this.relationDefinitions == null) {
			List<IRelationDefinition<T, ?, ?>> result;

			if (CollectionUtilities.hasContent(this.getAttributeDefinitions())) {
				result = new ArrayList<IRelationDefinition<T, ?, ?>>();
				for (IAttributeDefinition<T, ?> attributeDefinition: this.getAttributeDefinitions()) {
					if (attributeDefinition instanceof IRelationDefinition) {
						result.add((IRelationDefinition)attributeDefinition);
					}
				}
			} else {
				// At this point NO definitions exist!
				result = new ArrayList<IRelationDefinition<T, ?,  ?>>(0);
			}

			this.relationDefinitions = CollectionUtilities.toUnmodifiableList(result);
		}

		return this.relationDefinitions;
	}

	public Class<?> getType() {

		return this.type;
	}

	@Override
	public int getValueCount() {

		return CollectionUtilities.countItems(getValueDefinitions());
	}

	@SuppressWarnings({
		"unchecked",
		"rawtypes"
	})
	@Override
	public IValueDefinition<T, ?> getValueDefinition(final int attributeIndex) throws UnknownAttributeException {

		IAttributeDefinition<T, ?> result;

		result = getAttributeDefinition(attributeIndex);
		if (result == null) {
			// Nothing to check for a missing definition
			return null;
		} else if (!(result instanceof IValueDefinition)) {
			// Result IS NOT a value definition
			throw new UnsupportedOperationException();
		}
		return (IValueDefinition<T, ?>)result;
	}

	@Override
	public IValueDefinition<T, ?> getValueDefinition(final String attributeName) throws UnknownAttributeException {

		try {
			return getValueDefinition(indexOf(attributeName));
		} catch (final UnknownAttributeException unknownAttributeException) {
			throw new UnknownAttributeException(attributeName);
		}
	}

	@SuppressWarnings({
		"unchecked",
		"rawtypes"
	})
	@Override
	public List<IValueDefinition<T, ?>> getValueDefinitions() {

		// Same lazy, unmodifiable, order-preserving filter as getArrayDefinitions, and never null.
		if (this.valueDefinitions == null) {
			List<IValueDefinition<T, ?>> result;

			if (CollectionUtilities.hasContent(this.getAttributeDefinitions())) {
				result = new ArrayList<IValueDefinition<T, ?>>();
				for (IAttributeDefinition<T, ?> attributeDefinition: this.getAttributeDefinitions()) {
					if (attributeDefinition instanceof IValueDefinition) {
						result.add((IValueDefinition)attributeDefinition);
					}
				}
			} else {
				// At this point NO definitions exist!
				result = new ArrayList<IValueDefinition<T, ?>>(0);
			}

			this.valueDefinitions = CollectionUtilities.toUnmodifiableList(result);
		}

		return this.valueDefinitions;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <V extends Serializable> V getValueOrDefault(final T object, final String attributeName, final boolean forceDefaultValue) throws UnknownAttributeException {

		IValueDefinition<T, V> valueDefintion;
		V result;

		// A null object yields null without looking up the attribute, so an unknown name is not
		// reported in that case.
		if (object == null) {
			result = null;
		} else {
			valueDefintion = (IValueDefinition<T, V>)getValueDefinition(attributeName);
			// An invalid stored value yields the default regardless of forceDefaultValue. A valid
			// null value yields the default only when forced.
			if (!valueDefintion.isValid(object)) {
				result = valueDefintion.getDefaultValue();
			} else {
				result = valueDefintion.getValue(object);
				if (result == null && forceDefaultValue) {
					result = valueDefintion.getDefaultValue();
				}
			}
		}

		return result;
	}

	/**
	 * Generates and sets a new key for the given object, but only if object does not already have a key or the
	 * existing key should be replaced.
	 *
	 * @param object the object, which could require a key.
	 * @param replaceExistingKey if {@code true}, then any existing key will be replaced. Otherwise the existing key will
	 * 		be kept.
	 *
	 * @return the current and set key or {@code null}, if given object is {@code null}.
	 *
	 * @throws MissingKeyBuilderException if object does not have a defined key builder.
	 * @throws UnsupportedOperationException if type does not support keys.
	 */
	public IKey setKey(final T object, final boolean replaceExistingKey) throws MissingKeyBuilderException, UnsupportedOperationException {

		IKey result;

		result = null;
		if (object != null) {
			if (!IEntity.class.isAssignableFrom(this.type)) {
				throw new UnsupportedOperationException("Type '" + this.type.getName() + "' does not support keys!");
			}
			result = ((IEntity)object).getKey();
			// An existing key is kept and returned unless replacement is requested. The IEntity
			// check runs only for a non-null object.
			if (result == null || replaceExistingKey) {
				result = createKey();
				((IEntity)object).setKey(result);
			}
		}

		return result;
	}

	/**
	 * Generates and sets a new key for the given object, but only if object does not already have a key or the
	 * existing key should be replaced.
	 *
	 * @param object the object, which could require a key.
	 * @param encodedId the key's unique identifier internally encoded with backing key provider's algorithm.
	 * @param replaceExistingKey if {@code true}, then any existing key will be replaced. Otherwise the existing key will
	 * 		be kept.
	 *
	 * @return the current and set key or {@code null}, if given object is {@code null}.
	 *
	 * @throws InvalidFormatException if the key could not be created due to an incompatible format.
	 * @throws MissingKeyBuilderException if object does not have a defined key builder.
	 * @throws UnsupportedOperationException if type does not support keys.
	 */
	public IKey setKey(final T object, final String encodedId, final boolean replaceExistingKey) throws InvalidFormatException, MissingKeyBuilderException, UnsupportedOperationException {

		IKey result;

		result = null;
		if (object != null) {
			if (!IEntity.class.isAssignableFrom(this.type)) {
				throw new UnsupportedOperationException("Type '" + this.type.getName() + "' does not support keys!");
			}
			result = ((IEntity)object).getKey();
			// Same rule as setKey without an id. The encodedId is used only when a new key is
			// actually created.
			if (result == null || replaceExistingKey) {
				result = createKey(encodedId);
				((IEntity)object).setKey(result);
			}
		}

		return result;
	}
}
