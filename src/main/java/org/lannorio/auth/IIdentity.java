package org.lannorio.auth;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.system.INamedObject;

/**
 * The class {@code IIdentity} describes a named identity to which
 * privileges can be granted.
 * @see org.lannorio.model.entity.entities.IUuidIdentifiedEntity
 * @see org.lannorio.system.INamedObject
 */
public interface IIdentity
        extends IUuidIdentifiedEntity,
                INamedObject
{

    /**
     * Test if {@code this} identity has the specified privilege.
     * @param privilege subject
     * @return {@code true} if {@code this} identity has the specified privilege
     */
    boolean hasPrivilege (IPrivilege privilege);

} // IIdentity
