package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.sql.Timestamp;

import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.TimestampValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation of a value description for {@link Timestamp} attributes.
 */
public final class TimestampValueDescription extends AbstractValueDescription implements IDateValueDescription {

    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the {@link #maxValue} property.
     */
    public static final String PROPERTY_MAX_VALUE = "maxValue";

    /**
     * The name of the {@link #minValue} property.
     */
    public static final String PROPERTY_MIN_VALUE = "minValue";

    /**
     * The value description's maximum attribute value.
     */
    @Value(alternativesBinding = false, defaultValue = "9999-12-31 23:59:59", editable = true, nullable = false)
    private Timestamp maxValue;

    /**
     * The value description's minimum attribute value.
     */
    @Value(alternativesBinding = false, defaultValue = "0001-01-01 00:00:00", editable = true, nullable = false)
    private Timestamp minValue;

    /**
     * The date pattern which determines the string representation of an attribute.
     */
    @StringValidator(maxLength = 32, minLength = 1)
    @Value(defaultValue = "yyyy-MM-dd HH:mm:ss", editable = true, nullable = false)
    private String pattern;

    /**
     * Attribute validator for the {@link TimestampValueDescription#maxValue} attribute.
     */
    @AttributeValidator(attributeName = "maxValue")
    public static final class MaxValueValidator implements IAttributeValidator<TimestampValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final TimestampValueDescription object, final IAttributeDefinition<TimestampValueDescription, ?> attributeDefinition,
                final Object value) {
            Throwable result = null;
            if (value != null) {
                // Bounds are compared as millisecond values from getTime.
                final long maxValue = ((Timestamp) value).getTime();
                // When no minimum is set, 0 is the lower bound, so any maximum at or after that
                // millisecond value passes.
                final long minValue = (object.getMinValue() != null) ? object.getMinValue().getTime() : 0;
                // Equal bounds are allowed; only a maximum strictly before the minimum fails.
                if (maxValue < minValue) {
                    // The upper end of the reported range comes from DateDefaults.maxTimestamp().
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, DateDefaults.maxTimestamp()
                            .getTime());
                }
            }
            return result;
        }
    }

    /**
     * Creates a value description for {@link Timestamp} attributes.
     */
    public TimestampValueDescription() {
        // Timestamp is the value class this description applies to.
        super(Timestamp.class);
    }

    /**
     * Timestamp objects are mutable and are copied by value, so the clone and the original
     * do not share bound instances.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((TimestampValueDescription) clone).maxValue = (this.maxValue != null) ? (Timestamp) this.maxValue.clone() : null;
        ((TimestampValueDescription) clone).minValue = (this.minValue != null) ? (Timestamp) this.minValue.clone() : null;
        ((TimestampValueDescription) clone).pattern = this.pattern;
    }

    /**
     * Returns the value description's maximum attribute value.
     * @return The value description's maximum attribute value.
     */
    public Timestamp getMaxValue() {
        return this.maxValue;
    }

    /**
     * Returns the value description's minimum attribute value.
     * @return The value description's minimum attribute value.
     */
    public Timestamp getMinValue() {
        return this.minValue;
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.system.type.description.attribute.value.IDateValueDescription#getPattern()
     */
    @Override
    public String getPattern() {
        return this.pattern;
    }

    /**
     * Values of this description are checked with the TimestampValidator annotation type.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return TimestampValidator.class;
    }

    /**
     * Sets the value description's maximum attribute value.
     * @param values The value description's maximum attribute value to set.
     */
    public void setMaxValue(final Timestamp values) {
        this.maxValue = values;
    }

    /**
     * Sets the value description's minimum attribute value.
     * @param values The value description's minimum attribute value to set.
     */
    public void setMinValue(final Timestamp values) {
        this.minValue = values;
    }

    /*
     * (non-Javadoc)
     * @see org.lannorio.system.type.description.attribute.value.IDateValueDescription#setPattern(java.lang.String)
     */
    @Override
    public void setPattern(final String values) {
        this.pattern = values;
    }
}
