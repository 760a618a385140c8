package org.lannorio.models.business.v3.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

/**
 * Interface to identify an documented topic by a title and a description to be discussed at a scheduled point in time.
 * 
 * @internal
 */
@Deprecated
public interface IAgendaItem
      extends IUuidIdentifiedEntity {

   /**
    * Descriptive summary of the agenda's topic.
    * 
    * @return description
    * @internal
    */
   public String getDescription();

   /**
    * Start point in time of the agenda to be discussed.
    * 
    * @return start
    * @internal
    */
   public Timestamp getStart();

   /**
    * Title of the <code>Agenda</code> per <code>Event</code> at the scheduled point in time.
    * 
    * @return title
    * @internal
    */
   public String getTitle();

}
