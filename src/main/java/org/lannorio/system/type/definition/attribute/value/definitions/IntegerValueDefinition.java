/*
 * Describes a reflected Integer or int field of a type T, with its allowed range, step size and
 * unit. The constructor fixes the value class to Integer. initInstance always installs the shared
 * integer decoder and encoder. It replaces range, step and unit with values from an
 * IntegerValidator annotation when the field carries one, and stops with
 * InstantiationNotPossibleException if the min/max pair fails the interval check. toValue turns
 * other whole-number inputs into Integer, and getValue and setValue move values between an object
 * and the field or its setter.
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
import org.lannorio.system.type.definition.attribute.value.validators.IntegerValidator;
import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.decoder.IntegerDecoder;
import org.lannorio.value.converter.encoder.IntegerEncoder;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class IntegerValueDefinition<T> extends AbstractValueDefinition<T, Integer> implements IIntegerValueDefinition<T, Integer> {
	private static final long serialVersionUID = 1L;

	/**
	 * The defaults cover the whole int range and a step of 1, so a field without the annotation
	 * accepts any int.
	 */
	public static final int DEFAULT_MAX_VALUE = Integer.MAX_VALUE;
	public static final int DEFAULT_MIN_VALUE = Integer.MIN_VALUE;
	public static final int DEFAULT_STEP_SIZE = 1;
	public static final int MAX_STEP_SIZE     = Integer.MAX_VALUE;
	public static final int MIN_STEP_SIZE     = 0;

	/**
	 * The getters return these fields. initAttributes fills them with the defaults, and
	 * initInstance may overwrite them from the annotation.
	 */
	private int maxValue ;
	private int minValue ;
	private int stepSize ;

	private UnitMultiplier unitMultiplier ;
	private UnitSymbol unitSymbol ;

	public IntegerValueDefinition(TypeDefinition<T> typeDescription, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDescription, attribute, Integer.class, false);
	}

	/**
	 * Uses natural Integer ordering; a null first argument would throw NullPointerException.
	 */
	protected int compareExistingValues(Integer existingValue1, Integer existingValue2) {
		return existingValue1.compareTo(existingValue2);
	}

	protected Integer createCloneExpress(Integer integer) {
		return ValueUtilities.createClone(integer);
	}

// Mutators

	protected void initAttributes() {
		super.initAttributes();
		maxValue = DEFAULT_MAX_VALUE;
		minValue = DEFAULT_MIN_VALUE;
		stepSize = DEFAULT_STEP_SIZE;
		unitMultiplier = DEFAULT_UNIT_MULTIPLIER;
		unitSymbol = DEFAULT_UNIT_SYMBOL;
	}

	protected void initDefaultValidators(List<IAttributeValidator<T>> validatorList) {
		super.initDefaultValidators(validatorList);
		// The integer validator is added after the entries the superclass puts in the list.
		validatorList.add(new IntegerValidator());
	}

	protected void initInstance() throws InstantiationNotPossibleException {
		org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator integerValidator;
		Throwable ex;

		integerValidator = attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator.class);
		// The shared codecs are used with or without the annotation, which changes only bounds,
		// step and unit.
		decoder = IntegerDecoder.INSTANCE;
		encoder = IntegerEncoder.INSTANCE;

		// Without the annotation, each field keeps the value it already has.
		if (integerValidator != null)
			maxValue = integerValidator.maxValue();

		if (integerValidator != null)
			minValue = integerValidator.minValue();

		// Both bounds are checked as soon as they are known. If checkInterval reports a problem,
		// it is wrapped with the field, and the method throws before super.initInstance runs.
		if ((ex = IIntervalValueDefinition.checkInterval(this, minValue, maxValue)) != null)
			throw new InstantiationNotPossibleException(getClass(), new InsufficientAnnotatedFieldException(attribute, ex));

		// Step size and unit are copied from the annotation with no further check here.
		if (integerValidator != null)
			stepSize = integerValidator.stepSize();

		if (integerValidator != null)
			unitMultiplier = integerValidator.unitMultiplier();

		if (integerValidator != null)
			unitSymbol = integerValidator.unitSymbol();

		// The superclass is initialised last, after the codecs and limits are set.
		super.initInstance();
	}

// Access method

	public Integer toValue(Object object) throws InvalidValueException, UnsupportedTypeException {
		// Byte and Short widen to int without loss. A Long is narrowed only if it fits, and any
		// other non-null type goes to the superclass conversion.
		if ((object == null) || (object instanceof Integer))
			return (Integer)object;
		else if (object instanceof Byte)
			return ((Byte)object).intValue();
		else if (object instanceof Short)
			return ((Short)object).intValue();
		else if (object instanceof Long) {
			// For example, 2147483648L is above Integer.MAX_VALUE (2147483647), so
			// ValueOutOfRangeException is thrown instead of intValue wrapping it to -2147483648.
			if (((Long)object).compareTo((long)Integer.MIN_VALUE) >= 0 && ((Long)object).compareTo((long)Integer.MAX_VALUE) <= 0)
				return ((Long)object).intValue();
			else
				throw new ValueOutOfRangeException(this.getName(), ValueUtilities.toLong((Number)object), (long)Integer.MIN_VALUE, (long)Integer.MAX_VALUE);
		} else
			return super.toValue(object);
	}

// IIntegerValueDefinition methods

	public Integer getMaxValue() {
		return maxValue;
	}

	public Integer getMinValue() {
		return minValue;
	}

	public Integer getStepSize() {
		return stepSize;
	}

	public UnitMultiplier getUnitMultiplier() {
		return unitMultiplier;
	}

	public UnitSymbol getUnitSymbol() {
		return unitSymbol;
	}

	/**
	 * A primitive field is read with getInt and boxed, while a wrapper field is cast and may yield
	 * null. Reflection errors are rethrown as the unchecked FatalException.
	 */
	public Integer getValue(T object) {
		Integer integer;

		try { 
			if (isPrimitiveType())
				integer = Integer.valueOf(attribute.getInt(object));
			else
				integer = (Integer)attribute.get(object);

			return integer; 
		} catch (IllegalAccessException | IllegalArgumentException ex) {
			throw new FatalException(ex);
		}
	}

	public void setValue(T object, Integer value) {
		try {
			// When a setter is present it is invoked; otherwise the field is written directly.
			if (isPrimitiveType()) {
				// A primitive int cannot hold null, so null is replaced by the definition's
				// defaultValue.
				if (value == null) {
					if (setter == null)
						attribute.setInt(object, defaultValue);
					else
						setter.invoke(object, defaultValue);
				} else {
					if (setter == null)
						attribute.setInt(object, value.intValue());
					else
						setter.invoke(object, value);
				}
			} else if (setter == null)
				attribute.set(object, value);
			else
				setter.invoke(object, value);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
			throw new FatalException(ex);
		}
	}
}
