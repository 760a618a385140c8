/*
 * Describes the allowed range and the display pattern for LocalDateTime attribute values. It holds
 * inclusive minValue and maxValue bounds and a pattern limited to 1 to 32 characters, each
 * defaulted through @Value. MaxValueValidator is bound to the maxValue attribute and compares a
 * proposed maximum with the description's current minimum. It returns an exception instead of
 * throwing one. completeClone copies the bounds and the pattern onto a clone after the superclass
 * copy.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.time.LocalDateTime;

import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateTimeValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class LocalDateTimeValueDescription extends AbstractValueDescription implements IDateValueDescription {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_MAX_VALUE = "maxValue";

    public static final String PROPERTY_MIN_VALUE = "minValue";

    /**
     * The default text has the same layout as the default pattern: the date, a space, then the
     * time.
     */
    @Value(alternativesBinding = false, defaultValue = "9999-12-31 23:59:59", editable = true, nullable = false)
    private LocalDateTime maxValue;

    @Value(alternativesBinding = false, defaultValue = "0001-01-01 00:00:00", editable = true, nullable = false)
    private LocalDateTime minValue;

    @StringValidator(maxLength = 32, minLength = 1)
    @Value(defaultValue = "yyyy-MM-dd HH:mm:ss", editable = true, nullable = false)
    private String pattern;

    @AttributeValidator(attributeName = LocalDateTimeValueDescription.PROPERTY_MAX_VALUE)
    public static final class MaxValueValidator implements IAttributeValidator<LocalDateTimeValueDescription> {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(LocalDateTimeValueDescription object,
                IAttributeDefinition<LocalDateTimeValueDescription, ?> attributeDefinition, Object value) {
            Throwable result = null;

            if (value != null) {
                LocalDateTime maxValue = (LocalDateTime) value;
                // A null minimum falls back to DateDefaults.MIN_LOCAL_DATE_TIME, so the comparison
                // still has a lower bound when minValue has not been set.
                LocalDateTime minValue = object.getMinValue() != null ? object.getMinValue() : DateDefaults.MIN_LOCAL_DATE_TIME;

                // isBefore is strict, so a maximum equal to the minimum passes. Example: with
                // minimum 2020-01-01 00:00:00, a value of 2019-12-31 23:59:59 returns an exception
                // whose range runs from that minimum to DateDefaults.MAX_LOCAL_DATE_TIME. A null
                // value skips the check entirely.
                if (maxValue.isBefore(minValue)) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue,
                            DateDefaults.MAX_LOCAL_DATE_TIME);
                }
            }

            return result;
        }
    }

    public LocalDateTimeValueDescription() {
        super(LocalDateTime.class);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((LocalDateTimeValueDescription) clone).maxValue = this.maxValue;
        ((LocalDateTimeValueDescription) clone).minValue = this.minValue;
        ((LocalDateTimeValueDescription) clone).pattern = this.pattern;
    }

    public LocalDateTime getMaxValue() {
        return this.maxValue;
    }

    public LocalDateTime getMinValue() {
        return this.minValue;
    }

    @Override
    public String getPattern() {
        return this.pattern;
    }

    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return LocalDateTimeValidator.class;
    }

    /**
     * The setters store values without running MaxValueValidator.
     */
    public void setMaxValue(LocalDateTime value) {
        this.maxValue = value;
    }

    public void setMinValue(LocalDateTime value) {
        this.minValue = value;
    }

    @Override
    public void setPattern(String value) {
        this.pattern = value;
    }
}
