/*
 * Describes the allowed range and the display pattern for LocalTime attribute values. It uses
 * inclusive minValue and maxValue bounds and a pattern of 1 to 32 characters, each non-nullable,
 * editable and defaulted through @Value. MaxValueValidator is tied by name to the maxValue
 * attribute. It checks a proposed maximum against the current minimum and hands back an exception,
 * or null when the value passes. completeClone copies the bounds and the pattern onto a clone
 * after the superclass has copied its own state.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.time.LocalTime;

import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalTimeValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class LocalTimeValueDescription extends AbstractValueDescription implements IDateValueDescription {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_MAX_VALUE = "maxValue";

    public static final String PROPERTY_MIN_VALUE = "minValue";

    /**
     * The default text uses the same hour, minute and second layout as the default pattern.
     */
    @Value(alternativesBinding = false, defaultValue = "23:59:59", editable = true, nullable = false)
    private LocalTime maxValue;

    @Value(alternativesBinding = false, defaultValue = "00:00:00", editable = true, nullable = false)
    private LocalTime minValue;

    @StringValidator(maxLength = 32, minLength = 1)
    @Value(defaultValue = "HH:mm:ss", editable = true, nullable = false)
    private String pattern;

    @AttributeValidator(attributeName = LocalTimeValueDescription.PROPERTY_MAX_VALUE)
    public static final class MaxValueValidator implements IAttributeValidator<LocalTimeValueDescription> {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(LocalTimeValueDescription object,
                IAttributeDefinition<LocalTimeValueDescription, ?> attributeDefinition, Object value) {
            Throwable result = null;

            if (value != null) {
                // The value must be a LocalTime, since the cast throws ClassCastException for any
                // other type.
                LocalTime maxValue = (LocalTime) value;
                // An unset minimum is replaced by DateDefaults.MIN_LOCAL_TIME, so the comparison
                // always has a non-null lower bound.
                LocalTime minValue = object.getMinValue() != null ? object.getMinValue() : DateDefaults.MIN_LOCAL_TIME;

                // Only a maximum strictly earlier than the minimum fails. Example: with minimum
                // 08:00:00, a value of 07:30:00 returns an exception reporting the range 08:00:00
                // to DateDefaults.MAX_LOCAL_TIME, while 08:00:00 itself passes.
                if (maxValue.isBefore(minValue)) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue,
                            DateDefaults.MAX_LOCAL_TIME);
                }
            }

            return result;
        }
    }

    public LocalTimeValueDescription() {
        super(LocalTime.class);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((LocalTimeValueDescription) clone).maxValue = this.maxValue;
        ((LocalTimeValueDescription) clone).minValue = this.minValue;
        ((LocalTimeValueDescription) clone).pattern = this.pattern;
    }

    public LocalTime getMaxValue() {
        return this.maxValue;
    }

    public LocalTime getMinValue() {
        return this.minValue;
    }

    @Override
    public String getPattern() {
        return this.pattern;
    }

    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return LocalTimeValidator.class;
    }

    /**
     * The setters assign values without running the validator.
     */
    public void setMaxValue(LocalTime value) {
        this.maxValue = value;
    }

    public void setMinValue(LocalTime value) {
        this.minValue = value;
    }

    @Override
    public void setPattern(String value) {
        this.pattern = value;
    }
}
