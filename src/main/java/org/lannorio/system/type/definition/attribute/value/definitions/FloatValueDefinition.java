package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.util.List;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IDecimalValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IIntervalValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.FloatValidator;
import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.IDecimalConverter;
import org.lannorio.value.converter.decoder.FloatDecimalDecoder;
import org.lannorio.value.converter.decoder.FloatDecoder;
import org.lannorio.value.converter.encoder.FloatDecimalEncoder;
import org.lannorio.value.converter.encoder.FloatEncoder;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * An attribute definition for attributes of the primitive and object float
 * types (see {@link java.lang.Float Float}), that are annotated by a
 * {@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator FloatValidator}.
 */
public final class FloatValueDefinition<T> extends AbstractValueDefinition<T, Float> implements IDecimalValueDefinition<T, Float>
{
    /**
     * Keeping this fixed keeps serialized definitions compatible as long as the serialized fields
     * of this class stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default for the {@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator#maxValue()} attribute.
     */
    public static final float DEFAULT_MAX_VALUE = Float.MAX_VALUE;

    /**
     * Default for the {@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator#minValue()} attribute.
     */
    public static final float DEFAULT_MIN_VALUE = -Float.MAX_VALUE;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator#maxValue()}.
     */
    private float maxValue;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator#minValue()}.
     */
    private float minValue;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator#unitMultiplier()}.
     */
    private UnitMultiplier unitMultiplier;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator#unitSymbol()}.
     */
    private UnitSymbol unitSymbol;

    /**
     * Creates the float value definition.
     * @param typeDefinition
     * The parent type definition.
     * @param attribute
     * The attribute within the Java class representing the attribute in the Asset.
     * @throws IllegalArgumentException
     * Thrown if the attribute type is incompatible.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    public FloatValueDefinition(TypeDefinition<T> typeDefinition, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException
    {
        // Float.class is passed as the value class, yet primitive float fields are handled as
        // well, because getValue and setValue branch on isPrimitiveType.
        super(typeDefinition, attribute, Float.class, false);
    }

    /**
     * Compares two existing values.
     * @param oldValue
     * The old value as previously set within the attribute.
     * @param newValue
     * The new value to set within the attribute.
     * @return
     * A negative number if oldValue compares less than newValue, 0 if the two values
     * are equal, or a positive number if oldValue compares greater than newValue.
     */
    @Override
    protected int compareExistingValues(Float oldValue, Float newValue)
    {
        // Both values must be non-null. Float.compareTo orders NaN above every other value and
        // equal to itself, and -0.0f below 0.0f, so a change between the two zeros compares as
        // non-zero.
        return oldValue.compareTo(newValue);
    }

    /**
     * Creates a clone of a previously set value.
     * @param valueToClone
     * The previous value of the attribute, which is to be cloned.
     * @return
     * A clone of the previously set value.
     */
    @Override
    protected Float createCloneExpress(Float valueToClone)
    {
        return ValueUtilities.createClone(valueToClone);
    }

    /**
     * Resets the properties within this attribute instance to their default values.
     */
    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        // The defaults are restored here because initInstance overwrites these fields only when a
        // FloatValidator annotation is present. The lower bound -Float.MAX_VALUE is the lowest
        // finite float, whereas Float.MIN_VALUE is the smallest positive float.
        this.maxValue = DEFAULT_MAX_VALUE;
        this.minValue = DEFAULT_MIN_VALUE;
        this.unitMultiplier = DEFAULT_UNIT_MULTIPLIER;
        this.unitSymbol = DEFAULT_UNIT_SYMBOL;
    }

    /**
     * Initializes the default validators for this attribute.
     * @param defaultValidators
     * The list of default validators to add to for this attribute.
     */
    @Override
    protected void initDefaultValidators(List<IAttributeValidator<T>> defaultValidators)
    {
        super.initDefaultValidators(defaultValidators);
        // Appended after the validators the base class adds.
        defaultValidators.add(new FloatValidator());
    }

    /**
     * Initializes this attribute instance.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized, e.g. if the annotated interval is invalid.
     */
    @Override
    protected void initInstance() throws InstantiationNotPossibleException
    {
        final org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator validator = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator.class);
        // Without the annotation the separators fall back to '.' and ',', which selects the shared
        // default converters below.
        final char decimalSeparator = (validator == null ? '.' : validator.decimalSeparator());
        if (validator != null)
            this.maxValue = validator.maxValue();
        if (validator != null)
            this.minValue = validator.minValue();

        // The interval is checked only after the annotated bounds are read. An annotated pair such
        // as minValue = 10 and maxValue = 5 makes construction fail with an
        // InstantiationNotPossibleException that wraps the interval error.
        final IllegalArgumentException exceptionInterval = IIntervalValueDefinition.checkInterval(this, this.minValue, this.maxValue);
        if (exceptionInterval != null)
            throw new InstantiationNotPossibleException(this.getClass(), new InsufficientAnnotatedFieldException(this.attribute, exceptionInterval));

        final char thousandsSeparator = (validator == null ? ',' : validator.thousandsSeparator());
        if (validator != null) this.unitMultiplier = validator.unitMultiplier();
        if (validator != null) this.unitSymbol = validator.unitSymbol();

        // Only the exact pair ',' as thousands and '.' as decimal separator uses the shared
        // singleton converters. Any other pair gets its own decoder and encoder built from these
        // characters.
        if ((thousandsSeparator == ',') && (decimalSeparator == '.'))
        {
            this.decoder = FloatDecoder.INSTANCE;
            this.encoder = FloatEncoder.INSTANCE;
        }
        else
        {
            this.decoder = new FloatDecimalDecoder(thousandsSeparator, decimalSeparator);
            this.encoder = new FloatDecimalEncoder(thousandsSeparator, decimalSeparator);
        }

        // This is called last, after decoder and encoder are assigned, so both are set when the
        // base initialization runs.
        super.initInstance();
    }

    /**
     * Converts a value to an object of this type, otherwise throwing an exception if no
     * conversion is possible.
     * @param valueToConvert
     * The value to convert. Can be any object. If the object is already of the correct type
     * ({@code Float}), then the value is returned unchanged.
     * @return
     * A converted instance or null, if the originally set instance was null.
     * @throws InvalidValueException
     * (optional) if the value to convert is not allowed.
     * @throws UnsupportedTypeException
     * Thrown if no conversion is possible or allowed.
     * @throws ValueOutOfRangeException
     * Thrown if value is of type {@code Integer}, {@code Long} or {@code Double}
     * but cannot be assigned to the range of {@code Float.TYPE}.
     */
    @Override
    public Float toValue(Object valueToConvert) throws InvalidValueException, UnsupportedTypeException
    {
        // Null is passed through as null, and a Float is returned as the same instance.
        if ((valueToConvert == null) || (valueToConvert instanceof Float))
            return (Float) valueToConvert;
        // Byte and Short always fit exactly into a float.
        if (valueToConvert instanceof Byte)
            return ((Byte) valueToConvert).floatValue();
        if (valueToConvert instanceof Short)
            return ((Short) valueToConvert).floatValue();
        if (valueToConvert instanceof Integer)
        {
            if ((((Integer) valueToConvert).compareTo(Integer.valueOf(0)) < 0) && (((Integer) valueToConvert).compareTo(Integer.valueOf(Integer.MAX_VALUE)) > 0))
                throw new ValueOutOfRangeException(this.getName(), ((Integer) valueToConvert).intValue(), Float.MIN_VALUE, Float.MAX_VALUE);
            // Integers above 2^24 lose precision: 16777217 converts to 16777216.0f.
            return ((Integer) valueToConvert).floatValue();
        }
        if (valueToConvert instanceof Long)
        {
            if ((((Long) valueToConvert).compareTo(Long.valueOf(0)) < 0) && (((Long) valueToConvert).compareTo(Long.valueOf(Long.MAX_VALUE)) > 0))
                throw new ValueOutOfRangeException(this.getName(), ((Long) valueToConvert).longValue(), Float.MIN_VALUE, Float.MAX_VALUE);
            // Long values lose precision the same way, and large ones keep only about seven
            // significant digits.
            return ((Long) valueToConvert).floatValue();
        }
        if (valueToConvert instanceof Double)
        {
            if (!((Double) valueToConvert).isInfinite() && ((((Double) valueToConvert).doubleValue() < -Float.MAX_VALUE) || (((Double) valueToConvert).doubleValue() > Float.MAX_VALUE)))
                throw new ValueOutOfRangeException(this.getName(), ((Double) valueToConvert).doubleValue(), (double) -Float.MAX_VALUE, (double) Float.MAX_VALUE);
            // Narrowing from double rounds to the nearest float. Finite magnitudes above
            // Float.MAX_VALUE, e.g. 1e39, are rejected above, and magnitudes below
            // about 1.4e-45 become zero.
            return ((Double) valueToConvert).floatValue();
        }
        // Any other type, including String, is left to the base conversion, which may throw
        // UnsupportedTypeException or InvalidValueException.
        return super.toValue(valueToConvert);
    }

    /**
     * The decimal separator following the exact decimal position
     * (e.g. '.'), available for numeric attributes.
     * @see java.text.DecimalFormat
     */
    @Override
    public char getDecimalSeparator()
    {
        // The cast requires the decoder set in initInstance to implement IDecimalConverter; any
        // other decoder throws ClassCastException here.
        return ((IDecimalConverter) this.decoder).getDecimalSeparator();
    }

    /**
     * The decimal formatter initialized for this attribute to perform number
     * to string conversions.
     */
    @Override
    public DecimalFormat getFormatter()
    {
        return ((IDecimalConverter) this.decoder).getFormatter();
    }

    /**
     * Returns the maxValue from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator FloatValidator} attribute annotation.
     */
    @Override
    public Float getMaxValue()
    {
        // This autoboxes the primitive bound, so the result is never null.
        return this.maxValue;
    }

    /**
     * Returns the minValue from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator FloatValidator} attribute annotation.
     */
    @Override
    public Float getMinValue()
    {
        return this.minValue;
    }

    /**
     * The thousand separator between each group of three digits. Available for numeric
     * attributes.
     * @see java.text.DecimalFormat
     */
    @Override
    public char getThousandsSeparator()
    {
        return ((IDecimalConverter) this.decoder).getThousandsSeparator();
    }

    /**
     * Returns the unitMultiplier from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator FloatValidator} attribute annotation.
     */
    @Override
    public UnitMultiplier getUnitMultiplier()
    {
        return this.unitMultiplier;
    }

    /**
     * Returns the unitSymbol from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator FloatValidator} attribute annotation.
     */
    @Override
    public UnitSymbol getUnitSymbol()
    {
        return this.unitSymbol;
    }

    /**
     * Returns the value of this attribute within the specified object.
     * @param objectOfType
     * The object from which to return the underlying attribute value.
     * @throws FatalException
     * Thrown if the underlying attribute could not be retrieved.
     * @throws NullPointerException
     * Thrown if object is null.
     */
    @Override
    public Float getValue(T objectOfType)
    {
        try
        {
            Float value;
            // Primitive fields are read with getFloat and boxed, so the result can be null only
            // for an object field holding null.
            if (this.isPrimitiveType())
                value = this.attribute.getFloat(objectOfType);
            else
                value = (Float) this.attribute.get(objectOfType);
            return value;
        }
        catch (IllegalAccessException | IllegalArgumentException exception)
        {
            // Reflection failures are rethrown as the unchecked FatalException.
            throw new FatalException(exception);
        }
    }

    /**
     * Sets the value of this attribute within the specified object. For primitive
     * attributes, a null value is replaced by the default value.
     * @param objectOfType
     * The object for which to set the specified attribute value.
     * @param newValue
     * The new value to assign to this attribute.
     * @throws FatalException
     * Thrown if the underlying attribute could not be set.
     */
    @Override
    public void setValue(T objectOfType, Float newValue)
    {
        try
        {
            // A setter, when one exists, is used for primitive and object fields alike. An object
            // field stores null as it is.
            if (this.isPrimitiveType())
            {
                // A primitive field cannot hold null, so null is replaced by defaultValue. If
                // defaultValue is itself null, unboxing it throws NullPointerException.
                if (newValue == null)
                {
                    if (this.setter == null)
                        this.attribute.setFloat(objectOfType, this.defaultValue.floatValue());
                    else
                        this.setter.invoke(objectOfType, this.defaultValue);
                }
                else
                {
                    if (this.setter == null)
                        this.attribute.setFloat(objectOfType, newValue);
                    else
                        this.setter.invoke(objectOfType, newValue);
                }
            }
            else if (this.setter == null)
                this.attribute.set(objectOfType, newValue);
            else
                this.setter.invoke(objectOfType, newValue);
        }
        catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception)
        {
            // An exception thrown inside the setter arrives as InvocationTargetException and is
            // wrapped as well.
            throw new FatalException(exception);
        }
    }
}
