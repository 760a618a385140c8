package org.lannorio.auth;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import org.lannorio.auth.login.LoginData;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.value.key.IKey;

/**
 * Interface of authorization service.
 */
public interface IPrivilegeService
        extends Serializable
{

    /**
     * Computes the current group registration number.
     * @return a registered group number
     * @throws IOException if an I/O error occurs
     */
    abstract long countGroups() throws IOException;

    /**
     * Computes the current privileges registration number.
     * @return a registered privileges number
     * @throws IOException if an I/O error occurs
     */
    abstract long countPrivileges() throws IOException;

    /**
     * Computes the current user registration number.
     * @return a registered user number
     * @throws IOException if an I/O error occurs
     */
    abstract long countUsers() throws IOException;

    /**
     * Creates a group in authorization network with specified group name.
     * @param groupName group name
     * @return an authorization group
     * @throws IOException if an I/O error occurs
     */
    abstract IGroup createGroup(String groupName) throws IOException;

    /**
     * Creates a privilege in authorization network with specified privilege
     * name.
     * @param privilegeName privilege name
     * @return an authorization privilege
     * @throws IOException if an I/O error occurs
     */
    abstract IPrivilege createPrivilege(String privilegeName)
                                               throws IOException;

    /**
     * Creates a user in authorization network with specified login data.
     * @param personLoginData provided user login data
     * @return a privileges user
     * @throws IOException if an I/O error occurs
     */
    abstract IUser createUser(LoginData personLoginData) throws IOException;

    /**
     * Returns {@code true} only if {@code this} service supports
     * authorization registration.
     * @return {@code true} if an authorization registration system exists
     * @throws IOException if an I/O error occurs
     */
    abstract boolean hasAnyGroup() throws IOException;

    /**
     * Returns {@code true} only if {@code this} service supports
     * privileges registration.
     * @return {@code true} if an privileges registration system exists
     * @throws IOException if an I/O error occurs
     */
    abstract boolean hasAnyPrivilege() throws IOException;

    /**
     * Returns {@code true} only if {@code this} service supports
     * user registration.
     * @return {@code true} if an user registration system exists
     * @throws IOException if an I/O error occurs
     */
    abstract boolean hasAnyUser() throws IOException;

    /**
     * Tries to log on specified person name with the provided password.
     * @param personLoginData provided user login data
     * @return a privileges user
     * @throws InvalidPasswordException if the password is invalid
     * @throws IOException if an I/O error occurs
     * @throws MissingUserException if the user is missing
     */
    abstract IUser login(final LoginData personLoginData)
                                                  throws InvalidPasswordException,
                                                         IOException,
                                                         MissingUserException;

    /**
     * Removes the specified group.
     * @param group group
     * @return {@code true} only if the group has been successfully removed
     * @throws IOException if an I/O error occurs
     */
    abstract boolean removeGroup(IGroup group) throws IOException;

    /**
     * Removes the specified privilege.
     * @param privilege privilege
     * @return {@code true} only if the privilege has been successfully removed
     * @throws IOException if an I/O error occurs
     */
    abstract boolean removePrivilege(IPrivilege privilege) throws IOException;

    /**
     * Removes the specified user.
     * @param user user
     * @return {@code true} only if the user has been successfully removed
     * @throws IOException if an I/O error occurs
     */
    abstract boolean removeUser(IUser user) throws IOException;

    /**
     * Returns all registered groups.
     * @return the registered groups
     * @throws IOException if an I/O error occurs
     */
    abstract List<? extends IGroup> getAllGroups() throws IOException;

    /**
     * Returns all registered privileges.
     * @return the registered privileges
     * @throws IOException if an I/O error occurs
     */
    abstract List<? extends IPrivilege> getAllPrivileges() throws IOException;

    /**
     * Returns all registered users.
     * @return the registered users
     * @throws IOException if an I/O error occurs
     */
    abstract List<? extends IUser> getAllUsers() throws IOException;

    /**
     * Finds the group identified by the specified key.
     * @param groupKey group key
     * @param fetchType fetch strategy
     * @return the matching group
     * @throws IOException if an I/O error occurs
     */
    abstract IGroup getGroup(IKey groupKey, FetchType fetchType)
                                               throws IOException;

    /**
     * Finds the group with the specified name.
     * @param groupName group name
     * @param fetchType fetch strategy
     * @return the matching group
     * @throws IOException if an I/O error occurs
     */
    abstract IGroup getGroupByName(String groupName, FetchType fetchType)
                                               throws IOException;

    /**
     * Returns the groups of the specified user.
     * @param user user
     * @return the user groups
     * @throws IOException if an I/O error occurs
     */
    abstract List<? extends IGroup> getGroups(IUser user) throws IOException;

    /**
     * Finds the privilege identified by the specified key.
     * @param privilegeKey privilege key
     * @param fetchType fetch strategy
     * @return the matching privilege
     * @throws IOException if an I/O error occurs
     */
    abstract IPrivilege getPrivilege(IKey privilegeKey, FetchType fetchType)
                                               throws IOException;

    /**
     * Finds the privilege with the specified name.
     * @param privilegeName privilege name
     * @param fetchType fetch strategy
     * @return the matching privilege
     * @throws IOException if an I/O error occurs
     */
    abstract IPrivilege getPrivilegeByName(String privilegeName,
                                           FetchType fetchType)
                                               throws IOException;

    /**
     * Finds the user identified by the specified key.
     * @param userKey user key
     * @param fetchType fetch strategy
     * @return the matching user
     * @throws IOException if an I/O error occurs
     */
    abstract IUser getUser(IKey userKey, FetchType fetchType)
                                               throws IOException;

    /**
     * Finds the user with the specified name.
     * @param userName user name
     * @param fetchType fetch strategy
     * @return the matching user
     * @throws IOException if an I/O error occurs
     */
    abstract IUser getUserByName(String userName, FetchType fetchType)
                                               throws IOException;

    /**
     * Returns the users of the specified group.
     * @param group group
     * @return the group users
     * @throws IOException if an I/O error occurs
     */
    abstract List<? extends IUser> getUsers(IGroup group) throws IOException;

} // IPrivilegeService
