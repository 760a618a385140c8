/*
 * Singleton namespace tying the Business class to version number 2 through the base models
 * namespace.
 */
package org.lannorio.models.business.v2;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.business.Business;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Deprecated
@Namespace
public final class BusinessV2Namespace extends AbstractModelsNamespace {
	private static final long serialVersionUID = 1L;
	
	public final static BusinessV2Namespace INSTANCE = new BusinessV2Namespace();

	/**
	 * Private, so INSTANCE stays the only object; it hands Business.class and 2 to the base class.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private BusinessV2Namespace() { super(Business.class, 2); }
}
