/*
 * Describes the constraints on an integer attribute value: an inclusive lower and upper bound and
 * a step size, each stored as an editable, non-nullable int whose default comes from its @Value
 * annotation. Two nested validators are registered by attribute name through @AttributeValidator.
 * Each checks a proposed maxValue or stepSize against the bounds the description currently holds.
 * Each returns an exception rather than throwing it, or null when the value passes. completeClone
 * extends the superclass copy with the three fields, so a clone carries the same bounds and step.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.description.attribute.value.AbstractNumberValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class IntegerValueDescription extends AbstractNumberValueDescription {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_MAX_VALUE = "maxValue";

    public static final String PROPERTY_MIN_VALUE = "minValue";

    public static final String PROPERTY_STEP_SIZE = "stepSize";

    /**
     * The default is built by string concatenation so that it stays a compile-time constant, as
     * annotation values require. Using Integer.MAX_VALUE means a new description sets no practical
     * upper limit.
     */
    @Value(alternativesBinding = false, defaultValue = "" + Integer.MAX_VALUE, editable = true, nullable = false)
    private int maxValue;

    @Value(alternativesBinding = false, defaultValue = "" + Integer.MIN_VALUE, editable = true, nullable = false)
    private int minValue;

    /**
     * A step of 1 passes StepSizeValidator for any range at least 1 wide, but it fails when
     * minValue equals maxValue, because the width is then 0.
     */
    @Value(alternativesBinding = false, defaultValue = "1", editable = true, nullable = false)
    private int stepSize;

    @AttributeValidator(attributeName = IntegerValueDescription.PROPERTY_MAX_VALUE)
    public static final class MaxValueValidator implements IAttributeValidator<IntegerValueDescription> {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(IntegerValueDescription object,
                IAttributeDefinition<IntegerValueDescription, ?> attributeDefinition, Object value) {
            Throwable result = null;

            if (value != null) {
                // The value is unboxed from an Integer, and any other boxed type fails this cast
                // with ClassCastException. A proposed maximum equal to the current minimum passes.
                // Example: with minValue 5, a value of 3 returns an exception reporting the range
                // 5 to Integer.MAX_VALUE, while 5 returns null.
                int maxValue = (int) value;
                int minValue = object.getMinValue();

                if (maxValue < minValue) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue,
                            Integer.MAX_VALUE);
                }
            }

            return result;
        }
    }

    @AttributeValidator(attributeName = IntegerValueDescription.PROPERTY_STEP_SIZE)
    public static final class StepSizeValidator implements IAttributeValidator<IntegerValueDescription> {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(IntegerValueDescription object,
                IAttributeDefinition<IntegerValueDescription, ?> attributeDefinition, Object value) {
            Throwable result = null;

            if (value != null) {
                int maxValue = object.getMaxValue();
                int minValue = object.getMinValue();

                int stepSize = (int) value;

                // The width is compared in long first. With minValue Integer.MIN_VALUE and
                // maxValue Integer.MAX_VALUE the width is 4294967295, which does not fit in an
                // int, so the check is skipped instead of comparing against an int difference that
                // wraps to -1. An inverted range is skipped as well. Example: minValue 0, maxValue
                // 10 and step 11 fail with the range 0 to 10, while step 10 passes.
                if (minValue <= maxValue && (long) maxValue - minValue <= Integer.MAX_VALUE && stepSize > maxValue - minValue) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), stepSize, 0, maxValue - minValue);
                }
            }

            return result;
        }
    }

    public IntegerValueDescription() {
        super(Integer.class);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((IntegerValueDescription) clone).maxValue = this.maxValue;
        ((IntegerValueDescription) clone).minValue = this.minValue;
        ((IntegerValueDescription) clone).stepSize = this.stepSize;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public int getStepSize() {
        return this.stepSize;
    }

    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return IntegerValidator.class;
    }

    /**
     * The setters store values as given and call neither nested validator.
     */
    public void setMaxValue(int value) {
        this.maxValue = value;
    }

    public void setMinValue(int value) {
        this.minValue = value;
    }

    public void setStepSize(int value) {
        this.stepSize = value;
    }
}
