package org.lannorio.ui.faces.control.controls.entityreference;

import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * The interface of a UI widget that can store a reference on an entity.
 *
 * @param <E> the entity type to be referenced
 */
public interface IEntityReference<E extends IEntity> extends IEditableControl<E>
{
  /**
   * Is the entity reference editable?
   * 
   * @return as it says
   */
  boolean isEditable();
  
  /**
   * Set the entity reference editable.
   * 
   * @param editable
   *           as it says
   */
  void setEditable(boolean editable);

  /**
   * @return the entities owner (control) providing instances of the stored entity type for selection
   */
  IEntitiesOwner<E> getEntitiesOwner();

  /**
   * @param entitiesOwner
   *          the entities owner (control) providing instances of the stored entity type for selection
   */
  void setEntitiesOwner(IEntitiesOwner<E> entitiesOwner);

  /**
   * Sets the entity type to be referenced and used for selection.
   * @param entityType
   *              the entity type to be referenced and used for selection
   */
  void setEntityType(Class<E> entityType)
    throws IllegalArgumentException;
}
