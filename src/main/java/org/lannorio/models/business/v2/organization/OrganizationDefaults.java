/*
 * Shared name patterns requiring a non-space first and last character; the class cannot be
 * instantiated.
 */
package org.lannorio.models.business.v2.organization;

@Deprecated
public final class OrganizationDefaults
{
	public static final String REGEX_DEPARTMENT = "^[^ ][\\w\\W]*[^ ]$";

	public static final String REGEX_ORGANIZATION = "^[^ ][\\w\\W]*[^ ]$";

	// ------------------------------------------------------------------------

	private OrganizationDefaults()
	{
	}
}
