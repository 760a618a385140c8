/*
 * Namespace marked with @Namespace that ties the CommonFunctionals models to version 2, matching
 * this v2 package. The private constructor means the shared INSTANCE is the only object this class
 * creates.
 */
package org.lannorio.models.commonfunctionals.v2;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.commonfunctionals.CommonFunctionals;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
@Deprecated
public final class CommonFunctionalsV2Namespace extends AbstractModelsNamespace {
	
	private static final long serialVersionUID = 1L;

	public static final CommonFunctionalsV2Namespace INSTANCE = new CommonFunctionalsV2Namespace();

	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	private CommonFunctionalsV2Namespace() {
		super(CommonFunctionals.class, 2);
	}

}
