package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.SerializableValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.MissingValueException;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation of a value description for serializable object attributes.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SerializableValueDescription extends AbstractValueDescription {

    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the {@link #decoderType} property.
     */
    public static final String PROPERTY_DECODER_TYPE = "decoderType";

    /**
     * The name of the {@link #encoderType} property.
     */
    public static final String PROPERTY_ENCODER_TYPE = "encoderType";

    /**
     * The name of the {@link #serializableType} property.
     */
    public static final String PROPERTY_SERIALIZABLE_TYPE = "serializableType";

    /**
     * The type of the decoder.
     */
    @StringValidator(maxLength = 255, minLength = 1, regex = "^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
    @Value(editable = true)
    private String decoderType;

    /**
     * The type of the encoder.
     */
    @StringValidator(maxLength = 255, minLength = 1, regex = "^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
    @Value(editable = true)
    private String encoderType;

    /**
     * The type of the serializable.
     */
    @StringValidator(minLength = 1, regex = "([a-zA-Z_$][0-9a-zA-Z_$]*)([.]([a-zA-Z_$][0-9a-zA-Z_$]*))*([\\[][\\]])*")
    @Value(editable = true, nullable = false)
    private String serializableType;

    /**
     * The {@code encoderType} attribute validator.
     */
    @AttributeValidator(attributeName = "encoderType")
    public static final class EncoderTypeValidator implements IAttributeValidator<SerializableValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final SerializableValueDescription object, final IAttributeDefinition<SerializableValueDescription, ?> attributeDefinition,
                final Object value) {
            // result is never reassigned; a violation is thrown rather than returned, so this
            // method either returns null or throws an InvalidValueException.
            Throwable result = null;
            // Without a description object there is nothing to compare, so the check passes.
            if (object != null) {
                // Encoder and decoder type must be set together: both with content or both
                // without. For example, an empty encoder with a set decoder fails, and two empty
                // values pass.
                if (!StringUtilities.hasContent(object.encoderType)) {
                    if (StringUtilities.hasContent(object.decoderType)) {
                        // The missing partner is reported under this attribute's name as a
                        // MissingValueException wrapped as the cause.
                        throw new InvalidValueException(attributeDefinition.getName(), new MissingValueException(attributeDefinition.getName()));
                    }
                } else {
                    // Encoder type has content, so the decoder type must have content as well.
                    if (!StringUtilities.hasContent(object.decoderType)) {
                        throw new InvalidValueException(attributeDefinition.getName(), new MissingValueException(attributeDefinition.getName()));
                    }
                }
            }
            // Reached only for a consistent pair or a null object, and always null here.
            return result;
        }
    }

    /**
     * The {@code decoderType} attribute validator.
     */
    @AttributeValidator(attributeName = "decoderType")
    public static final class DecoderTypeValidator implements IAttributeValidator<SerializableValueDescription> {

        /**
         * The serialVersionUID.
         */
        private static final long serialVersionUID = 1L;

        /*
         * (non-Javadoc)
         * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(java.lang.Object, org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
         */
        @Override
        public Throwable check(final SerializableValueDescription object, final IAttributeDefinition<SerializableValueDescription, ?> attributeDefinition,
                final Object value) {
            // Same pairing rule as the encoder check, so either attribute reports a mismatched
            // pair under its own name.
            Throwable result = null;
            if (object != null) {
                if (!StringUtilities.hasContent(object.encoderType)) {
                    if (StringUtilities.hasContent(object.decoderType)) {
                        // Decoder type is set without an encoder type.
                        throw new InvalidValueException(attributeDefinition.getName(), new MissingValueException(attributeDefinition.getName()));
                    }
                } else {
                    // Encoder type is set without a decoder type.
                    if (!StringUtilities.hasContent(object.decoderType)) {
                        throw new InvalidValueException(attributeDefinition.getName(), new MissingValueException(attributeDefinition.getName()));
                    }
                }
            }
            return result;
        }
    }

    /**
     * Copies this type's three fields after the superclass step; the clone shares the same String
     * instances, which are immutable.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((SerializableValueDescription) clone).decoderType = this.decoderType;
        ((SerializableValueDescription) clone).encoderType = this.encoderType;
        ((SerializableValueDescription) clone).serializableType = this.serializableType;
    }

    /**
     * Returns the type of the decoder.
     * @return The type of the decoder.
     */
    public String getDecoderType() {
        return this.decoderType;
    }

    /**
     * Returns the type of the encoder.
     * @return The type of the encoder.
     */
    public String getEncoderType() {
        return this.encoderType;
    }

    /**
     * Returns the type of the serializable.
     * @return The type of the serializable.
     */
    public String getSerializableType() {
        return this.serializableType;
    }

    /**
     * Values of this description are checked with the SerializableValidator annotation type.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return SerializableValidator.class;
    }

    /**
     * The wrapped type is the configured serializable type name, which stays null until it is set.
     */
    @Override
    public String getWrappingType() {
        return this.serializableType;
    }

    /**
     * Sets the type of the decoder.
     * @param values The type of the decoder to set.
     */
    public void setDecoderType(final String values) {
        this.decoderType = values;
    }

    /**
     * Sets the type of the encoder.
     * @param values The type of the encoder to set.
     */
    public void setEncoderType(final String values) {
        this.encoderType = values;
    }

    /**
     * Sets the type of the serializable.
     * @param values The type of the serializable to set.
     */
    public void setSerializableType(final String values) {
        this.serializableType = values;
    }
}
