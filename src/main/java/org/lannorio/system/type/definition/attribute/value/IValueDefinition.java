package org.lannorio.system.type.definition.attribute.value;

import java.io.Serializable;
import java.util.Set;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * A definition is its own decoder and encoder, so it converts values of V to and from their string
 * form. The abstract base class delegates both directions to its codec fields.
 */
public interface IValueDefinition<T, V extends Serializable> extends IAttributeDefinition<T, V>,
                                                                     IDecoder<V>, IEncoder<V> {

    /**
     * Alternatives restrict values by default. ValueValidator checks membership only for non-null
     * values when the alternatives set is non-empty.
     */
    boolean DEFAULT_ALTERNATIVES_BINDING = true;

    /**
     * Defaults used when a field has no Value annotation, and also as the annotation's own
     * defaults.
     */
    boolean DEFAULT_IDENTIFYING = false;

    boolean DEFAULT_KEY_VALUE = false;

    /**
     * Nullable by default, but an unannotated primitive field becomes non-nullable. An annotated
     * primitive must set nullable = false explicitly, because the annotation inherits this true
     * default and a primitive marked nullable fails to instantiate.
     */
    boolean DEFAULT_NULLABLE = true;

    /**
     * These property names match the Value annotation elements of the same name.
     */
    String PROPERTY_ALTERNATIVES_BINDING = "alternativesBinding";

    String PROPERTY_DEFAULT_ALTERNATIVES = "defaultAlternatives";

    String PROPERTY_DEFAULT_VALUE = "defaultValue";

    String PROPERTY_FOREIGN_KEY_TYPE = "foreignKeyType";

    String PROPERTY_KEY_VALUE = "keyValue";

    String PROPERTY_NULLABLE = "nullable";

    /**
     * Returns {@code true} if the alternatives are binding. A standard
     * implementation of the {@link #check(Object, Object)} method validates
     * the given {@code value} that it is contained in the recommended
     * alternatives.
     * @return {@code true} if the alternatives are binding, otherwise
     *         {@code false}.
     * @see #getAlternatives(Object)
     */
    boolean areAlternativesBinding();

    /**
     * Checks the given {@code encodedValue}.
     * @param object The {@code object} which provides the attribute of the
     *               given {@code attributeDefinition}.
     * @param encodedValue The {@code value} to check in its serialized form.
     * @return The {@code Throwable} if there is a failure, otherwise
     *         {@code null}.
     * @see #check(Object, Object)
     */
    Throwable checkAsString(final T object, final String encodedValue);

    /**
     * Returns {@code true} if there is a set of alternatives for this
     * {@code AttributeDefinition} and {@code object}.
     * @param object The {@code object} to check.
     * @return {@code true} if there are alternatives, otherwise {@code false}.
     * @see #getAlternatives(Object)
     * @see #getDefaultAlternatives()
     */
    boolean hasAlternatives(final T object);

    /**
     * Returns {@code true} if there is a default value.
     * @return {@code true} if there is a default value, otherwise
     *         {@code false}.
     */
    boolean hasDefaultValue();

    /**
     * Returns {@code true} if the given {@code value} is the default value.
     * @param value The {@code value} to test.
     * @return {@code true} if the given {@code value} is the default value,
     *         otherwise {@code false}.
     */
    boolean isDefaultValue(final Object value);

    /**
     * Returns {@code true} if the attribute of this {@code AttributeDefinition}
     * represents a foreign key identifier.
     * @return {@code true} if the attribute of this {@code AttributeDefinition}
     *         represents a foreign key identifier, this means that the
     *         attribute is annotated with a non {@literal Void} {@code Class}
     *         at parameter {@code foreignKeyType}.
     */
    boolean isForeignKeyIdentifier();

    /**
     * Returns {@code true} if the value of this attribute definition
     * identifies the {@code object} which provides a value for this attribute.
     * @return {@code true} if the value of this attribute definition
     *         identifies the {@code object} which provides a value for this
     *         attribute, otherwise {@code false}.
     */
    boolean isIdentifying();

    /**
     * Returns {@code true} if the value of this attribute is a key value. A key
     * value of a {@code TypeDefinition} should be stable and not modifiable if
     * objects of that type represent database entities. A key value can be used
     * for eliding the identifying property. So it is allowed to define objects
     * of that type that have the same key value by defining ALL key values to
     * be equal. This feature is used for representing objects by the same
     * database entity.
     * @return {@code true} if the value of this attribute is a key value,
     *         otherwise {@code false}.
     * @see #isIdentifying()
     */
    boolean isKeyValue();

    /**
     * Returns {@code true} if this attribute definition is optional, this means
     * {@code null} is a valid value.
     * @return {@code true} if {@code null} is a valid value, otherwise
     *         {@code false}.
     */
    boolean isNullable();

    /**
     * Returns {@code true} if this attribute can be optional.
     * @return {@code true} if this attribute can be optional, otherwise
     *         {@code false}.
     * @see #isNullable()
     */
    boolean isOptional();

    /**
     * Returns {@code true} if the underlying value type is a primitive type.
     * @return {@code true} if the underlying value type is a primitive type,
     *         otherwise {@code false}.
     */
    boolean isPrimitiveType();

    /**
     * Returns the alternatives for the given {@code object} or
     * {@code null} if there are no alternatives. A implementation could return
     * the same alternatives for every {@code object} or query them from
     * {@code object}. The default implementation returns the values of
     * {@link #getDefaultAlternatives()} as a read-only collection.
     * @param object The {@code object} which provides the attribute of this
     *               {@code AttributeDefinition}.
     * @return The alternatives for the given {@code object} or
     *         {@code null} if there are no alternatives.
     * @see #getDefaultAlternatives()
     * @see #hasAlternatives(Object)
     */
    Set<V> getAlternatives(final T object);

    /**
     * Returns the codec reference to the decoding role.
     * @return The codec reference to the decoding role.
     */
    IDecoder<V> getDecoder();

    /**
     * Returns the default alternatives for this attribute definition.
     * @return The default alternatives for this attribute definition or
     *         {@code null} if there are no default alternatives.
     */
    Set<V> getDefaultAlternatives();

    /**
     * Returns a clone of the default value or {@code null} if there are no
     * default value.
     * @return A clone of the default value or {@code null} if there are no
     *         default value.
     */
    V getDefaultValue();

    /**
     * Returns the codec reference to the encoding role.
     * @return The codec reference to the encoding role.
     */
    IEncoder<V> getEncoder();

    /**
     * Returns the {@code <X>} extension or {@code null} if this
     * {@code AttributeDefinition} does not provide the requested
     * {@code <X>} extension.
     * @param type The interface type of the extension to get.
     * @param <X> The interface type of the extension to get.
     * @return The {@code <X>} extension or {@code null} if this
     *         {@code AttributeDefinition} does not provide the requested
     *         {@code <X>} extension.
     * @throws IllegalArgumentException If {@code type} is {@code null}.
     */
    <X> X getExtension(final Class<X> type) throws IllegalArgumentException;

    /**
     * Returns the type of the external entity which is represented by the value
     * of this attribute as a key. This value exists only if this attribute
     * represents an key of an external entity. Otherwise this method returns
     * {@code null}.
     * @return The type of the external entity which is represented by the value
     *         of this attribute as a key or {@code null}.
     * @see #isForeignKeyIdentifier
     */
    Class<?> getForeignKeyType();

    /**
     * Sets a new value (attribute value) for the given (object) and the given
     * (attribute definition). If a value is given (not {@code null}) this value
     * MUST be an instance of the type defined in this attribute definition.
     * @param object The object which provides the attribute that is represented
     *               by attribute.
     * @param encodedValue The new value as serialized form.
     * @throws IllegalArgumentException If object or value has an invalid value.
     * @see #getValue(Object)
     */
    void setValueAsString(final T object, final String encodedValue) throws IllegalArgumentException, InvalidFormatException;
}
