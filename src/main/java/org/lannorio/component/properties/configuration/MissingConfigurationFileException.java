package org.lannorio.component.properties.configuration;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.string.StringUtilities;

/**
 * An exception that denotes, that configuration of an app is stored in a
 * missing file.
 */
@I18N
public final class MissingConfigurationFileException extends OasisIOException
{
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new {@code MissingConfigurationFileException}.
     * 
     * @param fileName
     *            The missing file name. May be <code>null</code>.
     */
    public MissingConfigurationFileException(String fileName)
    {
        this(fileName, null);
    }

    /**
     * Creates a new {@code MissingConfigurationFileException}.
     * 
     * @param fileName
     *            The missing file name. May be <code>null</code>.
     * @param cause
     *            The cause of the exception.
     */
    public MissingConfigurationFileException(String fileName, Throwable cause)
    {
        // A null file name is allowed. The attribute is still added with that null value.
        super(null, MissingConfigurationFileException.class, createText(fileName), cause);

        addAttribute(new CslAttribute("fileName", fileName));
    }

    /**
     * 'app.config' gives "The configuration file 'app.config' is missing!". A null or empty name
     * gives "The configuration file is missing!".
     */
    private static String createText(String fileName)
    {
        StringBuilder result = new StringBuilder();

        result.append("The configuration file ");

        if (StringUtilities.hasContent(fileName)) {
            result.append('\'');
            result.append(fileName);
            result.append("' ");
        }

        result.append("is missing!");

        return result.toString();
    }
}
