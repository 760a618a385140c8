/*
 * Six employment positions; Employee is the constant named by Employee's organizationPosition
 * default.
 */
package org.lannorio.models.business.v4.organization.resource;

@Deprecated
public enum OrganizationPosition {

    Apprentice,
    Employee,
    Pupil,
    Student,
    TemporaryHelp,
    Trainee;
}
