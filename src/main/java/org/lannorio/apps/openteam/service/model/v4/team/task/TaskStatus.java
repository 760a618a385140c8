/*
 * Lists the four values an Issue's status field can take.
 */
package org.lannorio.apps.openteam.service.model.v4.team.task;

@Deprecated
public enum TaskStatus
	{
	InProgress,
	Open,
	Reopened,
	Resolved;
	}
