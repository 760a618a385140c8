package org.lannorio.models.calendar.v2.kind.absence;

import org.lannorio.models.calendar.v2.element.ICalendarElement;

/**
 * Interface de ausência. */
@Deprecated
public interface IAbsence
    extends ICalendarElement {

    /**
     * Informação adicional da ausência. */
    public static final String PROPERTY_ADDITIONAL_INFORMATION = "additionalInformation";

    /**
     * Indica se a ausência é planejada. */
    public static final String PROPERTY_PLANNED_ABSENT = "plannedAbsent";

    /**
     * Indica se a ausência é planejada.
     *
     * @return <code>True</code>, caso a ausência seja planejada. */
    public boolean isPlannedAbsent();

    /**
     * Obtém a informação adicional da ausência.
     *
     * @return A informação adicional da ausência. */
    public String getAdditionalInformation();

}
