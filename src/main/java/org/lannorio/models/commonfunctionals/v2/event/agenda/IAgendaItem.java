/*
 * Read-only view of an agenda entry's start time, title and description, on a UUID-identified
 * entity.
 */
package org.lannorio.models.commonfunctionals.v2.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

@Deprecated
public interface IAgendaItem extends IUuidIdentifiedEntity
{
	String getDescription();

	Timestamp getStart();

	String getTitle();
}
