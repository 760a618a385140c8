/*
 * Describes a char or Character field as a value bounded by a character interval, on top of
 * AbstractValueDefinition. initInstance installs the character codecs and takes min and max from
 * an optional CharacterValidator annotation, or else the full char range. It rejects an interval
 * that fails the check and only then calls the base initialization. toValue also accepts
 * one-character strings. getValue and setValue reach the field by reflection, substituting
 * defaultValue when null is set on a primitive field.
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
import org.lannorio.system.type.definition.attribute.value.IIntervalValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.CharacterValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.CharacterDecoder;
import org.lannorio.value.converter.encoder.CharacterEncoder;
import org.lannorio.value.validation.InvalidValueException;

public final class CharacterValueDefinition<T> extends AbstractValueDefinition<T, Character>
		implements IIntervalValueDefinition<T, Character>
{
	private static final long serialVersionUID = 1L;

	/**
	 * The defaults span every char value, from Character.MIN_VALUE to Character.MAX_VALUE, that is
	 * code units 0 to 65535.
	 */
	public static final char DEFAULT_MAX_VALUE = Character.MAX_VALUE;
	public static final char DEFAULT_MIN_VALUE = Character.MIN_VALUE;


	//******************************************
	//* attributes
	//******************************************

	// interval
	private char maxValue;
	private char minValue;


	//*********************************************************************************************
	//* constructors
	//*********************************************************************************************

	public CharacterValueDefinition(final TypeDefinition<T> typeDefinition, final Field attribute)
			throws IllegalArgumentException, InstantiationNotPossibleException
	{
		super(typeDefinition, attribute, Character.class, false);
	}


	//*********************************************************************************************
	//* methods
	//*********************************************************************************************

	@Override
	protected int compareExistingValues(final Character value1, final Character value2)
	{
		// Compares UTF-16 code units numerically, so 'A' (65) sorts before 'a' (97).
		return value1.compareTo(value2);
	}


	@Override
	protected Character createCloneExpress(final Character value)
	{
		return ValueUtilities.createClone(value);
	}


	@Override
	protected void initDefaultValidators(final List<IAttributeValidator<T>> validators)
	{
		super.initDefaultValidators(validators);
		// Added after the inherited default validators.
		validators.add(new CharacterValidator());
	}


	@Override
	protected void initAttributes()
	{
		// Unlike ByteValueDefinition, the interval bounds are not preset here; initInstance
		// assigns them in both the annotated and the unannotated case.
		super.initAttributes();
	}


	@Override
	protected void initInstance() throws InstantiationNotPossibleException
	{
		final org.lannorio.system.type.definition.attribute.value.annotations.CharacterValidator annotation;
		Throwable exception;

		annotation = this.attribute.getAnnotation
				(org.lannorio.system.type.definition.attribute.value.annotations.CharacterValidator.class);

		this.decoder = CharacterDecoder.INSTANCE;
		this.encoder = CharacterEncoder.INSTANCE;

		// Without an annotation both bounds fall back to the full char range.
		if (annotation == null) this.maxValue = DEFAULT_MAX_VALUE;
		else this.maxValue = annotation.maxValue();

		if (annotation == null) this.minValue = DEFAULT_MIN_VALUE;
		else this.minValue = annotation.minValue();

		// A rejected interval aborts initialization, wrapped as
		// InsufficientAnnotatedFieldException inside InstantiationNotPossibleException, before
		// super.initInstance() runs.
		exception = IIntervalValueDefinition.checkInterval(this, this.minValue, this.maxValue);
		if (exception != null)
		{
			throw new InstantiationNotPossibleException
					(this.getClass(), new InsufficientAnnotatedFieldException(this.attribute, exception));
		}

		super.initInstance();
	}


	@Override
	public Character toValue(final Object value) throws InvalidValueException, UnsupportedTypeException
	{
		if ((value == null) || (value instanceof Character))
		{
			return (Character) value;
		}
		else if ((value instanceof String) && (((String) value).length() == 1))
		{
			return ((String) value).charAt(0);
		}
		else return super.toValue(value);
	}


	@Override
	public Character getMaxValue()
	{
		return this.maxValue;
	}


	@Override
	public Character getMinValue()
	{
		return this.minValue;
	}


	@Override
	public Character getValue(final T object)
	{
		try
		{
			final Character result;

			// getChar reads a primitive field; a Character field may yield null.
			if (this.isPrimitiveType()) result = this.attribute.getChar(object);
			else result = (Character) this.attribute.get(object);
			return result;
		}
		catch (IllegalAccessException | IllegalArgumentException exception)
		{
			throw new FatalException(exception);
		}
	}


	@Override
	public void setValue(final T object, final Character value)
	{
		try
		{
			if (this.isPrimitiveType())
			{
				// Null on a primitive field writes defaultValue, through the setter if present; a
				// non-null value goes through setChar or the setter.
				if (value == null)
				{
					if (this.setter == null) this.attribute.setChar(object, this.defaultValue);
					else this.setter.invoke(object, this.defaultValue);
				}
				else
				{
					if (this.setter == null) this.attribute.setChar(object, value.charValue());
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
