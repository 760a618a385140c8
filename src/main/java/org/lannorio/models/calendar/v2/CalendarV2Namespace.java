/*
 * Defines the single namespace object for these calendar models. It is built once into INSTANCE,
 * and the private constructor stops any other instance from being made.
 */
package org.lannorio.models.calendar.v2;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.calendar.Calendar;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Calendar 2 models namespace.
 */
@Deprecated
@Namespace
public final class CalendarV2Namespace extends AbstractModelsNamespace {

    /**
     * Serial version UID for this class
     */
    private static final long serialVersionUID = 1L;

    /**
     * The unique instance
     */
    public static final CalendarV2Namespace INSTANCE = new CalendarV2Namespace();

    /**
     * private Constructor
     */
    @SuppressWarningsReason(
            reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CalendarV2Namespace() {
        // Hands the Calendar class and the value 2 to the base namespace constructor.
        super(Calendar.class, 2);
    }
}
