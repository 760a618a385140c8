/*
 * Base for attribute definitions whose field holds a serializable value configured by the @Value
 * annotation. initInstance reads the annotation into flags, a foreign key type, a default value
 * and default alternatives, and decodes their string forms through the decoder; initAttributes
 * resets all of these to the interface defaults. Strings and values are converted through the
 * decoder and encoder, which this class never assigns, so a subclass has to store them before
 * anything is decoded or encoded. Writes use a public setter matching the field when one exists
 * and otherwise write the field directly. That setter is looked up again after deserialization.
 */
package org.lannorio.system.type.definition.attribute.value;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.AbstractAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.validation.InvalidValueException;

public abstract class AbstractValueDefinition<T, V extends Serializable>
        extends AbstractAttributeDefinition<T, V>
        implements IValueDefinition<T, V> {

    private static final long serialVersionUID = 1l;

    /**
     * When true, ValueValidator requires a non-null value to equal one of the alternatives. It is
     * private, so it is set only by initAttributes and initInstance.
     */
    private boolean alternativesBinding;

    /**
     * Turns the string form into V for decode, checkAsString, toValue, setValueAsString and the
     * annotation's default strings.
     */
    protected IDecoder<V> decoder;

    /**
     * Decoded from the annotation's defaultAlternatives. It stays null when that array has no
     * content, and getAlternatives wraps it read-only.
     */
    protected Set<V> defaultAlternatives;

    /**
     * A null value means there is no default, so hasDefaultValue tests this field. getDefaultValue
     * hands out a clone, never this instance.
     */
    protected V defaultValue;

    protected IEncoder<V> encoder;

    /**
     * Stays null unless the annotation names a class other than Void.
     */
    protected Class<?> foreignKeyType;

    protected boolean identifying;

    protected boolean keyValue;

    /**
     * Raw flag from the annotation or from the field's primitiveness. isNullable can override it
     * for primitive fields that have no default.
     */
    private boolean nullable;

    /**
     * Transient because reflection Method objects are not serializable. readObject rebuilds it.
     */
    protected transient Method setter;

    protected AbstractValueDefinition(final TypeDefinition<T> typeDefinition,
                                      final Field attribute,
                                      final Class<?> valueType,
                                      final boolean suspendInit)
            throws IllegalArgumentException, InstantiationNotPossibleException {
        // The cast to Class<V> is unchecked, so valueType is passed on without any test against V.
        super(typeDefinition, attribute, (Class<V>) valueType, suspendInit);
    }

    @Override
    public final boolean areAlternativesBinding() {
        return this.alternativesBinding;
    }

    @Override
    public final Throwable checkAsString(final T object, final String encodedValue) {
        Throwable result;
        try {
            // A decoding failure is returned as the result rather than thrown, so callers get
            // format errors and validation errors the same way.
            result = this.check(object, this.decode(encodedValue));
        }
        catch (final InvalidFormatException exception) {
            result = exception;
        }
        return result;
    }

    @Override
    public Throwable checkAttributeDefinition() {
        return null;
    }

    /**
     * {@inheritDoc}
     * @see #createCloneExpress(Serializable)
     * @throws IllegalArgumentException If {@code value} is not a valid type.
     */
    @Override
    public final V createClone(final Object value) throws CloneNotSupportedException {
        V result;
        // Null is passed through without a type check. Any other value must pass isTypeValid, or
        // an IllegalArgumentException wrapping a ClassCastException is thrown before cloning.
        if (value == null) {
            result = null;
        }
        else {
            if (!this.isTypeValid(value)) {
                throw new IllegalArgumentException("value", new ClassCastException());
            }
            result = this.createCloneExpress((V) value);
        }
        return result;
    }

    /**
     * Creates a clone of the given {@code value} in a more direct way.
     * @param value The {@code value} to be cloned.
     * @return The clone of the given {@code value}.
     * @throws CloneNotSupportedException A clone cannot be created. Maybe this
     *                                    is a non-cloneable value.
     */
    protected abstract V createCloneExpress(final V value) throws CloneNotSupportedException;

    @Override
    public final V decode(final String encodedValue) throws InvalidFormatException {
        // A decoder must have been stored; this delegates without any null handling.
        return this.decoder.decode(encodedValue);
    }

    @Override
    public final String encode(final V value) {
        return this.encoder.encode(value);
    }

    @Override
    public <F> F fromValue(final Class<F> type, final Object value)
            throws UnsupportedTypeException {
        F result;
        // Only a String target goes through the encoder. Every other target type is left to the
        // superclass conversion.
        if (type.equals(String.class)) {
            result = (F) this.encode((V) value);
        }
        else {
            result = super.fromValue(type, value);
        }
        return result;
    }

    @Override
    public final boolean hasAlternatives(final T object) {
        // Only null means none, so a non-null empty set still counts as having alternatives.
        if (this.getAlternatives(object) != null) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final boolean hasDefaultValue() {
        if (this.defaultValue != null) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void initAttributes() {
        // The superclass resets first, then every value-specific field goes back to its interface
        // default or to null.
        super.initAttributes();
        this.alternativesBinding = IValueDefinition.DEFAULT_ALTERNATIVES_BINDING;
        this.decoder = null;
        this.defaultAlternatives = null;
        this.defaultValue = null;
        this.encoder = null;
        this.foreignKeyType = null;
        this.identifying = IValueDefinition.DEFAULT_IDENTIFYING;
        this.keyValue = IValueDefinition.DEFAULT_KEY_VALUE;
        this.nullable = IValueDefinition.DEFAULT_NULLABLE;
        this.setter = null;
    }

    @Override
    protected void initDefaultValidators(final List<IAttributeValidator<T>> validators) {
        super.initDefaultValidators(validators);
        // Appends the null and alternatives check after the validators the superclass adds.
        validators.add(new ValueValidator<T, V>());
    }

    @Override
    protected void initInstance() throws InstantiationNotPossibleException {
        super.initInstance();
        // Without the annotation, only nullable is derived below, and the setter is looked up in
        // every case.
        final Value annotation = this.attribute.getAnnotation(Value.class);
        if (annotation != null) {
            String alternateName = annotation.alternateName();
            // An alternate name without content keeps the name already set by the superclass.
            if (StringUtilities.hasContent(alternateName)) {
                this.alternateName = alternateName;
            }
        }
        if (annotation != null) {
            this.alternativesBinding = annotation.alternativesBinding();
        }
        if (annotation != null) {
            this.editable = annotation.editable();
        }
        if (annotation != null) {
            // Void.class is the annotation's marker for no foreign key, so it never reaches the
            // field.
            if (!annotation.foreignKeyType().equals(Void.class)) {
                this.foreignKeyType = annotation.foreignKeyType();
            }
        }
        if (annotation != null) {
            this.identifying = annotation.identifying();
        }
        if (annotation != null) {
            this.keyValue = annotation.keyValue();
        }
        if (annotation != null) {
            try {
                // A failure to decode any alternative comes back from toAlternatives as
                // IllegalArgumentException and aborts instantiation here.
                this.defaultAlternatives = this.toAlternatives(annotation.defaultAlternatives());
            }
            catch (final IllegalArgumentException exception) {
                throw new InstantiationNotPossibleException(this.getClass(),
                        new InsufficientAnnotatedFieldException(this.attribute));
            }
        }
        if (annotation != null) {
            try {
                // The default string is decoded even when left at its annotation default, so the
                // decoder decides what it yields. Any throwable aborts instantiation.
                this.defaultValue = this.decode(annotation.defaultValue());
            }
            catch (final Throwable exception) {
                throw new InstantiationNotPossibleException(this.getClass(),
                        new InsufficientAnnotatedFieldException(this.attribute));
            }
        }
        if (annotation == null) {
            // Without the annotation, nullability follows the field type: an int field becomes
            // non-nullable and an Integer field nullable.
            if (this.attribute.getType().isPrimitive()) {
                this.nullable = false;
            }
            else {
                this.nullable = true;
            }
        }
        else {
            if (this.attribute.getType().isPrimitive()) {
                // Because the annotation's nullable defaults to true, a primitive field with
                // @Value must state nullable = false explicitly or instantiation fails.
                if (annotation.nullable()) {
                    throw new InstantiationNotPossibleException(this.getClass(),
                            new InsufficientAnnotatedFieldException(this.attribute));
                }
            }
            this.nullable = annotation.nullable();
        }
        if (annotation != null) {
            this.unique = annotation.unique();
        }
        this.setter = findSetter();
    }

    /**
     * getMethod finds only a public setter whose parameter is exactly the field type; without
     * one (null), setValue writes the field by reflection.
     */
    private Method findSetter() {
        try {
            return this.typeDefinition.getType().getMethod(
                    TypeUtilities.toSetterName(this.attribute.getName()), this.attribute.getType());
        }
        catch (final NoSuchMethodException exception) {
            return null;
        }
    }

    @Override
    public final boolean isDefaultValue(final Object value) {
        return this.areValuesEqual(this.defaultValue, (V) value);
    }

    @Override
    public final boolean isForeignKeyIdentifier() {
        // initInstance never stores Void, but the field is protected, so subclasses could write it
        // directly. The extra test keeps Void from counting as a key type.
        if (this.foreignKeyType != null) {
            if (!this.foreignKeyType.equals(Void.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isIdentifying() {
        return this.identifying;
    }

    @Override
    public final boolean isKeyValue() {
        return this.keyValue;
    }

    @Override
    public final boolean isOptional() {
        return this.isNullable();
    }

    @Override
    public final boolean isNullable() {
        boolean result;
        // A primitive field without a default value always reports false, whatever the stored flag
        // says. Every other case returns the flag.
        if ((this.defaultValue == null) && this.isPrimitiveType()) {
            result = false;
        }
        else {
            result = this.nullable;
        }
        return result;
    }

    @Override
    public final boolean isPrimitiveType() {
        return this.attribute.getType().isPrimitive();
    }

    @Override
    public final void reset(final T object) {
        // A null object is ignored without error.
        if (object != null) {
            try {
                // The default is round-tripped through encode and decode and then written by
                // setValue, so a primitive field throws UnsupportedTypeException there. A format
                // error is treated as fatal because the string came from this definition's own
                // encoder.
                this.setValueAsString(object, this.encode(this.defaultValue));
            }
            catch (final InvalidFormatException exception) {
                throw new FatalException(exception);
            }
        }
    }

    protected final Set<V> toAlternatives(final String[] alternatives)
            throws IllegalArgumentException {
        Set<V> result;
        // When ArrayUtilities.hasContent is false, the result is null rather than an empty set.
        if (ArrayUtilities.hasContent(alternatives)) {
            try {
                // Strings that decode to equal values collapse into one element, so two equal
                // decodings yield a set of size one.
                result = new HashSet<V>(alternatives.length);
                for (final String alternative : alternatives) {
                    result.add(this.decode(alternative));
                }
            }
            catch (final Throwable exception) {
                // Every failure, including a missing decoder, is reported as one
                // IllegalArgumentException, which initInstance turns into
                // InstantiationNotPossibleException.
                throw new IllegalArgumentException("alternatives", exception);
            }
        }
        else {
            result = null;
        }
        return result;
    }

    @Override
    public V toValue(final Object value) throws InvalidValueException, UnsupportedTypeException {
        V result;
        // Only strings that are not already valid values get decoded. For a String-typed
        // attribute, isTypeValid passes and the string goes to the superclass unchanged.
        if (!this.isTypeValid(value) && (value instanceof String)) {
            try {
                result = this.decode((String) value);
            }
            catch (final Throwable exception) {
                // The exception carries the attribute name and the raw string, not the decoder's
                // own exception.
                throw new InvalidValueException(this.getName(), (String) value);
            }
        }
        else {
            result = super.toValue(value);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     * @implSpec The default implementation returns the values of
     *           {@link #getDefaultAlternatives()} as a read-only collection.
     */
    @Override
    public Set<V> getAlternatives(final T object) {
        // The object argument is ignored here, so every object sees the same default alternatives.
        return CollectionUtilities.toUnmodifiableSet(this.defaultAlternatives);
    }

    @Override
    public final IDecoder<V> getDecoder() {
        return this.decoder;
    }

    @Override
    public final Set<V> getDefaultAlternatives() {
        return this.defaultAlternatives;
    }

    @Override
    public final V getDefaultValue() {
        try {
            // Cloning keeps callers from changing the stored default. A null default comes back as
            // null because createClone passes null through.
            return this.createClone(this.defaultValue);
        }
        catch (final CloneNotSupportedException exception) {
            // Default value must be cloneable so this should never occur.
            throw new FatalException(exception);
        }
    }

    @Override
    public final IEncoder<V> getEncoder() {
        return this.encoder;
    }

    @Override
    public final <X> X getExtension(final Class<X> type) {
        Assertions.assertNotNull("type", type);
        X result;
        // Extensions are just the interfaces this class implements. Asking for
        // IValueDefinition.class returns this definition itself, and an unrelated type returns
        // null.
        if (type.isAssignableFrom(this.getClass())) {
            result = (X) this;
        }
        else {
            result = null;
        }
        return result;
    }

    @Override
    public final Class<?> getForeignKeyType() {
        return this.foreignKeyType;
    }

    @Override
    public final String getValueAsString(final T object) {
        // Reads through the superclass getValue, then encodes, so a null value is handed to the
        // encoder as is.
        final V value = this.getValue(object);
        return this.encode(value);
    }

    /**
     * {@inheritDoc}
     * @throws IllegalArgumentException If {@code object} or {@code value} has
     *                                  an invalid value.
     */
    @Override
    public final void setValueAsString(final T object, final String encodedValue)
            throws IllegalArgumentException, InvalidFormatException {
        // Decoding happens before the write, so a format error leaves the field unchanged.
        final V value = this.decode(encodedValue);
        this.setValue(object, value);
    }

    @Override
    public void setValue(final T object, final V value) {
        // This runs before any reflection, so a primitive field is rejected even when a matching
        // setter exists.
        if (this.attribute.getType().isPrimitive()) {
            // Primitive attribute types are not supported.
            throw new UnsupportedTypeException(this.attribute.getType());
        }
        try {
            if (this.setter == null) {
                // There is no public accessible setter method for the
                // attribute. We set the value via reflection.
                this.attribute.set(object, value);
            }
            else {
                // We assume that the public setter method sets the value
                // correctly.
                this.setter.invoke(object, value);
            }
        }
        catch (final IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
            // All exceptions we get are thrown because of access problems
            // which should not occur or because of some very unexpected
            // behaviour. Anyhow that is a fatal error.
            throw new FatalException(exception);
        }
    }

    private void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Superclass data and this class's fields are restored first, so typeDefinition and
        // attribute are available when the setter is looked up again.
        stream.defaultReadObject();
        this.setter = findSetter();
    }

}
