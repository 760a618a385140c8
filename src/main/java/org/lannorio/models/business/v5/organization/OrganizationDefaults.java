/*
 * Shared validation patterns; each matches two or more characters, neither first nor last a space.
 */
package org.lannorio.models.business.v5.organization;

public final class OrganizationDefaults {

    public static final String REGEX_DEPARTMENT = "^[^ ][\\w\\W]*[^ ]$";

	public static final String REGEX_ORGANIZATION = "^[^ ][\\w\\W]*[^ ]$";

	/**
	 * Private constructor to avoid instantiation.
	 */
	private OrganizationDefaults() {
		super();
	}
}
