package org.lannorio.net.http;

import org.lannorio.net.IUrlProperties;

/**
 * An HTTP request properties.
 *
 */

public interface IHttpRequestProperties extends IUrlProperties {

    // PROPERTY NAMES

    /**
     * The name of the property <b>httpMethod</b>.
     */
    String PROPERTY_HTTP_METHOD = "httpMethod";

    // DEFAULTS

    /**
     * The default value of httpMethod.
     */
    String DEFAULT_HTTP_METHOD = null;

    // UTILITY METHODS

    /**
     * Returns the httpMethod property value.
     * @param settings The settings that contain the property value or <code>null</code>.
     * @return the property value.
     */
    public static String readHttpMethod(final IHttpRequestProperties settings) {
        return (settings == null) ? DEFAULT_HTTP_METHOD : settings.getHttpMethod();
    }

    // GETTERS

    /**
     * Getter for the httpMethod.
     * @return the httpMethod.
     */
    String getHttpMethod();
}
