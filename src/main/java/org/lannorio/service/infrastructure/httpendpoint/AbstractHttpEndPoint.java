package org.lannorio.service.infrastructure.httpendpoint;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.auth.security.AuthContext;
import org.lannorio.auth.security.IAuthContext;
import org.lannorio.auth.security.UnableToSetUpAuthContextException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.component.functionalcomponent.IFunctionalComponent;
import org.lannorio.component.functionalcomponent.UnknownFunctionalComponentException;
import org.lannorio.component.properties.InvalidPropertiesException;
import org.lannorio.component.properties.MissingParameterValueException;
import org.lannorio.component.properties.PropertiesUtilities;
import org.lannorio.component.properties.UnexpectedParameterException;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.notifications.InvalidParameterException;
import org.lannorio.io.MediaType;
import org.lannorio.io.exceptions.InvalidDocumentException;
import org.lannorio.io.exceptions.InvalidInputException;
import org.lannorio.io.exceptions.UnknownResourceException;
import org.lannorio.io.streams.DescribedInputStream;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.net.NetUtilities;
import org.lannorio.service.infrastructure.httpendpoint.messages.RequestInformationNotification;
import org.lannorio.service.infrastructure.httpendpoint.messages.ResponseInformationNotification;
import org.lannorio.service.model.InvalidEntityException;
import org.lannorio.service.model.InvalidModelException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.version.IVersion;
import org.lannorio.system.version.Version;
import org.lannorio.value.Assertions;

/**
 * An end point is invoked by the application server and manages two things:
 * On the one hand, it restores the request parameters and bundles them into entities and an entity relations context in order to make them
 * available to the called business logic component. On the other hand, it takes care to transmit the response of the business logic (if any) to the client.
 * <p>
 * For technical reasons, the processing chain between the HTTP request and its processing takes place in two steps. In the first step, the server app with
 * {@link #processRequest(String, HttpServletRequest, Map, Map, MediaType, HttpServletResponse)} asks the end point for service and at the same time transmits the relevant features as request parameter: The subject (i.e., a URI consisting of the resource-specific part),
 * the running number of the model and, optionally, required domains. (Possible further, business-specific request data are passed, presumably in a sequential data stream as client upload or client download.)
 * <p>
 * The servlet implementation will now process these request data and obtain an instance configured to the implementing class from the context and a properties
 * instance configured also to the implementing class.
 * The servlet implementation will communicate with the endpoint using
 * {@link #processRequest(IAuthContext, IFunctionalComponent, Object, DescribedInputStream, DescribedOutputStream) processRequest}, where the processing happens
 */
public abstract class AbstractHttpEndPoint<S extends IFunctionalComponent<?, P>, P> {

    public static final IVersion DEFAULT_VERSION = Version.valueOf(1);

                                                                                                         /** The parameter name for passing the role name inside a request */
    public static final String   PARAMETER_ROLE_NAME     = StringUtilities.toTrainCase("roleName");

                                                                                                         /** The parameter name for passing the tenant name inside a request */
    public static final String   PARAMETER_TENANT_NAME   = StringUtilities.toTrainCase("tenantName");

                                                                                                         /** The parameter name for passing the user name inside a request */
    public static final String   PARAMETER_USER_NAME     = StringUtilities.toTrainCase("userName");

                                                                                                         /** The context for handling this request as a service provider */
    protected IContext           context;

    /** Creates an instance */
    protected AbstractHttpEndPoint(IContext context) throws IllegalArgumentException {

        Assertions.assertNotNull("context", context);

        this.context = context;

    }

    /** Creates the necessary authentication context */
    protected IAuthContext createAuthContext(Map<String, String> processingProperties)
            throws UnableToSetUpAuthContextException {

        try {

            /* assemble the processing context */
            String roleName = CollectionUtilities.get(processingProperties, PARAMETER_ROLE_NAME);

            String tenantName = CollectionUtilities.get(processingProperties, PARAMETER_TENANT_NAME);

            String userName = CollectionUtilities.get(processingProperties, PARAMETER_USER_NAME);

            AuthContext result = new AuthContext(this.context, userName, tenantName, roleName, null);

            /* grant every requested access */
            result = result.withAccessGrantor((securityPrincipal, featureId, requestedAccess) -> true);

            /* return this context */
            return result;

        } catch (IllegalArgumentException exception) {
            throw new UnableToSetUpAuthContextException(exception);
        }
    }

    /** Create the processing parameters instance */
    protected P createProcessingParameters(S processor, HttpServletRequest request, Map<String, String> processingProperties, MediaType requestFormat)
            throws InvalidPropertiesException, IOException {
        return PropertiesUtilities.createProperties(this.context, processor.getParametersType(), processingProperties);
    }

    /** Creates the request processing instance, based in the need of the request parameters */
    protected abstract S createProcessor(String featureId, IVersion version, Map<String, String> processingProperties)
            throws UnknownFunctionalComponentException;

    /** Gets the version contained in the request or returns the default version. If the version cannot be determined, an exception is thrown. */
    protected IVersion getVersion(HttpServletRequest request, Map<String, String> processingProperties)
            throws InvalidParameterException, MissingParameterValueException {
        return AbstractHttpEndPoint.DEFAULT_VERSION;
    }

    /** Merges the path variables and request properties into a single, uniform map */
    protected final Map<String, String> mergePathVariablesAndRequestProperties(Map<String, String> pathVars, Map<String, String> requestProperties) {

        /* combine the path variables and the request parameters into a single collection */
        Map<String, String> result;
        if (CollectionUtilities.hasContent(pathVars)) {

            result = new HashMap<>(pathVars);

            if (CollectionUtilities.hasContent(requestProperties)) {
                result.putAll(requestProperties);
            }

        } else if (CollectionUtilities.hasContent(requestProperties)) {
            result = new HashMap<>(requestProperties);

        } else {
            result = null;
        }

        return result;
    }

    /** Processes the request in the end point by calling the business logic processor to provide a response */
    protected abstract void processRequest(IAuthContext authContext, S processor, P processingParameters, DescribedInputStream inputStream, DescribedOutputStream outputStream)
            throws InvalidDocumentException, InvalidParameterException, InsufficientPrivilegesException, IOException, UnknownResourceException;

    /**
     * Processes the request by calling the business logic processor to provide a response
     *
     * @param featureId the identifier denoting the components that handle this request at the server
     * @param request the HTTP servlet request object
     * @param pathVars the variables extracted from the HTTP path
     * @param requestProperties the properties attached to the request
     * @param requestFormat the formatting of the request
     * @param response the HTTP servlet response object
     *
     * @throws IllegalArgumentException iff at least one parameter is not plausible
     */
    @SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCyclomaticComplexityBecauseOfAdequateCommentsAndCodeStructure,
                                        Reason.Checkstyle_CatchEveryExceptionToEnsureTheStabilityOfTheApplication, Reason.Missing })
    protected final void processRequest(String featureId, HttpServletRequest request, Map<String, String> pathVars, Map<String, String> requestProperties,
            MediaType requestFormat, HttpServletResponse response)
            throws IllegalArgumentException {

        Assertions.assertHasContent("featureId", featureId);
        Assertions.assertNotNull("request", request);
        Assertions.assertNotNull("requestFormat", requestFormat);
        Assertions.assertNotNull("response", response);

        /* -1 marks that no status has been determined yet */
        int httpStatus = -1;

        S processor = null;
        P processingParameters = null;
        Map<String, String> processingProperties = mergePathVariablesAndRequestProperties(pathVars, requestProperties);
        IAuthContext authContext = null;

        IVersion version = null;

        if (this.context.getNotificationHandler().isInfoEnabled()) {

            /* log what our server is to perform */
            this.context.getNotificationHandler().info(this,
                    new RequestInformationNotification(this, NetUtilities.toUri(request.getRequestURI()), pathVars, requestProperties));
        }

        /* create the authentication context */
        if (httpStatus == -1) {

            try {
                authContext = this.createAuthContext(processingProperties);

            } catch (UnableToSetUpAuthContextException exception) {

                /* if the authentication context could not be set up, the request is forbidden */
                this.context.getNotificationHandler().info(this, exception);

                /* this indicates that we will not be allowed to make this request */
                httpStatus = HttpServletResponse.SC_FORBIDDEN;
            }
        }

        /* get the version the client requests */
        if (httpStatus == -1) {

            try {

                /* get the version from the request */
                version = this.getVersion(request, processingProperties);

            } catch (InvalidParameterException | MissingParameterValueException exception) {

                /* if we could not parse the version parameter or if we do not have a mandatory version parameter*/
                this.context.getNotificationHandler().info(this, (INotification) exception);

                /* this indicates a bad request */
                httpStatus = HttpServletResponse.SC_BAD_REQUEST;
            }
        }

        /* create a processing instance, by the requested version */
        if (httpStatus == -1) {

            try {
                /* create the specific request processing object */
                processor = this.createProcessor(featureId, version, processingProperties);

            } catch (UnknownFunctionalComponentException exception) {

                /* if we could not look up the requested feature, no service can be provided */
                this.context.getNotificationHandler().info(this, exception);

                httpStatus = HttpServletResponse.SC_BAD_REQUEST;
            }
        }

        /* complete the configuration of the processor */
        if (httpStatus == -1) {

            try {
                processor.completeConfiguration(processingProperties);

            } catch (InvalidPropertiesException exception) {

                /* if the configuration is invalid, no service can be provided */
                this.context.getNotificationHandler().warnExc(this, exception);

                httpStatus = HttpServletResponse.SC_BAD_REQUEST;
            }
        }

        /* create the request parameter data */
        if (httpStatus == -1) {

            try {
                /* create the parameters of the request */
                processingParameters = this.createProcessingParameters(processor, request, processingProperties, requestFormat);

            } catch (InvalidPropertiesException | UnexpectedParameterException exception) {

                /* if we could not look up a required parameter */
                this.context.getNotificationHandler().info(this, (INotification) exception);

                httpStatus = HttpServletResponse.SC_BAD_REQUEST;

            } catch (IOException exception) {

                /* if the request data could not be read, no service can be provided */
                this.context.getNotificationHandler().warnExc(this, exception);

                httpStatus = HttpServletResponse.SC_BAD_REQUEST;
            }
        }

        /* process the request */
        if (httpStatus == -1) {

            /* catch all throwables in the given short-lived scope */
            try {

                /* get streams to input and output data */
                HttpRequestInputStream inputStream = new HttpRequestInputStream(request);

                try (HttpRequestInputStream autoCloseInputStream = inputStream) {

                    /* get the output stream of the response */
                    HttpResponseOutputStream outputStream = new HttpResponseOutputStream(response);

                    try (HttpResponseOutputStream autoCloseOutputStream = outputStream) {

                        /* perform the business logic */
                        try {

                            this.processRequest(authContext, processor, processingParameters, inputStream, outputStream);

                            /* we shall have success */
                            httpStatus = HttpServletResponse.SC_OK;

                        } catch (InsufficientPrivilegesException exception) {

                            /* if we can't see the requested model, we're not allowed to do this */
                            this.context.getNotificationHandler().info(this, exception);

                            /* indicate that we will not be allowed to read the model */
                            httpStatus = HttpServletResponse.SC_FORBIDDEN;

                        } catch (InvalidDocumentException exception) {

                            /* if the parsing of the document went wrong, the requester has some mis-formatting issues */
                            this.context.getNotificationHandler().info(this, exception);

                            /* indicate a bad request */
                            httpStatus = HttpServletResponse.SC_BAD_REQUEST;

                            /* handle debug cases */
                            if (this.context.getNotificationHandler().isDebugEnabled()) {

                                /* set the status before the body is written and committed */
                                outputStream.getResponse().setStatus(httpStatus);

                                /* print the error message and the call stack */
                                try (PrintWriter writer = new PrintWriter(outputStream); ) {
                                    exception.printStackTrace(writer);
                                }
                            }

                        } catch (InvalidEntityException exception) {

                            /* if the parsing of the request went wrong, the requester has some mis-formatting issues */
                            this.context.getNotificationHandler().info(this, exception);

                            /* indicate a bad request */
                            httpStatus = HttpServletResponse.SC_BAD_REQUEST;

                        } catch (InvalidInputException exception) {

                            /* if the parsing of the request went wrong, the requester has some mis-formatting issues */
                            this.context.getNotificationHandler().info(this, exception);

                            /* indicate a bad request */
                            httpStatus = HttpServletResponse.SC_BAD_REQUEST;

                        } catch (InvalidModelException exception) {

                            /* if the parsing of the request went wrong, the requester has some mis-formatting issues */
                            this.context.getNotificationHandler().info(this, exception);

                            /* indicate a bad request */
                            httpStatus = HttpServletResponse.SC_BAD_REQUEST;

                        } catch (InvalidParameterException exception) {

                            /* if the parsing of the request went wrong, the requester has some mis-formatting issues */
                            this.context.getNotificationHandler().info(this, exception);

                            /* indicate a bad request */
                            httpStatus = HttpServletResponse.SC_BAD_REQUEST;

                        } catch (UnknownResourceException exception) {

                            /* if the requested resource is unknown */
                            this.context.getNotificationHandler().info(this, exception);

                            /* indicate that the resource is gone */
                            httpStatus = HttpServletResponse.SC_GONE;

                        } catch (Throwable exception) {

                            /* any other error is an internal server error */
                            this.context.getNotificationHandler().errorExc(this, exception);

                            httpStatus = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;

                            this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.GLOBAL_LOG, true);
                        }

                        /* finalize the communication */
                        outputStream.getResponse().setStatus(httpStatus);

                    } /* end: try-with auto-close of output stream */

                } /* end: try-with auto-close of input stream */

            } catch (Throwable exception) {

                /* any error while handling the streams is an internal server error */
                this.context.getNotificationHandler().errorExc(this, exception);

                httpStatus = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;

                this.context.getNotificationHandler().errorExc(this, exception, NotificationScope.GLOBAL_LOG, true);
            }
        }

        if (this.context.getNotificationHandler().isInfoEnabled()) {

            /* log the response status */
            this.context.getNotificationHandler().info(this,
                    new ResponseInformationNotification(this, NetUtilities.toUri(request.getRequestURI()), httpStatus));
        }

        /* set the result status */
        response.setStatus(httpStatus);
    }

    /**
     * Gets the context for handling this request as a service provider
     *
     * @return the context
     */
    public final IContext getContext() {
        return this.context;
    }
}
