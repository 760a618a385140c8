/*
 * Names two kinds of organizational unit: structure or project organization.
 */
package org.lannorio.models.business.v5.organization;

public enum OrganizationalUnitType {

	OrganizationalStructure,

	ProjectOrganization
}
