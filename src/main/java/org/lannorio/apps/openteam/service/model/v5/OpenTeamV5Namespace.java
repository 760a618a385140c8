/*
 * Provides the single shared namespace object for the version 5 OpenTeam model, reachable only
 * through INSTANCE because the constructor is private.
 */
package org.lannorio.apps.openteam.service.model.v5;

import org.lannorio.apps.openteam.service.core.OpenTeamInfo;
import org.lannorio.model.namespace.AbstractServiceAppNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * OpenTeam v5 namespace
 */

@Deprecated
@Namespace
public final class OpenTeamV5Namespace extends AbstractServiceAppNamespace {
	/**
	 * SVUID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The unique instance
	 */
	public static final OpenTeamV5Namespace INSTANCE = new OpenTeamV5Namespace();
	/**
	 * Private constructor
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	private OpenTeamV5Namespace() {
		// The version 5 passed here matches the v5 package name; the base class receives it
		// together with OpenTeamInfo.
		super(OpenTeamInfo.class, 5);
	}
}
