package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ShortValidator;
import org.lannorio.system.type.description.attribute.value.AbstractNumberValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation of a value description for {@code short} attributes.
 */
public final class ShortValueDescription extends AbstractNumberValueDescription {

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
     * The name of the {@link #stepSize} property.
     */
    public static final String PROPERTY_STEP_SIZE = "stepSize";

    /**
     * The value description's maximum attribute value.
     */
    @Value(alternativesBinding = false, defaultValue = "32767", editable = true, nullable = false)
    private short maxValue;

    /**
     * The value description's minimum attribute value.
     */
    @Value(alternativesBinding = false, defaultValue = "-32768", editable = true, nullable = false)
    private short minValue;

    /**
     * The value description's step size.
     */
    @Value(alternativesBinding = false, defaultValue = "1", editable = true, nullable = false)
    private short stepSize;

    /**
     * Attribute validator for the {@link ShortValueDescription#stepSize} attribute.
     */
    @AttributeValidator(attributeName = "stepSize")
    public static final class StepSizeValidator implements IAttributeValidator<ShortValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final ShortValueDescription object, final IAttributeDefinition<ShortValueDescription, ?> attributeDefinition, final Object value) {
            Throwable result = null;
            // A null step size is not range-checked and passes.
            if (value != null) {
                final short maxValue = object.getMaxValue();
                final short minValue = object.getMinValue();
                // The proposed step size is unboxed, so the value must be a Short.
                final short stepSize = (Short) value;
                // An inverted range gets no step limit here; MaxValueValidator reports max below
                // min.
                if (minValue <= maxValue) {
                    // The span is computed in long, and the limit applies only when it fits in a
                    // short. For example, min -32768 and max 32767 give a span of 65535, so any
                    // step passes.
                    if ((long) maxValue - minValue <= Short.MAX_VALUE) {
                        // A step equal to the span is accepted. For example, with min 0 and max
                        // 100, a step of 150 fails with range 0 to 100.
                        if (stepSize > (maxValue - minValue)) {
                            result = new ValueOutOfRangeException(attributeDefinition.getName(), stepSize, 0, (maxValue - minValue));
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Attribute validator for the {@link ShortValueDescription#maxValue} attribute.
     */
    @AttributeValidator(attributeName = "maxValue")
    public static final class MaxValueValidator implements IAttributeValidator<ShortValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final ShortValueDescription object, final IAttributeDefinition<ShortValueDescription, ?> attributeDefinition, final Object value) {
            Throwable result = null;
            if (value != null) {
                // The proposed maximum is compared against the current minimum.
                final short maxValue = (Short) value;
                final short minValue = object.getMinValue();
                // Equal bounds are allowed, and the reported legal range is minValue up to
                // Short.MAX_VALUE. For example, min 10 and max 5 fail with range 10 to 32767.
                if (maxValue < minValue) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, Short.MAX_VALUE);
                }
            }
            return result;
        }
    }

    /**
     * Creates a value description for {@code short} attributes.
     */
    public ShortValueDescription() {
        // Short is the value class this description applies to.
        super(Short.class);
    }

    /**
     * Copies the primitive bounds and the step size after the superclass step.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((ShortValueDescription) clone).maxValue = this.maxValue;
        ((ShortValueDescription) clone).minValue = this.minValue;
        ((ShortValueDescription) clone).stepSize = this.stepSize;
    }

    /**
     * Returns the value description's maximum attribute value.
     * @return The value description's maximum attribute value.
     */
    public short getMaxValue() {
        return this.maxValue;
    }

    /**
     * Returns the value description's minimum attribute value.
     * @return The value description's minimum attribute value.
     */
    public short getMinValue() {
        return this.minValue;
    }

    /**
     * Returns the value description's step size.
     * @return The value description's step size.
     */
    public short getStepSize() {
        return this.stepSize;
    }

    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return ShortValidator.class;
    }

    /**
     * Sets the value description's maximum attribute value.
     * @param values The value description's maximum attribute value to set.
     */
    public void setMaxValue(final short values) {
        this.maxValue = values;
    }

    /**
     * Sets the value description's minimum attribute value.
     * @param values The value description's minimum attribute value to set.
     */
    public void setMinValue(final short values) {
        this.minValue = values;
    }

    /**
     * Sets the value description's step size.
     * @param values The value description's step size to set.
     */
    public void setStepSize(final short values) {
        this.stepSize = values;
    }
}
