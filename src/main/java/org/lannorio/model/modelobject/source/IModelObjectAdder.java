/*
 * Single-method hook that creates and returns a new model object, failing on lack of privileges,
 * I/O or user cancellation.
 */
package org.lannorio.model.modelobject.source;

import java.io.IOException;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.modelobject.IModelObject;

@FunctionalInterface
public interface IModelObjectAdder<O extends IModelObject>
{
	public O addNew()
	throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException;
}
