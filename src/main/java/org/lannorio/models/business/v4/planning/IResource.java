package org.lannorio.models.business.v4.planning;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.INamedObject;

/**
 * Named model object carrying an external flag.
 */
@Deprecated
public interface IResource extends IModelObject, INamedObject {

    static final String PROPERTY_EXTERNAL = "external";

    /**
     * Gets the {@link #external} value.
     * @return the {@link #external}
     */
    Boolean isExternal();
}
