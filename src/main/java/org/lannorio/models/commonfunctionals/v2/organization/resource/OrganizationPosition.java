package org.lannorio.models.commonfunctionals.v2.organization.resource;

/**
 * Enumeration of positions of a quality {@link Employee} in his {@link Organization}.
 */
@Deprecated
public enum OrganizationPosition {

	/** {@code Apprentice} of the {@link Organization}. */
	Apprentice,

	/** Regular {@link Employee} of the {@link Organization}. */
	Employee,

	/** Pupil who more informally than a trainee learns a variety of skills. */
	Pupil,

	/** {@code Student} of the {@link Organization}. */
	Student,

	/** {@code Trainee} of the {@link Organization}. */
	Trainee;

}
