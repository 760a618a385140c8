package org.lannorio.app.context.security;

import org.lannorio.auth.security.IAuthContext;

/**
 * A security context: the authorization context of the current user together
 * with the identification of the tenant the user acts for.
 */
public interface ISecurityContext extends IAuthContext {


	/**
	 * Returns the identifier of the tenant of the current user.
	 * @return the tenant identifier, may be {@code null} for the system
	 */
	String getTenantId();



} /* ENDINTERFACE */
