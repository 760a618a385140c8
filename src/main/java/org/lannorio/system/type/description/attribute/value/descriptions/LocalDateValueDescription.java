/*
 * Describes the allowed range and the display pattern for LocalDate attribute values, using
 * inclusive minValue and maxValue bounds and a pattern of 1 to 32 characters. All three are
 * editable, non-nullable and defaulted through @Value. The nested MaxValueValidator is registered
 * for the maxValue attribute and tests a proposed maximum against the description's current
 * minimum. It reports a failure as a returned ValueOutOfRangeException and passes by returning
 * null. completeClone adds these three fields to the superclass copy.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.time.LocalDate;

import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class LocalDateValueDescription extends AbstractValueDescription implements IDateValueDescription {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_MAX_VALUE = "maxValue";

    public static final String PROPERTY_MIN_VALUE = "minValue";

    /**
     * The default maximum and minimum span the full four-digit year range that the default pattern
     * can show.
     */
    @Value(alternativesBinding = false, defaultValue = "9999-12-31", editable = true, nullable = false)
    private LocalDate maxValue;

    @Value(alternativesBinding = false, defaultValue = "0001-01-01", editable = true, nullable = false)
    private LocalDate minValue;

    @StringValidator(maxLength = 32, minLength = 1)
    @Value(defaultValue = "yyyy-MM-dd", editable = true, nullable = false)
    private String pattern;

    @AttributeValidator(attributeName = LocalDateValueDescription.PROPERTY_MAX_VALUE)
    public static final class MaxValueValidator implements IAttributeValidator<LocalDateValueDescription> {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(LocalDateValueDescription object,
                IAttributeDefinition<LocalDateValueDescription, ?> attributeDefinition, Object value) {
            Throwable result = null;

            if (value != null) {
                // The value is cast to LocalDate, so a value of another type fails with
                // ClassCastException.
                LocalDate maxValue = (LocalDate) value;
                // When minValue is null, DateDefaults.MIN_LOCAL_DATE serves as the lower bound, so
                // the check never compares against null.
                LocalDate minValue = object.getMinValue() != null ? object.getMinValue() : DateDefaults.MIN_LOCAL_DATE;

                // Equal dates pass because isBefore is strict. Example: with minimum 2021-06-01, a
                // maximum of 2021-05-31 returns an exception reporting the range 2021-06-01 to
                // DateDefaults.MAX_LOCAL_DATE, while 2021-06-01 passes.
                if (maxValue.isBefore(minValue)) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, DateDefaults.MAX_LOCAL_DATE);
                }
            }

            return result;
        }
    }

    public LocalDateValueDescription() {
        super(LocalDate.class);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((LocalDateValueDescription) clone).maxValue = this.maxValue;
        ((LocalDateValueDescription) clone).minValue = this.minValue;
        ((LocalDateValueDescription) clone).pattern = this.pattern;
    }

    public LocalDate getMaxValue() {
        return this.maxValue;
    }

    public LocalDate getMinValue() {
        return this.minValue;
    }

    @Override
    public String getPattern() {
        return this.pattern;
    }

    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return LocalDateValidator.class;
    }

    /**
     * The setters store values directly without consulting MaxValueValidator.
     */
    public void setMaxValue(LocalDate value) {
        this.maxValue = value;
    }

    public void setMinValue(LocalDate value) {
        this.minValue = value;
    }

    @Override
    public void setPattern(String value) {
        this.pattern = value;
    }
}
