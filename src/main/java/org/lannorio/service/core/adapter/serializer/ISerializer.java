package org.lannorio.service.core.adapter.serializer;

import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.io.ISerializerProperties;
import org.lannorio.io.MediaType;
import org.lannorio.system.type.InsufficientAnnotatedTypeException;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * A {@link ISerializer} component implements the transformation of an object to a specific {@link MediaType}.
 * 
 * @param <C>
 *            The type of {@link ISerializerProperties}.
 * @param <I>
 *            The type of the input object to serialize.
 * @param <P>
 *            The type of the serialization output.
 * 
 * @see Serializer
 */
public interface ISerializer<C extends ISerializerProperties, I, P>
        extends
            IFunctionalComponent<C, P>,
            org.lannorio.io.ISerializer<I, P> {
    /** The prefix for {@link #createKey(Class) keys}. */
    public static final String KEY_PREFIX = "SE";

    /**
     * Generates a key corresponding to a {@link ISerializer} type.
     * 
     * @param type
     *            The {@link Class type} of {@link ISerializer}.
     * @return The key.
     * @throws IllegalArgumentException
     *             If {@code type} is {@code null} or not annotated with {@link Serializer}.
     */
    public static String createKey(final Class<?> type) throws IllegalArgumentException {
        // Rejects null before reflection. An unannotated type yields a null annotation, which the
        // next overload rejects under the name "information" rather than "type".
        Assertions.assertNotNull("type", type);

        // Needs RUNTIME retention on Serializer. Without it this would always be null.
        final Serializer information = type.getAnnotation(Serializer.class);

        return createKey(information);
    }

    /**
     * Generates a key corresponding to a type annotated with {@link SerializerUsage} and an output format.
     * 
     * @param usingType
     *            A {@link Class type} that must be annotated with {@link SerializerUsage}.
     * @param outputFormat
     *            The output format.
     * @return The key.
     * @throws IllegalArgumentException
     *             If {@code usingType} is {@code null}, {@code outputFormat} is {@code null} or {@code usingType} is
     *             not annotated with {@link SerializerUsage}.
     */
    public static String createKey(final Class<?> usingType, final MediaType outputFormat)
            throws IllegalArgumentException {
        Assertions.assertNotNull("usingType", usingType);
        Assertions.assertNotNull("outputFormat", outputFormat);

        final SerializerUsage annotation = usingType.getAnnotation(SerializerUsage.class);
        // Unlike createKey(Class), a missing annotation is reported here with an
        // InsufficientAnnotatedTypeException naming the type as the cause.
        if (annotation == null) {
            throw new IllegalArgumentException("usingType",
                    new InsufficientAnnotatedTypeException(usingType));
        }

        // The outputFormat argument replaces the one declared on the annotation. One annotated
        // type can therefore yield keys for several media types.
        return createKey(annotation.featureId(), Version.valueOf(annotation.version()), outputFormat);
    }

    /**
     * Generates a key corresponding to a {@link Serializer}.
     * 
     * @param information
     *            The information about the {@link ISerializer}.
     * @return The key.
     * @throws IllegalArgumentException
     *             If {@code information} is {@code null}.
     */
    public static String createKey(final Serializer information) throws IllegalArgumentException {
        Assertions.assertNotNull("information", information);

        // The output format comes from the annotation, so an unset one falls back to
        // ApplicationXml.
        return createKey(information.featureId(), Version.valueOf(information.version()), information.outputFormat());
    }

    /**
     * Generates a key corresponding to a type annotated with {@link SerializerUsage}.
     * 
     * @param usage
     *            The {@link SerializerUsage} annotation.
     * @return The key.
     * @throws IllegalArgumentException
     *             If {@code usage} is {@code null}.
     */
    public static String createKey(final SerializerUsage usage) throws IllegalArgumentException {
        Assertions.assertNotNull("usage", usage);

        // Delegates with the annotation's own output format, which is ApplicationXml when not
        // configured.
        return createKey(usage, usage.outputFormat());
    }

    /**
     * Generates a key corresponding to a type annotated with {@link SerializerUsage}.
     * 
     * @param usage
     *            The {@link SerializerUsage} annotation.
     * @param outputFormat
     *            The output format of the {@link ISerializer}.
     * @return The key.
     * @throws IllegalArgumentException
     *             If {@code usage} is {@code null} or {@code outputFormat} is {@code null}.
     */
    public static String createKey(final SerializerUsage usage, final MediaType outputFormat)
            throws IllegalArgumentException {
        Assertions.assertNotNull("usage", usage);
        Assertions.assertNotNull("outputFormat", outputFormat);

        return createKey(usage.featureId(), Version.valueOf(usage.version()), outputFormat);
    }

    /**
     * Generates a key corresponding to version {@code 1} of the specified feature id.
     * 
     * @param featureId
     *            The feature id.
     * @param outputFormat
     *            The output format.
     * @return The key.
     * @throws IllegalArgumentException
     *             If {@code featureId} doesn't have content or {@code outputFormat} is {@code null}.
     */
    public static String createKey(final String featureId, final MediaType outputFormat)
            throws IllegalArgumentException {
        // Version 1 matches the annotation default. This gives the same key as an annotation that
        // leaves version unset.
        return createKey(featureId, Version.valueOf(1), outputFormat);
    }

    /**
     * Generates a key corresponding to a feature id and a {@link IVersion version}.
     * 
     * @param featureId
     *            The feature id.
     * @param version
     *            The {@link IVersion}.
     * @param outputFormat
     *            The output format.
     * @return The key.
     * @throws IllegalArgumentException
     *             If {@code featureId} doesn't have content, {@code version} is {@code null} or {@code outputFormat}
     *             is {@code null}.
     */
    public static String createKey(final String featureId, final IVersion version, final MediaType outputFormat)
            throws IllegalArgumentException {
        // Rejects null and content-less feature ids, so the key never has an empty feature
        // segment.
        Assertions.assertHasContent("featureId", featureId);
        Assertions.assertNotNull("version", version);
        Assertions.assertNotNull("outputFormat", outputFormat);

        // The key is "SE|<featureId>|<version.encode()>|<outputFormat.getMediaType()>". Parts are
        // joined with '|' and not escaped, so keys stay distinct only while featureId contains no
        // '|'.
        final StringBuilder result = new StringBuilder();

        // The prefix keeps serializer keys apart from keys built with other prefixes, such as the
        // watcher's "WA".
        result.append(KEY_PREFIX);
        result.append('|');
        result.append(featureId);
        result.append('|');
        result.append(version.encode());
        result.append('|');
        result.append(outputFormat.getMediaType());

        return result.toString();
    }
}
