package org.lannorio.models.business.v4.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

/**
 * Represents an agenda item.
 */
@Deprecated
public interface IAgendaItem extends IUuidIdentifiedEntity {

    /**
     * Gets the description of the agenda item.
     * 
     * @return the description
     */
    String getDescription();

    /**
     * Gets the start of the agenda item.
     * 
     * @return the timestamp
     */
    Timestamp getStart();

    /**
     * Gets the title of the agenda item.
     * 
     * @return the title
     */
    String getTitle();

}
