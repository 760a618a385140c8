package org.lannorio.auth;

import org.lannorio.model.IEntity;
import org.lannorio.system.INamedObject;

/**
 * An instance of this class is the strict minimum granted component
 * during an authorization process.
 */
public interface IPrivilege
        extends IEntity,
                INamedObject
{
} // IPrivilege
