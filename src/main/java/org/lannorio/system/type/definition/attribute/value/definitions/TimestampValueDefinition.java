/*
 * Describes a java.sql.Timestamp attribute with lower and upper bounds and an optional text
 * pattern, taken from an optional TimestampValidator annotation on the field. initAttributes sets
 * the DateDefaults bounds, and initInstance chooses the decoder and encoder and parses any
 * annotated bounds. The getters expose the bounds through ICalendarValueDefinition, and a
 * TimestampValidator is appended to the default validators. toValue converts other date objects
 * into Timestamp.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.TimestampDecoder;
import org.lannorio.date.converter.encoder.TimestampEncoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.TimestampValidator;
import org.lannorio.value.validation.InvalidValueException;

public final class TimestampValueDefinition<T> extends AbstractValueDefinition<T, Timestamp> implements ICalendarValueDefinition<T, Timestamp> {

    //
    // Constants
    //

    private static final long serialVersionUID = 1L;

    /**
     * These are the widest allowed bounds, read from DateDefaults once when the class is loaded.
     */
    public static final Timestamp DEFAULT_MAX_VALUE = DateDefaults.maxTimestamp();
    public static final Timestamp DEFAULT_MIN_VALUE = DateDefaults.minTimestamp();

    //
    // Fields
    //

    private Timestamp maxValue;
    private Timestamp minValue;

    //
    // Constructors
    //

    public TimestampValueDefinition(
        TypeDefinition<T> typeDefinition, Field attribute
        ) throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, Timestamp.class, false);
    }

    //
    // Override methods
    //

    @Override
    protected int compareExistingValues(Timestamp value1, Timestamp value2) {
        return DateUtilities.compare(value1, value2);
    }

    @Override
    protected Timestamp createCloneExpress(Timestamp value) {
        // The copy goes through getTime(), which keeps only whole milliseconds, and then takes the
        // full nanos from the original. value must not be null.
        Timestamp clone = new Timestamp(value.getTime());
        clone.setNanos(value.getNanos());
        return clone;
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
        validators.add(new TimestampValidator());
    }

    @Override
    protected void initInstance(
        ) throws InstantiationNotPossibleException {

        org.lannorio.system.type.definition.attribute.value.annotations.TimestampValidator
            annotation = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.TimestampValidator.class);

        // decoder / encoder
        if (annotation == null) {
            // Without the annotation, the shared default-format instances are used. With it, a
            // decoder and encoder are built for the annotation's pattern.
            decoder = TimestampDecoder.INSTANCE;
            encoder = TimestampEncoder.INSTANCE;
        } else {
            try {
                String pattern = annotation.pattern();
                decoder = new TimestampDecoder(pattern);
                encoder = new TimestampEncoder(pattern);
            } catch (Throwable exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        // maxValue
        if (annotation != null) {
            // The bound is parsed with the default TimestampDecoder rather than the pattern-based
            // one, so it uses the default format. Without the annotation, both bounds keep their
            // current values, whereas the Time definition resets its bounds.
            try {
                this.maxValue = TimestampDecoder.INSTANCE.decode(annotation.maxValue());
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
                this.minValue = TimestampDecoder.INSTANCE.decode(annotation.minValue());
            } catch (InvalidFormatException exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        super.initInstance();
    }

    @Override
    public Timestamp toValue(Object value) throws InvalidValueException, UnsupportedTypeException {
        // An existing Timestamp is returned as the same object, so its nanos are kept.
        if ((value == null) || (value instanceof Timestamp)) {
            return (Timestamp)value;
        }
        // Any other Date, including java.sql.Time, becomes a Timestamp with the same millisecond
        // value and no sub-millisecond nanos. Anything else goes to the base class's toValue.
        if (value instanceof Date) {
            return new Timestamp(((Date)value).getTime());
        }
        if (value instanceof Time) {
            return new Timestamp(((Time)value).getTime());
        }
        return super.toValue(value);
    }

    //
    // ICalendarValueDefinition
    //

    @Override
    public Timestamp getMaxValue() {
        return this.maxValue;
    }

    @Override
    public Timestamp getMinValue() {
        return this.minValue;
    }
}
