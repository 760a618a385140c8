package org.lannorio.system.type.definition.attribute.value.definitions;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Pattern;

import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.filesystem.FileSystemUtilities;
import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.converter.decoder.FileDecoder;
import org.lannorio.filesystem.converter.encoder.FileEncoder;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.system.type.definition.attribute.value.validators.FileValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * An attribute definition for attributes of the File, which are annotated by a
 * {@link org.lannorio.system.type.definition.attribute.value.annotations.FileValidator FileValidator}.
 */
public final class FileValueDefinition<T> extends AbstractValueDefinition<T, File>
{
    private static final long serialVersionUID = 1L;

    /**
     * Default for the {@link org.lannorio.system.type.definition.attribute.value.annotations.FileValidator#allowedPathType()} attribute.
     */
    public static final PathType DEFAULT_ALLOWED_PATH_TYPE = PathType.File;

    /**
     * Default for the {@link org.lannorio.system.type.definition.attribute.value.annotations.FileValidator#mustExist()} attribute.
     */
    public static final boolean DEFAULT_MUST_EXIST = false;

    /**
     * The name of the allowedPathType property.
     */
    public static final String PROPERTY_ALLOWED_PATH_TYPE = "allowedPathType";

    /**
     * The name of the mustExist property.
     */
    public static final String PROPERTY_MUST_EXIST = "mustExist";

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.FileValidator#allowedPathType()}.
     */
    private PathType allowedPathType;

    /**
     * See {@link org.lannorio.system.type.definition.attribute.value.annotations.FileValidator#mustExist()}.
     */
    private boolean mustExist;

    /**
     * Creates the file value definition.
     * @param typeDefinition
     * The parent type definition.
     * @param attribute
     * The attribute within the Java class representing the attribute in the Asset.
     * @throws IllegalArgumentException
     * Thrown if the attribute type is incompatible.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    public FileValueDefinition(TypeDefinition<T> typeDefinition, Field attribute) throws IllegalArgumentException, InstantiationNotPossibleException
    {
        super(typeDefinition, attribute, File.class, false);
    }

    /**
     * Compares two existing values.
     * @param oldValue
     * The old value as previously set within the attribute.
     * @param newValue
     * The new value to set within the attribute.
     * @return
     * A negative number if oldValue compares less than newValue, 0 if the two values
     * are equal, or a positive number if oldValue compares greater than newValue.
     */
    @Override
    protected int compareExistingValues(File oldValue, File newValue)
    {
        // Ordering of two files is defined entirely by FileSystemUtilities.compare.
        return FileSystemUtilities.compare(oldValue, newValue);
    }

    /**
     * Creates a clone of a previously set value.
     * @param valueToClone
     * The previous value of the attribute, which is to be cloned.
     * @return
     * A clone of the previously set value.
     */
    @Override
    protected File createCloneExpress(File valueToClone)
    {
        return FileSystemUtilities.createClone(valueToClone);
    }

    /**
     * Resets the properties within this attribute instance to their default values.
     */
    @Override
    protected void initAttributes()
    {
        super.initAttributes();
        // These are restored here because initInstance overwrites them only when a FileValidator
        // annotation is present. An unannotated field matches strings against the file path
        // pattern and has mustExist set to false.
        this.allowedPathType = DEFAULT_ALLOWED_PATH_TYPE;
        this.mustExist = DEFAULT_MUST_EXIST;
    }

    /**
     * Initializes the default validators for this attribute.
     * @param defaultValidators
     * The list of default validators to add to for this attribute.
     */
    @Override
    protected void initDefaultValidators(List<IAttributeValidator<T>> defaultValidators)
    {
        super.initDefaultValidators(defaultValidators);
        defaultValidators.add(new FileValidator());
    }

    /**
     * Initializes this attribute instance.
     * @throws InstantiationNotPossibleException
     * Thrown if the attribute could not be initialized.
     */
    @Override
    protected void initInstance() throws InstantiationNotPossibleException
    {
        final org.lannorio.system.type.definition.attribute.value.annotations.FileValidator validator = this.attribute.getAnnotation(org.lannorio.system.type.definition.attribute.value.annotations.FileValidator.class);
        // The file converters are shared singletons that do not depend on the annotation, so they
        // are assigned unconditionally.
        this.decoder = FileDecoder.INSTANCE;
        this.encoder = FileEncoder.INSTANCE;

        if (validator != null) this.allowedPathType = validator.allowedPathType();
        if (validator != null) this.mustExist = validator.mustExist();

        // This is called after the converters and the annotated values are set.
        super.initInstance();
    }

    /**
     * Returns whether the path must exist.
     */
    public boolean mustExist()
    {
        return this.mustExist;
    }

    /**
     * Converts a value to an object of this type, otherwise throwing an exception if no
     * conversion is possible. Strings are converted directly if they match the pattern
     * of the allowed path type.
     * @param valueToConvert
     * The value to convert. Can be a path as a string or a file instance. If the
     * object is already of the correct type ({@code File}), then the value is returned
     * unchanged.
     * @return
     * A converted instance or null, if the originally set instance was null.
     * @throws InvalidValueException
     * (optional) if the value to convert is not allowed.
     * @throws UnsupportedTypeException
     * Thrown if no conversion is possible or allowed.
     */
    @Override
    public File toValue(Object valueToConvert) throws InvalidValueException, UnsupportedTypeException
    {
        if (valueToConvert == null)
            return null;
        if (valueToConvert instanceof File)
            return (File) valueToConvert;
        // Empty strings skip pattern matching and go straight to the base conversion.
        if ((valueToConvert instanceof String) && StringUtilities.hasContent((String) valueToConvert))
        {
            // Each path type checks the string against its own pattern: Both uses PATTERN_PATH,
            // Directory uses PATTERN_DIRECTORY and File uses PATTERN_FILE_PATH. A match is wrapped
            // in a new File without touching the file system, and mustExist is not applied here.
            switch (this.allowedPathType)
            {
                case Both:
                {
                    if (StringUtilities.matches((String) valueToConvert, false, new Pattern[] { FileSystemDefaults.PATTERN_PATH }))
                        return new File((String) valueToConvert);
                    // A string that does not match falls through to the base conversion instead of
                    // failing here.
                    break;
                }
                case Directory:
                {
                    if (StringUtilities.matches((String) valueToConvert, false, new Pattern[] { FileSystemDefaults.PATTERN_DIRECTORY }))
                        return new File((String) valueToConvert);
                    break;
                }
                case File:
                {
                    if (StringUtilities.matches((String) valueToConvert, false, new Pattern[] { FileSystemDefaults.PATTERN_FILE_PATH }))
                        return new File((String) valueToConvert);
                    break;
                }
            }
        }
        // This is reached for non-string values, empty strings and strings that match no pattern
        // of the allowed path type.
        return super.toValue(valueToConvert);
    }

    /**
     * Returns the allowedPathType from the {@literal @}{@link org.lannorio.system.type.definition.attribute.value.annotations.FileValidator FileValidator} attribute annotation.
     */
    public PathType getAllowedPathType()
    {
        return this.allowedPathType;
    }
}
