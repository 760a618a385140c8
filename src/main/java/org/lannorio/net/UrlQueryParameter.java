package org.lannorio.net;

import java.io.UnsupportedEncodingException;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.Assertions;

/**
 * A URL query parameter.
 *
 */

public final class UrlQueryParameter {

    // CONSTANTS

    public static final char EQUAL_SIGN = '=';

    // FIELDS

    /**
     * The query parameter's name.
     */
    private String name;

    /**
     * The query parameter's value.
     */
    private String value;

    // CONSTRUCTORS

    /**
     * Creates a URL query parameter instance.
     * @param name The query parameter's name (mandatory).
     * @param value The query parameter's value (optional).
     */
    public UrlQueryParameter(final String name, final String value)
            throws IllegalArgumentException {

        Assertions.assertHasContent("name", name);
        this.name = name;
        this.value = value;
    }

    // METHODS

    /**
     * Encodes the query parameter as <code>name=value</code>.
     * @return the encoded query parameter
     */
    public String encode() {
        StringBuilder result = new StringBuilder();
        try {
            result.append(NetUtilities.encodeUrl(name));
            result.append(EQUAL_SIGN);
            if (StringUtilities.hasContent(value)) {
                result.append(NetUtilities.encodeUrl(value));
            }
        } catch (UnsupportedEncodingException exception) {
            throw new FatalException(exception);
        }
        return result.toString();
    }

    /**
     * Returns the query parameter's name.
     * @return The query parameter's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the query parameter's value.
     * @return The query parameter's value.
     */
    public String getValue() {
        return value;
    }
}
