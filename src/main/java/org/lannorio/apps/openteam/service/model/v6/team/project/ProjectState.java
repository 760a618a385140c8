package org.lannorio.apps.openteam.service.model.v6.team.project;

/**
 * The project life cycle is as follows:
 * <br/>
 * <br/> 1. {@link #InPreparation} The key values are being worked out for the project.
 * <br/>
 * <br/> 2. {@link #Offered} The project has been offered to a customer.
 * <br/>
 * <br/> 3. {@link #Commissioned} If the offer is accepted, then the project is commissioned.
 * <br/>
 * <br/> 4. {@link #InPlanning} Project phases are assigned to sub-projects.
 * <br/>
 * <br/> 5. {@link #Active} Work has begun.
 * <br/>
 * <br/> 6. {@link #Accepted} The work has been delivered, but the customer has yet to validate that all the terms of the
 * contract have been fulfilled.
 * <br/>
 * <br/> 7. {@link #Completed} All deliveries have been made.
 * <br/>
 * <br/> {@link #Rejected} is ordered after all other states.
 */
@Deprecated
public enum ProjectState
{
    /**
     * The constants are declared in alphabetical order, not life-cycle order, so ordinal() and
     * compareTo do not follow the life cycle. Use getChronologicalOrder for that ordering.
     */
    Accepted(6),

    /**
     * The project is actually being carried out.
     */
    Active(5),

    /**
     * The project has been offered and the customer has accepted.
     */
    Commissioned(3),

    /**
     * The project has been finished.
     */
    Completed(7),

    /**
     * A project enters the planning phase when project owners have attributed all project phases to project
     * sub-projects.
     */
    InPlanning(4),

    /**
     * The project is being prepared.
     */
    InPreparation(1),

    /**
     * The project has been offered to a customer.
     */
    Offered(2),

    /**
     * The project has been rejected.
     */
    Rejected(Integer.MAX_VALUE);

    /**
     * Life-cycle states run from 1 (InPreparation) to 7 (Completed). Rejected uses
     * Integer.MAX_VALUE so it sorts after every other state, whatever state it was reached from.
     */
    private int chronologicalOrder;

    private ProjectState(final int pChronologicalOrder)
    {
        chronologicalOrder = pChronologicalOrder;
    }

    /**
     * Returns the position in the life cycle, for example Offered gives 2 and Active gives 5.
     */
    public int getChronologicalOrder()
    {
        return chronologicalOrder;
    }
}
