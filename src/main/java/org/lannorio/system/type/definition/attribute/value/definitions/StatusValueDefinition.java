/*
 * Describes an attribute whose values are IStatus objects. The base class is given IStatus as the
 * required type. Values compare through their own compareTo, and copies come from the value's
 * clone(). Text conversion uses a StatusDecoder and StatusEncoder built for the field's declared
 * class.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.converter.decoder.StatusDecoder;
import org.lannorio.value.status.converter.encoder.StatusEncoder;

public final class StatusValueDefinition<T, V extends IStatus<V>> extends AbstractValueDefinition<T, V> {

    //
    // Constants
    //

    private static final long serialVersionUID = 1L;

    //
    // Constructors
    //

    public StatusValueDefinition(
        TypeDefinition<T> typeDefinition, Field attribute
        ) throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, IStatus.class, false);
    }

    //
    // Override methods
    //

    @Override
    protected int compareExistingValues(V value1, V value2) {
        return value1.compareTo(value2);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected V createCloneExpress(V value) throws CloneNotSupportedException {
        // A null value is passed through as null, because calling clone() on it would throw a
        // NullPointerException.
        if (value == null) {
            return null;
        }
        return (V)value.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initInstance() throws InstantiationNotPossibleException {
        // The field's declared type is cast to Class<V> so that the decoder and encoder work with
        // the concrete status class. Both are assigned before super.initInstance() is called.
        decoder = new StatusDecoder<>((Class<V>)attribute.getType());
        encoder = new StatusEncoder<>((Class<V>)attribute.getType());
        super.initInstance();
    }
}
