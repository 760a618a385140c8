/*
 * Lists deprecated project states, each with a chronological order value that differs from
 * declaration order.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

@Deprecated
public enum ProjectState {
	/**
	 * By getChronologicalOrder, InPreparation (1) comes first and Completed (7) last. Rejected, at
	 * Integer.MAX_VALUE, follows all the others.
	 */
	Accepted(6), Active(5), Commissioned(3), Completed(7), InPlanning(
			4), InPreparation(1), Offered(2), Rejected(Integer.MAX_VALUE);

	private int chronologicalOrder;

	private ProjectState(final int chronologicalOrder) {
		this.chronologicalOrder = chronologicalOrder;
	}

	public int getChronologicalOrder() {
		return this.chronologicalOrder;
	}
}
