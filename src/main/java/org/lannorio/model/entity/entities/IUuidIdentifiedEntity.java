package org.lannorio.model.entity.entities;

import java.util.UUID;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.model.IEntity;

/**
 * An entity identified by a UUID.
 */
public interface IUuidIdentifiedEntity extends IEntity, IIdentifiable<UUID>
{
	/**
	 * Sets the ID.
	 *
	 * @param value Any ID.
	 */
	public void setId( UUID value );
}
