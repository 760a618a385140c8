package org.lannorio.auth;

import java.util.List;

/**
 * The {@code IGroup} class describes what to do in computer system with this
 * {@code IActor}'s authorization.
 * @see org.lannorio.auth.IIdentity
 * @see IUser
 */
public interface IGroup
        extends IIdentity
{

    /** Actor field name */
    String PROPERTY_ACTOR = "actor";

    /** Group privileges field name */
    String PROPERTY_PRIVILEGES = "privileges";

    /**
     * Actor at the origin of the constraint that is named by {@code this}.
     * @return {@code this} actor
     */
    IActor getActor();

    /**
     * A collection of available privileges that is conditioned
     * by {@code this} group.
     * @return a group privileges perimeter
     */
    List<IPrivilege> getPrivileges();

} // IGroup
