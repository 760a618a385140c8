package org.lannorio.models.velocity.model;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.velocity.Velocity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * "velocity" Namespace
 */
@Namespace
public final class VelocityNamespace extends AbstractModelsNamespace {

	/** The serial version UID. */
	private static final long serialVersionUID = 1;

	/**
	 * The single instance of this class. Do <b>NOT</b> instantiate this class.
	 */
	public static final VelocityNamespace INSTANCE = new VelocityNamespace();

	/**
	 * Constructor.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private VelocityNamespace() {
		// Binds this namespace to the Velocity module; unlike versioned namespaces, this
		// constructor form passes no version number.
		super(Velocity.class);
	}
}
