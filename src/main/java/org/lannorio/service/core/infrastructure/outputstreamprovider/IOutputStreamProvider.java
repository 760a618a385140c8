package org.lannorio.service.core.infrastructure.outputstreamprovider;

import java.io.IOException;

import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.io.ISerializer;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * Providers are identified by a key built from feature id and version; the static createKey
 * overloads all end in the same format.
 */
public interface IOutputStreamProvider<C, P> extends IFunctionalComponent<C, P>{

    /**
     * The "OP" prefix keeps output-provider keys apart from input-provider keys, which use "IP"
     * with the same layout.
     */
    static final String KEY_PREFIX = "OP";

    static final String DEFAULT_CHARSET_NAME = "UTF-8";


    // #region - Interface

    /**
     * Create key (looking into the annotation <i>OutputStreamProvider</i>).<br>
     *
     * @param type the type
     *
     * @return the generated key
     *
     * @throws IllegalArgumentException the illegal argument exception
     */
    public static String createKey(Class<?> type) throws IllegalArgumentException{
        OutputStreamProvider information;

        Assertions.assertNotNull("type", type);

        // A type without @OutputStreamProvider yields null here, which the next overload rejects
        // with IllegalArgumentException.
        information = type.getAnnotation(OutputStreamProvider.class);

        return createKey(information);
    }

    /**
     * Create key (looking into the annotation <i>OutputStreamProvider</i>).<br>
     *
     * @param information the information
     *
     * @return the generated key
     */
    public static String createKey(OutputStreamProvider information) throws IllegalArgumentException{
        Assertions.assertNotNull("information", information);

        return createKey(information.featureId(), Version.valueOf(information.version()));
    }

    /**
     * Create key (looking into the annotation <i>OutputStreamProviderUsage</i>).<br>
     *
     * @param outputStreamProviderUsage the provider usage
     *
     * @return the generated key
     */
    public static String createKey(OutputStreamProviderUsage outputStreamProviderUsage)
            throws IllegalArgumentException{
        Assertions.assertNotNull("usage", outputStreamProviderUsage);

        // A provider annotation and a usage annotation with equal featureId and version produce
        // equal keys.
        return createKey(outputStreamProviderUsage.featureId(),
                Version.valueOf(outputStreamProviderUsage.version()));
    }

    /**
     * Create key.<br>
     *
     * @param featureId the feature identifier
     *
     * @return the generated key
     */
    public static String createKey(String featureId) throws IllegalArgumentException{
        // Version 1 matches the annotation default, so createKey("x") equals the key of an
        // annotation with featureId "x" and no version set.
        return createKey(featureId, Version.valueOf(1));
    }

    /**
     * Create key.<br>
     *
     * @param featureId the feature identifier
     * @param version the version
     *
     * @return the generated key
     */
    public static String createKey(String featureId, IVersion version) throws IllegalArgumentException{
        StringBuilder result;

        // A null or empty featureId is rejected before anything is built.
        Assertions.assertHasContent("featureId", featureId);
        Assertions.assertNotNull("version", version);

        // The key is prefix, featureId and encoded version joined by '|'; featureId "file" gives
        // "OP|file|" followed by version.encode(). featureId is inserted unescaped.
        result = new StringBuilder();
        result.append(KEY_PREFIX);
        result.append('|');
        result.append(featureId);
        result.append('|');
        result.append(version.encode());

        return result.toString();
    }


    /**
     * Get the output stream.<br>
     *
     * @param serializer the serializer
     * @param parameter the parameter
     *
     * @return the adapted output stream
     *
     * @throws IOException Signals that an I/O exception has occurred.
     */
    DescribedOutputStream getOutputStream(ISerializer<?, ?> serializer, P parameter)
            throws IllegalArgumentException, IOException;

    // #endregion - Interface


    // #region - Getter and Setter

    /**
     * The used transportation technology.<br>
     *
     * @return the technology
     */
    CommunicationTechnology getCommunicationTechnology();

    // #endregion - Getter and Setter
}
