package org.lannorio.auth.security;

import org.lannorio.auth.ISecurityPrincipal;
import org.lannorio.auth.privilege.AccessRight;

/**
 * The interface to grant the access onto a resource.
 */
@FunctionalInterface
public interface IAccessGrantor {
	/**
	 * Checks if the given &quot;user&quot; is allowed to perform the &quot;requested access&quot; onto the element
	 * that is denoted by &quot;featureId&quot;.
	 * @param user the user of the access request
	 * @param featureId the id of that element onto access is requested
	 * @param requestedAccess the requested access right
	 * @return {@code true}, if the requested access is granted
	 */
	boolean canAccess(ISecurityPrincipal user, String featureId, AccessRight requestedAccess);
}
