package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IIntervalValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.LongValidator;
import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.LongDecoder;
import org.lannorio.value.converter.encoder.LongEncoder;
import org.lannorio.value.validation.InvalidValueException;

/**
 * {@link IValueDefinition} for {@value Long} values.
 *
 * @param <T> the type of the source object.
 */
public final class LongValueDefinition<T> extends AbstractValueDefinition<T, Long> implements
		IIntegerValueDefinition<T, Long> {

	/** The serialisation version id. */
	private static final long serialVersionUID = 1L;

	/** The default max value that can be stored using the {@link Long} primitive. */
	public static final long DEFAULT_MAX_VALUE = 9223372036854775807L;

	/** The default min value that can be stored using the {@link Long} primitive. */
	public static final long DEFAULT_MIN_VALUE = -9223372036854775808L;

	/** The default step size. */
	public static final long DEFAULT_STEP_SIZE = 1;

	/** The max allowed step size. */
	public static final long MAX_STEP_SIZE = 9223372036854775807L;

	/** The min allowed step size. */
	public static final long MIN_STEP_SIZE = 0;

	/** The maximum value that is allowed. */
	private long maxValue;

	/** The minimum value that is allowed. */
	private long minValue;

	/** The step size for incrementing / decrementing values. */
	private long stepSize;

	/** The multiplier for individual unit prefixes, e.g. {@code kilo}, {@code mega} or {@code femto}. */
	private UnitMultiplier unitMultiplier;

	/** The symbol for the unit that is represented. */
	private UnitSymbol unitSymbol;

	/**
	 * Default constructor taking a field the definition is for.
	 *
	 * @param typeDefiniton the {@link TypeDefinition} the attribute belongs to.
	 * @param attribute the {@link Field} representing this definition.
	 * @throws IllegalArgumentException if the specified accessible object is not an instance of {@link Field}, neither of
	 *           {@link Method}.
	 * @throws InstantiationNotPossibleException if the post construction call-back method threw a runtime exception.
	 */
	public LongValueDefinition ( final TypeDefinition<T> typeDefiniton, final Field attribute ) throws
			IllegalArgumentException, InstantiationNotPossibleException {
		super( typeDefiniton, attribute, Long.class, false );
	}

	/**
	 * Compares both designated {@link Long} objects and returns a negative number, if {@code value1} is smaller than
	 * {@code value2}. Will return {@code 0} if both numbers are equal or a positive number, if {@code value1} has a
	 * bigger number.
	 * <p>
	 * This method is only called, if both values are not {@code null}, or the same {@link Object} reference.
	 *
	 * @param value1 the first value to compare against.
	 * @param value2 the second value to compare against.
	 * @return a negative number, if {@code value1} is smaller than {@code value2}, {@code 0} if both are equal or a
	 *         positive number, if {@code value1} is greater than {@code value2}.
	 */
	@Override
	protected int compareExistingValues ( final Long value1, final Long value2 ) {
		// Both arguments are non-null here. compareTo is used instead of subtraction, which would
		// overflow for values far apart, such as Long.MIN_VALUE and 1.
		return Long.valueOf( value1.longValue() ).compareTo( Long.valueOf( value2.longValue() ) );
	}

	/**
	 * Creates and returns a copy of the specified {@link Long} object.
	 *
	 * @param value the {@link Long} value to clone.
	 * @return the copy of the {@link Long} object.
	 */
	@Override
	protected Long createCloneExpress ( final Long value ) {
		return ValueUtilities.createClone( value );
	}

	/**
	 * Initialises all primitive attributes contained in the descriptor. This method will be called by the
	 * <u>initialise</u> methods inside the constructor of this class, and should therefore be used to set some defaults
	 * (and most likely set to the initial default value).
	 * <p>
	 * Set to the following values:
	 * <ul>
	 * <li>maxValue = Long.MAX_VALUE</li>
	 * <li>minValue = Long.MIN_VALUE</li>
	 * <li>stepSize = 1</li>
	 * <li>unitMultiplier = DEFAULT_UNIT_MULTIPLIER</li>
	 * <li>unitSymbol = DEFAULT_UNIT_SYMBOL</li>
	 * </ul>
	 *
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initAttributes()
	 */
	@Override
	protected void initAttributes () {
		super.initAttributes();
		// The defaults cover the whole long range with a step of 1, so a field without the
		// annotation accepts any long value.
		maxValue = Long.MAX_VALUE;
		minValue = Long.MIN_VALUE;
		stepSize = DEFAULT_STEP_SIZE;
		unitMultiplier = DEFAULT_UNIT_MULTIPLIER;
		unitSymbol = DEFAULT_UNIT_SYMBOL;
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition#initDefaultValidators(java.util.List)
	 */
	@Override
	protected void initDefaultValidators ( final List<IAttributeValidator<T>> validators ) {
		super.initDefaultValidators( validators );
		validators.add( new LongValidator() );
	}

	/**
	 * Initialises the {@link ValueDefinition}, checks the {@link LongValidator} and sets the according values.
	 *
	 * @see org.lannorio.system.type.definition.attribute.AbstractAttributeDefinition#postInit()
	 */
	@Override
	protected void initInstance () throws InstantiationNotPossibleException {
		// Decoder and encoder
		final org.lannorio.system.type.definition.attribute.value.annotations.LongValidator annotation =
				attribute.getAnnotation( org.lannorio.system.type.definition.attribute.value.annotations.LongValidator.class );
		// The shared instances are used whether or not the field is annotated. The annotation only
		// supplies bounds, step size and unit settings.
		decoder = LongDecoder.INSTANCE;
		encoder = LongEncoder.INSTANCE;

		// Validate the maximum value, if provided!
		if ( annotation != null ) {
			// Both bounds are taken from the annotation exactly as given. The defaults from
			// initAttributes remain only when the annotation is absent.
			maxValue = annotation.maxValue();
		}

		// Validate the minimum value, if provided!
		if ( annotation != null ) {
			minValue = annotation.minValue();
		}

		// If both values have been set, we have to make sure that the minimum and maximum does not mix up!
		final IllegalArgumentException e = IIntervalValueDefinition.checkInterval( this, minValue, maxValue );
		// checkInterval returns its problem instead of throwing it, and it is wrapped here so the
		// failure names the field. The check also runs on the default bounds when there is no
		// annotation.
		if ( e != null ) {
			throw new InstantiationNotPossibleException( getClass(), new InsufficientAnnotatedFieldException( attribute,
					e ) );
		}

		// Validate the step size, if provided!
		if ( annotation != null ) {
			// The step size and unit settings are read only after the interval check, so a field
			// with inverted bounds fails before any of them are set.
			stepSize = annotation.stepSize();
		}

		// Validate the unit multiplier, if provided!
		if ( annotation != null ) {
			unitMultiplier = annotation.unitMultiplier();
		}

		// Validate the unit symbol, if provided!
		if ( annotation != null ) {
			unitSymbol = annotation.unitSymbol();
		}

		// The base initialisation runs last, once the decoder, encoder and all annotation values
		// are in place.
		super.initInstance();
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IValueDefinition#toValue(java.lang.Object)
	 */
	@Override
	public Long toValue ( final Object value ) throws InvalidValueException, UnsupportedTypeException {
		// A null value is returned as null, and a Long is returned as is.
		if ( value == null || value instanceof Long ) {
			return (Long) value;
		} else if ( value instanceof Byte ) {
			// The smaller integral wrappers widen without loss; for example, Integer -5 becomes
			// -5L.
			return ( (Byte) value ).longValue();
		} else if ( value instanceof Short ) {
			return ( (Short) value ).longValue();
		} else if ( value instanceof Integer ) {
			return ( (Integer) value ).longValue();
		}
		// Any other type is handed to the base class.
		return super.toValue( value );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getMaxValue()
	 */
	@Override
	public Long getMaxValue () {
		return Long.valueOf( maxValue );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getMinValue()
	 */
	@Override
	public Long getMinValue () {
		return Long.valueOf( minValue );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getStepSize()
	 */
	@Override
	public Long getStepSize () {
		return Long.valueOf( stepSize );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getUnitMultiplier()
	 */
	@Override
	public UnitMultiplier getUnitMultiplier () {
		return unitMultiplier;
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getUnitSymbol()
	 */
	@Override
	public UnitSymbol getUnitSymbol () {
		return unitSymbol;
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getValue(java.lang.Object)
	 */
	@Override
	public Long getValue ( final T object ) {
		try {
			final Long result;
			// A primitive long field is read with getLong. A Long field may hold null, and that
			// null is returned as is.
			if ( isPrimitiveType() ) {
				result = Long.valueOf( attribute.getLong( object ) );
			} else {
				result = (Long) attribute.get( object );
			}
			return result;
		} catch ( IllegalAccessException | IllegalArgumentException e ) {
			// Reflection failures, for example an object that is not of the declaring class, are
			// rethrown unchecked as FatalException.
			throw new FatalException( e );
		}
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#setValue(java.lang.Object,
	 *      java.lang.Number)
	 */
	@Override
	public void setValue ( final T object, final Long value ) {
		try {
			if ( isPrimitiveType() ) {
				// A primitive field cannot hold null, so the default value is written instead.
				// defaultValue must then be a Long, or the cast fails outside this catch.
				if ( value == null ) {
					if ( setter == null ) {
						attribute.setLong( object, ( defaultValue ).longValue() );
					} else {
						// When a setter exists, it is called instead of writing the field
						// directly. This applies to both the default value and a given value.
						setter.invoke( object, defaultValue );
					}
				} else {
					if ( setter == null ) {
						attribute.setLong( object, value.longValue() );
					} else {
						setter.invoke( object, value );
					}
				}
			} else {
				// For a Long field the value, null included, is passed to the setter if one exists,
				// otherwise it is written directly to the field.
				if ( setter == null ) {
					attribute.set( object, value );
				} else {
					setter.invoke( object, value );
				}
			}
		} catch ( IllegalAccessException | IllegalArgumentException | InvocationTargetException e ) {
			throw new FatalException( e );
		}
	}

}
