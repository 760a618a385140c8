package org.lannorio.models.business.v1.organization.resource;

/**
 * Enumeration of different associate positions in the enterprise
 * (very basic version).
 */
@Deprecated
public enum OrganizationPosition
{
    Apprentice,
    /**
     * Named as a string in Employee's organizationPosition default, so renaming it breaks that
     * default.
     */
    Employee,
    Pupil,
    Student,
    Trainee,

    ;

}
