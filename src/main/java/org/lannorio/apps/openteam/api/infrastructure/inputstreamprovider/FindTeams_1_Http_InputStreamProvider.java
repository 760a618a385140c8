/*
 * Registers an HTTP input-stream provider for the "find-teams" feature through its annotation. All
 * stream handling comes from the secured HTTP base class, typed here with UrlProperties and
 * Object.
 */
package org.lannorio.apps.openteam.api.infrastructure.inputstreamprovider;

import org.lannorio.app.context.IContext;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.net.UrlProperties;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.http.AbstractSecuredHttpInputStreamProvider;

/**
 * {@link InputStreamProvider} to find teams via HTTP.
 */
@InputStreamProvider(
        featureId = "find-teams",
        communicationTechnology = CommunicationTechnology.Http)
public final class FindTeams_1_Http_InputStreamProvider
        extends AbstractSecuredHttpInputStreamProvider<UrlProperties, Object> {


    private static final long serialVersionUID = 1L;


    public FindTeams_1_Http_InputStreamProvider(IContext context)
            throws IllegalArgumentException {
        // The class literals match the two generic arguments of the base class, so changing a type
        // parameter means changing the matching literal here as well.
        super(UrlProperties.class, context, Object.class, false);
    }

}
