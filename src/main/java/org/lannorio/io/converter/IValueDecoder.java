package org.lannorio.io.converter;

import java.lang.reflect.Field;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * Decodes string values and sets them to the attributes of objects.
 */
public interface IValueDecoder {

    /**
     * Tries to decode <code>value</code> and adds it to the array attribute of <code>object</code>.
     *
     * @param object
     * @param arrayAttribute
     * @param value
     * @throws InvalidFormatException
     * @throws UnknownAttributeException
     * @throws UnsupportedTypeException 
     */
    default <O, I> void decodeAndAddArrayItem(final O object, final Field arrayAttribute, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException {
        // Unless overridden, only the field name is passed on, so the attribute is looked up again
        // by name on the object rather than through this Field.
        decodeAndAddArrayItem(object, arrayAttribute.getName(), value);
    }

    /**
     * Tries to decode <code>value</code> and adds it to the array attribute of <code>object</code>.
     *
     * @param object
     * @param arrayAttributeName
     * @param value
     * @throws InvalidFormatException
     * @throws UnknownAttributeException
     * @throws UnsupportedTypeException 
     */
    <O, I> void decodeAndAddArrayItem(final O object, final String arrayAttributeName, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException;

    /**
     * Try to decode <code>value</code> according to the type of <code>attribute</code> and sets it to the attribute of
     * <code>object</code>.
     *
     * @param object
     * @param attribute
     * @param value
     * @throws InvalidFormatException when the <code>value</code> is invalid for the attribute type.
     * @throws UnknownAttributeException
     * @throws UnsupportedTypeException 
     */
    default <O> void decodeAndSetValue(final O object, final Field attribute, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException {
        // Same name-based delegation as the array variant; an implementation that already holds
        // the Field can override this to skip the lookup by name.
        decodeAndSetValue(object, attribute.getName(), value);
    }

    /**
     * Tries to decode <code>value</code> and sets it to the attribute <code>attributeName</code> of <code>object</code>.
     *
     * @param <O>
     * @param object object holding the attribute. Cannot be <code>null</code>.
     * @param attributeName
     * @param value
     * @throws InvalidFormatException when the <code>value</code> is invalid for the attribute type.
     * @throws UnknownAttributeException
     * @throws UnsupportedTypeException 
     */
    <O> void decodeAndSetValue(final O object, final String attributeName, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException;

    /**
     * Tries to decode <code>value</code> through <code>valueDefinition</code> and sets it to the attribute of
     * <code>object</code>.
     *
     * @param <O>
     * @param object
     * @param valueDefinition
     * @param value
     * @throws InvalidFormatException when the <code>value</code> is invalid for the attribute type.
     */
    default <O> void decodeAndSetValue(final O object, final IValueDefinition<O, ?> valueDefinition, final String value) throws InvalidFormatException {
        // No attribute lookup happens here. The value definition parses and assigns by itself, so
        // only format errors can be raised, never unknown or unsupported attribute errors.
        valueDefinition.setValueAsString(object, value);
    }
}
