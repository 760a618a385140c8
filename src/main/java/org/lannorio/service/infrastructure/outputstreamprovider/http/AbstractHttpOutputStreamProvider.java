package org.lannorio.service.infrastructure.outputstreamprovider.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.CslUtilities;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.io.ISerializer;
import org.lannorio.io.streams.DescribedOutputStream;
import org.lannorio.io.streams.DescribedUrlConnectionOutputStream;
import org.lannorio.net.IUrlProperties;
import org.lannorio.net.NetUtilities;
import org.lannorio.net.http.IHttpRequestProperties;
import org.lannorio.service.infrastructure.inputstreamprovider.http.HttpIOException;
import org.lannorio.service.infrastructure.outputstreamprovider.AbstractOutputStreamProvider;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * <p>This is the default {@link HttpURLConnection}-based implementation of {@link IOutputStreamProvider} interface.<p>
 *
 */
public abstract class AbstractHttpOutputStreamProvider<C extends IHttpRequestProperties, P> extends AbstractOutputStreamProvider<C, P> 
{
    /** This is the generated id for serialize object */
    private static final long serialVersionUID = 1L;

    /** This is the target URL */
    private URL url;
    
    /** Represents the connection to the target URL. */
    private HttpURLConnection urlConnection;

    /**
     * The basic constructor creates a new instance of this class by passing the specified {@code configurationType} and 
     * {@code context} to the constructor of {@link AbstractOutputStreamProvider} class.
     * 
     * @param configurationType the type of the configuration.
     * 
     * @param context the context where the {@link IOutputStreamProvider} will be used.
     * 
     * @param parametersType the type write parameters.
     * 
     * @param suspendInit a boolean specifying whether the initInstance() method needs to be callled. This parameter 
     *                    offers classes extending this one to configure the {@link IOutputStreamProvider} before 
     *                    its initialization. If this parameter is set to {@code true} the callier has to call initInstance() 
     *                    with or without without parameters as soon as the configuration of the AstractOutputStreamProvider 
     *                    is completed.
     * 
     * @throws IllegalArgumentException if {@code configurationType}, {@code context} or {@code parametersType} are not 
     * specified.
     */
    protected AbstractHttpOutputStreamProvider(Class<C> configurationType, IContext context, Class<P> parametersType,
                    boolean suspendInit) throws IllegalArgumentException 
    {
        super(configurationType, context, parametersType, suspendInit);
    }

    /**
     * Closes this output stream and releases any system resources associated
     * with the stream. The stream is flushed and closed.
     * </p>
     * <p>
     * On the HTTP implementation of an {@link IOutputStreamProvider} the ResponseCode is inspected to get information
     * about the result.
     * 
     * @throws HttpIOException if the ResponseCode indicates that the request wasn't successful.
     * @throws IOException if an error occurs.
     */
    @Override
    public synchronized void close() throws IOException 
    {
        // The body is flushed and closed before the status is read, so the response code belongs
        // to the complete request. If createOutputStream never ran, urlConnection is null and
        // close only delegates to the superclass.
        super.close();
        // Only codes of 400 and above (client and server errors) raise HttpIOException; 2xx and
        // 3xx codes pass silently. getResponseCode can itself throw IOException when no valid
        // response arrives.
        if(urlConnection != null && urlConnection.getResponseCode() >= 400) 
        {
            urlConnection.disconnect();
            throw new HttpIOException(url, urlConnection.getResponseCode());
        }
    }

    /**
     * Creates and configures a {@link DescribedOutputStream} for a {@link AbstractHttpOutputStreamProvider}.
     * 
     * @param serializer is the {@link ISerializer} used to write the elements.
     * 
     * @param writeParameters is the parameter providing additional information for writing the elements.
     * 
     * @return {@link DescribedOutputStream} where the elements are being written to.
     * 
     * @throws IOException is thrown, if the {@link DescribedOutputStream} cannot be created.
     */
    @Override
    protected DescribedOutputStream createOutputStream(ISerializer<?, ?> serializer, P writeParameters)
                    throws IllegalArgumentException, IOException 
    {
        DescribedOutputStream result;
        result = null;
        // url and urlConnection are overwritten on every call, so close reports the status of the
        // most recently opened connection only.
        url = createUrl(writeParameters);
        urlConnection = (HttpURLConnection) url.openConnection();
        // The method and headers must be set before the output stream is requested, because
        // HttpURLConnection rejects these settings once it is connected.
        urlConnection.setRequestMethod(this.getHttpMethod(writeParameters));
        // Accept and Content-Type both use the serializer's output format, so the response is
        // requested in the same media type as the body that is sent.
        urlConnection.setRequestProperty("Accept", serializer.getOutputFormat().getMediaType());
        urlConnection.setRequestProperty("Content-Type", serializer.getOutputFormat().getMediaType());
        // data is being sent to the feature
        urlConnection.setDoOutput(true);
        // Streaming mode sends the body as it is written instead of buffering it to compute a
        // Content-Length. Because the body cannot be resent, an authentication challenge or
        // redirect fails the request instead of being retried.
        urlConnection.setChunkedStreamingMode(1);
        // The returned stream wraps this connection, so closing the provider later inspects this
        // connection's response.
        result = new DescribedUrlConnectionOutputStream(urlConnection);
        return result;
    }

    /**
     * This method creates the URL to which the request will be sent according to the current configuration.
     * 
     * @param writeParameters
     * @return an instance of java.net.URL.
     * @throws IllegalArgumentException
     * @throws IOException
     */
    protected final URL createUrl(P writeParameters) throws IllegalArgumentException, IOException 
    {
        URL  result;
        StringBuilder url;
        String urlPath;
        url = new StringBuilder();
        url.append(createUrlSchemeHostAndPort(writeParameters));
        urlPath = createUrlPath(writeParameters);
        // The separating slash is added only for a non-empty path. A template that already starts
        // with '/' therefore yields a double slash.
        if(StringUtilities.hasContent(urlPath)) 
        {
            url.append('/');
            url.append(urlPath);
        }
        if(url.length() == 0) 
        {
            result = null;
        }
        else 
        {
            result = NetUtilities.toUrl(url.toString());
        }
        return result;
    }

    /**
     * This method creates the URL's path by using a Csl-Template.
     * 
     * @param writeParameters
     * @return String representing the Url's path.
     * @throws IllegalArgumentException
     * @throws IOException
     */
    protected String createUrlPath(P writeParameters) throws IllegalArgumentException, IOException 
    {
        String result;
        String pathTemplate;
        CslTemplate cslPathTemplate;
        pathTemplate = getPathTemplate(writeParameters);
        // A null or empty template gives a null path, and createUrl then uses only the scheme,
        // host and port.
        if(!StringUtilities.hasContent(pathTemplate)) 
        {
            result = null;
        }
        else 
        {
            // The template is parsed again on each call with the feature id, so changes to the
            // configured template apply to the next stream.
            cslPathTemplate = CslUtilities.toCslTemplate(getFeatureId(), pathTemplate);
            // The attribute list may be null when no attributes were collected.
            result = cslPathTemplate.getText(createUrlPathAttributes(writeParameters));
        }
        return result;
    }

    /**
     * This method creates the attributes (URL attributes as well as typed attributes from the parameters spec)
     * needed by the {@link CslTemplate} in order to create the URL path.
     * 
     * @param readParameters are the parameters used for writing.
     * 
     * @return the instance containing all necessary URL attributes, or {@code null} if there are none.
     */
    private IIndexedList<String, CslAttribute> createUrlPathAttributes(P readParameters) throws IllegalArgumentException, IOException
    {
        IIndexedList<String, CslAttribute> result;
        
        result = new IndexedList<>();
        initUrlPathAttributes(result, readParameters);
        // An empty list is passed on as null rather than as an empty list. The base
        // initUrlPathAttributes always adds host and scheme, so this happens only if an override
        // adds nothing.
        if(result.isEmpty())
        {
            result = null;
        }
        return result;
    }

    /**
     * This method generates the host-specific URL.
     * 
     * @param writeParameters
     * @return Returns a String representing the host-specific URL.
     * @throws IllegalArgumentException
     * @throws IOException
     */
    protected String createUrlSchemeHostAndPort(P writeParameters) throws IllegalArgumentException, IOException 
    {
        String result;
        Integer port;
        StringBuilder resultBuffer;
        port = getPort(writeParameters);
        resultBuffer = new StringBuilder();
        resultBuffer.append(getScheme(writeParameters));
        resultBuffer.append("://");
        resultBuffer.append(getHost(writeParameters));
        // Without a port, the ':' is omitted and the scheme's default port applies. The host is
        // appended unencoded here, although the template attributes encode it.
        if(port != null) 
        {
            resultBuffer.append(':');
            resultBuffer.append(port);
        }
        result = resultBuffer.toString();
        return result;
    }

    /**
     * This method adds URL attributes to a list of {@link CslAttribute}s used to fill the URL path template.
     * 
     * @param writeParameters are the parameters used for writing.
     */
    protected void initUrlPathAttributes(IIndexedList<String, CslAttribute> urlPathAttributes, P writeParameters) 
                    throws IllegalArgumentException, IOException 
    {
        String host;
        Integer port;
        String scheme;
        String encodedValue;
        TypeDefinition<P> typeDefinition;
        host = getHost(writeParameters);
        // Values are URL-encoded before they reach the template so they can be placed inside a
        // path segment. The port is added as an int without encoding.
        urlPathAttributes.add(new CslAttribute("host", NetUtilities.encodeUrl(host)));
        port = getPort(writeParameters);
        if(port != null) 
        {
            urlPathAttributes.add(new CslAttribute("port", port.intValue()));
        }
        scheme = getScheme(writeParameters);
        urlPathAttributes.add(new CslAttribute("scheme", NetUtilities.encodeUrl(scheme)));
        // With null parameters, the template sees only host, port and scheme.
        if(writeParameters != null) 
        {
            // The type definition is taken from the runtime class of the parameters, so properties
            // declared in subclasses of P are available to the template as well.
            typeDefinition = getContext().getTypeContext().getTypeDefinition((Class<P>) writeParameters.getClass());
            for(IValueDefinition<P, ?> valueDefinition : typeDefinition.getValueDefinitions()) 
            {
                encodedValue = valueDefinition.getValueAsString(writeParameters);
                // Each value of the parameters becomes an attribute named after its value
                // definition, added after the built-in host, port and scheme attributes.
                urlPathAttributes.add(new CslAttribute(valueDefinition.getName(), NetUtilities.encodeUrl(encodedValue)));
            }
        }
    }

    /**
     * This method determines the host-value from the given parameters.<br>
     * This implementation of determineHost offers accessing the host-value from a property of an {@link IUrlProperties}.
     * Note, that the configuration of this {@link IFeatureClient} may alter the behavior of this method.
     * 
     * @param parameters is the parameter-instance used to determine the host from.
     * 
     * @return the value of the services's host.
     * 
     * @throws IllegalArgumentException is thrown, if {@code parameters} are invalid.
     */
    public final String getHost(P parameters) throws IllegalArgumentException 
    {
        return determinePropertyValue(parameters, null, IUrlProperties.class, IUrlProperties::readHost, null);
    }

    /**
     * This method determines the method used to call the service. It is either the method defined by the {@link HttpFeature}
     * annotation or the method defined by the configuration of this {@link IFeatureClient}.<br>
     * <br>
     * Note, that the configuration of this {@link IFeatureClient} may alter the behavior of this method.
     * 
     * @param parameters is the parameter-instance used to determine the method for the {@link HttpURLConnection}.
     * 
     * @return the value of the HTTP method used to call the service.
     * 
     * @throws IllegalArgumentException is thrown, if parameters are invalid.
     */
    public final String getHttpMethod(P parameters) throws IllegalArgumentException 
    {
        return determinePropertyValue(parameters, null, IHttpRequestProperties.class, IHttpRequestProperties::readHttpMethod, 
                        null);
    }

    /**
     * This method determines the path's template for the a service.<br>
     * This implementation of determinePath offers accessing the path from a property of an {@link IUrlProperties}.
     * Note, that the configuration of this {@link IFeatureClient} may alter the behavior of this method.
     * 
     * @param parameters is the parameter-instance used to determine the path's template from.
     * 
     * @return the value of the services's path.
     * 
     * @throws IllegalArgumentException is thrown, if {@code parameters} are invalid.
     */
    public final String getPathTemplate(P parameters) throws IllegalArgumentException 
    {
        return determinePropertyValue(parameters, null, IUrlProperties.class, IUrlProperties::readPathTemplate, null);
    }

    /**
     * This method determines the port-value from the given parameters.<br>
     * This implementation of determinePort offers accessing the port-value from a property of an {@link IUrlProperties}.
     * Note, that the configuration of this {@link IFeatureClient} may alter the behavior of this method.
     * 
     * @param parameters is the parameter-instance used to determine the port from.
     * 
     * @return the value of the services's port.
     * 
     * @throws IllegalArgumentException is thrown, if {@code parameters} are invalid.
     */
    public final Integer getPort(P parameters) throws IllegalArgumentException 
    {
        return determinePropertyValue(parameters, null, IUrlProperties.class, IUrlProperties::readPort, null);
    }

    /**
     * This method determines the scheme-value from the given parameters.<br>
     * This implementation of getScheme offers accessing the scheme from a property of an {@link IUrlProperties}.
     * Note, that the configuration of this {@link IFeatureClient} may alter the behavior of this method.
     * 
     * @param parameters is the parameter-instance used to determine the scheme from.
     * 
     * @return the value of the services's scheme.
     * 
     * @throws IllegalArgumentException is thrown, if {@code parameters} are invalid.
     */
    public final String getScheme(P parameters) throws IllegalArgumentException 
    {
        return determinePropertyValue(parameters, null, IUrlProperties.class, IUrlProperties::readScheme, null);
    }
}
