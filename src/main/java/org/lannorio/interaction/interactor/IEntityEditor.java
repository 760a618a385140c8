package org.lannorio.interaction.interactor;

import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.TypeDefinition;

/**
 * Encapsulates editing of an {@link IEntity}.
 *
 * @param <E> the entity type
 */
public interface IEntityEditor<E extends IEntity> {
	/**
	 * Gets the {@link IEntity} to edit.
	 *
	 * @param definition the {@link TypeDefinition} of the {@link IEntity} to edit
	 * @param entity     the {@link IEntity} to edit
	 *
	 * @return the {@link IEntity} to edit; <code>null</code> to cancel
	 */
	IEntity editEntity(final TypeDefinition<?> definition, final IEntity entity);
}
