/*
 * Describes a String attribute whose length bounds, regex and empty-string handling come from an
 * optional StringValidator annotation on the field. initAttributes sets open defaults, and
 * initInstance replaces them from the annotation and picks the decoder and encoder. The getters
 * expose the resulting bounds through IStringAttributeDefinition. A StringValidator is appended to
 * the default validators, and needContent reports whether a value must be present.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.util.List;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.string.converter.decoder.StringDecoder;
import org.lannorio.string.converter.encoder.StringEncoder;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.definitions.IStringAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.validators.StringValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class StringValueDefinition<T> extends AbstractValueDefinition<T, String> implements IStringAttributeDefinition<T, String> {

    //
    // Constants
    //

    private static final long serialVersionUID = 1L;

    //
    // Fields
    //

    private int    maxLength;
    /**
     * When an annotation is applied, maxLength lies in 1..Integer.MAX_VALUE and minLength in
     * 0..maxLength; initInstance rejects anything else.
     */
    private int    minLength;
    private String regex;

    //
    // Constructors
    //

    public StringValueDefinition(
        TypeDefinition<T> typeDefinition, Field attribute
        ) throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, String.class, false);
    }

    //
    // Override methods
    //

    @Override
    protected int compareExistingValues(String value1, String value2) {
        try {
            // Both values pass through the decoder first, so the comparison sees them as the
            // decoder maps them. The checked InvalidFormatException cannot leave this method, so a
            // decode failure is rethrown as a FatalException.
            return StringUtilities.compare(decoder.decode(value1), decoder.decode(value2));
        } catch (InvalidFormatException exception) {
            throw new FatalException(exception);
        }
    }

    @Override
    protected String createCloneExpress(String value) {
        if (value == null) {
            return null;
        }
        // new String gives a separate object holding the same characters.
        return new String(value);
    }

    @Override
    protected void initAttributes() {
        super.initAttributes();
        // These defaults allow any length up to Integer.MAX_VALUE, use the inherited minimum and
        // set no regex. initInstance narrows them only when the field carries the annotation.
        this.maxLength = Integer.MAX_VALUE;
        this.minLength = DEFAULT_MIN_LENGTH;
        this.regex     = "";
    }

    @Override
    protected void initDefaultValidators(
        List<IAttributeValidator<T>> validators
        ) {
        super.initDefaultValidators(validators);
        validators.add(new StringValidator());
    }

    @Override
    protected void initInstance(
        ) throws InstantiationNotPossibleException {

        org.lannorio.system.type.definition.attribute.value.annotations.StringValidator
            annotation = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.StringValidator.class);

        // decoder / encoder
        if (annotation == null) {
            // Without the annotation, the shared decoder and encoder instances are used. With it,
            // a new pair is built from the annotation's emptyStringTreatAsNull flag.
            decoder = StringDecoder.INSTANCE;
            encoder = StringEncoder.INSTANCE;
        } else {
            boolean emptyStringTreatAsNull = annotation.emptyStringTreatAsNull();
            decoder = new StringDecoder(emptyStringTreatAsNull);
            encoder = new StringEncoder(emptyStringTreatAsNull);
        }

        // emptyStringTreatAsNull
        if (((StringDecoder)decoder).isEmptyStringTreatAsNull()) {
            Value valueAnnotation = this.attribute.getAnnotation(Value.class);
            if ((valueAnnotation != null) && valueAnnotation.defaultValue().equals("")) {
                defaultValue = null;
            }
        }

        // maxLength
        if (annotation != null) {
            // maxLength must lie in 1..Integer.MAX_VALUE. For example, 0 fails, and instantiation
            // stops with an InsufficientAnnotatedFieldException naming the field.
            if (!ValueUtilities.isInRange(annotation.maxLength(), 1L, (long)Integer.MAX_VALUE)) {
                throw new InstantiationNotPossibleException(
                    getClass(),
                    new InsufficientAnnotatedFieldException(
                        attribute, new ValueOutOfRangeException("maxLength", annotation.maxLength(), 1, Integer.MAX_VALUE)
                        )
                    );
            }
            this.maxLength = annotation.maxLength();
        }

        // minLength
        if (annotation != null) {
            // This check runs after maxLength has been stored, so the upper limit is the
            // annotation's own maxLength. With maxLength 10, minLength 12 fails, while 0 through
            // 10 pass.
            if (!ValueUtilities.isInRange(annotation.minLength(), 0L, (long)this.maxLength)) {
                throw new InstantiationNotPossibleException(
                    getClass(),
                    new InsufficientAnnotatedFieldException(
                        attribute, new ValueOutOfRangeException("minLength", annotation.minLength(), 0, this.maxLength)
                        )
                    );
            }
            this.minLength = annotation.minLength();
        }

        // regex
        if (annotation != null) {
            this.regex = annotation.regex();
        }

        super.initInstance();
    }

    //
    // Public methods
    //

    @Override
    public boolean isEmptyStringTreatAsNull() {
        return ((StringDecoder)decoder).isEmptyStringTreatAsNull();
    }

    @Override
    public boolean needContent() {
        // Content is required only when nulls are not allowed and at least one character is
        // demanded. A non-nullable field with minLength 1 gives true; a nullable field with
        // minLength 5 gives false.
        if (!isNullable() && (this.minLength > 0)) {
            return true;
        }
        return false;
    }

    @Override
    public String toValue(Object value) throws InvalidValueException, UnsupportedTypeException {
        if (value == null) {
            return null;
        }
        // Any non-null object is converted with its toString(); for example, the Integer 42
        // becomes "42".
        return value.toString();
    }

    //
    // IStringAttributeDefinition
    //

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }

    @Override
    public int getMinLength() {
        return this.minLength;
    }

    @Override
    public String getRegex() {
        return this.regex;
    }
}
