package org.lannorio.model.entity;

import org.lannorio.model.IEntity;

/**
 * Class to provide an entity.
 */
public interface IEntityProvider<E extends IEntity> {

	/**
	 * Returns the entity provided by this instance.
	 */
	public abstract E getEntity();
}
