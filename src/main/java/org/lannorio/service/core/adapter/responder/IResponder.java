package org.lannorio.service.core.adapter.responder;

import java.io.IOException;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.io.MediaType;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * OASIS IResponder Interface.
 * <i>IResponder</i> is a functional component that the user can trigger
 * via an API call.
 *
 * @param <C> The component configuration type.
 * @param <T> The object type whose data is published.
 * @param <P> The responder parameters type.
 */
public interface IResponder<C extends IResponderProperties, T, P> extends IFunctionalComponent<C, P> {
    /**
     * Gets a identfying key string based on this component's ID
     * and version for a given <i>Responder</i> <i>type</i>.
     *
     * @param type The <i>Responder</i>'s type.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>type</i>'s value is null
     *                                  or <i>type</i>'s Responder's
     *                                  annotation value is null.
     */
    public static String createKey(final Class<?> type) throws IllegalArgumentException {
        // Checked before reflection so that a null type fails with IllegalArgumentException
        // instead of a NullPointerException from getAnnotation.
        Assertions.assertNotNull("type", type);
        // getAnnotation yields null for a class without @Responder, and the overload below then
        // rejects it. Responder is not marked @Inherited, so a subclass of an annotated
        // implementation has no annotation here.
        final Responder information = type.getAnnotation(Responder.class);
        return createKey(information);
    }

    /**
     * Gets a identfying key string based on its <i>responderInformation</i>
     * <i>Responder</i> annotation's ID and version.
     *
     * @param responderInformation The <i>Responder</i> annotation
     *                             of the responder.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>responderInformation</i>'s
     *                                  value is null.
     */
    public static String createKey(final Responder responderInformation)
            throws IllegalArgumentException {

        Assertions.assertNotNull("information", responderInformation);
        // Implementation and usage annotations both reduce to the featureId/version form. A
        // ResponderUsage with the same featureId and version therefore yields the same key as the
        // Responder it depends on.
        return createKey(responderInformation.featureId(),
                         Version.valueOf(responderInformation.version()));
   }

    /**
     * Gets a identfying key string based on a responder <i>usage</i>'s
     * <i>ResponderUsage</i> annotation's ID and version.
     *
     * @param usage The <i>ResponderUsage</i> annotation of the responder's
     *              usage.
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>usage</i>'s value
     *                                  is null.
     */
    public static String createKey(final ResponderUsage usage)
            throws IllegalArgumentException {

        Assertions.assertNotNull("usage", usage);
        return createKey(usage.featureId(), Version.valueOf(usage.version()));
    }

    /**
     * Gets a identfying key string based on this component's ID and version 1.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>Responder</i> annotation).
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>featureId</i>'s value
     *                                  does not have content.
     */
    public static String createKey(final String featureId)
            throws IllegalArgumentException {

        // Version 1 is also the annotation default, so a Responder declared without a version gets
        // the same key as this overload.
        return createKey(featureId, Version.valueOf(1));
    }

    /**
     * Gets a identfying key string based on this component's <i>featureId</i>
     * and <i>version</i>.
     *
     * @param featureId The component's feature id (see <i>featureId</i>
     *                  annotation property of the <i>Responder</i> annotation).
     * @param version The component's version (see <i>version</i>
     *                annotation property of the <i>Responder</i> annotation).
     *
     * @return The key string.
     *
     * @throws IllegalArgumentException Raised if <i>featureId</i>'s value
     *                                  does not have content or <i>version</i>
     *                                  value is null.
     */
    public static String createKey(final String featureId, final IVersion version)
            throws IllegalArgumentException {

        // featureId is checked first, so when both arguments are invalid the featureId error is
        // the one reported.
        Assertions.assertHasContent("featureId", featureId);
        Assertions.assertNotNull("version", version);

        // The layout is prefix, '|', featureId, '|', encoded version. For example, featureId "csv"
        // gives "RS|csv|" followed by version.encode(). The "RS" prefix keeps responder keys apart
        // from publisher ("PU"), receiver ("RC") and remote caller ("RE") keys that share a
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
     * The prefix of the key string returned by createKey(Responder).
     */
    public static final String KEY_PREFIX = "RS";


    /**
     * Creates properties of this responder from the given data.
     *
     * @param inputStream The input stream.
     *
     * @return The properties read from <i>inputStream</i>.
     *
     * @throws IOException Raised in case of an I/O exception.
     */
    public P createResponderProperties(final DescribedInputStream inputStream) throws IOException;
    
    /**
     * Writes the responder's response based on its parameters.
     *
     * @param outputStream The output stream.
     * @param parameters The responder parameters.
     * @param authContext The authentication data of the user that executes
     *                    the request.
     *
     * @throws IllegalArgumentException Raised if <i>authContext</i>'s value is
     *                                  null or <i>outputStream</i>'s value is
     *                                  null.
     * @throws InsufficientPrivilegesException Raised if the authenticated user
     *                                         has no read access for this
     *                                         namespace.
     * @throws IOException Raised in case of an I/O exception.
     */
    public void writeResponse(final IAuthContext authContext,
                              final DescribedOutputStream outputStream,
                              final P parameters)
            throws IllegalArgumentException, InsufficientPrivilegesException,
                   IOException;
    
    /**
     * Determines the responder's output format according to the specified
     * <i>parameters</i>.
     *
     * @param parameters The parameters the responder gets executed with.
     * 
     * @return The responder's output format.
     */
    public MediaType getOutputFormat(final P parameters);
}
