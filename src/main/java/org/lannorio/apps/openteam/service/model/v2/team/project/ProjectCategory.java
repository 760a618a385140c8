/*
 * Fixed set of project categories; CustomerProject is the Project default.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

@Deprecated
public enum ProjectCategory
{
	CustomerProject,
	Maintenance,
	ProductDevelopment,
	UpgradeService,
	Warranty;
}
