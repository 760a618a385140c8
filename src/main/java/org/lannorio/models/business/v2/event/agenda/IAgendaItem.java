/*
 * Read-only view of an agenda item, giving description, start time and title.
 */
package org.lannorio.models.business.v2.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

@Deprecated
public interface IAgendaItem extends IUuidIdentifiedEntity {
	public String getDescription();
	public Timestamp getStart();
	public String getTitle();
}
