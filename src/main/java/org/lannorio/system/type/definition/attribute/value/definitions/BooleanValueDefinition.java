/*
 * Binds a boolean or Boolean field of a described type to the value-definition framework, reading
 * and writing it by reflection. The constructor hands the field and Boolean.class to
 * AbstractValueDefinition. initInstance installs the shared boolean decoder and encoder before the
 * base initialization runs. getValue and setValue move values between objects and the field,
 * wrapping reflection failures in FatalException.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.BooleanDecoder;
import org.lannorio.value.converter.encoder.BooleanEncoder;

public final class BooleanValueDefinition<T> extends AbstractValueDefinition<T, Boolean>
{
	private static final long serialVersionUID = 1L;


	//*********************************************************************************************
	//* constructors
	//*********************************************************************************************

	public BooleanValueDefinition(final TypeDefinition<T> typeDefinition, final Field attribute)
			throws IllegalArgumentException, InstantiationNotPossibleException
	{
		super(typeDefinition, attribute, Boolean.class, false);
	}


	//*********************************************************************************************
	//* methods
	//*********************************************************************************************

	@Override
	protected int compareExistingValues(final Boolean value1, final Boolean value2)
	{
		// Uses Boolean's natural order, so false compares below true.
		return value1.compareTo(value2);
	}


	@Override
	protected Boolean createCloneExpress(final Boolean value)
	{
		return ValueUtilities.createClone(value);
	}


	@Override
	protected void initInstance() throws InstantiationNotPossibleException
	{
		this.decoder = BooleanDecoder.INSTANCE;
		this.encoder = BooleanEncoder.INSTANCE;
		// The codecs are assigned before super.initInstance() so that the base initialization runs
		// with them already set.
		super.initInstance();
	}


	@Override
	public Boolean getValue(final T object)
	{
		try
		{
			final Boolean result;

			// A primitive field is read with getBoolean and autoboxed; a wrapper field is read as
			// an object and may yield null.
			if (this.isPrimitiveType()) result = this.attribute.getBoolean(object);
			else result = (Boolean) this.attribute.get(object);
			return result;
		}
		catch (IllegalAccessException | IllegalArgumentException exception)
		{
			throw new FatalException(exception);
		}
	}


	@Override
	public void setValue(final T object, final Boolean value)
	{
		try
		{
			if (this.isPrimitiveType())
			{
				// A primitive field cannot hold null, so a null value is replaced by the
				// definition's defaultValue. It is written either directly or through the setter
				// when one exists.
				if (value == null)
				{
					if (this.setter == null) this.attribute.setBoolean(object, this.defaultValue);
					else this.setter.invoke(object, this.defaultValue);
				}
				else
				{
					if (this.setter == null) this.attribute.setBoolean(object, value.booleanValue());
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
