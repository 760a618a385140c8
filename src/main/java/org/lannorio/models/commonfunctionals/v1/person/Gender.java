package org.lannorio.models.commonfunctionals.v1.person;

/**
 * Defines the available genders a {@link IPerson} can have.
 */
@Deprecated
public enum Gender {
	/**
	 * Declaration order fixes ordinal() and values(); reordering changes both.
	 */
	Female,
	Male,
	Other;
}
