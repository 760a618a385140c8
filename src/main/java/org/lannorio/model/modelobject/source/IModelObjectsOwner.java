/*
 * Single-method source of all model objects of type O.
 */
package org.lannorio.model.modelobject.source;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.model.modelobject.IModelObject;

@FunctionalInterface
public interface IModelObjectsOwner<O extends IModelObject>
{
	public Collection<O> findAll()
	throws IOException;
}
