package org.lannorio.auth;

import java.sql.Timestamp;
import java.util.List;

/**
 * The class {@code User} describes a sign-on or human user.
 * @see org.lannorio.auth.IIdentity
 * @see IActor
 */
public interface IUser
        extends IIdentity
{

    /** Actor field name */
    String PROPERTY_ACTOR = "actor";

    /** Blocked field name */
    String PROPERTY_BLOCKED = "blocked";

    /** Groups field name */
    String PROPERTY_GROUPS = "groups";

    /** Invalid login count field name */
    String PROPERTY_INVALID_LOGIN_COUNT = "invalidLoginCount";

    /** Last login date field name */
    String PROPERTY_LAST_LOGIN_DATE = "lastLoginDate";

    /** Password field name */
    String PROPERTY_PASSWORD = "password";

    /** Privilege filter field name */
    String PROPERTY_PRIVILEGES = "privileges";

    /**
     * Blocked status of this user.
     * @return {@code true} if the user is blocked
     */
    Boolean isBlocked();

    /**
     * Actor linked to this user.
     * @return a regular actor
     */
    IActor getActor();

    /**
     * Groups perimeter of the user.
     * @return an user groups
     */
    List<IGroup> getGroups();

    /**
     * Invalid login attempt count since last login.
     * @return since last login
     */
    Byte getInvalidLoginCount();

    /**
     * Time of last login attempt.
     * @return time of last login
     */
    Timestamp getLastLoginDate();

    /**
     * Password that user can use to log on.
     * @return the user password
     */
    String getPassword();

    /**
     * Privileges perimeter of the user.
     * @return an user privileges
     */
    List<IPrivilege> getPrivileges();

} // IUser
