package org.lannorio.apps.openteam.service.model.v2.team.task;

/**
 * Définition de libellés du statut lié à une anomalie (Issue).
 * 
 */
@Deprecated
public enum IssueStatus {

	/**
	 * Ticket en cours de réalisation.
	 */
	InProgress, Open, Reopened, Resolved
}
