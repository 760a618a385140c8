package org.lannorio.models.commonfunctionals.v1.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

/**
 * A read-only view; the setters exist only on implementing classes.
 */
@Deprecated
/** Implemented by agenda items.
 *
 */
public interface IAgendaItem extends IUuidIdentifiedEntity {
	
	/**
	 * Brief information about the content of this agenda item.
	 * 
	 * @return The description.
	 */
	String getDescription();
	
	/**
	 * Returns the start time.
	 * 
	 * @return The start time.
	 */
	Timestamp getStart();
	
	/**
	 * Returns the title of the agenda item.
	 * 
	 * @return The title of the agenda item.
	 */
	String getTitle();
}
