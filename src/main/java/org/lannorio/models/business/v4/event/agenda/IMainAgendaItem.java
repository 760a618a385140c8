package org.lannorio.models.business.v4.event.agenda;

/**
 * Represents an agenda item, which has an organization and a person
 * responsible.
 */
@Deprecated
public interface IMainAgendaItem {

    /**
     * Gets the name of an optional organisation.
     * 
     * @return the name of the organisation
     */
    String getOrganisation();

    /**
     * Gets the name of an optional person responsible.
     * 
     * @return the name of the person responsible
     */
    String getPersonResponsible();

}
