package org.lannorio.auth;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;

/**
 * An instance of this class is the strict minimum granted component
 * during an authorization process.
 * <p>
 * The constructor {@link Privilege#Privilege(java.lang.String)
 * Privilege.Privilege()} creates an instance defined
 * with specified property values.
 */
public final class Privilege
                    extends AbstractUuidIdentifiedEntity
                    implements IPrivilege
{

    /** Current version of the Privilege class */
    private static final long serialVersionUID = 1L;

    /** Privilege name */
    private String name;

    /**
     * Creates a new instance of the {@code Privilege} class defined
     * by its name.
     *
     * @param privilegeName  privilege name
     */
    public Privilege(final String privilegeName)
    {
        name = privilegeName;
    }

    /**
     * Returns the name of {@code this} privilege.
     * @return a privilege name
     * @see org.lannorio.system.INamedObject#getName()
     */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Changes the name of {@code this} privilege.
     * @param newName
     *            the new instance name
     * @see #name
     */
    public void setName(final String newName)
    {
        name = newName;
    } // setName()

} // Privilege
