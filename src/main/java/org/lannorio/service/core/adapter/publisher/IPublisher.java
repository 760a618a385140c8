package org.lannorio.service.core.adapter.publisher;

import java.io.IOException;

import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.model.namespace.Namespace;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * OASIS IPublisher Interface.
 * <i>IPublisher</i> is a functional component that generates data that
 * is ready to be send to remote.
 *
 * @param <C> The component configuration type.
 * @param <E> The entity type whose data is published.
 * @param <P> The publisher parameters type.
 */
public interface IPublisher<C, E, P> extends IFunctionalComponent<C, P> {
    /**
     * Gets a identfying key string based on this component's ID
     * and version for a given <i>Publisher</i> <i>type</i>.
     *
     * @param type The <i>Publisher</i>'s type.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>type</i>'s value is null
     *                                  or <i>type</i>'s Publisher's
     *                                  annotation value is null.
     */
    public static String createKey(final Class<?> type) throws IllegalArgumentException {
        // Checked before reflection so that a null type fails with IllegalArgumentException
        // instead of a NullPointerException from getAnnotation.
        Assertions.assertNotNull("type", type);
        // getAnnotation yields null for a class without @Publisher, and the overload below then
        // rejects it. Publisher is not marked @Inherited, so a subclass of an annotated
        // implementation has no annotation here.
        final Publisher information = type.getAnnotation(Publisher.class);
        return createKey(information);
    }

    /**
     * Gets a identfying key string based on its <i>publisherInformation</i>
     * <i>Publisher</i> annotation's ID and version.
     *
     * @param publisherInformation The <i>Publisher</i> annotation
     *                             of the publisher.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>publisherInformation</i>'s
     *                                  value is null.
     */
    public static String createKey(final Publisher publisherInformation)
            throws IllegalArgumentException {

        Assertions.assertNotNull("information", publisherInformation);
        // Implementation and usage annotations both reduce to the featureId/version form. A
        // PublisherUsage with the same featureId and version therefore yields the same key as the
        // Publisher it refers to.
        return createKey(publisherInformation.featureId(),
                         Version.valueOf(publisherInformation.version()));
   }

    /**
     * Gets a identfying key string based on a publisher <i>usage</i>'s
     * <i>PublisherUsage</i> annotation's ID and version.
     *
     * @param usage The <i>PublisherUsage</i> annotation of the publisher's
     *              usage.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>usage</i>'s value
     *                                  is null.
     */
    public static String createKey(final PublisherUsage usage)
            throws IllegalArgumentException {

        Assertions.assertNotNull("usage", usage);
        return createKey(usage.featureId(), Version.valueOf(usage.version()));
    }


    /**
     * Gets a identfying key string based on this component's ID and version 1.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>Publisher</i> annotation).
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>featureId</i>'s value
     *                                  does not have content.
     */
    public static String createKey(final String featureId)
            throws IllegalArgumentException {

        // Version 1 is also the annotation default, so a Publisher declared without a version gets
        // the same key as this overload.
        return createKey(featureId, Version.valueOf(1));
    }

    /**
     * Gets a identfying key string based on this component's <i>featureId</i>
     * and <i>version</i>.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>Publisher</i> annotation).
     * @param version The component's version (see <i>version</i>
     *                annotation property of the <i>Publisher</i> annotation).
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>featureId</i>'s value
     *                                  does not have content or <i>version</i>
     *                                  value is null.
     */
    public static String createKey(final String featureId, final IVersion version)
            throws IllegalArgumentException {

        Assertions.assertHasContent("featureId", featureId);
        Assertions.assertNotNull("version", version);

        // The layout is prefix, '|', featureId, '|', encoded version. For example, featureId "csv"
        // gives "PU|csv|" followed by version.encode(). The "PU" prefix keeps publisher keys apart
        // from receiver ("RC"), remote caller ("RE") and responder ("RS") keys that share a
        // featureId and version.
        final StringBuilder result = new StringBuilder();
        result.append(KEY_PREFIX);
        result.append('|');
        result.append(featureId);
        result.append('|');
        result.append(version.encode());
        return result.toString();
    }

    /**
     * The prefix of the key string returned by createKey(Publisher).
     */
    public static final String KEY_PREFIX = "PU";


    /**
     * Gets the namespace from which the data being published
     * is exported from.
     *
     * @return The namespace; <i>null</i> if not applicable.
     */
    public Namespace getExportNamespace();

    /**
     * Publishes data for a specific entity based on the publisher's parameters.
     *
     * @param authContext The authentication data of the user that executes
     *                    the request.
     * @param entity The entity whose data is published.
     * @param parameters The parameter object for this retrieve operation.
     *
     * @throws IllegalArgumentException Raised if <i>authContext</i>'s value is
     *                                  null or <i>entity</i>'s value is null.
     * @throws IOException Raised in case of an I/O exception.
     */
    public void publish(final IAuthContext authContext, final E entity,
                        final P parameters)
            throws IllegalArgumentException, IOException;
}
