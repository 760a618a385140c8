package org.lannorio.auth.session;

/**
 * The login data.
 */
public interface ILoginData {
	/** The property name of the password. */
	String PROPERTY_PASSWORD = "password";
	/** The property name of the role name. */
	String PROPERTY_ROLE = "role";
	/** The property name of the tenant name. */
	String PROPERTY_TENANT = "tenant";
	/** The property name of the user name. */
	String PROPERTY_USER = "user";

	/** The default password. */
	String DEFAULT_PASSWORD = null;
	/** The default role name. */
	String DEFAULT_ROLE = null;
	/** The default tenant name. */
	String DEFAULT_TENANT = null;
	/** The default user name. */
	String DEFAULT_USER = null;

	/**
	 * Returns the password.
	 * @return the password
	 */
	String getPassword();

	/**
	 * Returns the role name.
	 * @return the role name
	 */
	String getRole();

	/**
	 * Returns the tenant name.
	 * @return the tenant name
	 */
	String getTenant();

	/**
	 * Returns the login user name.
	 * @return the login user name (could be an alias of the login identity than an user name itself)
	 */
	String getUser();

	/**
	 * Reads the password from the given object. If the object equals {@code null} the result is {@link #DEFAULT_PASSWORD}.
	 * @param object the object to read the password from
	 * @return the password
	 */
	static String readPassword(final ILoginData object) {
		// DEFAULT_PASSWORD is null. A null object therefore gives the same result as an object
		// whose password is null, and callers cannot tell the two apart.
		return (object == null)
				? ILoginData.DEFAULT_PASSWORD
				: object.getPassword();
	}

	/**
	 * Reads the role name from the given object. If the object equals {@code null} the result is {@link #DEFAULT_ROLE}.
	 * @param object the object to read the role name from
	 * @return the role name
	 */
	static String readRole(final ILoginData object) {
		// A non-null object's role is returned as stored, without any further check. A null object
		// gives DEFAULT_ROLE, which is null.
		return (object == null)
				? ILoginData.DEFAULT_ROLE
				: object.getRole();
	}

	/**
	 * Reads the tenant name from the given object. If the object equals {@code null} the result is {@link #DEFAULT_TENANT}.
	 * @param object the object to read the tenant name from
	 * @return the tenant name
	 */
	static String readTenant(final ILoginData object) {
		// As with the role, a missing object and a missing tenant both give null.
		return (object == null)
				? ILoginData.DEFAULT_TENANT
				: object.getTenant();
	}

	/**
	 * Reads the login user name from the given object. If the object equals {@code null} the result is {@link #DEFAULT_USER}.
	 * @param object the object to read the user name from
	 * @return the login user name
	 */
	static String readUser(final ILoginData object) {
		// The user is required when built through LoginDataPropertiesBuilder. A null result here
		// therefore points to a null object or to an instance not built through it.
		return (object == null)
				? ILoginData.DEFAULT_USER
				: object.getUser();
	}
}
