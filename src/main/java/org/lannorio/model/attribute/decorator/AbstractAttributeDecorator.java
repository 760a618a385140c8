/*
 * Wraps another attribute definition, held in attributeDefinition, and passes calls on to it;
 * apart from clone, each method returns the wrapped definition's answer or performs its action
 * unchanged. The non-final methods are the hooks a subclass can override to add behaviour:
 * addValidator, getValidators, both check methods, checkAttributeDefinition, isEditable, isUnique
 * and setValue. Every other method is final, including value access, comparison, conversion and
 * metadata, so it always answers as the wrapped definition does. A decorator is itself an
 * IAttributeDefinition, so it can be handed to another decorator's constructor to build a stack.
 */
package org.lannorio.model.attribute.decorator;

import java.lang.reflect.Field;
import java.util.List;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.Assertions;

/**
 * An instance of this class forwards all incoming method calls to an internal {@code IAttributeDefinition} whose type arguments match with this
 * one's. Subclasses may override the non-final methods to enhance the behaviour of the decorated definition. {@link #clone()} always returns
 * this instance.
 */
public abstract class AbstractAttributeDecorator<T, A> implements IAttributeDefinition<T, A> {

    private static final long serialVersionUID = 1L;

    /**
     * The decorated {@code IAttributeDefinition} instance.
     */
    protected IAttributeDefinition<T, A> attributeDefinition;

    /**
     * Creates a new instance of the {@code AbstractAttributeDecorator} class.
     *
     * @param attributeDefinition a reference to an {@code IAttributeDefinition} implementation to decorate
     * @throws IllegalArgumentException if {@code attributeDefinition} is {@code null}.
     */
    protected AbstractAttributeDecorator(IAttributeDefinition<T, A> attributeDefinition) throws IllegalArgumentException {
        // The assertion throws IllegalArgumentException on null, which lets every forwarding
        // method below dereference attributeDefinition without a check of its own.
        Assertions.assertNotNull("attributeDefinition", attributeDefinition);
        this.attributeDefinition = attributeDefinition;
    }

    /**
     * Override hook for validator registration; by default the validator is stored in the wrapped
     * definition, so the forwarded hasValidators and getValidators report it.
     */
    @Override
    public void addValidator(IAttributeValidator<T> validator) {
        attributeDefinition.addValidator(validator);
    }

    /**
     * Equality, comparison and conversion methods are final, so no decorator can change how values
     * are matched, ordered or converted.
     */
    @Override
    public final boolean areAttributeValuesEqual(T object1, T object2) {
        return attributeDefinition.areAttributeValuesEqual(object1, object2);
    }

    @Override
    public final boolean areValuesEqual(A value1, A value2) {
        return attributeDefinition.areValuesEqual(value1, value2);
    }

    /**
     * Both check methods are hooks; by default they return the wrapped definition's Throwable
     * result without looking at it.
     */
    @Override
    public Throwable check(T object) {
        return attributeDefinition.check(object);
    }

    @Override
    public Throwable check(T object, Object value) {
        return attributeDefinition.check(object, value);
    }

    @Override
    public Throwable checkAttributeDefinition() {
        return attributeDefinition.checkAttributeDefinition();
    }

    /**
     * Clone yields this same object rather than a copy, so anything changed through the "clone"
     * also changes the original.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    @Override
    public final Object clone() {
        // Force safe return
        return this;
    }

    @Override
    public final int compare(A value1, A value2) {
        return attributeDefinition.compare(value1, value2);
    }

    @Override
    public final int compareAttributeValues(T object1, T object2) {
        return attributeDefinition.compareAttributeValues(object1, object2);
    }

    @Override
    public final int compareValues(A value1, A value2) {
        return attributeDefinition.compareValues(value1, value2);
    }

    /**
     * The cast to A is unchecked because A is erased at runtime; a mismatched value would only
     * fail with a ClassCastException where the caller uses it as A.
     */
    @Override
    public final A createClone(Object value) throws CloneNotSupportedException {
        return (A) attributeDefinition.createClone(value);
    }

    @Override
    public final <F> F fromValue(Class<F> type, Object value) throws UnsupportedTypeException {
        return attributeDefinition.fromValue(type, value);
    }

    @Override
    public final boolean hasKey() {
        return attributeDefinition.hasKey();
    }

    @Override
    public final boolean hasValidators() {
        return attributeDefinition.hasValidators();
    }

    @Override
    public final boolean isAssignable(Object value) {
        return attributeDefinition.isAssignable(value);
    }

    @Override
    public final boolean isConvertible(Class<?> type) {
        return attributeDefinition.isConvertible(type);
    }

    @Override
    public boolean isEditable() {
        return attributeDefinition.isEditable();
    }

    @Override
    public final boolean isTypeValid(Object value) {
        return attributeDefinition.isTypeValid(value);
    }

    /**
     * AbstractRelationDecorator redeclares this as final, so only non-relation decorators can
     * change uniqueness.
     */
    @Override
    public boolean isUnique() {
        return attributeDefinition.isUnique();
    }

    @Override
    public final boolean isValid(T object) {
        return attributeDefinition.isValid(object);
    }

    @Override
    public final void reset(T object) {
        attributeDefinition.reset(object);
    }

    @Override
    public final A toValue(Object value) throws UnsupportedTypeException {
        return attributeDefinition.toValue(value);
    }

    /**
     * Being final and forwarded, a decorator prints exactly like the definition it wraps.
     */
    @Override
    public final String toString() {
        return attributeDefinition.toString();
    }

    @Override
    public final String getAlternateName() {
        return attributeDefinition.getAlternateName();
    }

    @Override
    public final Field getAttribute() {
        return attributeDefinition.getAttribute();
    }

    @Override
    public final String getKey() {
        return attributeDefinition.getKey();
    }

    @Override
    public final String getName() {
        return attributeDefinition.getName();
    }

    @Override
    public final String getSettingName() {
        return attributeDefinition.getSettingName();
    }

    @Override
    public final TypeDefinition<T> getTypeDefinition() {
        return attributeDefinition.getTypeDefinition();
    }

    @Override
    public final Class<?> getType() {
        return attributeDefinition.getType();
    }

    @Override
    public List<IAttributeValidator<T>> getValidators() {
        return attributeDefinition.getValidators();
    }

    @Override
    public final A getValue(T object) {
        return attributeDefinition.getValue(object);
    }

    @Override
    public final String getValueAsString(T object) {
        return attributeDefinition.getValueAsString(object);
    }

    @Override
    public final Class<?> getWrappingType() {
        return attributeDefinition.getWrappingType();
    }

    /**
     * Write hook for values. Reset is final and runs inside the wrapped definition, so it never
     * reaches an override of this method.
     */
    @Override
    public void setValue(T object, A value) {
        attributeDefinition.setValue(object, value);
    }

}
