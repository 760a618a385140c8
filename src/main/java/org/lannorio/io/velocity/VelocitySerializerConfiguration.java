/*
 * Holds the Velocity template settings in protected fields whose @Value annotations bind them to
 * the property names defined in IVelocitySerializerSettings. Validator annotations declare the
 * constraints: the directory must exist and be non-null, and an empty extension or name counts as
 * null. Subclasses such as VelocitySerializationParameters assign the fields directly and check
 * them with their own assertions. The final getters keep reads uniform across subclasses.
 */
package org.lannorio.io.velocity;

import org.lannorio.filesystem.PathType;
import org.lannorio.io.Charset;
import org.lannorio.io.SerializerConfiguration;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * basic class for Velocity serialization setting objects
 */
public class VelocitySerializerConfiguration extends SerializerConfiguration
        implements IVelocitySerializerSettings {
    
    /**
     * char set for decoding the template
     */
    @Value(alternateName = PROPERTY_TEMPLATE_CHARSET)
    protected Charset templateCharset;
    
    /**
     * directory with the serialization templates
     */
    @FileValidator(mustExist = true, allowedPathType = PathType.Directory)
    @Value(alternateName = PROPERTY_TEMPLATE_DIRECTORY, nullable = false)
    protected java.io.File templateDirectory;
    
    /**
     * file extension for serialization templates (without a leading '.')
     */
    @StringValidator(
            emptyStringTreatAsNull = true,
            regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+)&([^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|.]+[^\\\\/:*?\\\"<>| .]))$")
    @Value(alternateName = PROPERTY_TEMPLATE_FILE_EXTENSION)
    protected String templateFileExtension;
    
    /**
     * filename (without a file extension) of the serialization template
     */
    @StringValidator(emptyStringTreatAsNull = true, regex = "^(([^\\\\/:*?\\\"<>| .]+)|(([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+)&([^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))|([^\\\\/:*?\\\"<>| .][^\\\\/:*?\\\"<>|]+[^\\\\/:*?\\\"<>| .]))$")
    @Value(alternateName = PROPERTY_TEMPLATE_FILE_NAME)
    protected String templateFileName;

    @Override
    public final Charset getTemplateCharset() {
        return templateCharset;
    }

    /**
     * The field is declared non-nullable and existing, but this getter returns it unchecked.
     */
    @Override
    public final java.io.File getTemplateDirectory() {
        return templateDirectory;
    }

    /**
     * A value such as "vm" is expected, without the leading dot.
     */
    @Override
    public final String getTemplateFileExtension() {
        return templateFileExtension;
    }

    /**
     * The name carries no extension; callers join it with the extension themselves.
     */
    @Override
    public final String getTemplateFileName() {
        return templateFileName;
    }
}
