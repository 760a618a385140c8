package org.lannorio.models.business.v4.planning.task;

/**
 * The current status for a Ticket
 */
@Deprecated
public enum TicketStatus {

  /**
   * Declared alphabetically, not in workflow order, so ordinal() says nothing about progress.
   */
  InProgress,
  Open,
  Reopened,
  Resolved;

}
