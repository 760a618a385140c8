package org.lannorio.models.business.v1.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;

/**
 * An agenda item of an event.
 *
 */

@Deprecated
public interface IAgendaItem extends IUuidIdentifiedEntity
{

  /**
   * Returns a more detailed description of this agenda item.
   *
   * @return more detailed description of this agenda item
   */

  String getDescription();


  /**
   * Returns the starting time of this agenda item.
   *
   * @return starting time of this agenda item
   */

  Timestamp getStart();


  /**
   * Returns the title of this agenda item.
   *
   * @return title of this agenda item
   */

  String getTitle();

}
