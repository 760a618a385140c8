package org.lannorio.models.business.v5.planning.plan;

/**
 * This interface defines {@linkplain ITrackedPlanPeriod tracked plan period} that associate a planning state.
 *
 * @param <S>
 *        The type of the planning state.
 */
public interface IPlanningStateProvider<S extends Enum<S>> extends ITrackedPlanPeriod {
    /** The <code>planningState</code> property. */
    String PROPERTY_PLANNING_STATE = "planningState";

    /**
     * Getter for the <code>planningState</code> property.
     *
     * @return The property value.
     */
    S getPlanningState();
}
