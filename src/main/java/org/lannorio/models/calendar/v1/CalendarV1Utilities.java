package org.lannorio.models.calendar.v1;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Utility class of the calendar v1 model.
 * <strong>Warning</strong> : this class is deprecated !
 */
@Deprecated
public final class CalendarV1Utilities
{
    /**
     * Bent constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CalendarV1Utilities()
    {
        // do nothing
    }
}
