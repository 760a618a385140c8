package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.time.ZonedDateTime;

import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.ZonedDateTimeValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation of a value description for {@link ZonedDateTime} attributes.
 */
public final class ZonedDateTimeValueDescription extends AbstractValueDescription implements IDateValueDescription {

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
    @Value(alternativesBinding = false, defaultValue = "9999-12-31T23:59:59.999UTC", editable = true, nullable = false)
    private ZonedDateTime maxValue;

    /**
     * The value description's minimum attribute value.
     */
    @Value(alternativesBinding = false, defaultValue = "0001-01-01T00:00:00.000UTC", editable = true, nullable = false)
    private ZonedDateTime minValue;

    /**
     * The date pattern which determines the string representation of an attribute.
     */
    @StringValidator(maxLength = 32, minLength = 1)
    @Value(defaultValue = "yyyy-MM-dd'T'HH:mm:ss.SSSz", editable = true, nullable = false)
    private String pattern;

    /**
     * Attribute validator for the {@link ZonedDateTimeValueDescription#maxValue} attribute.
     */
    @AttributeValidator(attributeName = "maxValue")
    public static final class MaxValueValidator implements IAttributeValidator<ZonedDateTimeValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final ZonedDateTimeValueDescription object, final IAttributeDefinition<ZonedDateTimeValueDescription, ?> attributeDefinition,
                final Object value) {
            Throwable result = null;
            if (value != null) {
                // The proposed maximum is compared against the current minimum.
                final ZonedDateTime maxValue = (ZonedDateTime) value;
                // When no minimum is set, DateDefaults.MIN_ZONED_DATE_TIME_UTC is the lower bound.
                final ZonedDateTime minValue = (object.getMinValue() != null) ? object.getMinValue() : DateDefaults.MIN_ZONED_DATE_TIME_UTC;
                // isBefore compares instants, not local fields, so bounds in different zones are
                // compared by instant. For example, 10:00+02:00 and 08:00Z are equal and pass.
                if (maxValue.isBefore(minValue)) {
                    // The upper end of the reported range is DateDefaults.MAX_ZONED_DATE_TIME_UTC.
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, DateDefaults.MAX_ZONED_DATE_TIME_UTC);
                }
            }
            return result;
        }
    }

    /**
     * Creates a value description for {@link ZonedDateTime} attributes.
     */
    public ZonedDateTimeValueDescription() {
        // ZonedDateTime is the value class this description applies to.
        super(ZonedDateTime.class);
    }

    /**
     * ZonedDateTime and String are immutable, so sharing the instances between the clone and the
     * original is fine.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((ZonedDateTimeValueDescription) clone).maxValue = this.maxValue;
        ((ZonedDateTimeValueDescription) clone).minValue = this.minValue;
        ((ZonedDateTimeValueDescription) clone).pattern = this.pattern;
    }

    /**
     * Returns the value description's maximum attribute value.
     * @return The value description's maximum attribute value.
     */
    public ZonedDateTime getMaxValue() {
        return this.maxValue;
    }

    /**
     * Returns the value description's minimum attribute value.
     * @return The value description's minimum attribute value.
     */
    public ZonedDateTime getMinValue() {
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
     * Values of this description are checked with the ZonedDateTimeValidator annotation type.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return ZonedDateTimeValidator.class;
    }

    /**
     * Sets the value description's maximum attribute value.
     * @param values The value description's maximum attribute value to set.
     */
    public void setMaxValue(final ZonedDateTime values) {
        this.maxValue = values;
    }

    /**
     * Sets the value description's minimum attribute value.
     * @param values The value description's minimum attribute value to set.
     */
    public void setMinValue(final ZonedDateTime values) {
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
