package org.lannorio.auth.security;

import org.lannorio.auth.ISecurityPrincipal;
import org.lannorio.auth.model.IUserData;
import org.lannorio.auth.privilege.AccessRight;
import org.lannorio.system.type.IUnmodifiable;

/**
 * An authorization context.
 */
public interface IAuthContext extends IUnmodifiable, IUserData {
	/** The role name of the system. */
	String SYSTEM_ROLE_NAME = null;
	/** The tenant name of the system. */
	String SYSTEM_TENANT_NAME = null;
	/** The usr name of the system. */
	String SYSTEM_USER_NAME = "-system-";

	/**
	 * Checks if the current user is allowed to access the element denoted by &quot;featureId&quot; in the given
	 * &quot;requested access&quot;.
	 * @param featureId the identifier of the element witch is access is requested
	 * @param requestedAccess the requested access right
	 * @return {@code true}, if the requested operation for the given element is allowed for currently used role
	 */
	boolean canAccess(String featureId, AccessRight requestedAccess);

	/**
	 * Checks if the current user is allowed to delete the element denoted by &quot;featureId&quot;.
	 * @param featureId the identifier of the element witch is access is requested
	 * @return {@code true}, if the requested operation for the given element is allowed for currently used role
	 */
	default boolean canDelete(final String featureId) {
		// All five shortcuts route through canAccess, so one implementation of canAccess decides
		// every one of them.
		return canAccess(featureId, AccessRight.DELETE);
	}
	/**
	 * Checks if the current user is allowed to execute the element denoted by &quot;featureId&quot;.
	 * @param featureId the identifier of the element witch is access is requested
	 * @return {@code true}, if the requested operation for the given element is allowed for currently used role
	 */
	default boolean canExecute(final String featureId) {
		// Whether EXECUTE is granted depends only on canAccess. There is no separate rule here.
		return canAccess(featureId, AccessRight.EXECUTE);
	}
	/**
	 * Checks if the current user is allowed to insert the element denoted by &quot;featureId&quot;.
	 * @param featureId the identifier of the element witch is access is requested
	 * @return {@code true}, if the requested operation for the given element is allowed for currently used role
	 */
	default boolean canInsert(final String featureId) {
		// INSERT uses the same path. An implementation that denies by default denies inserts too.
		return canAccess(featureId, AccessRight.INSERT);
	}
	/**
	 * Checks if the current user is allowed to read the element denoted by &quot;featureId&quot;.
	 * @param featureId the identifier of the element witch is access is requested
	 * @return {@code true}, if the requested operation for the given element is allowed for currently used role
	 */
	default boolean canRead(final String featureId) {
		// READ goes through canAccess like the writing rights. Reading is not granted implicitly.
		return canAccess(featureId, AccessRight.READ);
	}
	/**
	 * Checks if the current user is allowed to update the element denoted by &quot;featureId&quot;.
	 * @param featureId the identifier of the element witch is access is requested
	 * @return {@code true}, if the requested operation for the given element is allowed for currently used role
	 */
	default boolean canUpdate(final String featureId) {
		// UPDATE is checked separately from INSERT and DELETE. Granting one does not imply the
		// others.
		return canAccess(featureId, AccessRight.UPDATE);
	}

	/**
	 * Returns the current security principal.
	 * @return the current security principal
	 */
	ISecurityPrincipal getSecurityPrincipal();
}
