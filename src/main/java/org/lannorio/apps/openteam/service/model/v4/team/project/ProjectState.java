/*
 * Lists the project states, each carrying a chronological order number that ranks it apart from
 * declaration order; Rejected takes Integer.MAX_VALUE so it sorts after every other state.
 */
package org.lannorio.apps.openteam.service.model.v4.team.project;

/**
 * Defines the possible values of the project state.
 */
@Deprecated
public enum ProjectState {
    
    Accepted(6), 
    Active(5),      
    Commissioned(3), 
    Completed(7),
    InPlanning(4), 
    InPreparation(1), 
    Offered(2), 
    Rejected(Integer.MAX_VALUE);
    
    private int chronologicalOrder;
    
    private ProjectState(int chronologicalOrder) {
        this.chronologicalOrder = chronologicalOrder;
    }

    public int getChronologicalOrder() {
        return chronologicalOrder;
    }

}
