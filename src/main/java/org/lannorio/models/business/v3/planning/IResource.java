package org.lannorio.models.business.v3.planning;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

/**
 * Business interface for <i>resources</i>.
 */
@Deprecated
public interface IResource
  extends IModelObject, INamedObject
{
  /**
   * Property key for the value returned by isExternal.
   */
  String PROPERTY_EXTERNAL = "external";
  
  /**
   * @return {@link Boolean#TRUE}, if the resource is an external one. Otherwise
   *         {@link Boolean#FALSE} will be returned.
   */
  Boolean isExternal();
}
