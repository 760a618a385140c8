package org.lannorio.models.commonfunctionals.v1.organization.resource;

/**
 * An employee has a position, such as for example an
 * employee, a trainee, or an apprentice.
 * This can be viewed as a second name for a position
 * just within an organization.
 */
@Deprecated
public enum OrganizationPosition
{
    /**
     * An apprentice who works within
     * the organization.
     */
    Apprentice,

    /**
     * A normal employee who works within
     * the organization for practical
     * purposes or project drivers.
     */
    Employee,

    /**
     * A pupil that is participating in an
     * internship or work experience.
     */
    Pupil,

    /**
     * A student who works within
     * the organization.
     */
    Student,

    /**
     * An internal trainee who works within
     * the organization for education purposes.
     */
    Trainee;
}
