/*
 * An HTTP input stream provider for the "select-team" feature whose behaviour comes entirely from
 * AbstractHttpInputStreamProvider, configured through HttpInputStreamProviderConfiguration.
 */
package org.lannorio.apps.openteam.api.infrastructure.inputstreamprovider;

import org.lannorio.app.context.IContext;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.http.AbstractHttpInputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.http.HttpInputStreamProviderConfiguration;

@InputStreamProvider(featureId = "select-team", communicationTechnology = CommunicationTechnology.Http)
public final class SelectTeam_1_Http_InputStreamProvider
        extends AbstractHttpInputStreamProvider<HttpInputStreamProviderConfiguration, Object> {

    private static final long serialVersionUID = 1L;

    /**
     * Passes the configuration class, the context, Object as the parameter type and false to the
     * base provider.
     */
    public SelectTeam_1_Http_InputStreamProvider(IContext context)
            throws IllegalArgumentException {
        super(HttpInputStreamProviderConfiguration.class, context, Object.class, false);
    }
}
