package org.lannorio;

import org.lannorio.component.module.AbstractCoreModule;
import org.lannorio.component.module.CoreModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Core module class.
 */
@CoreModule(shortKey = "core", copyrightYear = 2006)
public final class Core extends AbstractCoreModule {

	/**
	 * Serial version id. The only constructor is private, so INSTANCE is the one Core object and
	 * is used as the core component.
	 */
	private static final long serialVersionUID = 1L;

	/** Singleton instance of this module type. */
	public static final Core INSTANCE = new Core();

	/** Hidden default constructor to prevent externally created non-singleton instances. */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private Core() {

	}

}
