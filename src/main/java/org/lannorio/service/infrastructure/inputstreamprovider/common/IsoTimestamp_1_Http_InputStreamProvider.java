/*
 * Registers an HTTP input stream provider under the feature id iso-timestamp, configured by
 * UrlProperties with plain Object read parameters. Building the URL, requesting it and opening the
 * response are all inherited from AbstractHttpInputStreamProvider.
 */
package org.lannorio.service.infrastructure.inputstreamprovider.common;

import org.lannorio.app.context.IContext;
import org.lannorio.io.CommunicationTechnology;
import org.lannorio.net.UrlProperties;
import org.lannorio.service.core.infrastructure.inputstreamprovider.InputStreamProvider;
import org.lannorio.service.infrastructure.inputstreamprovider.http.AbstractHttpInputStreamProvider;

/**
 * The read-parameter-based input stream provider for ISO time-stamps.
 */
@InputStreamProvider(featureId = "iso-timestamp", communicationTechnology = CommunicationTechnology.Http)
public final class IsoTimestamp_1_Http_InputStreamProvider
	extends AbstractHttpInputStreamProvider<UrlProperties,Object> {

	//region Constants

	private static final long serialVersionUID = 1L;

	//endregion

	//region Constructors

	public IsoTimestamp_1_Http_InputStreamProvider(final IContext context) throws IllegalArgumentException {
		// Passes false for suspendInit, together with the type tokens that match the generic
		// arguments.
		super(UrlProperties.class, context, Object.class, false);
	}

	//endregion
}
