package org.lannorio.models.commonfunctionals.v2.organization;

/**
 * Default attributes of Organization Data.
 */
@Deprecated
public final class OrganizationDefaults {

	// ////////////////////////////////////////////////////////////////
	// Constructor.
	// ////////////////////////////////////////////////////////////////

	/**
	 * Prevents instantiation.
	 */
	private OrganizationDefaults() {
		// utility class, not to be instantiated.
	}

	// ////////////////////////////////////////////////////////////////
	// Static Fields.
	// ////////////////////////////////////////////////////////////////

	/**
	 * Pattern name of collaborating <i>{@code Organization}</i>.
	 * Names of Organizations cannot start or end with a whitespace.
	 */
	public static final String _REGEX_ORGANIZATION = "^[^ ][\\w\\W]*[^ ]$";

	/**
	 * Pattern name of a <i>{@code Department}</i>.
	 * Names of Departments cannot start or end with a whitespace.
	 */
	public static final String _REGEX_DEPARTMENT = OrganizationDefaults._REGEX_ORGANIZATION;

}
