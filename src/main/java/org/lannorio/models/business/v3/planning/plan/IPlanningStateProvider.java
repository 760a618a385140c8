package org.lannorio.models.business.v3.planning.plan;

/**
 * Business interfaces for entities that manage the planning state.
 *
 * @param <S> The type of enumeration of states
 */
@Deprecated
public interface IPlanningStateProvider<S extends Enum<S>>
  extends ITrackedPlanPeriod
{
  /**
   * Key for getState, whose enum type the implementer chooses.
   */
  String PROPERTY_STATE = "state";

  S getState();
}
