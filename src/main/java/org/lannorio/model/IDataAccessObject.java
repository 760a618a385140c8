package org.lannorio.model;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Interface for DAO-objects. Each DAO-object is responsible for accessing the system data or to database access.
 * <p/>
 * This DAO interface supports the DAO asset model pattern.
 * </p>
 */
public interface IDataAccessObject extends IModelObject {
}
