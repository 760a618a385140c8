package org.lannorio.model.namespace;

import org.lannorio.component.module.AbstractModelModule;
import org.lannorio.component.naming.ComponentClassification;

/**
 * The abstract {@link Namespace Namespace} for model modules.
 */
public abstract class AbstractModelsNamespace extends AbstractComponentInfoNamespace {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/**
	 * Create a new instance of the abstract Namespace for model modules.
	 * 
	 * @param modelModuleType A type of a specific model module.
	 * Must not be {@code null}.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 */
	protected AbstractModelsNamespace(Class<? extends AbstractModelModule> modelModuleType)
			throws IllegalArgumentException {

		// Model modules use no test flag, layers or supplement and the unspecified version, so
		// neither prefix nor URI gets a version suffix.
		super(ComponentClassification.ModelModule, modelModuleType, false, null, null, null, DEFAULT_VERSION);
	}

	/**
	 * Create a new instance of the abstract Namespace for model modules.
	 * 
	 * @param modelModuleType A type of a specific model module.
	 * Must not be {@code null}.
	 * @param versionNumber A value greater zero for the current version number
	 *   of the related component.
	 * @throws IllegalArgumentException If one or more arguments violate his constraints.
	 */
	protected AbstractModelsNamespace(Class<? extends AbstractModelModule> modelModuleType, int versionNumber)
		throws IllegalArgumentException {

		// The numbered version is appended to the prefix and, as a /v segment, to the URI, unless
		// it equals DEFAULT_VERSION.
		super(ComponentClassification.ModelModule, modelModuleType, false, null, null, null, versionNumber);
	}
}
