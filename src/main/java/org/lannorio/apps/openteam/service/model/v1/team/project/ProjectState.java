/*
 * Declared alphabetically, so ordinal() is not the sequence; chronologicalOrder runs from
 * InPreparation 1 to Completed 7, and Rejected's Integer.MAX_VALUE sorts last.
 */
package org.lannorio.apps.openteam.service.model.v1.team.project;

@Deprecated
public enum ProjectState
{
	Accepted(6),
	Active(5),
	Commissioned(3),
	Completed(7),
	InPlanning(4),
	InPreparation(1),
	Offered(2),
	Rejected(Integer.MAX_VALUE);


	private int chronologicalOrder;

	ProjectState(final int chronologicalOrder)
	{
		this.chronologicalOrder = chronologicalOrder;
	}

	public int getChronologicalOrder()
	{
		return this.chronologicalOrder;
	}

}
