package org.lannorio.models.business.v1.event.agenda;

/**
 * Interface for main items on an agenda. A main agenda item is typical the superior item and consists lectures or something like that.
 *
 */

@Deprecated
public interface IMainAgendaItem
{

  /**
   * Returns the name of the organisation executing the item.
   *
   * @return name of the organisation executing the item
   */

  String getOrganisation();


  /**
   * Returns the responsible person for this item.
   *
   * @return name of the person responsible
   */

  String getPersonResponsible();

}
