package org.lannorio.models.business.v4.planning.plan;

/**
 * Tracked period exposing a planning state from the enum type S.
 */
@Deprecated
public interface IPlanningStateProvider<S extends Enum<S>> extends ITrackedPlanPeriod {

    static final String PROPERTY_PLANNING_STATE = "planningState";

    /**
     * Gets the {@link #planningState} value.
     * @return the {@link #planningState}
     */
    S getPlanningState();
}
