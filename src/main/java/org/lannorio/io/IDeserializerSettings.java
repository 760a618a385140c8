package org.lannorio.io;

/**
 * These are the serializer settings plus the unknown-element flag, which is read only during
 * deserialization.
 */
public interface IDeserializerSettings extends ISerializerSettings
{
    /**
     * Gets the name of the property <see cref="isIgnoreUnknownElements"/>.
     *
     * @return The name of the property <see cref="isIgnoreUnknownElements"/>.
     */
    String PROPERTY_IGNORE_UNKNOWN_ELEMENTS = "ignoreUnknownElements";

    /**
     * The default value of {@link #isIgnoreUnknownElements()}
     */
    boolean DEFAULT_IGNORE_UNKNOWN_ELEMENTS = true;

    /**
     * Indicates whether an unknown XML-element during the deserialization can be ignored.
     *
     * @return true if an unknown XML-element during the deserialization can be ignored.
     */
    boolean isIgnoreUnknownElements();

    /**
     * Gets a value indicating if the given {@link IDeserializerSettings} are not {@code null} and whether an unknown
     * element should be ignored.
     * <p>
     * Note: The default value is {@code true}.
     * </p>.
     *
     * @param deserializerSettings
     *            The {@link IDeserializerSettings}.
     * @return {@code true} if an unknown element should be ignored.
     */
    static boolean readIgnoreUnknownElements(IDeserializerSettings deserializerSettings)
    {
        // A null settings object reads as the default, so callers may pass null. The literal true
        // must stay equal to DEFAULT_IGNORE_UNKNOWN_ELEMENTS.
        return deserializerSettings == null ? true : deserializerSettings.isIgnoreUnknownElements();
    }
}
