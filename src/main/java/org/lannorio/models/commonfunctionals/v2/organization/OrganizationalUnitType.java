package org.lannorio.models.commonfunctionals.v2.organization;

/** The type of concrete instance of an {@link OrganizationalUnit}. */
@Deprecated
public enum OrganizationalUnitType {

	/**
	 * A structure and context belonging to a permanent organization.
	 * <ul>
	 * <li>E.g.: manufacture or shop.</li>
	 * </ul>
	 */
	OrganizationalStructure,

	/**
	 * Project organization.
	 * <ul>
	 * <li>E.g.: online-catalog development, marketing campaign...</li>
	 * </ul>
	 */
	ProjectOrganization;
}
