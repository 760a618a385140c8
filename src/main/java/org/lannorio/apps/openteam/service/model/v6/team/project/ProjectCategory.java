package org.lannorio.apps.openteam.service.model.v6.team.project;

/**
 * Category of the project.
 */

@Deprecated
public enum ProjectCategory {

	/**
	 * Project to fulfill customer orders
	 */
	CustomerProject,

	/**
	 * Maintenance project
	 */
	Maintenance,

	/**
	 * Product development project
	 */
	ProductDevelopment,

	/**
	 * Upgrade service project
	 */
	UpgradeService,

	/**
	 * Warranty service project
	 */
	Warranty

}
