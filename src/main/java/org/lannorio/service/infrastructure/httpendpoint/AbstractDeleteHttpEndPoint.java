/*
 * Binds the generic request pipeline of AbstractHttpEndPoint to IReceiver processors for DELETE
 * requests. The base processRequest builds the auth context, gets a version, calls createProcessor
 * here, completes the processor's configuration and builds the parameters from the merged path
 * variables and request properties. It then calls this class's processRequest, and any failed step
 * skips the rest and fixes the HTTP status. Subclasses supply delete as the servlet-facing method.
 */
package org.lannorio.service.infrastructure.httpendpoint;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.component.functionalcomponent.UnknownFunctionalComponentException;
import org.lannorio.interaction.notification.notifications.InvalidParameterException;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.UnknownResourceException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.service.core.adapter.receiver.IReceiver;
import org.lannorio.system.version.IVersion;

/**
 * P is the parameters type that both the receiver and the base use, so the object from
 * createProcessingParameters goes straight to receiveData.
 */
public abstract class AbstractDeleteHttpEndPoint<P>
        extends
        AbstractHttpEndPoint<IReceiver<?, ?, P>, P> {

    /** Creates a new end point instance */
    protected AbstractDeleteHttpEndPoint(IContext context) throws IllegalArgumentException {
        super(context);
    }

    /* (non-Javadoc)
     * @see org.lannorio.service.infrastructure.httpendpoint.AbstractHttpEndPoint#createProcessor(java.lang.String, org.lannorio.system.version.IVersion, java.util.Map) */
    @Override
    protected final IReceiver<?, ?, P> createProcessor(String featureId, IVersion version, Map<String, String> processingProperties)
            throws UnknownFunctionalComponentException {
        // The factory key pairs the feature id with the version. Unless getVersion is overridden,
        // that version is DEFAULT_VERSION, and an unknown key ends the request with 400 Bad
        // Request.
        return getContext().getFunctionalComponentFactory().create(IReceiver.createKey(featureId, version));
    }

    /** Performs the DELETE HTTP request */
    public abstract void delete(HttpServletRequest request, Map<String, String> pathVars, Map<String, String> requestProperties, HttpServletResponse response);

    /* (non-Javadoc)
     * @see org.lannorio.service.infrastructure.httpendpoint.AbstractHttpEndPoint#processRequest(org.lannorio.auth.security.IAuthContext,
     * org.lannorio.component.functionalcomponent.IFunctionalComponent, java.lang.Object, org.lannorio.io.streams.DescribedInputStream, org.lannorio.io.streams.DescribedOutputStream)
     */
    @Override
    protected final void processRequest(IAuthContext authContext, IReceiver<?, ?, P> processor, P processingParameters, DescribedInputStream inputStream,
            DescribedOutputStream outputStream)
                    throws InvalidDocumentException, InvalidParameterException, InsufficientPrivilegesException, IOException, UnknownResourceException {
        // Only the request body is handed over; nothing here writes to the output stream. The base
        // sets 200 when this returns and maps thrown exceptions to 403, 400, 410 or 500.
        processor.receiveData(authContext, inputStream, processingParameters);
    }
}
