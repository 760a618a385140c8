package org.lannorio.io.converter;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.UUID;

import org.lannorio.app.context.IContext;
import org.lannorio.color.converter.decoder.ColorDecoder;
import org.lannorio.date.converter.decoder.DateDecoder;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.date.converter.decoder.LocalDateTimeDecoder;
import org.lannorio.date.converter.decoder.LocalTimeDecoder;
import org.lannorio.date.converter.decoder.TimeDecoder;
import org.lannorio.date.converter.decoder.TimestampDecoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.value.Assertions;

/**
 * Default values decoder. Non primitive fields with zero length string value get assigned <code>null</code>.
 *
 * <p>
 * Primitive fields do not accept a zero length string value.
 * </p>
 */
public class _ValueDecoder
        implements IValueDecoder {
    protected IContext context;

    /**
     * @param context
     * @throws IllegalArgumentException when <code>context</code> is <code>null</code>.
     */
    public _ValueDecoder(final IContext context) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context);

        this.context = context;
    }

    /**
     * Not implemented.
     *
     * @param object
     * @param attributeName
     * @param value
     * @throws InvalidFormatException
     * @throws UnknownAttributeException
     * @throws UnsupportedTypeException
     */
    @Override
    public <O, I> void decodeAndAddArrayItem(final O object, final String attributeName, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException {
        throw new NotImplementedMethodException(getClass(), "decodeAndAddArrayItem(Object, String, String)");
    }

    /**
     * Tries to decode <code>value</code> and sets it to the attribute <code>attributeName</code> declared by the class
     * of <code>object</code>.
     *
     * @param <O>
     * @param object object holding the attribute. Cannot be <code>null</code>.
     * @param attributeName
     * @param value
     * @throws InvalidFormatException when the <code>value</code> is invalid for the attribute type.
     * @throws UnknownAttributeException
     * @throws UnsupportedTypeException
     */
    @Override
    public <O> void decodeAndSetValue(final O object, final String attributeName, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException {
        Field attribute;

        try {
            // getDeclaredField only sees fields declared by the exact runtime class, so an
            // inherited attribute is reported as unknown. Fields of any visibility are found and
            // made accessible, so private attributes can be set.
            attribute = object.getClass().getDeclaredField(attributeName);
            attribute.setAccessible(true);
        } catch (final NoSuchFieldException exception) {
            throw new UnknownAttributeException(attributeName);
        } catch (final SecurityException exception) {
            // A refused reflection lookup is not a problem with the input, so it is wrapped as
            // fatal rather than as a format error.
            throw new FatalException(exception);
        }
        decodeAndSetValue(object, attribute, value);
    }

    /**
     * Tries to decode <code>value</code> according to the type of <code>attribute</code> and sets it to the attribute of
     * <code>object</code>.
     *
     * @param <O>
     * @param object
     * @param attribute
     * @param value
     * @throws InvalidFormatException when the <code>value</code> is invalid for the attribute type.
     * @throws UnknownAttributeException
     * @throws UnsupportedTypeException
     */
    @Override
    public <O> void decodeAndSetValue(final O object, final Field attribute, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException {
        Class<?> attributeType;

        // Dispatch uses the declared field type, not the current value. A field declared as Object
        // or Number matches no branch and is rejected as unsupported.
        attributeType = attribute.getType();
        try {
            // Primitives cannot hold null, so their decoders reject input without content instead
            // of clearing the field.
            if (attributeType.isPrimitive()) {
                if (boolean.class.equals(attributeType)) {
                    attribute.setBoolean(object, decodeBoolean(value));
                } else if (byte.class.equals(attributeType)) {
                    attribute.setByte(object, decodeByte(value));
                } else if (char.class.equals(attributeType)) {
                    attribute.setChar(object, decodeChar(value));
                } else if (double.class.equals(attributeType)) {
                    attribute.setDouble(object, decodeDouble(value));
                } else if (float.class.equals(attributeType)) {
                    attribute.setFloat(object, decodeFloat(value));
                } else if (int.class.equals(attributeType)) {
                    attribute.setInt(object, decodeInt(value));
                } else if (long.class.equals(attributeType)) {
                    attribute.setLong(object, decodeLong(value));
                } else if (short.class.equals(attributeType)) {
                    attribute.setShort(object, decodeShort(value));
                } else {
                    // Among primitive types only void is left here, and no field can have that
                    // type.
                    throw new UnsupportedOperationException();
                }
            } else {
                // decode only if has content
                if (!StringUtilities.hasContent(value)) {
                    // This check runs before any type branch, so for every reference type, String
                    // included, a zero-length value stores null, never an empty string.
                    attribute.set(object, null);
                } else if (Boolean.class.equals(attributeType)) {
                    // Boolean.valueOf never throws. Any text other than "true" in any letter case
                    // gives false, for example "yes" gives false.
                    attribute.set(object, Boolean.valueOf(value));
                } else if (Byte.class.equals(attributeType)) {
                    // Out-of-range text such as "300" raises NumberFormatException. Being an
                    // IllegalArgumentException, it is turned into InvalidFormatException below, as
                    // for the other wrapper parsers.
                    attribute.set(object, Byte.valueOf(value));
                } else if (Character.class.equals(attributeType)) {
                    attribute.set(object, decodeChar(value));
                } else if (CharacterCluster.class.equals(attributeType)) {
                    attribute.set(object, CharacterCluster.decode(value));
                } else if (Color.class.equals(attributeType)) {
                    attribute.set(object, ColorDecoder.INSTANCE.decode(value));
                } else if (Date.class.equals(attributeType)) {
                    attribute.set(object, DateDecoder.INSTANCE.decode(value));
                } else if (Double.class.equals(attributeType)) {
                    attribute.set(object, Double.valueOf(value));
                } else if (Enum.class.isAssignableFrom(attributeType)) {
                    // isAssignableFrom matches every enum type. The raw cast lets decodeEnum take
                    // the field type.
                    attribute.set(object, decodeEnum((Class<Enum>) attributeType, value));
                } else if (File.class.isAssignableFrom(attributeType)) {
                    // Any text is accepted as a path, so this branch never produces a format
                    // error.
                    attribute.set(object, new File(value));
                } else if (Float.class.equals(attributeType)) {
                    attribute.set(object, Float.valueOf(value));
                } else if (Integer.class.equals(attributeType)) {
                    attribute.set(object, Integer.valueOf(value));
                } else if (LocalDate.class.equals(attributeType)) {
                    attribute.set(object, LocalDateDecoder.INSTANCE.decode(value));
                } else if (LocalDateTime.class.equals(attributeType)) {
                    attribute.set(object, LocalDateTimeDecoder.INSTANCE.decode(value));
                } else if (LocalTime.class.equals(attributeType)) {
                    attribute.set(object, LocalTimeDecoder.INSTANCE.decode(value));
                } else if (Long.class.equals(attributeType)) {
                    attribute.set(object, Long.valueOf(value));
                } else if (Short.class.equals(attributeType)) {
                    attribute.set(object, Short.valueOf(value));
                } else if (String.class.equals(attributeType)) {
                    attribute.set(object, value);
                } else if (Time.class.equals(attributeType)) {
                    attribute.set(object, TimeDecoder.INSTANCE.decode(value));
                } else if (Timestamp.class.equals(attributeType)) {
                    attribute.set(object, TimestampDecoder.INSTANCE.decode(value));
                } else if (URI.class.equals(attributeType)) {
                    // URI.create and UUID.fromString report bad syntax with
                    // IllegalArgumentException, which the catch below maps to
                    // InvalidFormatException.
                    attribute.set(object, URI.create(value));
                } else if (UUID.class.equals(attributeType)) {
                    attribute.set(object, UUID.fromString(value));
                } else {
                    throw new UnsupportedTypeException(attributeType);
                }
            }
        } catch (final IllegalAccessException exception) {
            // Raised when the field is not accessible from this class, for example a Field passed in
            // directly that was not made accessible. This ends as fatal rather than as a format error.
            throw new FatalException(exception);
        } catch (final IllegalArgumentException exception) {
            // This also catches the NumberFormatException of the wrapper parsers and the exception
            // Field.set throws when object does not declare this field. Both are reported as a
            // format error for value.
            throw new InvalidFormatException(attributeType, value, exception);
        }
    }

    /**
     * Decode boolean value.
     *
     * @param value value to be decoded.
     * @return boolean value.
     * @throws InvalidFormatException
     */
    public final boolean decodeBoolean(final String value) throws InvalidFormatException {
        if (!StringUtilities.hasContent(value)) {
            throw new InvalidFormatException(boolean.class, value);
        }

        // This cannot fail after the content check. Only "true", ignoring case, gives true, so "1"
        // or "yes" decode to false.
        return Boolean.parseBoolean(value);
    }

    /**
     * Decodes byte value.
     *
     * @param value value to be decoded.
     * @return byte value.
     * @throws InvalidFormatException
     */
    public final byte decodeByte(final String value) throws InvalidFormatException {
        if (!StringUtilities.hasContent(value)) {
            throw new InvalidFormatException(byte.class, value);
        }

        try {
            // The range is -128 to 127, so "128" is rejected and rethrown as
            // InvalidFormatException.
            return Byte.parseByte(value);
        } catch (final NumberFormatException exception) {
            throw new InvalidFormatException(byte.class, value, exception);
        }
    }

    /**
     * Decodes char value.
     *
     * @param value value to be decoded.
     * @return char value.
     * @throws InvalidFormatException
     */
    public final char decodeChar(final String value) throws InvalidFormatException {
        // Exactly one UTF-16 unit is accepted. "ab" is rejected, and so is a supplementary
        // character, which takes two units.
        if (!StringUtilities.hasContent(value) || value.length() != 1) {
            throw new InvalidFormatException(char.class, value);
        }

        return value.charAt(0);
    }

    /**
     * Decodes double value.
     *
     * @param value value to be decoded.
     * @return double value.
     * @throws InvalidFormatException
     */
    public final double decodeDouble(final String value) throws InvalidFormatException {
        if (!StringUtilities.hasContent(value)) {
            throw new InvalidFormatException(double.class, value);
        }

        try {
            // Accepts forms such as "1e3", "NaN" and "Infinity". Too large a value such as "1e400"
            // becomes infinity instead of failing.
            return Double.parseDouble(value);
        } catch (final NumberFormatException exception) {
            throw new InvalidFormatException(double.class, value, exception);
        }
    }

    /**
     * Decodes enum value.
     *
     * @param <E>
     * @param enumType enum type.
     * @param value value to be decoded.
     * @return enum value.
     * @throws InvalidFormatException
     */
    public <E extends Enum<E>> E decodeEnum(final Class<E> enumType, final String value) throws InvalidFormatException {
        // a string with no content is translated to null
        if (!StringUtilities.hasContent(value)) {
            return null;
        }

        try {
            // Matching is by exact constant name and is case-sensitive, so "red" does not match a
            // constant RED.
            return Enum.valueOf(enumType, value);
        } catch (final IllegalArgumentException exception) {
            throw new InvalidFormatException(enumType, value, exception);
        }
    }

    /**
     * Decodes float value.
     *
     * @param value value to be decoded.
     * @return float value.
     * @throws InvalidFormatException
     */
    public final float decodeFloat(final String value) throws InvalidFormatException {
        if (!StringUtilities.hasContent(value)) {
            throw new InvalidFormatException(float.class, value);
        }

        try {
            // Too large a value such as "1e40" becomes infinity instead of failing.
            return Float.parseFloat(value);
        } catch (final NumberFormatException exception) {
            throw new InvalidFormatException(float.class, value, exception);
        }
    }

    /**
     * Decodes int value.
     *
     * @param value value to be decoded.
     * @return int value.
     * @throws InvalidFormatException
     */
    public final int decodeInt(final String value) throws InvalidFormatException {
        if (!StringUtilities.hasContent(value)) {
            throw new InvalidFormatException(int.class, value);
        }

        try {
            // The range is -2147483648 to 2147483647, and text with a decimal point such as "1.0"
            // is rejected.
            return Integer.parseInt(value);
        } catch (final NumberFormatException exception) {
            throw new InvalidFormatException(int.class, value, exception);
        }
    }

    /**
     * Decodes long value.
     *
     * @param value value to be decoded.
     * @return long value.
     * @throws InvalidFormatException
     */
    public final long decodeLong(final String value) throws InvalidFormatException {
        if (!StringUtilities.hasContent(value)) {
            throw new InvalidFormatException(long.class, value);
        }

        try {
            // Only digits with an optional sign are accepted, so a suffix as in "5L" is rejected.
            return Long.parseLong(value);
        } catch (final NumberFormatException exception) {
            throw new InvalidFormatException(long.class, value, exception);
        }
    }

    /**
     * Decodes short value.
     *
     * @param value value to be decoded.
     * @return short value.
     * @throws InvalidFormatException
     */
    public final short decodeShort(final String value) throws InvalidFormatException {
        if (!StringUtilities.hasContent(value)) {
            throw new InvalidFormatException(short.class, value);
        }

        try {
            // The range is -32768 to 32767, so "40000" is rejected.
            return Short.parseShort(value);
        } catch (final NumberFormatException exception) {
            throw new InvalidFormatException(short.class, value, exception);
        }
    }
}
