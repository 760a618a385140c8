package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for the name/identifier of iCalendar components: events, to-dos, etc.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface CalendarComponent
{
    /**
     * Component name.
     */
    String name();
}
