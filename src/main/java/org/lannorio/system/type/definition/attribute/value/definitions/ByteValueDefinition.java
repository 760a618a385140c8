/*
 * Describes a byte or Byte field as a bounded integer value with a step size and a physical unit,
 * on top of AbstractValueDefinition. initAttributes first fills every setting with its class
 * default. initInstance then overrides those settings from an optional ByteValidator annotation on
 * the field, rejects an interval that fails the check, and installs the byte codecs. toValue
 * narrows Short, Integer and Long inputs into a Byte after a range check. getValue and setValue
 * access the field by reflection like the other value definitions.
 */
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
import org.lannorio.system.type.definition.attribute.value.validators.ByteValidator;
import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.ByteDecoder;
import org.lannorio.value.converter.encoder.ByteEncoder;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class ByteValueDefinition<T> extends AbstractValueDefinition<T, Byte>
		implements IIntegerValueDefinition<T, Byte>
{
	private static final long serialVersionUID = 1L;

	public static final byte DEFAULT_MAX_VALUE = Byte.MAX_VALUE;
	public static final byte DEFAULT_MIN_VALUE = Byte.MIN_VALUE;

	/**
	 * The step size defaults to 1; the permitted step sizes span 0 to Byte.MAX_VALUE.
	 */
	public static final byte DEFAULT_STEP_SIZE = 1;
	public static final byte MAX_STEP_SIZE = Byte.MAX_VALUE;
	public static final byte MIN_STEP_SIZE = 0;


	//******************************************
	//* attributes
	//******************************************

	// interval
	private byte maxValue;
	/**
	 * Together with maxValue this forms the interval reported by getMinValue and getMaxValue;
	 * initInstance refuses an interval that IIntervalValueDefinition.checkInterval rejects.
	 */
	private byte minValue;

	// step size
	private byte stepSize;

	// physical unit
	private UnitMultiplier unitMultiplier;
	private UnitSymbol unitSymbol;


	//*********************************************************************************************
	//* constructors
	//*********************************************************************************************

	public ByteValueDefinition(final TypeDefinition<T> typeDefinition, final Field attribute)
			throws IllegalArgumentException, InstantiationNotPossibleException
	{
		super(typeDefinition, attribute, Byte.class, false);
	}


	//*********************************************************************************************
	//* methods
	//*********************************************************************************************

	@Override
	protected int compareExistingValues(final Byte value1, final Byte value2)
	{
		return value1.compareTo(value2);
	}


	@Override
	protected Byte createCloneExpress(final Byte value)
	{
		return ValueUtilities.createClone(value);
	}


	@Override
	protected void initDefaultValidators(final List<IAttributeValidator<T>> validators)
	{
		super.initDefaultValidators(validators);
		// Appended after the inherited default validators rather than replacing them.
		validators.add(new ByteValidator());
	}


	@Override
	protected void initAttributes()
	{
		// Base attributes are set first; the values below are the defaults that initInstance later
		// overrides when the field carries an annotation.
		super.initAttributes();
		this.maxValue = DEFAULT_MAX_VALUE;
		this.minValue = DEFAULT_MIN_VALUE;
		this.stepSize = DEFAULT_STEP_SIZE;
		this.unitMultiplier = DEFAULT_UNIT_MULTIPLIER;
		this.unitSymbol = DEFAULT_UNIT_SYMBOL;
	}


	@Override
	protected void initInstance() throws InstantiationNotPossibleException
	{
		final org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator annotation;
		Throwable exception;

		// The annotation is optional; when it is absent, every setting keeps the default from
		// initAttributes.
		annotation = this.attribute.getAnnotation
				(org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator.class);

		this.decoder = ByteDecoder.INSTANCE;
		this.encoder = ByteEncoder.INSTANCE;

		if (annotation != null) this.maxValue = annotation.maxValue();
		if (annotation != null) this.minValue = annotation.minValue();

		// The interval is checked right after min and max are read and before the remaining
		// annotation values. A failure is wrapped twice, first as
		// InsufficientAnnotatedFieldException naming the field, then as
		// InstantiationNotPossibleException, so initInstance stops before step size, unit and
		// super.initInstance() are reached.
		exception = IIntervalValueDefinition.checkInterval(this, this.minValue, this.maxValue);
		if (exception != null)
		{
			throw new InstantiationNotPossibleException
					(this.getClass(), new InsufficientAnnotatedFieldException(this.attribute, exception));
		}

		if (annotation != null) this.stepSize = annotation.stepSize();
		if (annotation != null) this.unitMultiplier = annotation.unitMultiplier();
		if (annotation != null) this.unitSymbol = annotation.unitSymbol();

		super.initInstance();
	}


	@Override
	public Byte toValue(final Object value) throws InvalidValueException, UnsupportedTypeException
	{
		if ((value == null) || (value instanceof Byte))
		{
			return (Byte) value;
		}
		else if (value instanceof Short)
		{
			// The range check uses the full byte range, -128 to 127, not the annotated minValue
			// and maxValue. For example Short 200 is rejected, while Short -5 becomes byte -5.
			if ((((Short) value).compareTo(Short.valueOf((short) Byte.MIN_VALUE)) < 0) ||
					(((Short) value).compareTo(Short.valueOf((short) Byte.MAX_VALUE)) > 0))
			{
				throw new ValueOutOfRangeException
						(this.getName(), ((Short) value).shortValue(), (short) Byte.MIN_VALUE, (short) Byte.MAX_VALUE);
			}
			return ((Short) value).byteValue();
		}
		else if (value instanceof Integer)
		{
			// Same bounds as for Short: Integer 128 exceeds 127 and throws
			// ValueOutOfRangeException carrying the name and both limits.
			if ((((Integer) value).compareTo(Integer.valueOf(Byte.MIN_VALUE)) < 0) ||
					(((Integer) value).compareTo(Integer.valueOf(Byte.MAX_VALUE)) > 0))
			{
				throw new ValueOutOfRangeException
						(this.getName(), ((Integer) value).intValue(), Byte.MIN_VALUE, Byte.MAX_VALUE);
			}
			return ((Integer) value).byteValue();
		}
		else if (value instanceof Long)
		{
			if ((((Long) value).compareTo(Long.valueOf(Byte.MIN_VALUE)) < 0) ||
					(((Long) value).compareTo(Long.valueOf(Byte.MAX_VALUE)) > 0))
			{
				throw new ValueOutOfRangeException
						(this.getName(), ((Long) value).longValue(), Byte.MIN_VALUE, Byte.MAX_VALUE);
			}
			// A Long passes only inside -128..127, so the narrowing byteValue cannot wrap; any
			// other type falls through to the base toValue.
			return ((Long) value).byteValue();
		}
		else return super.toValue(value);
	}


	@Override
	public Byte getMaxValue()
	{
		return this.maxValue;
	}


	@Override
	public Byte getMinValue()
	{
		return this.minValue;
	}


	@Override
	public Byte getStepSize()
	{
		return this.stepSize;
	}


	@Override
	public UnitMultiplier getUnitMultiplier()
	{
		return this.unitMultiplier;
	}


	@Override
	public UnitSymbol getUnitSymbol()
	{
		return this.unitSymbol;
	}


	@Override
	public Byte getValue(final T object)
	{
		try
		{
			final Byte result;

			// Primitive fields are read through getByte; wrapper fields may return null.
			if (this.isPrimitiveType()) result = this.attribute.getByte(object);
			else result = (Byte) this.attribute.get(object);
			return result;
		}
		catch (IllegalAccessException | IllegalArgumentException exception)
		{
			throw new FatalException(exception);
		}
	}


	@Override
	public void setValue(final T object, final Byte value)
	{
		try
		{
			if (this.isPrimitiveType())
			{
				// A null value cannot be stored in a primitive field, so defaultValue is written
				// instead, through the setter if one is present.
				if (value == null)
				{
					if (this.setter == null) this.attribute.setByte(object, this.defaultValue);
					else this.setter.invoke(object, this.defaultValue);
				}
				else
				{
					// For a primitive field with a non-null value, the value is written with
					// setByte, or passed boxed to the setter.
					if (this.setter == null) this.attribute.setByte(object, value.byteValue());
					else this.setter.invoke(object, value);
				}
			}
			else if (this.setter == null) this.attribute.set(object, value);
			else this.setter.invoke(object, value);
		}
		catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception)
		{
			throw new FatalException(exception);
		}
	}

}
