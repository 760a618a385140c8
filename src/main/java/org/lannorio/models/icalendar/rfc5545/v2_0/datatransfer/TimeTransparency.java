/*
 * Lists the two time transparency values as enum constants.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.datatransfer;

public enum TimeTransparency {
    
    Opaque,
    Transparent,
}
