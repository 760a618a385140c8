package org.lannorio.model.namespace;

import org.lannorio.app.AbstractAppInfo;
import org.lannorio.component.naming.ComponentClassification;
import org.lannorio.component.naming.DistributionLayer;
import org.lannorio.component.naming.ServiceComponentLayer;

/**
 * The abstract {@link Namespace Namespace} for service application classes.
 */
public abstract class AbstractServiceAppNamespace extends AbstractComponentInfoNamespace {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/**
	 * Create a new instance of the abstract Namespace for service application classes.
	 * 
	 * @param serviceAppType A type of a specific service application.
	 * Must not be {@code null}.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 */
	protected AbstractServiceAppNamespace(final Class<? extends AbstractAppInfo> serviceAppType)
			throws IllegalArgumentException {

		// Service apps share the App classification with client apps but add the Service and Model
		// layer segments, so their URI differs from a client app namespace built from the same
		// type name.
		super(ComponentClassification.App, serviceAppType, false, DistributionLayer.Service, ServiceComponentLayer.Model, null, DEFAULT_VERSION);
	}

	/**
	 * Create a new instance of the abstract Namespace for service application classes.
	 * 
	 * @param serviceAppType A type of a specific service application.
	 * Must not be {@code null}.
	 * @param versionNumber A value greater zero for the current version number
	 *   of the related component.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 */
	protected AbstractServiceAppNamespace(final Class<? extends AbstractAppInfo> serviceAppType, int versionNumber)
			throws IllegalArgumentException {

		// Same layers as above; the numbered version is appended to prefix and URI unless it
		// equals DEFAULT_VERSION.
		super(ComponentClassification.App, serviceAppType, false, DistributionLayer.Service, ServiceComponentLayer.Model, null, versionNumber);
	}
}
