package org.lannorio.models.velocity;

import org.lannorio.component.module.AbstractModelModule;
import org.lannorio.component.module.ModelModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * "Velocity" module
 */
@ModelModule(
   copyrightYear = 2019,
   shortKey      = "vm"
   )
public final class Velocity extends AbstractModelModule {

	/** The serial version UID. */
	private static final long serialVersionUID = 1;

	/**
	 * The single instance of this class. Do <b>NOT</b> instantiate this class.
	 */
	public static final Velocity INSTANCE = new Velocity();

	/**
	 * Constructor.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes })
	private Velocity() { }
}
