package org.lannorio.models.commonfunctionals;

import org.lannorio.component.module.AbstractModelModule;
import org.lannorio.component.module.ModelModule;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Model module of the common functionals (persons, addresses, contacts, labels, ...) with short key
 * "cf". The versioned namespaces (e.g. CommonFunctionalsV3Namespace) refer to it; the private
 * constructor keeps INSTANCE as the only instance.
 */
@ModelModule(
		copyrightYear = 2020,
		shortKey = "cf")
public final class CommonFunctionals
	extends AbstractModelModule {

	/*----- Constants -----*/
	private static final long serialVersionUID = 1L;

	/*----- Static attributes -----*/
	/** Single module instance.
	 */
	public static final CommonFunctionals INSTANCE = new CommonFunctionals();

	/*----- Methods -----*/
	/*--- Constructor method(s) ---*/
	/** Constructor.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private CommonFunctionals() {

	}
}
