/*
 * Registers an HTTP input-stream provider for the "import-tickets-from-jira-v9-api" feature
 * through its annotation. It extends the plain HTTP base class rather than the secured one used by
 * the team search, and is typed with UrlProperties and Object.
 */
package org.lannorio.apps.openteam.api.infrastructure.inputstreamprovider;

import org.lannorio.app.context.IContext;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.net.UrlProperties;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.http.AbstractHttpInputStreamProvider;

/**
 * {@link InputStreamProvider} to import tickets from the Jira v9 API via HTTP.
 */
@InputStreamProvider(
        featureId = "import-tickets-from-jira-v9-api",
        communicationTechnology = CommunicationTechnology.Http)
public final class ImportTicketsFromJiraV9Api_1_Http_InputStreamProvider
		extends AbstractHttpInputStreamProvider<UrlProperties, Object>{

	private static final long serialVersionUID = 1L;


	public ImportTicketsFromJiraV9Api_1_Http_InputStreamProvider(IContext context)
			throws IllegalArgumentException {
		// The class literals repeat the generic arguments UrlProperties and Object and must be
		// kept in step with them.
		super(UrlProperties.class, context, Object.class, false);
	}

}
