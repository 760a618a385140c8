package org.lannorio.model;

import org.lannorio.model.modelobject.IModelObject;

/**
 * Interface for DTO-objects. Each DTO-object is responsible for lightweight transferring/exchanging/transporting of
 * data. DTOs typically have no other responsibility.
 * <p/>
 * This DTO interface supports the value object pattern.
 * </p>
 */
public interface IDataTransferObject extends IModelObject {

}
