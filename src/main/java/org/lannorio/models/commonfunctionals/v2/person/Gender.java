package org.lannorio.models.commonfunctionals.v2.person;

/**
 * This is the classification regarding the gender of a human-person.
 *
 * @deprecated legacy code, not to be used in new development
 */
@Deprecated
public enum Gender {

	/**
	 * Reordering these constants changes their ordinal() values and compareTo results.
	 */
	Female,
	Male,
	Other;

}
