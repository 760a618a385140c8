package org.lannorio.io.velocity;

import org.lannorio.io.Charset;
import org.lannorio.io.IODefaults;
import org.lannorio.value.Assertions;

/**
 * Velocity serialization parameters with validating setters.
 */
public final class VelocitySerializationParameters extends VelocitySerializerConfiguration {

    /**
     * constructor setting all the serialization parameters
     * 
     * @param templateCharset
     *            character set for decoding the template
     * @param templateDirectory
     *            directory with the serialization templates
     * @param templateFileName
     *            filename (without a file extension) of the serialization template
     * @param templateFileExtension
     *            file extension for serialization templates (without a leading '.')
     * @throws IllegalArgumentException
     *             <ul>
     *             <li>if <code>templateCharset</code> is illegal</li>
     *             <li>if <code>templateDirectory</code> is illegal</li>
     *             <li>if <code>templateFileName</code> is illegal</li>
     *             <li>if <code>templateFileExtension</code> is illegal</li>
     *             </ul>
     */
    public VelocitySerializationParameters(Charset templateCharset, java.io.File templateDirectory,
            String templateFileName, String templateFileExtension) {
        super();

        // Every argument is checked before any field is assigned. Unlike the base class field, a
        // null charset is rejected here.
        Assertions.assertNotNull("templateCharset", templateCharset);
        Assertions.assertIsDirectory("templateDirectory", templateDirectory, true, true);
        // Name and extension are checked against the IODefaults patterns, not against the regexes
        // on the base class fields; the two are separate definitions.
        Assertions.assertMatches("templateFileName", templateFileName, true, IODefaults.PATTERN_FILE_NAME);
        Assertions.assertMatches("templateFileExtension", templateFileExtension, true,
                IODefaults.PATTERN_FILE_EXTENSION);

        this.templateCharset = templateCharset;
        this.templateDirectory = templateDirectory;
        this.templateFileExtension = templateFileExtension;
        this.templateFileName = templateFileName;
    }

    /**
     * sets the charset the template is decoded with
     * 
     * @param value
     *            char set for decoding the template
     * @throws IllegalArgumentException
     *             if <code>value</code> is <code>null</code>
     */
    void setTemplateCharset(Charset value) throws IllegalArgumentException {
        // Package-private, so only classes in org.lannorio.io.velocity can change settings after
        // construction. The check precedes the assignment, so a rejected value keeps the previous
        // one.
        Assertions.assertNotNull("value", value);

        this.templateCharset = value;
    }

    /**
     * sets the template directory
     * 
     * @param value
     *            directory with the serialization templates
     * @throws IllegalArgumentException
     *             if the supplied {@link java.io.File} is no existing directory
     */
    void setTemplateDirectory(java.io.File value) throws IllegalArgumentException {
        // Same check as in the constructor, so the directory rule also holds for every later
        // change.
        Assertions.assertIsDirectory("value", value, true, true);

        this.templateDirectory = value;
    }

    /**
     * sets the template file extension
     * 
     * @param value
     *            file extension for serialization templates (without a leading '.')
     * @throws IllegalArgumentException
     *             if <code>value</code> is not a valid file extension
     */
    void setTemplateFileExtension(String value) throws IllegalArgumentException {
        // Same pattern as in the constructor; a rejected extension leaves the old value in place.
        Assertions.assertMatches("value", value, true, IODefaults.PATTERN_FILE_EXTENSION);

        this.templateFileExtension = value;
    }

    /**
     * sets the template file name
     * 
     * @param value
     *            filename (without a file extension) of the serialization template
     * @throws IllegalArgumentException
     *             if <code>value</code> is not a valid file name
     */
    void setTemplateFileName(String value) throws IllegalArgumentException {
        // Same pattern as in the constructor; a rejected name leaves the old value in place.
        Assertions.assertMatches("value", value, true, IODefaults.PATTERN_FILE_NAME);

        this.templateFileName = value;
    }
}
