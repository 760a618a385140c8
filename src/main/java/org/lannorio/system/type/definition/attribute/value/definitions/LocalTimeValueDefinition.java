package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalTimeDecoder;
import org.lannorio.date.converter.encoder.LocalTimeEncoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.LocalTimeValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;

/**
 * {@link IValueDefinition} for {@value LocalTime} values.
 *
 * @param <T> the {@link Class} of the source object to work on.
 */
public final class LocalTimeValueDefinition<T> extends AbstractValueDefinition<T, LocalTime> implements
		ICalendarValueDefinition<T, LocalTime> {

	private static final long serialVersionUID = 1L;

	/**
	 * The default maximum local time value.
	 */
	public static final LocalTime DEFAULT_MAX_VALUE = DateDefaults.MAX_LOCAL_TIME;

	/**
	 * The default minimum local time value.
	 */
	public static final LocalTime DEFAULT_MIN_VALUE = DateDefaults.MIN_LOCAL_TIME;

	/**
	 * The maximum value allowed.
	 */
	private LocalTime maxValue;

	/**
	 * The minimum value allowed.
	 */
	private LocalTime minValue;

	/**
	 * Default constructor.
	 *
	 * @param typeDefiniton the {@link TypeDefinition} the attribute belongs to.
	 * @param attribute the {@link Field} the {@link LocalTimeValueDefinition} represents.
	 * @throws IllegalArgumentException if the specified {@link AccessibleObject} is not a <i>Field</i>.
	 * @throws InstantiationNotPossibleException if the post construction call-back method threw a runtime exception.
	 */
	public LocalTimeValueDefinition ( final TypeDefinition<T> typeDefiniton, final Field attribute ) throws
			IllegalArgumentException, InstantiationNotPossibleException {
		// The fourth argument is passed as false here, as in every other value definition in this
		// package.
		super( typeDefiniton, attribute, LocalTime.class, false );
	}

	/**
	 * Compares the {@link LocalTime} event with the specified {@link LocalTime} event for order. Returns a negative
	 * integer, zero, or a positive integer as the first {@link LocalTime} is less than, equal to, or greater than the
	 * second {@link LocalTime}.
	 *
	 * @param value1 the first {@link LocalTime} to compare.
	 * @param value2 the second {@link LocalTime} to compare.
	 * @return a negative integer, zero, or a positive integer as the first {@link LocalTime} is less than, equal to, or
	 *         greater than the second {@link LocalTime}.
	 */
	@Override
	protected int compareExistingValues ( final LocalTime value1, final LocalTime value2 ) {
		return ValueUtilities.compare( value1, value2 );
	}

	/**
	 * Creates and returns a copy of the specified {@link LocalTime}.
	 *
	 * @param value the {@link LocalTime} to clone.
	 * @return the copy of the {@link LocalTime}.
	 */
	@Override
	protected LocalTime createCloneExpress ( final LocalTime value ) {
		return DateUtilities.createClone( value );
	}

	/**
	 * Initialises all the attributes contained in this {@link LocalTimeValueDefinition}.
	 *
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initAttributes()
	 */
	@Override
	protected void initAttributes () {
		super.initAttributes();
		// The full range from DateDefaults is the starting point. initInstance replaces both
		// bounds only when the field carries the LocalTimeValidator annotation.
		maxValue = DateDefaults.MAX_LOCAL_TIME;
		minValue = DateDefaults.MIN_LOCAL_TIME;
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initDefaultValidators(java.util.List)
	 */
	@Override
	protected void initDefaultValidators ( final List<IAttributeValidator<T>> validators ) {
		super.initDefaultValidators( validators );
		validators.add( new LocalTimeValidator() );
	}

	/**
	 * Initialises the {@link ValueDefinition} instance, checks the {@link LocalTimeValidator} and set the according
	 * values.
	 *
	 * @see org.lannorio.system.type.definition.attribute.AbstractAttributeDefinition#postInit()
	 */
	@Override
	protected void initInstance () throws InstantiationNotPossibleException {
		// The annotation type has the same simple name as the imported validator class, so it has
		// to be fully qualified.
		final org.lannorio.system.type.definition.attribute.value.annotations.LocalTimeValidator annotation =
				attribute.getAnnotation( org.lannorio.system.type.definition.attribute.value.annotations.LocalTimeValidator.class );
		// Without the annotation, the shared decoder and encoder instances are used and both
		// bounds keep the defaults set in initAttributes.
		if ( annotation == null ) {
			decoder = LocalTimeDecoder.INSTANCE;
			encoder = LocalTimeEncoder.INSTANCE;
		} else {
			// Decoder
			try {
				// The decoder and encoder are built from the same pattern, so text written by one
				// can be read by the other. Any failure while building them, including a runtime
				// exception, is reported as an instantiation failure that names the field.
				final String pattern = annotation.pattern();
				decoder = new LocalTimeDecoder( pattern );
				encoder = new LocalTimeEncoder( pattern );
			} catch ( final Throwable t ) {
				throw new InstantiationNotPossibleException( getClass(), new InsufficientAnnotatedFieldException( attribute,
						t ) );
			}
		}

		// Parse maximum value, if provided!
		if ( annotation != null ) {
			try {
				// Both bound strings are parsed with the shared default decoder, so they follow
				// its format whatever pattern the field declares. A parse failure aborts
				// instantiation.
				maxValue = LocalTimeDecoder.INSTANCE.decode( annotation.maxValue() );
			} catch ( final InvalidFormatException e ) {
				throw new InstantiationNotPossibleException( getClass(), new InsufficientAnnotatedFieldException( attribute,
						e ) );
			}
		}

		// Parse minimum time range, if provided!
		if ( annotation != null ) {
			try {
				minValue = LocalTimeDecoder.INSTANCE.decode( annotation.minValue() );
			} catch ( final InvalidFormatException e ) {
				throw new InstantiationNotPossibleException( getClass(), new InsufficientAnnotatedFieldException( attribute,
						e ) );
			}
		}

		// The base initialisation runs last, once the decoder, encoder and bounds are all in
		// place.
		super.initInstance();
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IValueDefinition#toValue(java.lang.Object)
	 */
	@Override
	public LocalTime toValue ( final Object value ) throws InvalidValueException, UnsupportedTypeException {
		// A null value is returned as null, and a LocalTime is returned unchanged.
		if ( value == null || value instanceof LocalTime ) {
			return (LocalTime) value;
		} else if ( value instanceof Date ) {
			// The Date is converted through its epoch milliseconds.
			return DateUtilities.toLocalTime( ( (Date) value ).getTime() );
		} else if ( value instanceof Time ) {
			return DateUtilities.toLocalTime( ( (Time) value ).getTime() );
		} else if ( value instanceof Timestamp ) {
			return DateUtilities.toLocalTime( ( (Timestamp) value ).getTime() );
		}
		// Any other type is handed to the base class.
		return super.toValue( value );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition#getMaxValue()
	 */
	@Override
	public LocalTime getMaxValue () {
		return maxValue;
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition#getMinValue()
	 */
	@Override
	public LocalTime getMinValue () {
		return minValue;
	}

}
