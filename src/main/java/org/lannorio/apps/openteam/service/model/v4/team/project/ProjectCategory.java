/*
 * Lists the categories a Project can have, with CustomerProject as its default.
 */
package org.lannorio.apps.openteam.service.model.v4.team.project;

@Deprecated
public enum ProjectCategory {
	CustomerProject,
	Maintenance,
	ProductDevelopment,
	UpgradeService,
	Warranty
}
