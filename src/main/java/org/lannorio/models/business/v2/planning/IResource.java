/*
 * Named model object that reports through isExternal, a nullable Boolean, whether it is external.
 */
package org.lannorio.models.business.v2.planning;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

@Deprecated
public interface IResource extends IModelObject, INamedObject {
	static final String	PROPERTY_EXTERNAL	= "external";

	Boolean isExternal();
}
