package org.lannorio.system.type.definition.attribute.value;

import java.io.Serializable;
import java.util.List;

import org.lannorio.system.type.definition.attribute.UnknownAttributeException;

/**
 * The {@code IValuesDefinition} interface provides operations to handle a
 * group of attributes as set of values. An important emphasis is that the
 * interface does not provide any mutator methods.
 */
public interface IValuesDefinition<T> {

    /**
     * Returns if this instance has an associated key value definition.
     * @return If this instance has an associated key value definition.
     */
    boolean hasKeyValues();

    /**
     * Returns if this instance has an associated value definition.
     * @return If this instance has an associated value definition.
     */
    boolean hasValues();

    /**
     * Returns the identifying value definition or {@code null}.
     * @return The identifying value definition or {@code null}.
     */
    IValueDefinition<T, ?> getIdentifyingValueDefinition();

    /**
     * Returns a copy of the key values.
     * @return A copy of the key values.
     */
    List<IValueDefinition<T, ?>> getKeyValueDefinitions();

    /**
     * Returns the number of synthetic value definitions for the attributes of
     * all objects of that type.
     * @return The number of synthetic value definitions for the attributes.
     */
    int getValueCount();

    /**
     * Returns the synthetic value definition at the given {@code index}
     * position of the class.
     * @param index The zero based index position.
     * @return The synthetic value definition at the given {@code index}
     *         position of the class.
     * @throws UnknownAttributeException If there is no value definition at that
     *                                   position.
     * @throws UnsupportedOperationException If all value definitions of the
     *                                       same type are requested.
     */
    IValueDefinition<T, ?> getValueDefinition(final int index)
            throws UnknownAttributeException, UnsupportedOperationException;

    /**
     * Returns the synthetic value definition for the attribute with the given
     * {@code attributeName}.
     * @param attributeName The name of the attribute.
     * @return The synthetic value definition for a given name.
     * @throws UnknownAttributeException If there is no value definition with
     *                                   that name.
     * @throws UnsupportedOperationException If all value definitions of the
     *                                       same value definition type are
     *                                       requested.
     */
    IValueDefinition<T, ?> getValueDefinition(final String attributeName)
            throws UnknownAttributeException, UnsupportedOperationException;

    /**
     * Returns a copy of the value definitions.
     * @return A copy of the value definitions.
     */
    List<IValueDefinition<T, ?>> getValueDefinitions();

    /**
     * Returns the attribute of the given {@code object} with the given
     * {@code attributeName} or the default value of that attribute if no value
     * is set when {@code defaultIfNull} is logical {@code true}. This method
     * does only return default values as long as {@code defaultIfNull} is
     * {@code true}. This method does not store default values. You have to
     * call this method if you need the default object for the attribute or
     * one value of a set of values contianed in one data object.
     * @param attributeName The name of the attribute to get.
     * @param defaultIfNull If the actual value of the attribute is {@code null}
     *                      then this method returns the default value. A
     *                      maybe {@code null} value is returned when
     *                      {@code defaultIfNull} is logical {@code false}.
     */
    <V extends Serializable> V getValueOrDefault(final T object,
                                                 final String attributeName,
                                                 final boolean defaultIfNull)
            throws UnknownAttributeException;

    /**
     * Returns the same as
     * {@link #getValueOrDefault(Object, String, boolean)} with
     * {@code defaultIfNull} set to {@code true} but with automatically
     * unboxing of the return value. A {@code null} value is returned as
     * {@code false}. The returned value does not reflect anything about the
     * existence of the given {@code attributeName}.
     */
    default boolean getValueOrDefaultAsBoolean(final T object, final String attributeName)
            throws UnknownAttributeException {
        // V is inferred from the target type, so a stored value of another type fails with
        // ClassCastException at this assignment. A null result becomes false, so false does not
        // tell a stored false from a missing value.
        final Boolean result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? false : result;
    }

    /**
     * See {@link #getValueOrDefaultAsBoolean(Object, String)}.
     */
    default byte getValueOrDefaultAsByte(final T object, final String attributeName)
            throws UnknownAttributeException {
        // A null result becomes 0, and a stored value of another type fails at this assignment.
        final Byte result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? (byte) 0 : result;
    }

    /**
     * See {@link #getValueOrDefaultAsBoolean(Object, String)}.
     */
    default char getValueOrDefaultAsChar(final T object, final String attributeName)
            throws UnknownAttributeException {
        // A null result becomes '\0', and a stored value of another type fails at this assignment.
        final Character result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? '\0' : result;
    }

    /**
     * See {@link #getValueOrDefaultAsBoolean(Object, String)}.
     */
    default double getValueOrDefaultAsDouble(final T object, final String attributeName)
            throws UnknownAttributeException {
        // A null result becomes 0, and a stored value of another type fails at this assignment.
        final Double result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? 0d : result;
    }

    /**
     * See {@link #getValueOrDefaultAsBoolean(Object, String)}.
     */
    default float getValueOrDefaultAsFloat(final T object, final String attributeName)
            throws UnknownAttributeException {
        // A null result becomes 0, and a stored value of another type fails at this assignment.
        final Float result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? 0f : result;
    }

    /**
     * See {@link #getValueOrDefaultAsBoolean(Object, String)}.
     */
    default int getValueOrDefaultAsInt(final T object, final String attributeName)
            throws UnknownAttributeException {
        // A null result becomes 0, and a stored value of another type fails at this assignment.
        final Integer result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? 0 : result;
    }

    /**
     * See {@link #getValueOrDefaultAsBoolean(Object, String)}.
     */
    default long getValueOrDefaultAsLong(final T object, final String attributeName)
            throws UnknownAttributeException {
        // A null result becomes 0, and a stored value of another type fails at this assignment.
        final Long result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? 0l : result;
    }

    /**
     * See {@link #getValueOrDefaultAsBoolean(Object, String)}.
     */
    default short getValueOrDefaultAsShort(final T object, final String attributeName) {
        // UnknownAttributeException still propagates from here; it is unchecked, since this
        // compiles without a throws clause. A null result becomes 0.
        final Short result = this.getValueOrDefault(object, attributeName, true);
        return (result == null) ? (short) 0 : result;
    }

}
