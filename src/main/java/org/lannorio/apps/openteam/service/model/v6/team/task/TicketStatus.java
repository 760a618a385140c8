package org.lannorio.apps.openteam.service.model.v6.team.task;

/**
 * TicketStatus.
 *
 */
@Deprecated
public enum TicketStatus {

	/** In progress value. */
	InProgress,

	/** Open value. */
	Open,

	/** Reopened value. */
	Reopened,
	
	/** Resolved value. */
	Resolved;

}
