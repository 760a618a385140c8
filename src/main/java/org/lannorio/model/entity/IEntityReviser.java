package org.lannorio.model.entity;

import org.lannorio.model.IEntity;

/**
 * Class to determine if a entity should be considered by the refresh phase. 
 */
public interface IEntityReviser {

	/**
	 * Returns true if the entity takes part in the refresh phase.
	 */
	public abstract boolean isConsidered(IEntity entity);
}
