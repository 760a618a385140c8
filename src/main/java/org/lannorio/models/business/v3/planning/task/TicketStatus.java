package org.lannorio.models.business.v3.planning.task;

/**
 * Enumeration describing the status states of a ticket.
 * 
 * @see {@link Ticket}
 * 
 */
@Deprecated
public enum TicketStatus {

    // -----------------------------------------------------------------------------------------------------------------
    // Enumeration: Types
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Ticket is in progress.
     */
    InProgress,

    /**
     * Ticket is open.
     */
    Open,

    /**
     * Ticket has been reopened.
     */
    Reopened,

    /**
     * Ticket has been resolved.
     */
    Resolved
}
