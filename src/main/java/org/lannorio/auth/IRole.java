package org.lannorio.auth;

import java.util.List;

/**
 * A role describes what to do in computer system with this
 * actor's authorization.
 * @see org.lannorio.auth.IIdentity
 * @see IActor
 */
public interface IRole
        extends IIdentity
{

    /** Role privileges field name */
    String PROPERTY_PRIVILEGES = "privileges";

    /**
     * A collection of available privileges that is conditioned
     * by {@code this} role.
     * @return a role privileges perimeter
     */
    List<IPrivilege> getPrivileges();

} // IRole
