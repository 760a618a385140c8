package org.lannorio.models.business.v3.organization;

/**
 * Default validation patterns for organizations and departments.
 */
@Deprecated
public final class OrganizationDefaults {

	/**
	 * Same pattern as the organization name fields: no leading or trailing space, any characters
	 * between.
	 */
	public static final String REGEX_DEPARTMENT = "^[^ ][\\w\\W]*[^ ]$";

	public static final String REGEX_ORGANIZATION = "^[^ ][\\w\\W]*[^ ]$";

	private OrganizationDefaults() {

		super();
	}
}
