package org.lannorio.models.commonfunctionals.v3.person;

/**
 * The gender that a {@link IPerson person} or suffix can have expresses as an {@linkplain #Female} or {@linkplain #Male} identity -
 * respectively {@linkplain #Other}/non-binary.
 */
public enum Gender {

	/**
	 * The suffix or {@link IPerson person} identifies as being female.
	 */
	Female,

	/**
	 * The suffix or {@link IPerson person} identifies as being male.
	 */
	Male,

	/**
	 * The suffix or {@link IPerson person} identifies as being neither female nor male.
	 */
	Other

}
