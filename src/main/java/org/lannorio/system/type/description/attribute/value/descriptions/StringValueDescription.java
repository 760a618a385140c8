package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation of a value description for {@link String} attributes.
 */
public final class StringValueDescription extends AbstractValueDescription {

    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the {@link #emptyStringTreatAsNull} property.
     */
    public static final String PROPERTY_EMPTY_STRING_TREAT_AS_NULL = "emptyStringTreatAsNull";

    /**
     * The name of the {@link #maxLength} property.
     */
    public static final String PROPERTY_MAX_LENGTH = "maxLength";

    /**
     * The name of the {@link #minLength} property.
     */
    public static final String PROPERTY_MIN_LENGTH = "minLength";

    /**
     * The name of the {@link #regex} property.
     */
    public static final String PROPERTY_REGEX = "regex";

    /**
     * Indicates if an empty string is equivalent to {@code null} or not.
     */
    @Value(alternativesBinding = false, defaultValue = "true", editable = true, nullable = false)
    private boolean emptyStringTreatAsNull = true;

    /**
     * The value description's maximum length.
     */
    @IntegerValidator(minValue = 0)
    @Value(alternativesBinding = false, defaultValue = "2147483647", editable = true, nullable = false)
    private int maxLength;

    /**
     * The value description's minimum length.
     */
    @IntegerValidator(minValue = 0)
    @Value(alternativesBinding = false, defaultValue = "0", editable = true, nullable = false)
    private int minLength;

    /**
     * The value description's regular expression attribute values have to match.
     */
    @Value(alternativesBinding = false, editable = true)
    private String regex;

    /**
     * Attribute validator for the {@link StringValueDescription#maxLength} attribute.
     */
    @AttributeValidator(attributeName = "maxLength")
    public static final class MaxLengthValidator implements IAttributeValidator<StringValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final StringValueDescription object, final IAttributeDefinition<StringValueDescription, ?> attributeDefinition, final Object value) {
            Throwable result = null;
            if (value != null) {
                // The proposed maximum length is compared against the current minimum length.
                final int maxValue = (Integer) value;
                final int minValue = object.getMinLength();
                // Equal lengths are allowed and describe a fixed length. For example, minLength 5
                // and maxLength 4 fail with range 5 to Integer.MAX_VALUE.
                if (maxValue < minValue) {
                    result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, Integer.MAX_VALUE);
                }
            }
            // A null value or a maximum not below the minimum returns null.
            return result;
        }
    }

    /**
     * Creates a value description for {@link String} attributes.
     */
    public StringValueDescription() {
        // String is the value class this description applies to.
        super(String.class);
    }

    /**
     * Copies the empty-string flag, both lengths and the regex after the superclass step.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((StringValueDescription) clone).emptyStringTreatAsNull = this.emptyStringTreatAsNull;
        ((StringValueDescription) clone).maxLength = this.maxLength;
        ((StringValueDescription) clone).minLength = this.minLength;
        ((StringValueDescription) clone).regex = this.regex;
    }

    /**
     * Returns whether an empty string is equivalent to {@code null} or not.
     * @return Whether an empty string is equivalent to {@code null} or not.
     */
    public boolean isEmptyStringTreatAsNull() {
        return this.emptyStringTreatAsNull;
    }

    /**
     * Returns the value description's maximum length.
     * @return The value description's maximum length.
     */
    public int getMaxLength() {
        return this.maxLength;
    }

    /**
     * Returns the value description's minimum length.
     * @return The value description's minimum length.
     */
    public int getMinLength() {
        return this.minLength;
    }

    /**
     * Returns the value description's regular expression attribute values have to match.
     * @return The value description's regular expression attribute values have to match.
     */
    public String getRegex() {
        return this.regex;
    }

    /**
     * Values of this description are checked with the StringValidator annotation type.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return StringValidator.class;
    }

    /**
     * Sets whether an empty string is equivalent to {@code null} or not.
     * @param values Whether an empty string is equivalent to {@code null} or not.
     */
    public void setEmptyStringTreatAsNull(final boolean values) {
        this.emptyStringTreatAsNull = values;
    }

    /**
     * Sets the value description's maximum length.
     * @param values The value description's maximum length to set.
     */
    public void setMaxLength(final int values) {
        this.maxLength = values;
    }

    /**
     * Sets the value description's minimum length.
     * @param values The value description's minimum length to set.
     */
    public void setMinLength(final int values) {
        this.minLength = values;
    }

    /**
     * Sets the value description's regular expression attribute values have to match.
     * @param values The value description's regular expression attribute values have to match to set.
     */
    public void setRegex(final String values) {
        this.regex = values;
    }
}
