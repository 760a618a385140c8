package org.lannorio.auth;

import java.io.Serializable;

import org.lannorio.system.INamedObject;

/**
 * The principal (e.g. the user) whose access rights are checked.
 * @see org.lannorio.auth.security.IAuthContext#getSecurityPrincipal()
 * @see org.lannorio.auth.security.IAccessGrantor
 */
public interface ISecurityPrincipal
        extends INamedObject,
                Serializable
{

} // ISecurityPrincipal
