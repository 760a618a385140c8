package org.lannorio.service.infrastructure.outputstreamprovider.common;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.net.NetUtilities;
import org.lannorio.net.http.HttpRequestProperties;
import org.lannorio.service.core.infrastructure.outputstreamprovider.OutputStreamProvider;
import org.lannorio.service.infrastructure.outputstreamprovider.http.AbstractSecuredHttpOutputStreamProvider;

/**
 * Provides the modification of the current service model.
 */
@OutputStreamProvider(featureId = "modify-service-model", communicationTechnology = CommunicationTechnology.Http)
public final class ModifyServiceModel_1_Http_OutputStreamProvider
        extends AbstractSecuredHttpOutputStreamProvider<HttpRequestProperties, String> {

    /**
     * The serialization version.
     */
    private static final long serialVersionUID = 1;

    /**
     * Initializes a new instance of the {@link ModifyServiceModel_1_Http_OutputStreamProvider} class with the specified context.
     * 
     * @param context
     *            {@inheritDoc}.
     * @throws IllegalArgumentException
     *             - context.
     */
    public ModifyServiceModel_1_Http_OutputStreamProvider(final IContext context) throws IllegalArgumentException {
        // Access parameters are typed String and hold the model id, which becomes a URL path
        // attribute.
        super(HttpRequestProperties.class, context, String.class, false);
    }

    /**
     * Initializes the attributes of the specified URL.
     * 
     * @param urlPathAttributes
     *            The URL path attributes to initialize here.
     * @param parameters
     *            The model id to add as attribute of the URL.
     * @throws IllegalArgumentException
     *             - urlPathAttributes.<br/>
     * @throws IOException
     *             An I/O error occurred.
     */
    @Override
    protected void initUrlPathAttributes(final IIndexedList<String, CslAttribute> urlPathAttributes, final String parameters)
            throws IllegalArgumentException, IOException {
        // The base class receives null instead of the model id, so the attributes it adds are
        // built without it.
        super.initUrlPathAttributes(urlPathAttributes, null);
        // The model id is added after the base attributes, so it follows them in the list. A null
        // parameters value is passed into the attribute as it is.
        urlPathAttributes.add(new CslAttribute("modelId", NetUtilities.encodeUrl(parameters)));
    }
}
