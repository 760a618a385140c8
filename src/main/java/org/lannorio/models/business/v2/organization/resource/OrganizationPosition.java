/*
 * Training or employment status of an Employee, defaulting to Employee.
 */
package org.lannorio.models.business.v2.organization.resource;

@Deprecated
public enum OrganizationPosition
{
	Apprentice,
	Employee,
	Pupil,
	Student,
	Trainee
}
