/*
 * Offers the version 3 namespace of the common functionals models as one shared instance, built by
 * passing the CommonFunctionals class and the version number 3 to the base namespace.
 */
package org.lannorio.models.commonfunctionals.v3;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.commonfunctionals.CommonFunctionals;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class CommonFunctionalsV3Namespace
	extends AbstractModelsNamespace
{
	private static final long serialVersionUID = 1L;

	public static final CommonFunctionalsV3Namespace INSTANCE = new CommonFunctionalsV3Namespace();

	/**
	 * The constructor is private, so INSTANCE stays the only instance of this namespace.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private CommonFunctionalsV3Namespace()
	{
		super(CommonFunctionals.class, 3);
	}
}
