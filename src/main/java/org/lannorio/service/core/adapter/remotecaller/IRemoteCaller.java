package org.lannorio.service.core.adapter.remotecaller;

import java.io.IOException;

import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * OASIS IRemoteCaller Interface.
 * <i>IRemoteCaller</i> is a functional component that retrieves data from
 * a remote source and provides the received data.
 *
 * @param <C> The component configuration type.
 * @param <I> The input type.
 * @param <R> The return type.
 * @param <P> The remote caller parameters type.
 */
public interface IRemoteCaller<C, I, R, P> extends IFunctionalComponent<C, P> {
    /**
     * Gets a identfying key string based on this component's ID
     * and version for a given <i>RemoteCaller</i> <i>type</i>.
     *
     * @param type The <i>RemoteCaller</i>'s type.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>type</i>'s value is null
     *                                  or <i>type</i>'s RemoteCaller's
     *                                  annotation value is null.
     */
    public static String createKey(final Class<?> type) throws IllegalArgumentException {
        // Checked before reflection so that a null type fails with IllegalArgumentException
        // instead of a NullPointerException from getAnnotation.
        Assertions.assertNotNull("type", type);
        // getAnnotation yields null for a class without @RemoteCaller, and the overload below then
        // rejects it. RemoteCaller is not marked @Inherited, so subclasses have no annotation
        // here.
        final RemoteCaller information = type.getAnnotation(RemoteCaller.class);
        return createKey(information);
    }

    /**
     * Gets a identfying key string based on its <i>remoteCallerInformation</i>
     * <i>RemoteCaller</i> annotation's ID and version.
     *
     * @param remoteCallerInformation The <i>RemoteCaller</i> annotation
     *                             of the remote caller.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>remoteCallerInformation</i>'s
     *                                  value is null.
     */
    public static String createKey(final RemoteCaller remoteCallerInformation)
            throws IllegalArgumentException {

        Assertions.assertNotNull("information", remoteCallerInformation);
        // Implementation and usage annotations both reduce to the featureId/version form. A
        // RemoteCallerUsage with the same featureId and version therefore yields the same key as
        // the RemoteCaller it depends on.
        return createKey(remoteCallerInformation.featureId(),
                         Version.valueOf(remoteCallerInformation.version()));
   }

    /**
     * Gets a identfying key string based on a remote caller <i>usage</i>'s
     * <i>RemoteCallerUsage</i> annotation's ID and version.
     *
     * @param usage The <i>RemoteCallerUsage</i> annotation of the remoteCaller's
     *              usage.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>usage</i>'s value
     *                                  is null.
     */
    public static String createKey(final RemoteCallerUsage usage)
            throws IllegalArgumentException {

        Assertions.assertNotNull("usage", usage);
        return createKey(usage.featureId(), Version.valueOf(usage.version()));
    }

    /**
     * Gets a identfying key string based on this component's ID and version 1.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>RemoteCaller</i> annotation).
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>featureId</i>'s value
     *                                  does not have content.
     */
    public static String createKey(final String featureId)
            throws IllegalArgumentException {

        // Version 1 is also the annotation default, so a RemoteCaller declared without a version
        // gets the same key as this overload.
        return createKey(featureId, Version.valueOf(1));
    }

    /**
     * Gets a identfying key string based on this component's <i>featureId</i>
     * and <i>version</i>.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>RemoteCaller</i> annotation).
     * @param version The component's version (see <i>version</i>
     *                annotation property of the <i>RemoteCaller</i> annotation).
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
        // gives "RE|csv|" followed by version.encode(). The "RE" prefix keeps these keys apart
        // from publisher ("PU"), receiver ("RC") and responder ("RS") keys.
        final StringBuilder result = new StringBuilder();
        result.append(KEY_PREFIX);
        result.append('|');
        result.append(featureId);
        result.append('|');
        result.append(version.encode());
        return result.toString();
    }

    /**
     * The prefix of the key string returned by createKey(RemoteCaller).
     */
    public static final String KEY_PREFIX = "RE";


    /**
     * Calls code on a remote system with the specified input.
     *
     * @param authContext The authentication data of the user that calls the
     *                    remote system.
     * @param input The input.
     * @param parameters The remote caller's parameters.
     *
     * @return The return value from the remote system.
     *
     * @throws IllegalArgumentException Raised if <i>authContext</i>'s value is
     *                                  null or <i>input</i>'s value is null.
     * @throws IOException Raised in case of an I/O exception.
     */
    public R call(final IAuthContext authContext,
                  final I input,
                  final P parameters) throws IllegalArgumentException, IOException;
}
