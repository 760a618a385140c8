package org.lannorio.io.velocity;

import org.lannorio.io.Charset;
import org.lannorio.io.ISerializerSettings;

/**
 * The PROPERTY_ constants serve as alternateName on the matching fields of
 * VelocitySerializerConfiguration, so changing a value renames that setting there too.
 */
public interface IVelocitySerializerSettings extends ISerializerSettings {
    
    /**
     * default template charset
     */
    public static final Charset DEFAULT_TEMPLATE_CHARSET = Charset.UTF_8;
    /**
     * template charset settings property
     */
    public static final String PROPERTY_TEMPLATE_CHARSET = "template-charset";
    /**
     * template directory settings property
     */
    public static final String PROPERTY_TEMPLATE_DIRECTORY = "template-directory";
    /**
     * template file extension settings property
     */
    public static final String PROPERTY_TEMPLATE_FILE_EXTENSION = "template-file-extension";
    /**
     * template file name settings property
     */
    public static final String PROPERTY_TEMPLATE_FILE_NAME = "template-file-name";

    /**
     * reads the template charset from the supplied settings
     * @param settings settings to get the template charset from
     * @return template charset or <code>null</code>
     */
    public static Charset readTemplateCharset(IVelocitySerializerSettings settings) {
        // A null settings object yields null instead of an exception. DEFAULT_TEMPLATE_CHARSET is
        // not substituted here, so callers must apply it themselves.
        return (settings == null) ? null : settings.getTemplateCharset();
    }

    /**
     * reads the template directory from the supplied settings
     * @param settings settings to get the template directory from
     * @return template directory or <code>null</code>
     */
    public static java.io.File readTemplateDirectory(IVelocitySerializerSettings settings) {
        // Null-safe like the other read helpers; a null result means either no settings or no
        // directory.
        return (settings == null) ? null : settings.getTemplateDirectory();
    }

    /**
     * reads the template file extension from the supplied settings
     * @param settings settings to get the template file extension from
     * @return template file extension or <code>null</code>
     */
    public static String readTemplateFileExtension(IVelocitySerializerSettings settings) {
        // Returns null both for null settings and for an unset extension.
        return (settings == null) ? null : settings.getTemplateFileExtension();
    }

    /**
     * reads the template file name from the supplied settings
     * @param settings settings to get the template file name from
     * @return template file name or <code>null</code>
     */
    public static String readTemplateFileName(IVelocitySerializerSettings settings) {
        // Returns null both for null settings and for an unset file name.
        return (settings == null) ? null : settings.getTemplateFileName();
    }

    /**
     * returns the char set for decoding the template
     * @return char set for decoding the template or <code>null</code>
     */
    public Charset getTemplateCharset();

    /**
     * returns the directory with the serialization templates
     * @return directory with the serialization templates or <code>null</code>
     */
    public java.io.File getTemplateDirectory();

    /**
     * returns the file extension for serialization templates (without a leading '.')
     * @return file extension for serialization templates (without a leading '.') or <code>null</code>
     */
    public String getTemplateFileExtension();

    /**
     * returns the filename (without a file extension) of the serialization template
     * @return filename (without a file extension) of the serialization template or <code>null</code>
     */
    public String getTemplateFileName();
}
