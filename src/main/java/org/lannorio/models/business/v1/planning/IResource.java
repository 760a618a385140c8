/*
 * Contract for a named model object that also reports whether it is external.
 */
package org.lannorio.models.business.v1.planning;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

@Deprecated
public interface IResource extends IModelObject, INamedObject {
	public final static String PROPERTY_EXTERNAL = "external";
	
	public Boolean isExternal();
}
