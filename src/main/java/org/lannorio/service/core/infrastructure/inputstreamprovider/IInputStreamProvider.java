package org.lannorio.service.core.infrastructure.inputstreamprovider;

import java.io.IOException;

import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * Providers are identified by a key built from feature id and version; the static createKey
 * overloads all end in the same format.
 */
public interface IInputStreamProvider<C, P> extends IFunctionalComponent<C, P>{

    /**
     * The "IP" prefix keeps input-provider keys apart from output-provider keys, which use "OP"
     * with the same layout.
     */
    static final String KEY_PREFIX = "IP";

    static final String DEFAULT_CHARSET_NAME = "UTF-8";


    // #region - Interface

    /**
     * Create key (looking into the annotation <i>InputStreamProvider</i>).<br>
     *
     * @param type the type
     *
     * @return the generated key
     *
     * @throws IllegalArgumentException if <i>type</i> is null or no information could have been retrieved
     */
    public static String createKey(Class<?> type) throws IllegalArgumentException{
        InputStreamProvider information;

        Assertions.assertNotNull("type", type);

        // A type without @InputStreamProvider yields null here, which the next overload rejects
        // with IllegalArgumentException.
        information = type.getAnnotation(InputStreamProvider.class);

        return createKey(information);
    }

    /**
     * Create key (looking into the annotation <i>InputStreamProvider</i>).<br>
     *
     * @param information the annotation
     *
     * @return the generated key
     */
    public static String createKey(InputStreamProvider information) throws IllegalArgumentException{
        Assertions.assertNotNull("information", information);

        return createKey(information.featureId(), Version.valueOf(information.version()));
    }

    /**
     * Create key (looking into the annotation <i>InputStreamProviderUsage</i>).<br>
     *
     * @param inputStreamProviderUsage the provider usage
     *
     * @return the generated key
     */
    public static String createKey(InputStreamProviderUsage inputStreamProviderUsage)
            throws IllegalArgumentException{
        Assertions.assertNotNull("usage", inputStreamProviderUsage);

        // A provider annotation and a usage annotation with equal featureId and version produce
        // equal keys.
        return createKey(inputStreamProviderUsage.featureId(),
                Version.valueOf(inputStreamProviderUsage.version()));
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
        // "IP|file|" followed by version.encode(). featureId is inserted unescaped.
        result = new StringBuilder();
        result.append(KEY_PREFIX);
        result.append('|');
        result.append(featureId);
        result.append('|');
        result.append(version.encode());

        return result.toString();
    }



    /**
     * Get the input stream.<br>
     *
     * @param parameter the parameter
     *
     * @return the adapted input stream
     *
     * @throws IOException Signals that an I/O exception has occurred.
     */
    DescribedInputStream getInputStream(P parameter) throws IllegalArgumentException, IOException;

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
