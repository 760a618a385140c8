package org.lannorio.auth;

import java.util.List;
import java.util.UUID;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.value.Assertions;

/**
 * The class {@code Actor} describes a sign-on or human user.
 * <p>
 * The properties of this class are :
 * <ul>
 * <li><b>name</b> : the name which identify the actor</li>
 * <li><b>roles</b> : the {@code Role} instances which describe
 * what to do in computer system with this actor's authorization</li>
 * </ul>
 * <p>
 * The constructor {@link Actor#Actor(java.util.UUID, java.lang.String,
 * java.util.List) Actor.Actor()} creates an instance defined with specified
 * property values.
 * <p>
 * The method {@link Actor#hasPrivilege(org.lannorio.auth.IPrivilege)
 * hasPrivilege()} defines the access rule in context of {@code this} actor.
 * @param <I> role identity type
 * @see IActor
 */
public final class Actor<I extends Comparable<I>>
                         extends AbstractUuidIdentifiedEntity
                         implements IActor
{

    /** Current version of the Actor class */
    private static final long serialVersionUID = 1L;

    /**
     * The name which identify the actor
     */
    private String name;

    /**
     * The {@code Role} instances which describe what
     * to do in computer system with this actor's authorization
     */
    private List<IRole> roles;

    /**
     * Creates a new instance of the {@code Actor} class
     * with its name and with the set of its roles.
     *
     * @param actorId             actor identity key
     * @param actorName           actor name
     * @param actorRoles          actor roles
     * @see #name
     * @see #roles
     */
    public Actor(final UUID actorId,
                 final String actorName,
                 final List<IRole> actorRoles)
    {
        super(actorId);
        name = actorName;
        roles = actorRoles;
    }

    /**
     * Test if {@code this} actor has the specified privilege.
     * @param privilege subject
     * @return {@code true} if {@code this} actor has the specified privilege
     * @see org.lannorio.auth.IIdentity#hasPrivilege(org.lannorio.auth.IPrivilege)
     */
    @Override
    public boolean hasPrivilege(final IPrivilege privilege)
    {
        Assertions.assertHasKey("privilege", privilege);
        boolean result;

        if (CollectionUtilities.hasContent(roles))
        {
            result = false;

            for (final IRole role : roles)
            {
                if (role.hasPrivilege(privilege))
                {
                    result = true;
                    break;
                }
            }
        }
        else
        {
            result = false;
        }

        return result;
    }

    /**
     * Returns the descriptive name of {@code this} actor.
     * @return an actor name
     * @see #name
     * @see org.lannorio.system.INamedObject#getName()
     */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Returns the roles of {@code this} actor.
     * @return an actor's roles
     * @see #roles
     * @see org.lannorio.auth.IRole
     * @see org.lannorio.auth.IActor#getRoles()
     */
    @Override
    public List<IRole> getRoles()
    {
        return roles;
    }

    /**
     * Changes the name of {@code this} actor.
     * @param newName
     *            the new instance name
     * @see #name
     */
    public void setName(final String newName)
    {
        name = newName;
    } // setName()

    /**
     * Replaces the roles of {@code this} actor.
     * @param newRoles the new actor's roles
     */
    public void setRole(final List<IRole> newRoles)
    {
        roles = newRoles;
    } // setRole()

} // Actor
