package org.lannorio.auth;

import java.util.List;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.key.MissingKeyException;

/**
 * The class {@code Role} describes what to do in computer system with this
 * actor's authorization.
 * <p>
 * The properties of this class are :
 * <ul>
 * <li><b>name</b> : the role name</li>
 * <li><b>privileges</b> : the privileges bounded to this role</li>
 * </ul>
 * <p>
 * The constructor {@link Role#Role(java.lang.String, java.util.List)
 * Role.Role()} creates an instance defined with specified property values.
 * <p>
 * The method {@link Role#hasPrivilege(org.lannorio.auth.IPrivilege) hasPrivilege()}
 * defines the access rule in context of {@code this} role.
 */
public final class Role
                    extends AbstractUuidIdentifiedEntity
                    implements IRole
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /** Role name */
    private String name;

    /** Privilege themes perimeter */
    private List<IPrivilege> privileges;

    /**
     * Creates a new instance of the {@code Role} class defined
     * by this primary property values.
     *
     * @param roleName       role name
     * @param rolePrivileges privilege themes perimeter
     * @see #name
     * @see #privileges
     */
    public Role(final String roleName,
                final List<IPrivilege> rolePrivileges)
    {
        name = roleName;
        privileges = rolePrivileges;
    }

    /**
     * Test if {@code this} role has the specified privilege.
     * @param privilege subject
     * @return {@code true} if {@code this} role has the specified privilege
     * @throws IllegalArgumentException if {@code privilege} is {@code null}
     * @see org.lannorio.auth.IIdentity#hasPrivilege(org.lannorio.auth.IPrivilege)
     */
    @Override
    public boolean hasPrivilege(final IPrivilege privilege)
    {
        Assertions.assertNotNull("privilege", privilege);

        boolean result;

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

        return result;
    } // hasPrivilege()

    /**
     * Returns the name of {@code this} role.
     * @return a role name
     * @see #name
     * @see org.lannorio.system.INamedObject#getName()
     */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * A collection of available privileges that is conditioned
     * by {@code this} role.
     * @return a role privileges perimeter
     * @see org.lannorio.auth.IRole#getPrivileges()
     */
    @Override
    public List<IPrivilege> getPrivileges()
    {
        return privileges;
    }

    /**
     * Updates the name of {@code this} role.
     * @param newName
     *            the new name
     * @see #name
     */
    public void setName(final String newName)
    {
        name = newName;
    }

    /**
     * Changes the privilege perimeter of {@code this} role.
     * @param newPrivileges
     *            an other privilege perimeter
     * @see #privileges
     */
    public void setPrivileges(final List<IPrivilege> newPrivileges)
    {
        privileges = newPrivileges;
    }

} // Role
