/*
 * Describes a java.util.Date field as a calendar value bounded by a min and max date.
 * initAttributes presets the bounds from DateDefaults. initInstance replaces them and the codecs
 * from an optional DateValidator annotation before the base initialization. toValue turns
 * java.sql.Time and Timestamp into plain Date copies, and cloning makes a new Date because Date is
 * mutable.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.DateDecoder;
import org.lannorio.date.converter.encoder.DateEncoder;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.ICalendarValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.DateValidator;
import org.lannorio.value.validation.InvalidValueException;

public final class DateValueDefinition<T> extends AbstractValueDefinition<T, Date>
		implements ICalendarValueDefinition<T, Date>
{
	private static final long serialVersionUID = 1L;

	/**
	 * These are static Date instances shared as the defaults by every definition of this class.
	 */
	public static final Date DEFAULT_MAX_VALUE = DateDefaults.maxDate();
	public static final Date DEFAULT_MIN_VALUE = DateDefaults.minDate();


	//******************************************
	//* attributes
	//******************************************

	// interval
	private Date maxValue;
	private Date minValue;


	//*********************************************************************************************
	//* constructors
	//*********************************************************************************************

	public DateValueDefinition(final TypeDefinition<T> typeDefinition, final Field attribute)
			throws IllegalArgumentException, InstantiationNotPossibleException
	{
		super(typeDefinition, attribute, Date.class, false);
	}


	//*********************************************************************************************
	//* methods
	//*********************************************************************************************

	@Override
	protected int compareExistingValues(final Date value1, final Date value2)
	{
		return DateUtilities.compare(value1, value2);
	}


	@Override
	protected Date createCloneExpress(final Date value)
	{
		// Makes a copy with the same millisecond instant, so changes to the clone do not affect
		// the stored value.
		return new Date(value.getTime());
	}


	@Override
	protected void initAttributes()
	{
		super.initAttributes();
		// The bounds start at these defaults and are replaced only when the field carries a
		// DateValidator annotation.
		this.maxValue = DEFAULT_MAX_VALUE;
		this.minValue = DEFAULT_MIN_VALUE;
	}


	@Override
	protected void initDefaultValidators(final List<IAttributeValidator<T>> validators)
	{
		super.initDefaultValidators(validators);
		// Appended after the inherited default validators.
		validators.add(new DateValidator());
	}


	@Override
	protected void initInstance() throws InstantiationNotPossibleException
	{
		final org.lannorio.system.type.definition.attribute.value.annotations.DateValidator annotation;

		annotation = this.attribute.getAnnotation
				(org.lannorio.system.type.definition.attribute.value.annotations.DateValidator.class);

		// Without an annotation the shared default codec instances are used; with one, a decoder
		// and encoder are built for the annotation's pattern.
		if (annotation == null)
		{
			this.decoder = DateDecoder.INSTANCE;
			this.encoder = DateEncoder.INSTANCE;
		}
		else
		{
			try
			{
				final String pattern;

				pattern = annotation.pattern();
				this.decoder = new DateDecoder(pattern);
				this.encoder = new DateEncoder(pattern);
			}
			catch(final Throwable exception)
			{
				throw new InstantiationNotPossibleException
					(this.getClass(), new InsufficientAnnotatedFieldException(this.attribute, exception));
			}
		}


		if (annotation != null)
		{
			// The bounds are parsed with the default DateDecoder.INSTANCE, not the annotated
			// pattern. So maxValue and minValue must be written in the default format, whatever
			// pattern the field uses.
			try { this.maxValue = DateDecoder.INSTANCE.decode(annotation.maxValue()); }
			catch (InvalidFormatException exception)
			{
				throw new InstantiationNotPossibleException
						(this.getClass(), new InsufficientAnnotatedFieldException(this.attribute, exception));
			}
		}

		if (annotation != null)
		{
			try { this.minValue = DateDecoder.INSTANCE.decode(annotation.minValue()); }
			catch (InvalidFormatException exception)
			{
				throw new InstantiationNotPossibleException
						(this.getClass(), new InsufficientAnnotatedFieldException(this.attribute, exception));
			}
		}

		super.initInstance();
	}


	@Override
	public Date toValue(final Object value) throws InvalidValueException, UnsupportedTypeException
	{
		// null and Date instances other than Time and Timestamp are returned as they are, without a copy.
		if ((value == null) || ((value instanceof Date) && !(value instanceof Time) && !(value instanceof Timestamp)))
		{
			return (Date) value;
		}
		else if (value instanceof Time)
		{
			// Time and Timestamp are converted to a new plain Date with the same getTime()
			// milliseconds, so the result is never a java.sql subtype.
			return new Date(((Time) value).getTime());
		}
		else if (value instanceof Timestamp)
		{
			return new Date(((Timestamp) value).getTime());
		}
		else return super.toValue(value);
	}


	@Override
	public Date getMaxValue()
	{
		return this.maxValue;
	}


	@Override
	public Date getMinValue()
	{
		return this.minValue;
	}

}
