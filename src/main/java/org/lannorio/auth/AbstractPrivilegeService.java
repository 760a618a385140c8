/*
 * Supplies default answers for the privilege service interface, so that a subclass needs to
 * implement only login. Every count returns zero, every has-any check and removal returns false,
 * every create throws UnsupportedOperationException, and every lookup or listing returns null. The
 * service therefore behaves as an empty registry that cannot be written to.
 */
package org.lannorio.auth;

import java.io.IOException;
import java.util.List;

import org.lannorio.auth.login.LoginData;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.key.IKey;

public abstract class AbstractPrivilegeService implements IPrivilegeService {

    /**
     * Needed because IPrivilegeService extends Serializable, so every service instance is
     * serializable.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public long countGroups()
    {
        // Zero matches the has-any methods returning false, so counts and existence checks agree
        // that nothing is registered.
        return 0L;
    }

    @Override
    public long countPrivileges()
    {
        return 0L;
    }

    @Override
    public long countUsers()
    {
        return 0L;
    }

    @Override
    public IGroup createGroup(final String groupName)
    {
        // The interface declares IOException here, but this unchecked exception is thrown instead,
        // so a caller that catches only IOException will not catch it.
        throw new UnsupportedOperationException();
    }

    @Override
    public IPrivilege createPrivilege(final String privilegeName)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public IUser createUser(final LoginData loginData)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasAnyGroup()
    {
        return false;
    }

    @Override
    public boolean hasAnyPrivilege()
    {
        return false;
    }

    @Override
    public boolean hasAnyUser()
    {
        return false;
    }

    /**
     * Redeclared abstract so that each concrete service must supply its own login rule; it is the
     * only method this class leaves open.
     */
    @Override
    public abstract IUser login(final LoginData loginData)
                                                          throws InvalidPasswordException,
                                                          IOException,
                                                          MissingUserException;

    @Override
    public boolean removeGroup(final IGroup group)
    {
        // False means nothing was removed, which fits a registry that holds nothing.
        return false;
    }

    @Override
    public boolean removePrivilege(final IPrivilege privilege)
    {
        return false;
    }

    @Override
    public boolean removeUser(final IUser user)
    {
        return false;
    }

    @Override
    public List<? extends IGroup> getAllGroups()
    {
        // Null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public List<? extends IPrivilege> getAllPrivileges()
    {
        return null;
    }

    @Override
    public List<? extends IUser> getAllUsers()
    {
        return null;
    }

    @Override
    public IGroup getGroup(final IKey groupKey,
                           final FetchType fetchType)
    {
        // Null is returned for any key and any fetchType.
        return null;
    }

    @Override
    public IGroup getGroupByName(final String groupName,
                                 final FetchType fetchType)
    {
        return null;
    }

    @Override
    public List<? extends IGroup> getGroups(final IUser user)
    {
        return null;
    }

    @Override
    public IPrivilege getPrivilege(final IKey userKey,
                                   final FetchType fetchType)
    {
        return null;
    }

    @Override
    public IPrivilege getPrivilegeByName(final String userName,
                                         final FetchType fetchType)
    {
        return null;
    }

    @Override
    public IUser getUser(final IKey userKey,
                         final FetchType fetchType)
    {
        return null;
    }

    @Override
    public IUser getUserByName(final String userName,
                               final FetchType fetchType)
    {
        return null;
    }

    @Override
    public List<? extends IUser> getUsers(final IGroup group)
    {
        return null;
    }

}
