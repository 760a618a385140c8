package org.lannorio.models.business.v5.resource;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

/**
 * A named model object that can be allocated, either internal or external.
 */
public interface IResource
         extends IModelObject,
                 INamedObject {

  /**
   * Property name for the flag returned by isExternal.
   */
  public static final String PROPERTY_EXTERNAL = "external";
  
  /**
   * Tells whether this is an external resource, as opposed to an internal one.
   */
  public Boolean isExternal();
}
