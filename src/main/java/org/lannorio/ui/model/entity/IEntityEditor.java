package org.lannorio.ui.model.entity;

import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.TypeDefinition;

/**
 * Editors get the entity's type definition together with the instance to edit.
 */
public interface IEntityEditor<E extends IEntity> {
	/**
	 * Edits specified instance of given entity type
	 */
	public IEntity editEntity(TypeDefinition<?> entityType, IEntity entity);
}
