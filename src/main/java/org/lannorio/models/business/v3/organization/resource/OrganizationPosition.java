package org.lannorio.models.business.v3.organization.resource;

/**
 * Organizational position of an Employee.
 *
 *
 */

@Deprecated
public enum OrganizationPosition {

	Apprentice,

	/**
	 * Employee names this constant as its default position; renaming it breaks that default.
	 */
	Employee,

	Pupil,

	Student,

	Trainee
}
