package org.lannorio.models.commonfunctionals.v2.planning;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

/**
 * 〈Resource〉.
 *
 * @deprecated This interface is deprecated. In case you still use this model object, you can copy the source code into your project.
 */
@Deprecated
public interface IResource
	extends IModelObject, INamedObject
{
	/**
	 * Property name for the value that isExternal returns.
	 */
	static final String PROPERTY_EXTERNAL = "external";

	/**
	* Returns whether the resource is external.
	*/
	Boolean isExternal();
}
