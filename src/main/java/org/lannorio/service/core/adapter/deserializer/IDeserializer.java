package org.lannorio.service.core.adapter.deserializer;

import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.io.IDeserializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * An {@link IDeserializer} deserializes data from a {@link DescribedInputStream}.
 *
 * @param <C>
 *        The configuration data type. If there is no actual data to be saved,
 *        {@link Object} should be chosen.
 * @param <O>
 *        The output type.
 * @param <P>
 *        A type which extends {@link IDeserializerProperties}.
 */
public interface IDeserializer<C extends IDeserializerProperties, O, P>
        extends org.lannorio.io.IDeserializer<O, P>, IFunctionalComponent<C, P> {

    /** The sign for all deserializers. */
    String KEY_PREFIX = "DS";

    /** The token used to separate deserializer-identifiers. */
    String MODEL_SEPARATOR = "_";

    /**
     * Creates the deserializer identifier from the {@link Deserializer}
     * annotation.
     *
     * @param type
     *        The type from which to read the annotation. Must not be
     *        {@code null}.
     * @return Returns the deserializer identifier.
     * @throws IllegalArgumentException
     *         Thrown if {@code type} is {@code null} or not annotated.
     */
    public static String createKey(final Class<?> type) throws IllegalArgumentException {

        // An unannotated type yields a null annotation, which the next overload rejects with an
        // IllegalArgumentException.
        Assertions.assertNotNull("type", type);

        final Deserializer information = type.getAnnotation(Deserializer.class);
        return IDeserializer.createKey(information);
    }

    /**
     * Creates the deserializer identifier from the {@link Deserializer}
     * annotation.
     *
     * @param information
     *        The {@link Deserializer}. Must not be {@code null}.
     * @return Returns the deserializer identifier.
     * @throws IllegalArgumentException
     *         Thrown if {@code information} is {@code null}.
     */
    public static String createKey(final Deserializer information) throws IllegalArgumentException {

        Assertions.assertNotNull("information", information);

        return IDeserializer.createKey(information.featureId(),
                Version.valueOf(information.version()), information.inputFormat());
    }

    /**
     * Creates the deserializer identifier based upon the specified
     * {@code usage}.
     *
     * @param usage
     *        The {@link DeserializerUsage}. Must not be {@code null}.
     * @return Returns the deserializer identifier.
     * @throws IllegalArgumentException
     *         Thrown if the feature ID of {@code usage} is {@code null} or empty.
     */
    public static String createKey(final DeserializerUsage usage) throws IllegalArgumentException {

        // Builds the key with the version and input format of usage.
        return IDeserializer.createKey(usage.featureId(), Version.valueOf(usage.version()),
                usage.inputFormat());
    }

    /**
     * Creates the deserializer identifier based upon the specified
     * {@code usage}. The given {@code inputFormat} is used instead of the
     * input format of {@code usage}.
     *
     * @param usage
     *        The {@link DeserializerUsage}. Must not be {@code null}.
     * @param inputFormat
     *        The input format. Must not be {@code null}.
     * @return Returns the deserializer identifier.
     * @throws IllegalArgumentException
     *         Thrown if {@code usage} or {@code inputFormat} is
     *         {@code null}.
     */
    public static String createKey(final DeserializerUsage usage, final MediaType inputFormat)
            throws IllegalArgumentException {

        Assertions.assertNotNull("usage", usage);
        // The version is taken from usage; only the input format is replaced by the argument.
        return IDeserializer.createKey(usage.featureId(), Version.valueOf(usage.version()),
                inputFormat);
    }

    /**
     * Creates the deserializer identifier based upon the specified
     * {@code featureId}.
     *
     * @param featureId
     *        The feature ID. Must not be {@code null} or empty.
     * @param inputFormat
     *        The input format. Must not be {@code null}.
     * @return Returns the deserializer identifier.
     * @throws IllegalArgumentException
     *         Thrown if {@code featureId} or {@code inputFormat} is {@code null} or empty.
     */
    public static String createKey(final String featureId, final MediaType inputFormat) throws IllegalArgumentException {

        // The version is fixed at 1, the same as the default of Deserializer.version().
        return IDeserializer.createKey(featureId, Version.valueOf(1), inputFormat);
    }

    /**
     * Creates the deserializer identifier based upon the
     * specified {@code featureId}.
     *
     * @param featureId
     *        The feature ID. Must not be {@code null} or empty.
     * @param version
     *        The feature version. Must not be {@code null}.
     * @param inputFormat
     *        The input format. Must not be {@code null}.
     * @return Returns the deserializer identifier.
     * @throws IllegalArgumentException
     *         Thrown if {@code featureId}, {@code version} or {@code inputFormat} is {@code null} or empty.
     */
    public static String createKey(final String featureId, final IVersion version, final MediaType inputFormat)
            throws IllegalArgumentException {

        // All arguments are checked before anything is appended, so a bad argument never produces
        // a partial key.
        Assertions.assertHasContent("featureId", featureId);
        Assertions.assertNotNull("version", version);
        Assertions.assertNotNull("inputFormat", inputFormat);

        // Every overload ends here, so an annotated deserializer and a usage with the same feature
        // ID, version and input format produce the same key. The layout is
        // "DS|<featureId>|<encoded version>|<media type>".
        final StringBuilder result = new StringBuilder();

        // Append the prefix.
        result.append(IDeserializer.KEY_PREFIX);

        // The parts are joined with '|', not with MODEL_SEPARATOR.
        result.append('|');

        // Append the feature ID.
        result.append(featureId);

        result.append('|');

        // Append the feature version.
        result.append(version.encode());

        result.append('|');

        // Append the media type.
        result.append(inputFormat.getMediaType());

        return result.toString();
    }
}
