/*
 * Read-only contract for an agenda item. It exposes a start time, a title and a description on top
 * of a UUID-identified entity.
 */
package org.lannorio.models.business.v5.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

public interface IAgendaItem
	extends IUuidIdentifiedEntity {
	
	// ====== Public methods ==================================================

	public abstract String getDescription();
	
	public abstract Timestamp getStart();
	
	public abstract String getTitle();
}
