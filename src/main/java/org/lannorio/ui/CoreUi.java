/*
 * Declares the UI core module; the private constructor does nothing, so the shared INSTANCE below
 * is the only object of this class.
 */
package org.lannorio.ui;

import org.lannorio.component.module.AbstractCoreModule;
import org.lannorio.component.module.CoreModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The UI CoreModule.
 */
@CoreModule(copyrightYear = 2010, shortKey = "ui")
public final class CoreUi
	extends AbstractCoreModule {

	// constants
	private static final long serialVersionUID = 1L;
	/**
	 * Created once when the class loads.
	 */
	public static final CoreUi INSTANCE = new CoreUi();

	/**
	 * Constructor.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private CoreUi() {
		// do nothing
	}
}
