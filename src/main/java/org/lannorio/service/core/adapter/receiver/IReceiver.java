package org.lannorio.service.core.adapter.receiver;

import java.io.IOException;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * OASIS IReceiver Interface.
 * <i>IReceiver</i> is a functional component that processes data that is
 * retrieved from a remote source entity.
 *
 * @param <C> The component configuration type.
 * @param <I> The file type that is imported.
 * @param <P> The receiver parameters type.
 */
public interface IReceiver<C, I, P> extends IFunctionalComponent<C, P> {
    /**
     * Gets a identfying key string based on this component's ID
     * and version for a given <i>Receiver</i> <i>type</i>.
     *
     * @param type The <i>Receiver</i>'s type.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>type</i>'s value is null
     *                                  or <i>type</i>'s Receiver's
     *                                  annotation value is null.
     */
    public static String createKey(final Class<?> type) throws IllegalArgumentException {
        // Checked before reflection so that a null type fails with IllegalArgumentException
        // instead of a NullPointerException from getAnnotation.
        Assertions.assertNotNull("type", type);
        // getAnnotation yields null for a class without @Receiver, and the overload below then
        // rejects it. Receiver is not marked @Inherited, so a subclass of an annotated
        // implementation has no annotation here.
        final Receiver information = type.getAnnotation(Receiver.class);
        return createKey(information);
    }

    /**
     * Gets a identfying key string based on its <i>receiverInformation</i>
     * <i>Receiver</i> annotation's ID and version.
     *
     * @param receiverInformation The <i>Receiver</i> annotation
     *                             of the receiver.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>receiverInformation</i>'s
     *                                  value is null.
     */
    public static String createKey(final Receiver receiverInformation)
            throws IllegalArgumentException {

        Assertions.assertNotNull("information", receiverInformation);
        // Implementation and usage annotations both reduce to the featureId/version form. A
        // ReceiverUsage with the same featureId and version therefore yields the same key as the
        // Receiver it depends on.
        return createKey(receiverInformation.featureId(),
                         Version.valueOf(receiverInformation.version()));
   }

    /**
     * Gets a identfying key string based on a receiver <i>usage</i>'s
     * <i>ReceiverUsage</i> annotation's ID and version.
     *
     * @param usage The <i>ReceiverUsage</i> annotation of the receiver's
     *              usage.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>usage</i>'s value
     *                                  is null.
     */
    public static String createKey(final ReceiverUsage usage)
            throws IllegalArgumentException {

        Assertions.assertNotNull("usage", usage);
        return createKey(usage.featureId(), Version.valueOf(usage.version()));
    }


    /**
     * Gets a identfying key string based on this component's ID and version 1.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>Receiver</i> annotation).
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>featureId</i>'s value
     *                                  does not have content.
     */
    public static String createKey(final String featureId)
            throws IllegalArgumentException {

        // Version 1 is also the annotation default, so a Receiver declared without a version gets
        // the same key as this overload.
        return createKey(featureId, Version.valueOf(1));
    }

    /**
     * Gets a identfying key string based on this component's <i>featureId</i>
     * and <i>version</i>.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>Receiver</i> annotation).
     * @param version The component's version (see <i>version</i>
     *                annotation property of the <i>Receiver</i> annotation).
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
        // gives "RC|csv|" followed by version.encode(). The "RC" prefix keeps receiver keys apart
        // from publisher ("PU"), remote caller ("RE") and responder ("RS") keys that share a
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
     * The prefix of the key string returned by createKey(Receiver).
     */
    public static final String KEY_PREFIX = "RC";


    /**
     * Receives data from a remote source based on the receiver's
     * parameters.
     * 
     * @param authContext The authentication data of the user that executes
     *                    the request.
     * @param inputStream The source stream.
     * @param parameters The parameter object for this retrieve operation.
     *
     * @throws IllegalArgumentException Raised if <i>authContext</i>'s value is
     *                                  null.
     * @throws InsufficientPrivilegesException Raised if the authenticated user
     *                                         has no read access for this
     *                                         namespace.
     * @throws IOException Raised in case of an I/O exception.
     */
    public void receiveData(final IAuthContext authContext,
                            final DescribedInputStream inputStream,
                            final P parameters)
            throws IllegalArgumentException, InsufficientPrivilegesException,
                   IOException;
}
