/*
 * Enumerates the four availability states an iCalendar entry can report.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.model;

public enum BusyStatus {
    Busy,
    Free,
    OutOfOffice,
    Tentative
}
