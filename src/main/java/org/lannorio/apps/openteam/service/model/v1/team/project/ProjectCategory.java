/*
 * Lists the five fixed values that a Project's category field, which must not be null, can take.
 */
package org.lannorio.apps.openteam.service.model.v1.team.project;

@Deprecated
public enum ProjectCategory
{
	CustomerProject,

	Maintenance,

	ProductDevelopment,

	UpgradeService,

	Warranty
}
