/*
 * Describes the constraints on a long attribute value: an inclusive minimum and maximum and a step
 * size, each an editable, non-nullable long with a default from @Value. Two nested validators are
 * registered by attribute name through @AttributeValidator. One checks a proposed maxValue against
 * the current minValue, and the other checks a proposed stepSize against the width of the current
 * range. Both return an exception rather than throwing it, or null on success. completeClone
 * copies the three fields onto a clone after the superclass part.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LongValidator;
import org.lannorio.system.type.description.attribute.value.AbstractNumberValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class LongValueDescription extends AbstractNumberValueDescription {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_MAX_VALUE = "maxValue";

    public static final String PROPERTY_MIN_VALUE = "minValue";

    public static final String PROPERTY_STEP_SIZE = "stepSize";

    /**
     * The concatenated default stays a compile-time constant, and Long.MAX_VALUE leaves the range
     * open at the top.
     */
    @Value(alternativesBinding = false, defaultValue = "" + Long.MAX_VALUE, editable = true, nullable = false)
    private long maxValue;

    @Value(alternativesBinding = false, defaultValue = "" + Long.MIN_VALUE, editable = true, nullable = false)
    private long minValue;

    /**
     * With the default step of 1, StepSizeValidator passes for any range at least 1 wide and fails
     * when minValue equals maxValue.
     */
    @Value(alternativesBinding = false, defaultValue = "1", editable = true, nullable = false)
    private long stepSize;

    @AttributeValidator(attributeName = LongValueDescription.PROPERTY_MAX_VALUE)
    public static final class MaxValueValidator implements IAttributeValidator<LongValueDescription> {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(LongValueDescription object,
                IAttributeDefinition<LongValueDescription, ?> attributeDefinition, Object value) {
            Throwable result = null;

            if (value != null) {
                // The value is unboxed from a Long, and a boxed Integer fails this cast with
                // ClassCastException.
                long maxValue = (long) value;
                long minValue = object.getMinValue();

                // A maximum equal to the minimum passes. Example: with minValue 10, a value of 9
                // returns an exception reporting the range 10 to Long.MAX_VALUE.
                if (maxValue < minValue) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, Long.MAX_VALUE);
                }
            }

            return result;
        }
    }

    @AttributeValidator(attributeName = LongValueDescription.PROPERTY_STEP_SIZE)
    public static final class StepSizeValidator implements IAttributeValidator<LongValueDescription> {
        private static final long serialVersionUID = 1L;

        @Override
        public Throwable check(LongValueDescription object, IAttributeDefinition<LongValueDescription, ?> attributeDefinition,
                Object value) {
            Throwable result = null;

            if (value != null) {
                long maxValue = object.getMaxValue();
                long minValue = object.getMinValue();

                long stepSize = (long) value;

                // a negative difference means the range overflowed and is skipped
                if (minValue <= maxValue && maxValue - minValue >= 0 && stepSize > Math.abs(maxValue - minValue)) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), stepSize, 0L, Math.abs(maxValue - minValue));
                }
            }

            return result;
        }
    }

    public LongValueDescription() {
        super(Long.class);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);

        ((LongValueDescription) clone).maxValue = this.maxValue;
        ((LongValueDescription) clone).minValue = this.minValue;
        ((LongValueDescription) clone).stepSize = this.stepSize;
    }

    public long getMaxValue() {
        return this.maxValue;
    }

    public long getMinValue() {
        return this.minValue;
    }

    public long getStepSize() {
        return this.stepSize;
    }

    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return LongValidator.class;
    }

    /**
     * The setters store values as given; neither nested validator is invoked here.
     */
    public void setMaxValue(long value) {
        this.maxValue = value;
    }

    public void setMinValue(long value) {
        this.minValue = value;
    }

    public void setStepSize(long value) {
        this.stepSize = value;
    }
}
