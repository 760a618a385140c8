/*
 * Enumerates the three access classifications available to iCalendar model entries.
 */
package org.lannorio.models.icalendar.rfc5545.v2_0.model;

public enum Classification {
    Confidential,
    Private,
    Public
}
