package org.lannorio.io;

public interface ISerializerSettings
{
    /**
     * The name of the property {@link #getCharset()}-
     */
    String PROPERTY_CHARSET = "charset";

    /**
     * The default value of {@link #getCharset()}-
     */
    Charset DEFAULT_CHARSET = Charset.UTF_8;

    /**
     * The name of the property {@link #isOmitDefaultValues()}.
     */
    String PROPERTY_OMIT_DEFAULT_VALUES = "omit-default-values";

    /**
     * The default value of {@link #isOmitDefaultValues()}.
     */
    boolean DEFAULT_OMIT_DEFAULT_VALUES = true;

    /**
     * Indicates whether default values for types are omitted during the serialization.
     *
     * @return <c>true</c> if default values are omitted during the serialization.
     */
    boolean isOmitDefaultValues();

    /**
     * Gets whether the default values are omitted.
     *
     * @param serializerSettings
     *            The {@link ISerializerSettings}.
     * @return <c>true</c> if the default values are omitted.
     */
    static boolean readOmitDefaultValues(ISerializerSettings serializerSettings)
    {
        // Null settings fall back to DEFAULT_OMIT_DEFAULT_VALUES, so callers need no null check of
        // their own.
        return serializerSettings == null ? DEFAULT_OMIT_DEFAULT_VALUES : serializerSettings.isOmitDefaultValues();
    }

    /**
     * Gets the {@link Charset} with which the result should be saved.
     *
     * @return The {@link Charset} with which the result should be saved.
     */
    Charset getCharset();

    /**
     * Gets the {@link Charset} with which the result should be saved.
     *
     * @param serializerSettings
     *            The {@link ISerializerSettings}.
     * @return The {@link Charset} with which the result should be saved.
     */
    static Charset readCharset(ISerializerSettings serializerSettings)
    {
        // Null settings yield null here, not DEFAULT_CHARSET. Callers must be ready for a null
        // charset from this helper.
        return serializerSettings == null ? null : serializerSettings.getCharset();
    }
}
