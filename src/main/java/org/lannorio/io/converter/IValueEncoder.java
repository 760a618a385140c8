package org.lannorio.io.converter;

import java.lang.reflect.Field;

/**
 * Values encoder for any object.
 */
public interface IValueEncoder {

    /**
     * Encodes the values contained in the <code>arrayAttribute</code> of object <code>object</code>.
     *
     * @param <O>
     * @param object
     * @param arrayAttribute
     * @return the encoded items.
     */
    default <O> String[] encodeArray(final O object, final Field arrayAttribute) {
        // Only the field name is passed on, so any Field whose name matches an attribute of the
        // object's type is accepted.
        return encodeArray(object, arrayAttribute.getName());
    }

    /**
     * Encodes the values contained in the array attribute <code>arrayAttributeName</code> of object
     * <code>object</code>.
     *
     * @param <O>
     * @param object
     * @param arrayAttributeName
     * @return the encoded items.
     */
    <O> String[] encodeArray(final O object, final String arrayAttributeName);

    /**
     * Encodes the value of the attribute <code>attribute</code> of object <code>object</code>.
     *
     * @param <O>
     * @param object
     * @param attribute
     * @return the encoded value.
     */
    default <O> String encodeValue(final O object, final Field attribute) {
        // Same name-based delegation as encodeArray; override to use the Field directly.
        return encodeValue(object, attribute.getName());
    }

    /**
     * Encodes the value of the attribute <code>attributeName</code> of object <code>object</code>.
     *
     * @param <O>
     * @param object
     * @param attributeName
     * @return the encoded value.
     */
    <O> String encodeValue(final O object, final String attributeName);
}
