package org.lannorio.auth;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.key.MissingKeyException;

/**
 * The class {@code User} describes a sign-on or human user.
 * <p>
 * The properties of this class are :
 * <ul>
 * <li><b>actor</b> : the {@code Actor} at the origin of the constraint that is named by {@code this}</li>
 * <li><b>blocked</b> : a blocked indicator for the current user</li>
 * <li><b>groups</b> : the {@code Group} instances at the origin of the constraint that is named by {@code this}</li>
 * <li><b>invalidLoginCount</b> : invalid login attempt count since last login</li>
 * <li><b>name</b> : the name which identify the user</li>
 * <li><b>lastLoginDate</b> : the last login attempt</li>
 * <li><b>password</b> : the password which gives access to the user context</li>
 * <li><b>privileges</b> : the {@code Privilege} instances conditioned by {@code this} user</li>
 * </ul>
 * <p>
 * The method {@link User#hasPrivilege(org.lannorio.auth.IPrivilege)
 * hasPrivilege()} defines the access rule in the context of {@code this} user.
 * @see org.lannorio.auth.IIdentity
 * @see IActor
 */
public class User
                   extends AbstractUuidIdentifiedEntity
                   implements IUser
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** Actor at the origin of this constraint */
    private IActor actor = null;

    /** Is the user blocked */
    @Value(editable = true)
    private Boolean blocked = Boolean.FALSE;

    /** Groups perimeter of the user */
    private List<IGroup> groups = null;

    /** Invalid login attempt count since last login */
    @ByteValidator(minValue = 0)
    @Value(editable = true)
    private Byte invalidLoginCount = Byte.valueOf((byte) 0);

    /** (Formatted) descriptive name */
    @StringValidator(minLength = 1,
                     maxLength = 20)
    @Value(editable = true,
           nullable = false)
    private String name;

    /** Time on last connection */
    @Value(editable = true)
    private Timestamp lastLoginDate;

    /** User password */
    @StringValidator(minLength = 1,
                     maxLength = 20)
    @Value(editable = true,
           nullable = false)
    private String password;

    /** Privileges perimeter of the user */
    private List<IPrivilege> privileges;

    /**
     * Creates a new instance of the {@code User} class with an empty name.
     *
     * @see #User(java.lang.String, java.lang.String)
     */
    public User()
    {
        this(null, null);
    }

    /**
     * Creates a new instance of the {@code User} class defined by those
     * property values.
     *
     * @param userName     user name
     * @param userPassword user password
     */
    public User(final String userName,
                final String userPassword)
    {
        name = userName;
        lastLoginDate = null;
        password = userPassword;
        privileges = null;
    }

    // ----------------------------------------------------------------- Clone

    /**
     * Extends a super implementation into a new instance of the {@code User} class defines by {@code this} field values.
     *
     * @param instanceClone detached instanceClone
     *
     * @throws CloneNotSupportedException if {@code this.clone()} fails
     * @see #isBlocked()
     * @see #getActor()
     * @see #getGroups()
     * @see #getInvalidLoginCount()
     * @see #getName()
     * @see #getLastLoginDate()
     * @see #getPassword()
     * @see #getPrivileges()
     * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(Object)
     */
    @Override
    protected void completeClone(final Object instanceClone)
                          throws CloneNotSupportedException
    {
        // Component properties
        super.completeClone(instanceClone);

        // Basic properties
        ((User) instanceClone).actor = actor;
        ((User) instanceClone).blocked = blocked;
        if (groups == null)
        {
            ((User) instanceClone).groups = null;
        }
        else
        {
            ((User) instanceClone).groups = new ArrayList<IGroup>(groups);
        }
        ((User) instanceClone).invalidLoginCount = invalidLoginCount;
        ((User) instanceClone).name = name;
        ((User) instanceClone).lastLoginDate = lastLoginDate;
        ((User) instanceClone).password = password;
        if (privileges == null)
        {
            ((User) instanceClone).privileges = null;
        }
        else
        {
            ((User) instanceClone).privileges = new ArrayList<IPrivilege>
                                                                (privileges);
        }
    }

    // ---------------------------------------------------------------- Access

    /**
     * Test if {@code this} user has the specified privilege.
     * @param privilege subject
     * @return {@code true} if {@code this} user has the specified privilege
     * @see org.lannorio.auth.IIdentity#hasPrivilege(org.lannorio.auth.IPrivilege)
     */
    @Override
    public boolean hasPrivilege(final IPrivilege privilege)
    {
        Assertions.assertHasKey("privilege", privilege);

        boolean result;

        result = (actor != null) && actor.hasPrivilege(privilege);
        if (! result)
        {
            if (CollectionUtilities.hasContent(groups))
            {
                result = false;

                for (final IGroup group : groups)
                {
                    if (group.hasPrivilege(privilege))
                    {
                        result = true;
                        break;
                    }
                }
            }
        }
        if (! result)
        {
            try
            {
                result = KeyUtilities
                                 .containsKey(keyOwner -> keyOwner.getKey(),
                                              privileges,
                                              privilege.getKey());
            }
            catch (IllegalArgumentException exception)
            {
                throw new IllegalArgumentException
                                       ("privilege",
                                        new MissingKeyException(privilege,
                                                                exception));
            }
        }

        return result;
    } // IIdentity.hasPrivilege()

    // ------------------------------------------------------------ Properties

    /**
     * Blocked status.
     * @return {@code this} blocked status
     * @see IUser#isBlocked()
     */
    @Override
    public final Boolean isBlocked()
    {
        return blocked;
    }

    /**
     * Actor linked to this user.
     * @return a regular actor
     * @see IUser#getActor()
     */
    @Override
    public final IActor getActor()
    {
        return actor;
    }

    /**
     * Groups perimeter of the user.
     * @return an user groups
     * @see org.lannorio.auth.IUser#getGroups
     */
    @Override
    public final List<IGroup> getGroups()
    {
        return groups;
    }

    /**
     * Invalid login attempt count since last login.
     * @return invalid login attempt count since last connection
     * @see org.lannorio.auth.IUser#getInvalidLoginCount()
     * @see #invalidLoginCount
     */
    @Override
    public final Byte getInvalidLoginCount()
    {
        return invalidLoginCount;
    }

    /**
     * Time of the last login attempt.
     * @return registered time of the last login attempt
     * @see IUser#getLastLoginDate()
     */
    @Override
    public final Timestamp getLastLoginDate()
    {
        return lastLoginDate;
    }

    /**
     * Descriptive name.
     * @return user name
     * @see org.lannorio.system.INamedObject#getName()
     * @see #name
     */
    @Override
    public final String getName()
    {
        return name;
    }

    /**
     * User password.
     * @return the stored password
     * @see IUser#getPassword()
     */
    @Override
    public final String getPassword()
    {
        return password;
    }

    /**
     * Privileges perimeter of the user.
     * @return an user privileges
     * @see org.lannorio.auth.IUser#getPrivileges()
     */
    @Override
    public final List<IPrivilege> getPrivileges()
    {
        return privileges;
    }

    /**
     * New user actor.
     * @param newActor user actor
     * @see #getActor()
     */
    public final void setActor(final IActor newActor)
    {
        actor = newActor;
    }

    /**
     * New user blocked status.
     * @param newBlocked user blocked status
     * @see #isBlocked()
     */
    public final void setBlocked(final Boolean newBlocked)
    {
        blocked = newBlocked;
    }

    /**
     * New user groups.
     * @param newGroups user groups
     * @see #getGroups()
     */
    public final void setGroups(final List<IGroup> newGroups)
    {
        groups = newGroups;
    }

    /**
     * New user invalid login attempt count since last login.
     * @param newCount invalid login attempt count since last connection
     * @see #invalidLoginCount
     */
    public final void setInvalidLoginCount(final Byte newCount)
    {
        invalidLoginCount = newCount;
    }

    /**
     * New user last login attempt date.
     * @param newDate user last login attempt date
     * @see #getLastLoginDate()
     */
    public final void setLastLoginDate(final Timestamp newDate)
    {
        lastLoginDate = newDate;
    }

    /**
     * New user name.
     * @param newName user name
     * @see #name
     */
    public final void setName(final String newName)
    {
        name = newName;
    }

    /**
     * New user password.
     * @param newPassword user password
     * @see #getPassword()
     */
    public final void setPassword(final String newPassword)
    {
        password = newPassword;
    }

    /**
     * New user privileges.
     * @param newPrivileges user privileges
     * @see #getPrivileges()
     */
    public final void setPrivileges(final List<IPrivilege> newPrivileges)
    {
        privileges = newPrivileges;
    }

} // User
