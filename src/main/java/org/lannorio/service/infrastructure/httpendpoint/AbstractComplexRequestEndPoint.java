package org.lannorio.service.infrastructure.httpendpoint;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.UnknownFunctionalComponentException;
import org.lannorio.component.properties.InvalidPropertiesException;
import org.lannorio.interaction.notification.notifications.InvalidParameterException;
import org.lannorio.io.MediaType;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.UnknownResourceException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.core.adapter.responder.IResponder;
import org.lannorio.system.version.IVersion;

public abstract class AbstractComplexRequestEndPoint<P>
        extends
        AbstractHttpEndPoint<IResponder<?, ?, P>, P> {

    /** Creates a new end point instance */
    protected AbstractComplexRequestEndPoint(IContext context) throws IllegalArgumentException {
        super(context);
    }

    /** Creates the processing parameters instance from the request */
    @Override
    protected final P createProcessingParameters(IResponder<?, ?, P> processor, HttpServletRequest request, Map<String, String> processingProperties, MediaType requestFormat)
            throws InvalidPropertiesException, IOException {

        /* create the properties from the request input stream, so that the processor has the
         * opportunity to create a specific properties implementation. The responder needs to override
         * IResponder#createResponderProperties(DescribedInputStream) to enable it. */
        try (HttpRequestInputStream inputStream = new HttpRequestInputStream(request); ) {
            return processor.createResponderProperties(inputStream);
        }
    }

    /** Creates the specific responder implementation for this invocation */
    @Override
    protected final IResponder<?, ?, P> createProcessor(String featureId, IVersion version, Map<String, String> processingProperties)
            throws UnknownFunctionalComponentException {
        return context.getFunctionalComponentFactory().create(IResponder.createKey(featureId, version));
    }

    /** Performs the POST HTTP request */
    public abstract void post(HttpServletRequest request, Map<String, String> pathVars, Map<String, String> requestProperties, HttpServletResponse response);

    /** Processes the complex request in the end point by calling the business logic processor to provide a response */
    @Override
    protected final void processRequest(IAuthContext authContext, IResponder<?, ?, P> processor, P processingParameters, DescribedInputStream inputStream,
            DescribedOutputStream outputStream)
                    throws InvalidDocumentException, InvalidParameterException, InsufficientPrivilegesException, IOException, UnknownResourceException {
        processor.writeResponse(authContext, outputStream, processingParameters);
    }
}
