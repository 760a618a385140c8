/*
 * Supplies the select-team feature's input stream over HTTP, taking all fetching and security
 * handling from the inherited secured HTTP provider typed by UrlProperties and Object.
 */
package org.lannorio.apps.openteam.api.feature.selectteam;

import org.lannorio.app.context.IContext;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.net.UrlProperties;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.http.AbstractSecuredHttpInputStreamProvider;

/**
 * This component provides a select team input stream from HTTP.
 */
@InputStreamProvider(
	featureId = "select-team",
	communicationTechnology = CommunicationTechnology.Http)
public final class SelectTeam_1_Http_InputStreamProvider
	extends AbstractSecuredHttpInputStreamProvider<UrlProperties, Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with context.
	 */
	public SelectTeam_1_Http_InputStreamProvider(final IContext context)
		throws IllegalArgumentException {
		// The class literals mirror the generic arguments UrlProperties and Object.
		super(UrlProperties.class, context, Object.class, false);
	}
}
