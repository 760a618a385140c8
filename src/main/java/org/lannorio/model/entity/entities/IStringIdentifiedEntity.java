package org.lannorio.model.entity.entities;

import org.lannorio.collection.IIdentifiable;
import org.lannorio.model.IEntity;

/**
 * An entity identified by a string ID.
 */
public interface IStringIdentifiedEntity extends IEntity, IIdentifiable<String>
{
	/**
	 * Sets the ID.
	 *
	 * @param value Any ID.
	 */
	public void setId( String value );
}
