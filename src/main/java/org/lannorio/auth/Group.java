package org.lannorio.auth;

import java.util.List;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.KeyUtilities;
import org.lannorio.value.key.MissingKeyException;

/**
 * The class {@code Group} describes what to do in computer system with this
 * {@code Actor}'s authorization.
 * <p>
 * The properties of this class are :
 * <ul>
 * <li><b>actor</b> (immutable) : the {@code Actor} at the origin of this group</li>
 * <li><b>name</b> (immutable) : the group name</li>
 * <li><b>privileges</b> (immutable) : the privileges bounded to this group</li>
 * </ul>
 * <p>
 * The constructor {@link Group#Group(java.lang.String, org.lannorio.auth.IActor,
 * java.util.List) Group.Group()} creates an instance defined with specified
 * property values.
 * <p>
 * The method {@link Group#hasPrivilege(org.lannorio.auth.IPrivilege)
 * hasPrivilege()} defines the access rule in context of {@code this} group.
 */
public final class Group
                    extends AbstractUuidIdentifiedEntity
                    implements IGroup
{

    /** Current version of the class */
    private static final long serialVersionUID = 1L;

    /**
     * Grouping associated actor
     */
    private IActor actor;

    /**
     * Group name
     */
    private String name;

    /**
     * Privilege themes perimeter
     */
    private List<IPrivilege> privileges;

    /**
     * Creates a new instance of the {@code Group} class defined
     * by this primary property values.
     *
     * @param groupName       group name
     * @param groupActor      actor associated with this group
     * @param groupPrivileges privilege themes perimeter
     * @see #name
     * @see #actor
     * @see #privileges
     */
    public Group(final String groupName,
                 final IActor groupActor,
                 final List<IPrivilege> groupPrivileges)
    {
        actor = groupActor;
        name = groupName;
        privileges = groupPrivileges;
    }

    /**
     * Test if {@code this} group has the specified privilege.
     * @param privilege subject
     * @return {@code true} if {@code this} group has the specified privilege
     * @see org.lannorio.auth.IIdentity#hasPrivilege(org.lannorio.auth.IPrivilege)
     */
    @Override
    public boolean hasPrivilege(final IPrivilege privilege)
    {
        Assertions.assertHasKey("privilege", privilege);
        boolean result;

        // identity access status
        if ((actor != null) && actor.hasPrivilege(privilege))
        {
            result = true;
        }
        else
        {
            // privilege result
            try
            {
                result = KeyUtilities.containsKey(keyOwner -> keyOwner.getKey(),
                                                  privileges,
                                                  privilege.getKey());
            }
            catch (IllegalArgumentException exception)
            {
                throw new IllegalArgumentException
                                ("privilege",
                                 new MissingKeyException(privilege, exception));
            }
        }

        return result;
    } // IIdentity.hasPrivilege()

    /**
     * Actor at the origin of the constraint that is named by {@code this}.
     * @return {@code this} actor
     * @see #actor
     * @see org.lannorio.auth.IGroup#getActor()
     */
    @Override
    public IActor getActor()
    {
        return actor;
    }

    /**
     * Returns the name of {@code this} group.
     * @return a group name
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
     * by {@code this} group.
     * @return a group privileges perimeter
     * @see #privileges
     * @see org.lannorio.auth.IGroup#getPrivileges()
     */
    @Override
    public List<IPrivilege> getPrivileges()
    {
        return privileges;
    }

} // Group
