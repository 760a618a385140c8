/*
 * Lists the four states a Ticket's status field can hold.
 */
package org.lannorio.models.business.v2.planning.task;

@Deprecated
public enum TicketStatus {
    InProgress,
    Open,
    Reopened,
    Resolved
}
