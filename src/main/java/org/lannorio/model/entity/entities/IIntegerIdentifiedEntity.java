package org.lannorio.model.entity.entities;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.model.IEntity;

/**
 * An entity identified by an integer ID.
 */
public interface IIntegerIdentifiedEntity extends IEntity, IIdentifiable<Integer>
{
	/**
	 * Sets the ID.
	 *
	 * @param value Any ID.
	 */
	public void setId( Integer value );
}
