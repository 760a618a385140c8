/*
 * Extends the attribute decorator to value definitions. The value-specific queries are passed on
 * to the wrapped IValueDefinition by casting the inherited attributeDefinition field: defaults,
 * alternatives, nullability, key flags, and encoding and decoding strings. Unlike the relation
 * decorator, most methods here stay overridable, so a subclass can supply its own default or
 * narrow the alternatives. Only decode, encode, getDecoder, getEncoder and getExtension are final.
 * getExtension is the lookup callers use to find a particular decorator inside a stack of them.
 */
package org.lannorio.model.attribute.value.decorator;

import java.io.Serializable;
import java.util.Set;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.model.attribute.decorator.AbstractAttributeDecorator;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * This class forwards all calls to a decorated {@code IValueDefinition} implementation. Subclasses may override the non-final
 * methods to enhance the behaviour of the decorated definition.
 *
 * @param <T> the type to which the decorated {@code IValueDefinition} belongs
 * @param <V> the value type the {@code IValueDefinition} represents
 */
public abstract class AbstractValueDecorator<T, V extends Serializable> extends AbstractAttributeDecorator<T, V> implements IValueDefinition<T, V> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of the {@code AbstractValueDecorator} class.
     *
     * @param valueDefinition the {@code IValueDefinition} to decorate
     * @throws IllegalArgumentException if {@code valueDefinition} is {@code null}.
     */
    protected AbstractValueDecorator(IValueDefinition<T, V> valueDefinition) throws IllegalArgumentException {
        // Because only an IValueDefinition can reach the inherited field through this constructor,
        // the casts in the methods below succeed while the field keeps that object.
        super(valueDefinition);
    }

    @Override
    public boolean areAlternativesBinding() {
        return ((IValueDefinition<T, V>)attributeDefinition).areAlternativesBinding();
    }

    @Override
    public boolean isIdentifying() {
        return ((IValueDefinition<T, V>)attributeDefinition).isIdentifying();
    }

    @Override
    public boolean isKeyValue() {
        return ((IValueDefinition<T, V>)attributeDefinition).isKeyValue();
    }

    /**
     * Hook for validating an encoded string; by default the string is passed on unchanged to the
     * wrapped definition.
     */
    @Override
    public Throwable checkAsString(T object, String encodedValue) {
        return ((IValueDefinition<T, V>)attributeDefinition).checkAsString(object, encodedValue);
    }

    /**
     * Encoding and decoding are final, so string conversion always uses the wrapped definition's
     * format, in line with the final getEncoder and getDecoder.
     */
    @Override
    public final V decode(String value) throws InvalidFormatException {
        return ((IValueDefinition<T, V>)attributeDefinition).decode(value);
    }

    @Override
    public final String encode(V object) {
        return ((IValueDefinition<T, V>)attributeDefinition).encode(object);
    }

    @Override
    public boolean hasAlternatives(T object) {
        return ((IValueDefinition<T, V>)attributeDefinition).hasAlternatives(object);
    }

    /**
     * Default and alternative queries are separate forwarded hooks. A subclass that overrides
     * getDefaultValue would still get hasDefaultValue and isDefaultValue answered by the wrapped
     * definition unless it overrides those as well.
     */
    @Override
    public boolean hasDefaultValue() {
        return ((IValueDefinition<T, V>)attributeDefinition).hasDefaultValue();
    }

    @Override
    public boolean isDefaultValue(Object value) {
        return ((IValueDefinition<T, V>)attributeDefinition).isDefaultValue(value);
    }

    @Override
    public boolean isForeignKeyIdentifier() {
        return ((IValueDefinition<T, V>)attributeDefinition).isForeignKeyIdentifier();
    }

    @Override
    public boolean isNullable() {
        return ((IValueDefinition<T, V>)attributeDefinition).isNullable();
    }

    @Override
    public boolean isOptional() {
        return ((IValueDefinition<T, V>)attributeDefinition).isOptional();
    }

    @Override
    public boolean isPrimitiveType() {
        return ((IValueDefinition<T, V>)attributeDefinition).isPrimitiveType();
    }

    @Override
    public Set<V> getAlternatives(T object) {
        return ((IValueDefinition<T, V>)attributeDefinition).getAlternatives(object);
    }

    @Override
    public final IDecoder<V> getDecoder() {
        return ((IValueDefinition<T, V>)attributeDefinition).getDecoder();
    }

    @Override
    public Set<V> getDefaultAlternatives() {
        return ((IValueDefinition<T, V>)attributeDefinition).getDefaultAlternatives();
    }

    @Override
    public V getDefaultValue() {
        return ((IValueDefinition<T, V>)attributeDefinition).getDefaultValue();
    }

    @Override
    public final IEncoder<V> getEncoder() {
        return ((IValueDefinition<T, V>)attributeDefinition).getEncoder();
    }

    /**
     * Lookup runs from the outside in. Take decorator D1 wrapping decorator D2, which wraps a
     * plain definition. getExtension with D2's class fails the test in D1 when D1's class is not
     * D2's class or a subclass of it, so the call is forwarded to D2, which returns itself.
     * Because the test uses isAssignableFrom on the runtime class, asking for an interface the
     * decorator implements, such as IValueDefinition, returns the outermost decorator.
     */
    @Override
    public final <X> X getExtension(Class<X> type) {
        // A null type is rejected with IllegalArgumentException before isAssignableFrom would
        // dereference it.
        Assertions.assertNotNull("type", type);

        // If this decorator can be cast to X, just do so. Otherwise, forward to the decorated object.
        if (type.isAssignableFrom(this.getClass())) {
            return (X)this;
        }
        return ((IValueDefinition<T, V>)attributeDefinition).getExtension(type);
    }

    @Override
    public Class<?> getForeignKeyType() {
        return ((IValueDefinition<T, V>)attributeDefinition).getForeignKeyType();
    }

    /**
     * String input goes straight to the wrapped definition, so an overridden setValue in a
     * subclass is bypassed here. A subclass that intercepts writes would need to override this
     * method as well.
     */
    @Override
    public void setValueAsString(T object, String encodedValue) throws IllegalArgumentException, InvalidFormatException {
        ((IValueDefinition<T, V>)attributeDefinition).setValueAsString(object, encodedValue);
    }

}
