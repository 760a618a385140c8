/*
 * Reports a configuration file that could not be read, naming the file in the message when one is
 * given and recording it as the "fileName" attribute in both constructors.
 */
package org.lannorio.component.configuration;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.string.StringUtilities;

@I18N
public final class MissingConfigurationFileException extends OasisIOException {

    private static final long serialVersionUID = 1L;

    /**
     * See {@link MissingConfigurationFileException#MissingConfigurationFileException(String, Throwable)}.
     */
    public MissingConfigurationFileException(final String fileName) {
        this(fileName, null);
    }

    public MissingConfigurationFileException(final String fileName, final Throwable cause) {
        super(null, MissingConfigurationFileException.class, createText(fileName), cause);
        addAttribute(new CslAttribute("fileName", fileName));
    }

    private static String createText(final String fileName) {
        final StringBuilder result;
        result = new StringBuilder();
        result.append("The configuration file ");
        // For "app.config" the text is "The configuration file 'app.config' is missing!"; a name
        // that hasContent rejects leaves "The configuration file is missing!".
        if (StringUtilities.hasContent(fileName)) {
            result.append('\'');
            result.append(fileName);
            result.append("' ");
        }
        result.append("is missing!");
        return result.toString();
    }
}
