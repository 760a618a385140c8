package org.lannorio.auth;

import java.util.List;

/**
 * The {@code IActor} interface describes a sign-on or human user.
 * @see org.lannorio.auth.IIdentity
 */
public interface IActor
        extends IIdentity
{

    /** Actor role field name */
    String PROPERTY_ROLES = "roles";

    /**
     * Returns the {@code Role} instances which describe what
     * to do in computer system with this actor's authorization
     *
     * @return {@code this} actor's roles
     */
    List<IRole> getRoles();

} // IActor
