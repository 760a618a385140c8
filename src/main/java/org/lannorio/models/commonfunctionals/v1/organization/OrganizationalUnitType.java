package org.lannorio.models.commonfunctionals.v1.organization;

/**
 * An organizational unit type represents whether it
 * is a root organizational unit of a big corporation
 * with departments and subsidiaries, or a project.
 */
@Deprecated
public enum OrganizationalUnitType
{
    /**
     * Representation of a corporation.
     * Contains (again - embedded) departments,
     * subsidiaries, and other organizational
     * units.
     */
    OrganizationalStructure,

    /**
     * Representation of a project.
     * Contains (maybe just flat - embedded)
     * other project organizational units but
     * mostly only employees and resources.
     */
    ProjectOrganization;
}
