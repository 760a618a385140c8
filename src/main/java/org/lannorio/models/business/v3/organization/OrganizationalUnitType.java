package org.lannorio.models.business.v3.organization;

/**
 * A type of Organizational Unit
 *
 *
 */

@Deprecated
public enum OrganizationalUnitType {

	/**
	 * Represent the branch of an organization within a structure.
	 */
	OrganizationalStructure,

	/**
	 * Represent a group of people on a project.
	 */
	ProjectOrganization
}
