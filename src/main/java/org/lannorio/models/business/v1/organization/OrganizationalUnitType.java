package org.lannorio.models.business.v1.organization;

/**
 * Type specifying whether it is an organizational structure or a project
 * organization.
 */
@Deprecated
public enum OrganizationalUnitType
{
    OrganizationalStructure,
    ProjectOrganization,

    /**
     * The semicolon closes the constant list, so new constants go above it.
     */
    ;
}
