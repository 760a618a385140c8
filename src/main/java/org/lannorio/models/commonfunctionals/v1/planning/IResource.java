package org.lannorio.models.commonfunctionals.v1.planning;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

/**
 * Something that is needed to plan for. This covers physical resources like material and any resources of non-material nature like services or authorization from patents.
 */
@Deprecated
public interface IResource extends IModelObject, INamedObject {
	
	/**
	 * <code><b>true</b></code>, if the {@link IResource} is not owned by the own company.
	 * <p>
	 * Type: {@link Boolean}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 0:1
	 */
	String PROPERTY_EXTERNAL = "external";
	
	/**
	 * <code><b>true</b></code>, if the {@link IResource} is not owned by the own company.
	 * <p>
	 * Type: {@link Boolean}<br/>
	 * Access: Get/Set<br/>
	 * Cardinality: 1:1
	 * 
	 * @return {@link #PROPERTY_EXTERNAL}
	 */
	Boolean isExternal();
}
