package org.lannorio.model;

import org.lannorio.system.INamedObject;

/**
 * Interface for named data objects within the model.
 */
public interface INamedEntity extends IEntity, INamedObject {

    /**
     * Sets the name.
     *
     * @param name The new name.
     */
    void setName(String name);

}
