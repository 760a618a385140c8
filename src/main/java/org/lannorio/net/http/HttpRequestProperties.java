package org.lannorio.net.http;

import java.util.regex.Pattern;

import org.lannorio.net.UrlProperties;
import org.lannorio.standards.RFC_9110;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

/**
 * An HTTP request properties.
 *
 */
@SuppressWarningsReason(
        reasons = {Reason.Checkstyle_MagicNumberInValidationAnnotation}
)
public class HttpRequestProperties extends UrlProperties implements IHttpRequestProperties {

    // FIELDS

    /**
     * The httpMethod.
     */
    @StringValidator(
            maxLength = 16,
            minLength = 1,
            regex = "^((CONNECT)|(DELETE)|(GET)|(HEAD)|(OPTIONS)|(POST)|(PUT)|(TRACE))$"
    )
    @Value(editable = true, nullable = false)
    private String httpMethod;

    // GETTER & SETTER

    /**
     * Getter for httpMethod.
     * @return the httpMethod.
     */
    @Override
    public final String getHttpMethod() {
        return httpMethod;
    }

    // BUILDERS

    /**
     * The builder class.
     * @param <E> the type of the created instance
     * @param <B> the the concrete builder type
     */
    public static class HttpRequestPropertiesBuilder<E extends HttpRequestProperties,
            B extends HttpRequestPropertiesBuilder<E, B>>
            extends UrlProperties.UrlPropertiesBuilder<E, B> {

        // CONSTRUCTORS

        /**
         * Creates a builder with an instance of this class.
         */
        public HttpRequestPropertiesBuilder() {
            super((Class<E>) (Class) HttpRequestProperties.class);
        }

        /**
         * Creates a builder with an instance of this class.
         * @param type The class type of the object to build
         * @throws IllegalArgumentException if the class type is <code>null</code>
         */
        protected HttpRequestPropertiesBuilder(final Class<E> type) throws IllegalArgumentException {
            super(type);
        }

        // METHODS

        /**
         * Sets httpMethod.
         * @param value the httpMethod
         * @return this builder
         * @throws IllegalArgumentException if the parameter value is <code>null</code>
         *         or the httpMethod is invalid.
         */
        public final B withHttpMethod(final String value)
                throws IllegalArgumentException {
            Assertions.assertMatches(
                    "value",
                    value,
                    false /* nullOrEmtpyIsValid */,
                    1 /* minLength */,
                    16 /* maxLength */,
                    new Pattern[]{RFC_9110.PATTERN_HTTP_METHODS}
            );
            ((HttpRequestProperties) instance).httpMethod = value;
            return thisBuilder();
        }
    }
}
