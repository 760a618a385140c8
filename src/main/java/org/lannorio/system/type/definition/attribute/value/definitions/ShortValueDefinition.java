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
import org.lannorio.system.type.definition.attribute.value.validators.ShortValidator;
import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.ShortDecoder;
import org.lannorio.value.converter.encoder.ShortEncoder;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * {@link IValueDefinition} for {@value Short} values.
 *
 * @param <T> the type of the source object.
 */
public final class ShortValueDefinition<T> extends AbstractValueDefinition<T, Short> implements
		IIntegerValueDefinition<T, Short> {

	/** The serialisation version id. */
	private static final long serialVersionUID = 1L;

	/** The default max value that can be stored using the {@link Short} primitive. */
	public static final short DEFAULT_MAX_VALUE = 32767;

	/** The default min value that can be stored using the {@link Short} primitive. */
	public static final short DEFAULT_MIN_VALUE = -32768;

	/** The default step size. */
	public static final short DEFAULT_STEP_SIZE = 1;

	/** The max allowed step size. */
	public static final short MAX_STEP_SIZE = (short) Math.abs( DEFAULT_MAX_VALUE );

	/** The min allowed step size. */
	public static final short MIN_STEP_SIZE = 0;

	/** The maximum value that is allowed. */
	private short maxValue;

	/** The minimum value that is allowed. */
	private short minValue;

	/** The step size for incrementing / decrementing values. */
	private short stepSize;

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
	public ShortValueDefinition ( final TypeDefinition<T> typeDefiniton, final Field attribute ) throws
			IllegalArgumentException, InstantiationNotPossibleException {
		super( typeDefiniton, attribute, Short.class, false );
	}

	/**
	 * Compares both designated {@link Short} objects and returns a negative number, if {@code value1} is smaller than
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
	protected int compareExistingValues ( final Short value1, final Short value2 ) {
		// Both arguments are non-null here. The values are compared numerically by
		// Short.compareTo.
		return value1.compareTo( value2 );
	}

	/**
	 * Creates and returns a copy of the specified {@link Short} object.
	 *
	 * @param value the {@link Short} value to clone.
	 * @return the copy of the {@link Short} object.
	 */
	@Override
	protected Short createCloneExpress ( final Short value ) {
		return ValueUtilities.createClone( value );
	}

	/**
	 * Initialises all primitive attributes contained in the definition. This method will be called by the
	 * <u>initialise</u> methods inside the constructor of this class, and should therefore be used to set some defaults
	 * (and most likely set to the initial default value).
	 * <p>
	 * Set to the following values:
	 * <ul>
	 * <li>maxValue = Short.MAX_VALUE</li>
	 * <li>minValue = Short.MIN_VALUE</li>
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
		// The defaults cover the whole short range with a step of 1, so a field without the
		// annotation accepts any short value.
		maxValue = Short.MAX_VALUE;
		minValue = Short.MIN_VALUE;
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
		validators.add( new ShortValidator() );
	}

	/**
	 * Initialises the {@link ValueDefinition}, checks the {@link ShortValidator} and set the according values.
	 *
	 * @see org.lannorio.system.type.definition.attribute.AbstractAttributeDefinition#postInit()
	 */
	@Override
	protected void initInstance () throws InstantiationNotPossibleException {
		final org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator annotation =
				attribute.getAnnotation( org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator.class );

		// Set the two important values!
		decoder = ShortDecoder.INSTANCE;
		// The shared instances are used whether or not the field is annotated. The annotation only
		// supplies bounds, step size and unit settings.
		encoder = ShortEncoder.INSTANCE;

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
	public Short toValue ( final Object value ) throws InvalidValueException, UnsupportedTypeException {
		// A null value is returned as null, and a Short is returned as is.
		if ( value == null || value instanceof Short ) {
			return (Short) value;
		} else if ( value instanceof Byte ) {
			// A Byte widens to short without loss; for example, -128 stays -128.
			return ( (Byte) value ).shortValue();
		} else if ( value instanceof Integer ) {
			if ( ( (Integer) value ).compareTo( Integer.valueOf( DEFAULT_MIN_VALUE ) ) < 0 || ( (Integer) value ).compareTo( Integer.valueOf( DEFAULT_MAX_VALUE ) ) > 0 ) {
				throw new ValueOutOfRangeException( getName(), ( (Integer) value ).intValue(), DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE );
			}
			return ( (Integer) value ).shortValue();
		} else if ( value instanceof Long ) {
			if ( ( (Long) value ).compareTo( Long.valueOf( DEFAULT_MIN_VALUE ) ) < 0 || ( (Long) value ).compareTo( Long.valueOf( DEFAULT_MAX_VALUE ) ) > 0 ) {
				throw new ValueOutOfRangeException( getName(), ( (Long) value ).longValue(), DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE );
			}
			return ( (Long) value ).shortValue();
		}
		// Any other type is handed to the base class.
		return super.toValue( value );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getMaxValue()
	 */
	@Override
	public Short getMaxValue () {
		return Short.valueOf( maxValue );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getMinValue()
	 */
	@Override
	public Short getMinValue () {
		return Short.valueOf( minValue );
	}

	/**
	 * @see org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition#getStepSize()
	 */
	@Override
	public Short getStepSize () {
		return Short.valueOf( stepSize );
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
	public Short getValue ( final T object ) {
		try {
			final Short result;
			if ( isPrimitiveType() ) {
				// A primitive short field is read with getShort. A Short field may hold null, and
				// that null is returned as is.
				result = Short.valueOf( attribute.getShort( object ) );
			} else {
				result = (Short) attribute.get( object );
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
	public void setValue ( final T object, final Short value ) {
		try {
			if ( isPrimitiveType() ) {
				// A primitive field cannot hold null, so the default value is written instead.
				// defaultValue must then be a Short, or the cast fails outside this catch.
				if ( value == null ) {
					if ( setter == null ) {
						attribute.setShort( object, ( defaultValue ).shortValue() );
					} else {
						// When a setter exists, it is called instead of writing the field
						// directly. This applies to both the default value and a given value.
						setter.invoke( object, defaultValue );
					}
				} else {
					if ( setter == null ) {
						attribute.setShort( object, value.shortValue() );
					} else {
						setter.invoke( object, value );
					}
				}
			} else {
				// For a Short field the value, null included, is passed to the setter if one exists,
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
