package org.lannorio.model.namespace;

import org.lannorio.app.client.IClientApp;
import org.lannorio.component.naming.ComponentClassification;

/**
 * The abstract {@link Namespace Namespace} for tool classes.
 */
public abstract class AbstractToolsNamespace extends AbstractComponentInfoNamespace {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/**
	 * Create a new instance of the abstract Namespace for tool classes.
	 * 
	 * @param toolType A type of a specific tool implementing the interface
	 * 'IClientApp'. Must not be {@code null}.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 */
	protected AbstractToolsNamespace(final Class<? extends IClientApp<?>> toolType)
			throws IllegalArgumentException {

		// Tools take IClientApp types like client apps, but the Tool classification supplies the
		// URI's classification segment instead of App.
		super(ComponentClassification.Tool, toolType, false, null, null, null, DEFAULT_VERSION);
	}
}
