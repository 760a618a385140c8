package org.lannorio.models.calendar.v2.event;

import org.lannorio.models.calendar.v2.element.ICalendarElement;

/**
 * Interface de evento do calendário. */
@Deprecated
public interface ICalendarEvent
    extends ICalendarElement {

    /**
     * Descrição do evento. */
    public static final String PROPERTY_DESCRIPTION = "description";

    /**
     * Sumário do evento. */
    public static final String PROPERTY_SUMMARY = "summary";

    /**
     * Obtém a descrição.
     *
     * @return A descrição. */
    public String getDescription();

    /**
     * Obtém o sumário.
     *
     * @return O sumário. */
    public String getSummary();

    /**
     * Define a descrição.
     *
     * @param value Novo valor. */
    public void setDescription(
            final String value);

    /**
     * Define o sumário.
     *
     * @param value Novo valor. */
    public void setSummary(
            final String value);

}
