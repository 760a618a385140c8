package org.lannorio.models.business.v5.planning.task;

/**
 * Enum for {@link IActionItem} status.
 */
public enum ActionItemStatus {

	/**
	 * Declaration order fixes ordinal() and compareTo() order, so reordering changes both.
	 */
	InProgress,

	Open,

	Reopened,

	Resolved
}
