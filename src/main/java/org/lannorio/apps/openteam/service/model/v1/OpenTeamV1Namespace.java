package org.lannorio.apps.openteam.service.model.v1;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.model.namespace.AbstractServiceAppNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Namespace for all {@linkplain OpenTeamV1Namespace v1} model elements.
 *
 */
@Deprecated
@Namespace
public final class OpenTeamV1Namespace extends AbstractServiceAppNamespace
{
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance of this class.
	 */
	public static final OpenTeamV1Namespace INSTANCE = new OpenTeamV1Namespace();

	/**
	 * Creates a new instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private OpenTeamV1Namespace()
	{
		// Private and used only by INSTANCE, so code outside this class gets the namespace through
		// INSTANCE and never constructs its own.
		super(OpenTeamInfo.class, 1);
	}
}
