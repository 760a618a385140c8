package org.lannorio.model.namespace;

import org.lannorio.app.client.IClientApp;
import org.lannorio.component.naming.ComponentClassification;

/**
 * The abstract {@link Namespace Namespace} for client application classes.
 */
public abstract class AbstractClientAppNamespace extends AbstractComponentInfoNamespace {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/**
	 * Create a new instance of the abstract Namespace for client application classes.
	 * 
	 * @param clientAppType A type of a specific client application.
	 * Must not be {@code null}.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 */
	protected AbstractClientAppNamespace(final Class<? extends IClientApp<?>> clientAppType)
			throws IllegalArgumentException {

		// No test flag, layers or supplement and the unspecified version, so the URI ends at the
		// component key and the prefix is just the short key, with no version suffix.
		super(ComponentClassification.App, clientAppType, false, null, null, null, DEFAULT_VERSION);
	}
}
