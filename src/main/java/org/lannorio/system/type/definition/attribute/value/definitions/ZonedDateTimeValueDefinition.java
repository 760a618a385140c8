/*
 * Describes a ZonedDateTime attribute with lower and upper bounds and an optional text pattern,
 * taken from an optional ZonedDateTimeValidator annotation on the field. initAttributes sets the
 * UTC defaults from DateDefaults, and initInstance chooses the decoder and encoder and parses any
 * annotated bounds. The getters expose the bounds through ICalendarValueDefinition, and a
 * ZonedDateTimeValidator is appended to the default validators. toValue converts legacy date
 * objects.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.ZonedDateTimeDecoder;
import org.lannorio.date.converter.encoder.ZonedDateTimeEncoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.ZonedDateTimeValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;

public final class ZonedDateTimeValueDefinition<T> extends AbstractValueDefinition<T, ZonedDateTime> implements ICalendarValueDefinition<T, ZonedDateTime> {

    //
    // Constants
    //

    private static final long serialVersionUID = 1L;

    /**
     * The defaults are the DateDefaults minimum and maximum expressed in UTC.
     */
    public static final ZonedDateTime DEFAULT_MAX_VALUE = DateDefaults.MAX_ZONED_DATE_TIME_UTC;
    public static final ZonedDateTime DEFAULT_MIN_VALUE = DateDefaults.MIN_ZONED_DATE_TIME_UTC;

    //
    // Fields
    //

    private ZonedDateTime maxValue;
    private ZonedDateTime minValue;

    //
    // Constructors
    //

    public ZonedDateTimeValueDefinition(
        TypeDefinition<T> typeDefinition, Field attribute
        ) throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, ZonedDateTime.class, false);
    }

    //
    // Override methods
    //

    @Override
    protected int compareExistingValues(ZonedDateTime value1, ZonedDateTime value2) {
        // Ordering goes through ValueUtilities.compare rather than directly through
        // ZonedDateTime.compareTo.
        return ValueUtilities.compare(value1, value2);
    }

    @Override
    protected ZonedDateTime createCloneExpress(ZonedDateTime value) {
        return DateUtilities.createClone(value);
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        // The range starts at its widest; initInstance overwrites each bound only when an
        // annotation is present.
        this.maxValue  = DEFAULT_MAX_VALUE;
        this.minValue  = DEFAULT_MIN_VALUE;
    }

    @Override
    protected void initDefaultValidators(
        List<IAttributeValidator<T>> validators
        ) {
        super.initDefaultValidators(validators);
        validators.add(new ZonedDateTimeValidator());
    }

    @Override
    protected void initInstance(
        ) throws InstantiationNotPossibleException {

        org.lannorio.system.type.definition.attribute.value.annotations.ZonedDateTimeValidator
            annotation = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.ZonedDateTimeValidator.class);

        // decoder / encoder
        if (annotation == null) {
            // Without the annotation, the shared default-format instances are used. With it, a
            // decoder and encoder are built for the annotation's pattern.
            decoder = ZonedDateTimeDecoder.INSTANCE;
            encoder = ZonedDateTimeEncoder.INSTANCE;
        } else {
            try {
                String pattern = annotation.pattern();
                decoder = new ZonedDateTimeDecoder(pattern);
                encoder = new ZonedDateTimeEncoder(pattern);
            } catch (Throwable exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        // maxValue
        if (annotation != null) {
            try {
                // The bound is parsed with the default ZonedDateTimeDecoder rather than the
                // pattern-based one, so it must use the default format. Without the annotation,
                // both bounds keep their current values.
                this.maxValue = ZonedDateTimeDecoder.INSTANCE.decode(annotation.maxValue());
            } catch (InvalidFormatException exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        // minValue
        if (annotation != null) {
            try {
                // The same rule as maxValue applies: a bound that fails to parse stops
                // instantiation with an InsufficientAnnotatedFieldException wrapping the parse
                // error.
                this.minValue = ZonedDateTimeDecoder.INSTANCE.decode(annotation.minValue());
            } catch (InvalidFormatException exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        super.initInstance();
    }

    @Override
    public ZonedDateTime toValue(Object value) throws InvalidValueException, UnsupportedTypeException {
        // A ZonedDateTime, or null, is returned as is.
        if ((value == null) || (value instanceof ZonedDateTime)) {
            return (ZonedDateTime)value;
        }
        // Any other Date, including java.sql.Time and Timestamp, is reduced to its millisecond
        // value and converted by DateUtilities.toZonedDateTime. The sub-millisecond nanos of a
        // Timestamp are lost. Other types go to the base class's toValue.
        if (value instanceof Date) {
            return DateUtilities.toZonedDateTime(((Date)value).getTime());
        }
        if (value instanceof Time) {
            return DateUtilities.toZonedDateTime(((Time)value).getTime());
        }
        if (value instanceof Timestamp) {
            return DateUtilities.toZonedDateTime(((Timestamp)value).getTime());
        }
        return super.toValue(value);
    }

    //
    // ICalendarValueDefinition
    //

    @Override
    public ZonedDateTime getMaxValue() {
        return this.maxValue;
    }

    @Override
    public ZonedDateTime getMinValue() {
        return this.minValue;
    }
}
