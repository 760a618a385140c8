package org.lannorio.models.business.v5.resource.employee;

/**
 * Enumeration of the different positions within an organization.
 */
public enum OrganizationPosition {
    /**
     * Apprentice.
     */
    Apprentice,
    /**
     * Employee.
     */
    Employee,
    /**
     * Pupil.
     */
    Pupil,
    /**
     * Student.
     */
    Student,
    /**
     * Temporary Help.
     */
    TemporaryHelp,
    /**
     * Trainee.
     */
    Trainee;
}
