/*
 * Describes a java.sql.Time attribute with lower and upper bounds and an optional text pattern,
 * all taken from an optional TimeValidator annotation on the field. initAttributes sets the
 * DateDefaults bounds, and initInstance chooses the decoder and encoder and parses the
 * annotation's bounds. The getters expose the bounds through ICalendarValueDefinition, and a
 * TimeValidator is appended to the default validators. toValue turns other date objects into Time.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.TimeDecoder;
import org.lannorio.date.converter.encoder.TimeEncoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.TimeValidator;
import org.lannorio.value.validation.InvalidValueException;

public final class TimeValueDefinition<T> extends AbstractValueDefinition<T, Time> implements ICalendarValueDefinition<T, Time> {

    //
    // Constants
    //

    private static final long serialVersionUID = 1L;

    /**
     * These are the widest allowed bounds, read from DateDefaults once when the class is loaded.
     */
    public static final Time DEFAULT_MAX_VALUE = DateDefaults.maxTime();
    public static final Time DEFAULT_MIN_VALUE = DateDefaults.minTime();

    //
    // Fields
    //

    private Time maxValue;
    private Time minValue;

    //
    // Constructors
    //

    public TimeValueDefinition(
        TypeDefinition<T> typeDefinition, Field attribute
        ) throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, Time.class, false);
    }

    //
    // Override methods
    //

    @Override
    protected int compareExistingValues(Time value1, Time value2) {
        return DateUtilities.compare(value1, value2);
    }

    @Override
    protected Time createCloneExpress(Time value) {
        // The millisecond value is copied into a new Time; value must not be null here.
        return new Time(value.getTime());
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        this.maxValue  = DEFAULT_MAX_VALUE;
        this.minValue  = DEFAULT_MIN_VALUE;
    }

    @Override
    protected void initDefaultValidators(
        List<IAttributeValidator<T>> validators
        ) {
        super.initDefaultValidators(validators);
        validators.add(new TimeValidator());
    }

    @Override
    protected void initInstance(
        ) throws InstantiationNotPossibleException {

        org.lannorio.system.type.definition.attribute.value.annotations.TimeValidator
            annotation = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.TimeValidator.class);

        // decoder / encoder
        if (annotation == null) {
            // Without the annotation, the shared default-format instances are used. With it, a
            // decoder and encoder are built for the annotation's pattern.
            decoder = TimeDecoder.INSTANCE;
            encoder = TimeEncoder.INSTANCE;
        } else {
            try {
                String pattern = annotation.pattern();
                decoder = new TimeDecoder(pattern);
                encoder = new TimeEncoder(pattern);
            } catch (Throwable exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        // maxValue
        if (annotation == null) {
            // Without the annotation, each bound is reset to its DateDefaults value, which matches
            // the default set in initAttributes.
            this.maxValue = DateDefaults.maxTime();
        } else {
            try {
                // The bounds are parsed with the default TimeDecoder rather than the pattern-based
                // one chosen above. They must therefore be written in the default format, whatever
                // pattern the annotation gives.
                this.maxValue = TimeDecoder.INSTANCE.decode(annotation.maxValue());
            } catch (InvalidFormatException exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        // minValue
        if (annotation == null) {
            this.minValue = DateDefaults.minTime();
        } else {
            try {
                this.minValue = TimeDecoder.INSTANCE.decode(annotation.minValue());
            } catch (InvalidFormatException exception) {
                throw new InstantiationNotPossibleException(
                    getClass(), new InsufficientAnnotatedFieldException(attribute, exception)
                    );
            }
        }

        super.initInstance();
    }

    @Override
    public Time toValue(Object value) throws InvalidValueException, UnsupportedTypeException {
        // A value that is already a Time is returned as the same object, not as a copy.
        if ((value == null) || (value instanceof Time)) {
            return (Time)value;
        }
        // Any other Date, including a java.sql.Timestamp, becomes a new Time holding the same
        // millisecond value. Types not handled here go to the base class's toValue.
        if (value instanceof Date) {
            return new Time(((Date)value).getTime());
        }
        if (value instanceof Timestamp) {
            return new Time(((Timestamp)value).getTime());
        }
        return super.toValue(value);
    }

    //
    // ICalendarValueDefinition
    //

    @Override
    public Time getMaxValue() {
        return this.maxValue;
    }

    @Override
    public Time getMinValue() {
        return this.minValue;
    }
}
