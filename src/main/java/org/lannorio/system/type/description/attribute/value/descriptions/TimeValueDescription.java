package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.sql.Time;

import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.TimeValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation of a value description for {@link Time} attributes.
 */
public final class TimeValueDescription extends AbstractValueDescription implements IDateValueDescription {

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
    @Value(defaultValue = "23:59:59", editable = true, nullable = false)
    private Time maxValue;

    /**
     * The value description's minimum attribute value.
     */
    @Value(defaultValue = "00:00:00", editable = true, nullable = false)
    private Time minValue;

    /**
     * The date pattern which determines the string representation of an attribute.
     */
    @StringValidator(maxLength = 32, minLength = 1)
    @Value(defaultValue = "HH:mm:ss", editable = true, nullable = false)
    private String pattern;

    /**
     * Attribute validator for the {@link TimeValueDescription#maxValue} attribute.
     */
    @AttributeValidator(attributeName = "maxValue")
    public static final class MaxValueValidator implements IAttributeValidator<TimeValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final TimeValueDescription object, final IAttributeDefinition<TimeValueDescription, ?> attributeDefinition, final Object value) {
            Throwable result = null;
            if (value != null) {
                // Bounds are compared as millisecond values from getTime.
                final long maxValue = ((Time) value).getTime();
                // When no minimum is set, 0 is the lower bound, so any maximum at or after that
                // millisecond value passes.
                final long minValue = (object.getMinValue() != null) ? object.getMinValue().getTime() : 0;
                // Equal bounds are allowed; only a maximum strictly before the minimum fails.
                if (maxValue < minValue) {
                    // The upper end of the reported range comes from DateDefaults.maxTime().
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, DateDefaults.maxTime().getTime());
                }
            }
            return result;
        }
    }

    /**
     * Creates a value description for {@link Time} attributes.
     */
    public TimeValueDescription() {
        // Time is the value class this description applies to.
        super(Time.class);
    }

    /**
     * Time objects are mutable and are copied, so the clone and the original hold separate
     * bound instances.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((TimeValueDescription) clone).maxValue = (this.maxValue != null) ? (Time) this.maxValue.clone() : null;
        ((TimeValueDescription) clone).minValue = (this.minValue != null) ? (Time) this.minValue.clone() : null;
        ((TimeValueDescription) clone).pattern = this.pattern;
    }

    /**
     * Returns the value description's maximum attribute value.
     * @return The value description's maximum attribute value.
     */
    public Time getMaxValue() {
        return this.maxValue;
    }

    /**
     * Returns the value description's minimum attribute value.
     * @return The value description's minimum attribute value.
     */
    public Time getMinValue() {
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
     * Values of this description are checked with the TimeValidator annotation type.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return TimeValidator.class;
    }

    /**
     * Sets the value description's maximum attribute value.
     * @param values The value description's maximum attribute value to set.
     */
    public void setMaxValue(final Time values) {
        this.maxValue = values;
    }

    /**
     * Sets the value description's minimum attribute value.
     * @param values The value description's minimum attribute value to set.
     */
    public void setMinValue(final Time values) {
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
