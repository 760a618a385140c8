/*
 * Defines the namespace for version 5 of the Business models as a single shared object. The
 * private constructor hands the Business class and version 5 to the base namespace, and INSTANCE
 * holds the one object this class creates.
 */
package org.lannorio.models.business.v5;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.business.Business;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class BusinessV5Namespace
	extends AbstractModelsNamespace {

	// ====== Public variables ================================================

	public final static BusinessV5Namespace INSTANCE =
		new BusinessV5Namespace();

	// ====== Private static variables ========================================

	private static final long serialVersionUID = 1L;

	// ====== Private constructors ============================================

	@SuppressWarningsReason(reasons = {Reason.Checkstyle_ConstructorWithoutParameter})
	private BusinessV5Namespace() {

		super(Business.class, 5);
	}
}
