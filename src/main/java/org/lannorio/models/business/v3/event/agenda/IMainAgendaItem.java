package org.lannorio.models.business.v3.event.agenda;

/**
 * Interface to declare <code>AgendaItem</code>s main speaker and the incharge organisation.
 * 
 * @internal
 */
@Deprecated
public interface IMainAgendaItem {

   /**
    * The responsible person's organisation, if any specified.
    * 
    * @return organisation
    * @internal
    */
   public String getOrganisation();

   /**
    * The responsible person's name, if any specified.
    * 
    * @return person's name
    * @internal
    */
   public String getPersonResponsible();

}
