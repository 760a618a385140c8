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
import org.lannorio.system.type.definition.attribute.value.validators.DoubleValidator;
import org.lannorio.system.type.description.attribute.value.UnitMultiplier;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.converter.IDecimalConverter;
import org.lannorio.value.converter.decoder.DoubleDecimalDecoder;
import org.lannorio.value.converter.decoder.DoubleDecoder;
import org.lannorio.value.converter.encoder.DoubleDecimalEncoder;
import org.lannorio.value.converter.encoder.DoubleEncoder;
import org.lannorio.value.validation.InvalidValueException;

/**
 * An attribute definition for attributes of the primitive and object double
 * types (see {@link java.lang.Double Double}), that are annotated by a
 * {@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator DoubleValidator}.
 */
public final class DoubleValueDefinition<T> extends AbstractValueDefinition<T, Double> implements IDecimalValueDefinition<T, Double>
{
    /**
     * Keeping this fixed keeps serialized definitions compatible as long as the serialized fields
     * of this class stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default for the {@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator#maxValue()} attribute.
     */
    public static final double DEFAULT_MAX_VALUE = Double.MAX_VALUE;

    /**
     * Default for the {@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator#minValue()} attribute.
     */
    public static final double DEFAULT_MIN_VALUE = -Double.MAX_VALUE;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator#maxValue()}.
     */
    private double maxValue;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator#minValue()}.
     */
    private double minValue;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator#unitMultiplier()}.
     */
    private UnitMultiplier unitMultiplier;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator#unitSymbol()}.
     */
    private UnitSymbol unitSymbol;

    /**
     * Creates the double value definition.
     * @param typeDefinition
     * The parent type definition.
     * @param attribute
     * The attribute within the Java class representing the attribute in the Asset.
     * @throws IllegalArgumentException
     * Thrown if the attribute type is incompatible.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    public DoubleValueDefinition(TypeDefinition<T> typeDefinition, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException
    {
        // Double.class is passed as the value class, yet primitive double fields are handled as
        // well, because getValue and setValue branch on isPrimitiveType.
        super(typeDefinition, attribute, Double.class, false);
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
    protected int compareExistingValues(Double oldValue, Double newValue)
    {
        // Both values must be non-null, since a null oldValue throws NullPointerException.
        // Double.compareTo orders NaN above every other value and equal to itself, and -0.0 below
        // 0.0, so a change between 0.0 and -0.0 compares as non-zero.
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
    protected Double createCloneExpress(Double valueToClone)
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
        // DoubleValidator annotation is present. Without it, the interval stays at
        // -Double.MAX_VALUE to Double.MAX_VALUE. The lower bound is the lowest finite double, not
        // Double.MIN_VALUE, which is the smallest positive double.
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
        defaultValidators.add(new DoubleValidator());
    }

    /**
     * Initializes this attribute instance.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized, e.g. if the annotated interval is invalid.
     */
    @Override
    protected void initInstance() throws InstantiationNotPossibleException
    {
        final org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator validator = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator.class);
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
        // singleton converters. Any other pair, e.g. '.' as thousands and ',' as decimal
        // separator, gets its own decoder and encoder built from these characters.
        if ((thousandsSeparator == ',') && (decimalSeparator == '.'))
        {
            this.decoder = DoubleDecoder.INSTANCE;
            this.encoder = DoubleEncoder.INSTANCE;
        }
        else
        {
            this.decoder = new DoubleDecimalDecoder(thousandsSeparator, decimalSeparator);
            this.encoder = new DoubleDecimalEncoder(thousandsSeparator, decimalSeparator);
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
     * ({@code Double}), then the value is returned unchanged.
     * @return
     * A converted instance or null, if the originally set instance was null.
     * @throws InvalidValueException
     * (optional) if the value to convert is not allowed.
     * @throws UnsupportedTypeException
     * Thrown if no conversion is possible or allowed.
     */
    @Override
    public Double toValue(Object valueToConvert) throws InvalidValueException, UnsupportedTypeException
    {
        // Null is passed through as null, and a Double is returned as the same instance.
        if ((valueToConvert == null) || (valueToConvert instanceof Double))
            return (Double) valueToConvert;
        if (valueToConvert instanceof Byte)
            return ((Byte) valueToConvert).doubleValue();
        if (valueToConvert instanceof Short)
            return ((Short) valueToConvert).doubleValue();
        if (valueToConvert instanceof Integer)
            return ((Integer) valueToConvert).doubleValue();
        // Long values above 2^53 lose precision: 9007199254740993L converts to 9007199254740992.0.
        if (valueToConvert instanceof Long)
            return ((Long) valueToConvert).doubleValue();
        if (valueToConvert instanceof Float)
            return ((Float) valueToConvert).doubleValue();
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
        // other decoder throws ClassCastException here. The separators and formatter are read from
        // the decoder, not the encoder.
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
     * Returns the maxValue from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator DoubleValidator} attribute annotation.
     */
    @Override
    public Double getMaxValue()
    {
        // This autoboxes the primitive bound, so the result is never null.
        return this.maxValue;
    }

    /**
     * Returns the minValue from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator DoubleValidator} attribute annotation.
     */
    @Override
    public Double getMinValue()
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
     * Returns the unitMultiplier from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator DoubleValidator} attribute annotation.
     */
    @Override
    public UnitMultiplier getUnitMultiplier()
    {
        return this.unitMultiplier;
    }

    /**
     * Returns the unitSymbol from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator DoubleValidator} attribute annotation.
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
     * Thrown if objectOfType is null.
     */
    @Override
    public Double getValue(T objectOfType)
    {
        try
        {
            Double value;
            // Primitive fields are read with getDouble and boxed, so the result can be null only
            // for an object field holding null. The field is read directly, without a getter.
            if (this.isPrimitiveType())
                value = this.attribute.getDouble(objectOfType);
            else
                value = (Double) this.attribute.get(objectOfType);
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
     * @throws NullPointerException
     * Thrown if the underlying attribute is of primitive type and has no setter,
     * but the value is set to null and there is no default value.
     */
    @Override
    public void setValue(T objectOfType, Double newValue)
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
                        this.attribute.setDouble(objectOfType, this.defaultValue.doubleValue());
                    else
                        this.setter.invoke(objectOfType, this.defaultValue);
                }
                else
                {
                    if (this.setter == null)
                        this.attribute.setDouble(objectOfType, newValue);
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
