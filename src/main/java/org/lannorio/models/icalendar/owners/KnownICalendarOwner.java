/*
 * Marks a type as a known calendar owner; retention is RUNTIME, so reflection can find the mark
 * while running.
 */
package org.lannorio.models.icalendar.owners;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface KnownICalendarOwner {
}
