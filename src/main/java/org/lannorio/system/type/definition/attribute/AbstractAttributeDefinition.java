/*
 * Base class that binds one reflected field of a type described by a TypeDefinition to a value
 * type A, and supplies the shared logic for reading, writing, comparing, converting and validating
 * that field. The constructor first resets defaults through initAttributes and then, unless
 * suspended, runs initInstance. initInstance installs the default validators ahead of any added
 * earlier, then adds validator classes found as annotated nested classes of the described type and
 * its base types. check runs the validators in list order and returns the first failure. The key
 * and setting name are computed lazily and cached, and the transient Field is rebuilt by name on
 * deserialization.
 */
package org.lannorio.system.type.definition.attribute;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.TypeValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * T is the type of the object that owns the field and A is the type of the field's value, as
 * getValue(T) returning A shows.
 */
public abstract class AbstractAttributeDefinition<T, A> implements IAttributeDefinition<T, A> {
    private static final long serialVersionUID = 1L;

    /**
     * When this has content, getKey and getSettingName return it instead of a name derived from
     * the field.
     */
    protected String alternateName;
    /**
     * Transient because Field is not serializable; writeObject and readObject carry it as
     * declaring class plus field name.
     */
    protected transient Field attribute;
    /**
     * Set once by initDefaultValidators and never reset by initAttributes, so a second
     * installation of defaults on the same instance throws.
     */
    private boolean defaultValidatorsInitialized;
    protected boolean editable;
    /**
     * Cached by getKey; transient, so it is null after deserialization and is computed again on
     * first use.
     */
    private transient String key;
    protected boolean unique;
    /**
     * Stays null until addValidator or initDefaultValidators creates the list; list order is the
     * order in which check runs the validators.
     */
    protected List<IAttributeValidator<T>> validators;
    /**
     * The only class, or its subclasses, that isTypeValid and toValue accept; fromValue requires
     * the requested type to be assignable from it.
     */
    private Class<A> wrappingType;
    protected transient String settingName;
    protected TypeDefinition<T> typeDefinition;

    /**
     * Each of the three arguments is checked by Assertions.assertNotNull before any field is
     * assigned, so a null argument leaves no partially set state behind.
     */
    protected AbstractAttributeDefinition(final TypeDefinition<T> typeDefinition, final Field attribute, final Class<A> wrappingType, final boolean suspendInit)
            throws IllegalArgumentException, InstantiationNotPossibleException {
        Assertions.assertNotNull("typeDefinition", typeDefinition);
        Assertions.assertNotNull("attribute", attribute);
        Assertions.assertNotNull("wrappingType", wrappingType);

        this.attribute	= attribute;

        this.typeDefinition	= typeDefinition;
        this.wrappingType	= wrappingType;

        // initAttributes runs first and resets validators to null. Overrides run before subclass
        // field initializers, so they cannot rely on
        // subclass state.
        initAttributes();

        // With suspendInit a subclass can finish its own setup and call initInstance itself.
        // Calling it a second time throws AlreadyInitializedException because the defaults are
        // then installed.
        if (!suspendInit)
            initInstance();
    }

    @Override
    public final void addValidator(final IAttributeValidator<T> attributeValidator) {
        Assertions.assertNotNull("attributeValidator", attributeValidator);

        if (validators == null)
            validators = new ArrayList<IAttributeValidator<T>>();

        validators.add(attributeValidator);
    }

    @Override
    public final boolean areAttributeValuesEqual(final T object1, final T object2) {
        if (compareAttributeValues(object1, object2) == 0)
            return true;
        return false;
    }

    @Override
    public final boolean areValuesEqual(final A value1, final A value2) {
        if (compareValues(value1, value2) == 0)
            return true;
        return false;
    }

    @Override
    public final Throwable check(final T object) {
        return check(object, getValue(object));
    }

    @Override
    public final Throwable check(final T object, final Object value) {
        Throwable result = null;
        if (CollectionUtilities.hasContent(validators)) {
            Throwable validationThrowable;
            for (IAttributeValidator<T> validator : validators) {
                validationThrowable = validator.check(object, this, value);
                if (validationThrowable != null) {
                    result = validationThrowable;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public abstract Throwable checkAttributeDefinition();

    @Override
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    public final Object clone() {
        return this;
    }

    @Override
    public final int compare(final A value1, final A value2) {
        return compareValues(value1, value2);
    }

    @Override
    public final int compareAttributeValues(final T object1, final T object2) {
        // @formatter:off
        final A value1 = getValue(object1);
        final A value2 = getValue(object2);
        // @formatter:on
        return compareValues(value1, value2);
    }

    /**
     * Called by compareValues only with two non-null values that are not the same reference.
     */
    protected abstract int compareExistingValues(final A value1, final A value2);

    @Override
    public final int compareValues(final A value1, final A value2) {
        int result;
        if (value1 == value2)
            result = 0;
        else if (value2 == null)
            result = -1;
        else if (value1 == null)
            result = 1;
        else
            result = compareExistingValues(value1, value2);
        return result;
    }

    @Override
    public abstract Object createClone(final Object value) throws CloneNotSupportedException;

    @SuppressWarnings("unchecked")
    @Override
    public <F> F fromValue(final Class<F> type, final Object value)
            throws UnsupportedTypeException {

        if (!type.isAssignableFrom(wrappingType))
            throw new UnsupportedTypeException(type);
        return (F) value;
    }

    @Override
    public final boolean hasKey() {
        return true;
    }

    @Override
    public final boolean hasValidators() {
        return CollectionUtilities.hasContent(validators);
    }

    /**
     * Runs from the constructor before subclass field initializers. It sets the entity to not
     * editable, unique, with no alternate name and no validators, and drops any validator list
     * that existed before.
     */
    protected void initAttributes() {
        alternateName	= null;
        editable		= false;
        unique			= true;
        validators		= null;
    }

    /**
     * Fails if the defaults were already installed, so default validators are installed at most
     * once per instance. Validators added earlier follow the defaults.
     */
    private void initDefaultValidators() {
        if (defaultValidatorsInitialized)
            throw new AlreadyInitializedException(validators);

        // The defaults are collected into a fresh list and the earlier validators are appended.
        // For example, after addValidator(X) the result is [TypeValidator, X].
        final List<IAttributeValidator<T>> attributeValidators = new ArrayList<IAttributeValidator<T>>();
        initDefaultValidators(attributeValidators);
        if (validators != null)
            attributeValidators.addAll(validators);
        validators = attributeValidators;
        // The flag is set only after the list is replaced, so if the hook throws, the flag stays
        // false.
        defaultValidatorsInitialized = true;
    }

    /**
     * Override to add custom default {@link #validators Validators}
     * </br><em>IMPORTANT!</em> Always call the super method first in overrides!
     */
    protected void initDefaultValidators(final List<IAttributeValidator<T>> validators) {
        // The base hook installs a single TypeValidator, which runs first in every check.
        validators.add(new TypeValidator());
    }

    /**
     * Validator classes are added in the order returned by findAllBaseTypes, and within each type
     * in the order of getDeclaredClasses. Any reflection failure is wrapped in
     * InstantiationNotPossibleException naming this definition's class.
     */
    protected void initInstance() throws InstantiationNotPossibleException {
        initDefaultValidators();

        for (Class<?> baseType : TypeUtilities.findAllBaseTypes(typeDefinition.getType())) {
            final Class<?>[] innerClasses = baseType.getDeclaredClasses();
            if (ArrayUtilities.hasContent(innerClasses))
                for (Class<?> innerClass : innerClasses) {
                    // @formatter:off
                    final AttributeValidator attributeValidatorAnnotation =
                        innerClass.getAnnotation(AttributeValidator.class);
                    // @formatter:on
                    if (attributeValidatorAnnotation != null)
                        if (StringUtilities.areEqual(attribute.getName(),
                            attributeValidatorAnnotation.attributeName())) {
                            try {
                                // Needs an accessible constructor with no arguments. A non-static
                                // inner class has none, because its constructor takes the
                                // enclosing instance, so it fails here with NoSuchMethodException.
                                final IAttributeValidator<?> validator = (IAttributeValidator<?>) innerClass
                                    .getDeclaredConstructor().newInstance();
                                // The cast to IAttributeValidator<T> is unchecked, so T is not
                                // verified against the validator's own type.
                                @SuppressWarnings("unchecked")
                                final IAttributeValidator<T> genericValidator = (IAttributeValidator<T>) validator;
                                addValidator(genericValidator);
                            }
                            catch (IllegalAccessException | IllegalArgumentException | InstantiationException
                                    | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
                                throw new InstantiationNotPossibleException(getClass(), exception);
                            }
                        }
                }
        }
    }

    @Override
    public final boolean isAssignable(final Object value) {
        boolean result;
        try {
            toValue(value);
            result = true;
        }
        catch (UnsupportedTypeException | ValueOutOfRangeException exception) {
            result = false;
        }
        return result;
    }

    @Override
    public final boolean isConvertible(final Class<?> type) {
        boolean isConvertible;
        try {
            fromValue(type, null);
            isConvertible = true;
        }
        catch (UnsupportedTypeException exception) {
            isConvertible = false;
        }
        return isConvertible;
    }

    @Override
    public final boolean isEditable() {
        return editable;
    }

    @Override
    public boolean isTypeValid(final Object value) {
        if (value == null)
            return true;
        return wrappingType.isAssignableFrom(value.getClass());
    }

    @Override
    public final boolean isUnique() {
        return unique;
    }

    @Override
    public final boolean isValid(final T object) {
        if (check(object) == null)
            return true;
        return false;
    }

    @Override
    public A toValue(final Object value)
            throws InvalidValueException, UnsupportedTypeException {
        if (!isTypeValid(value))
            throw new UnsupportedTypeException(value.getClass());

        @SuppressWarnings("unchecked")
        final A castValue = (A) value;
        return castValue;
    }

    @Override
    public final String toString() {
        // Produces, for example, "count(int)" for an int field named count, using the field's
        // declared type name.
        return attribute.getName() + "(" + attribute.getType().getName() + ")";
    }

    @Override
    public final String getAlternateName() {
        return alternateName;
    }

    @Override
    public final Field getAttribute() {
        return attribute;
    }

    @Override
    public final String getKey() {
        if (!StringUtilities.hasContent(key))
            if (!StringUtilities.hasContent(alternateName))
                key = attribute.getName();
            else
                key = alternateName;
        return key;
    }

    @Override
    public final String getName() {
        return attribute.getName();
    }

    @Override
    public final String getSettingName() {
        if (!StringUtilities.hasContent(settingName))
            if (!StringUtilities.hasContent(alternateName))
                settingName = StringUtilities.toTrainCase(attribute.getName());
            else
                settingName = alternateName;
        return settingName;
    }

    @Override
    public final Class<?> getType() {
        return attribute.getType();
    }

    @Override
    public final TypeDefinition<T> getTypeDefinition() {
        return typeDefinition;
    }

    @Override
    public final List<IAttributeValidator<T>> getValidators() {
        // Callers get a list wrapped as unmodifiable by CollectionUtilities; additions must go
        // through addValidator.
        return CollectionUtilities.toUnmodifiableList(validators);
    }

    @Override
    public A getValue(final T object) {
        // A primitive-typed field is rejected here, so it can only be read through an override.
        // Inaccessible fields or an object of the wrong class become FatalException.
        if (attribute.getType().isPrimitive())
            throw new UnsupportedTypeException(attribute.getType());
        try {
            @SuppressWarnings("unchecked")
            final A value = (A) attribute.get(object);
            return value;
        }
        catch (IllegalAccessException | IllegalArgumentException exception) {
            throw new FatalException(exception);
        }
    }

    @Override
    public final Class<?> getWrappingType() {
        return wrappingType;
    }

    @Override
    public void setValue(final T object, final A value) {
        // Has the same primitive restriction and error wrapping as getValue.
        if (attribute.getType().isPrimitive())
            throw new UnsupportedTypeException(attribute.getType());
        try {
            attribute.set(object, value);
        }
        catch (IllegalAccessException | IllegalArgumentException exception) {
            throw new FatalException(exception);
        }
    }

    private void writeObject(final ObjectOutputStream stream) throws IOException {
        // The Field is written as declaring class, field name and accessibility flag, and
        // readObject must read them back in exactly this order.
        stream.defaultWriteObject();
        stream.writeObject(attribute.getDeclaringClass());
        stream.writeUTF(attribute.getName());
        stream.writeBoolean(attribute.isAccessible());
    }

    private void readObject(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // The field is looked up again by name on its declaring class; if that class no longer
        // declares it, deserialization fails with InvalidObjectException.
        stream.defaultReadObject();
        final Class<?> declaringType = (Class<?>) stream.readObject();
        try {
            attribute = declaringType.getDeclaredField(stream.readUTF());
        }
        catch (NoSuchFieldException exception) {
            throw new InvalidObjectException(exception.getMessage());
        }
        // Restores the accessibility flag that was recorded when the object was written.
        attribute.setAccessible(stream.readBoolean());
    }
}
