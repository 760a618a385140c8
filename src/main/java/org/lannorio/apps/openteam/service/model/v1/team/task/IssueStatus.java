/*
 * Names the four values that an issue's status field can take.
 */
package org.lannorio.apps.openteam.service.model.v1.team.task;

@Deprecated
public enum IssueStatus
{
	InProgress,
	Open,
	Reopened,
	Resolved;
}
