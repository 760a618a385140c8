package org.lannorio.auth.model;

/**
 * The data identifying the current user: the names of the user, of its tenant
 * and of its role.
 */
public interface IUserData {

	/**
	 * Returns the name of the role of the current user.
	 * @return the role name, may be {@code null}
	 */
	String getRoleName();

	/**
	 * Returns the name of the tenant of the current user.
	 * @return the tenant name, may be {@code null}
	 */
	String getTenantName();

	/**
	 * Returns the name of the current user.
	 * @return the user name
	 */
	String getUserName();
}
