/*
 * The two kinds an OrganizationalUnit can be tagged with.
 */
package org.lannorio.models.business.v2.organization;

@Deprecated
public enum OrganizationalUnitType
{
	OrganizationalStructure,
	ProjectOrganization
}
