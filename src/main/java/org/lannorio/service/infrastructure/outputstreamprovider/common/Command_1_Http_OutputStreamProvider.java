package org.lannorio.service.infrastructure.outputstreamprovider.common;

import org.lannorio.app.context.IContext;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.net.http.HttpRequestProperties;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProvider;
import org.lannorio.service.infrastructure.outputstreamprovider.http.AbstractHttpOutputStreamProvider;

/**
 * Provides the creation of an output stream with the {@code Http} request <b>command</b>.
 */
@OutputStreamProvider(featureId = "command", communicationTechnology = CommunicationTechnology.Http)
public final class Command_1_Http_OutputStreamProvider extends AbstractHttpOutputStreamProvider<HttpRequestProperties, Object> {

    /**
     * The serialization version.
     */
    private static final long serialVersionUID = 1;

    /**
     * Initializes a new instance of the {@link Command_1_Http_OutputStreamProvider} class with the specified parameter.
     * 
     * @param context
     *            The context for this component.
     * @throws IllegalArgumentException
     *             - context.
     */
    public Command_1_Http_OutputStreamProvider(final IContext context) throws IllegalArgumentException {
        // The configuration is read as HttpRequestProperties. Access parameters are typed Object,
        // so any value is accepted. Initialization is not suspended.
        super(HttpRequestProperties.class, context, Object.class, false);
    }
}
