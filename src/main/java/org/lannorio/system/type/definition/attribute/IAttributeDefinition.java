/*
 * Declares the contract for a definition of one attribute of type T whose value has type A:
 * reading, writing, resetting, comparing, cloning, converting and validating that value on an
 * object of T. Implementations also act as a Comparator of A values and as a validator of T
 * objects, and carry a String key and a name.
 */
package org.lannorio.system.type.definition.attribute;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;

import org.lannorio.system.INamedObject;
import org.lannorio.system.type.ITypeProvider;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.functionalinterfaces.IValidator;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.validation.InvalidValueException;

public interface IAttributeDefinition<T, A>
                extends Comparator<A>, IKeyOwner<String>, INamedObject, ITypeProvider, IUnmodifiable, IValidator<T>, Serializable {

	/**
	 * Empty by default; the array definitions replace it only when the annotation gives a
	 * non-empty alternate name.
	 */
	public static final String DEFAULT_ALTERNATE_NAME = "";

	public static final boolean DEFAULT_EDITABLE = false;

	public static final String DEFAULT_NAME = "";

	/**
	 * Attributes count as unique unless told otherwise, while editable defaults to false.
	 */
	public static final boolean DEFAULT_UNIQUE = true;

	public static final String PROPERTY_ALTERNATE_NAME = "alternateName";

	public static final String PROPERTY_EDITABLE = "editable";

	public static final String PROPERTY_NAME = "name";

	public static final String PROPERTY_TYPE = "type";

	public static final String PROPERTY_UNIQUE = "unique";

	public static final String PROPERTY_VALIDATORS = "validators";

	/**
	 * Accepts one or more characters that contain none of * ? " < > | or a space, and rejects the
	 * exact names "class" and "key"; "keys" or "myclass" still match.
	 */
	public static final String REGEX_NAME = "^(?!class$)(?!key$)[^*?\\\"<>| ]+$";

	public void addValidator(IAttributeValidator<T> validator) throws IllegalArgumentException;

	public boolean areAttributeValuesEqual(T object1, T object2);

	public boolean areValuesEqual(A value1, A value2);

	/**
	 * Reports a problem as a returned Throwable instead of throwing it;
	 * AbstractArrayDefinition.checkAsString returns its result directly and returns decoding
	 * failures the same way.
	 */
	public Throwable check(T object, Object value);

	public Throwable checkAttributeDefinition();

	public int compareAttributeValues(T object1, T object2);

	public int compareValues(A value1, A value2);

	public Object createClone(Object value) throws CloneNotSupportedException, IllegalArgumentException;

	/**
	 * In the array definitions a String target yields the encoded array, and other target types
	 * are handed to the superclass.
	 */
	public <F> F fromValue(Class<F> type, Object value) throws UnsupportedTypeException;

	public String getAlternateName();

	public Field getAttribute();

	public String getSettingName();

	public TypeDefinition<T> getTypeDefinition();

	public String getValueAsString(T object);

	public List<IAttributeValidator<T>> getValidators();

	public A getValue(T object);

	public Class<?> getWrappingType();

	public boolean hasValidators();

	public boolean isAssignable(Object value);

	public boolean isConvertible(Class<?> type);

	public boolean isEditable();

	public boolean isTypeValid(Object value);

	public boolean isUnique();

	public boolean isValid(T object);

	public void reset(T object);

	public void setValue(T object, A value);

	public A toValue(Object value) throws InvalidValueException, UnsupportedTypeException;

}
