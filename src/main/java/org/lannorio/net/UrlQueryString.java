package org.lannorio.net;

import java.util.ArrayList;
import java.util.List;

/**
 * A URL query string.
 *
 */

public final class UrlQueryString {

    // FIELDS
    /**
     * The URL query parameters .
     */
    private List<UrlQueryParameter> parameters;

    // CONSTRUCTORS

    /**
     * Creates a URL query string instance.
     *
     * @param parameters The query parameters (optional) .
     *
     */
    public UrlQueryString(final UrlQueryParameter... parameters) {
        if (parameters == null || parameters.length <= 0) {
            this.parameters = null;
        } else {
            this.parameters = new ArrayList<>(parameters.length);
            for (UrlQueryParameter parameter : parameters) {
                this.parameters.add(parameter);
            }
        }
    }

    // METHODS

    /**
     * Adds a query parameter created from the given name and value.
     *
     * @param name The query parameter's name (mandatory).
     * @param value The query parameter's value (optional).
     */
    public void addParameter(final String name, final String value)
            throws IllegalArgumentException {

        addParameter(new UrlQueryParameter(name, value));
    }

    /**
     * Adds a query parameter. If the parameter is <code>null</code>, no action will taken
     * @param parameter The query parameter (mandatory).
     */
    public void addParameter(final UrlQueryParameter parameter) {

        if (parameter != null) {
            if (parameters == null) {
                parameters = new ArrayList<>();
            }
            parameters.add(parameter);
        }
    }

    /**
     * Encodes the query parameters, separated by '&amp;'.
     * @return the encoded query string
     */
    public String encode() {
        String result;

        if ((parameters == null) || parameters.isEmpty()) {
            result = "";
        } else {
            final StringBuilder queryString = new StringBuilder();

            for (UrlQueryParameter parameter : parameters) {
                if (queryString.length() > 0) {
                    queryString.append('&');
                }
                queryString.append(parameter.encode());
            }
            result = queryString.toString();
        }
        return result;
    }

    /**
     * If there no are query parameters.
     * @return <code>true</code> if there are no parameters
     */
    public boolean isEmpty() {
        return (parameters == null) || (parameters.isEmpty());
    }
}
