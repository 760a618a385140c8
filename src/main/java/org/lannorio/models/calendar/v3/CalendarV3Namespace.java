/*
 * Declares version 3 of the Calendar model namespace as a single shared INSTANCE. The final class
 * and private constructor keep other code from creating more objects of this type, and the base
 * namespace gets the Calendar class and the number 3.
 */
package org.lannorio.models.calendar.v3;

import org.lannorio.model.namespace.AbstractModelsNamespace;
import org.lannorio.model.namespace.annotations.Namespace;
import org.lannorio.models.calendar.Calendar;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

@Namespace
public final class CalendarV3Namespace
        extends AbstractModelsNamespace {

    /**
     * The namespace-specific UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The singleton instance
     */
    public static final CalendarV3Namespace INSTANCE = new CalendarV3Namespace();

    /**
     * Creates a new {@link CalendarV3Namespace} instance
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CalendarV3Namespace() {
        super(Calendar.class, 3);
    }

}
