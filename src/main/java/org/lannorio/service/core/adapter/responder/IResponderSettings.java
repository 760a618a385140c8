package org.lannorio.service.core.adapter.responder;

import org.lannorio.io.MediaType;

/**
 * Marks a class as settings object for {@link IResponder} services.
 */
public interface IResponderSettings {

    /**
     * Specifies the name of the {@link #getOutputFormat()} property.
     */
    public static final String PROPERTY_OUTPUT_FORMAT = "outputFormat";

    /**
     * Specifies the default value of the {@link #getOutputFormat()} property.
     */
    public static final MediaType DEFAULT_OUTPUT_FORMAT = MediaType.ApplicationXml;

    /**
     * Reads the the {@link #getOutputFormat()} property of the given {@link IResponderSettings settings} object
     * and applies a default fallback if no settings object is given.
     * @param settings The settings object to read the property value from. May be <code>null</code>.
     * @return The determined value.
     */
    static MediaType readOutputFormat(IResponderSettings settings) {
        // A null settings object falls back to ApplicationXml. A non-null object's value is
        // returned as-is, even when it is null.
        return (settings == null)
                ? IResponderSettings.DEFAULT_OUTPUT_FORMAT
                : settings.getOutputFormat();
    }

    /**
     * Gets the requested output format.
     *
     * @return A expected output format.
     */
    MediaType getOutputFormat();
}
