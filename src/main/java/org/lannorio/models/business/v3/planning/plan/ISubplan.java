package org.lannorio.models.business.v3.planning.plan;

import java.util.List;

/**
 * Business interfaces for subplans.
 */
@Deprecated
public interface ISubplan extends ILinkedPlanPeriod
{
  /**
   * Keys for the description and the two child lists. The subplans list holds ISubplan entries, so
   * subplans can nest to any depth.
   */
  String PROPERTY_DESCRIPTION = "description";
  String PROPERTY_PLAN_PHASES = "planPhases";
  String PROPERTY_SUBPLANS = "subplans";
  
  /**
   * Returns the description, if available.
   *
   * @return The description.
   */
  String getDescription();

  /**
   * Returns the plan phases, if any.
   *
   * @return The plan phases.
   */
  List<PlanPhase> getPlanPhases();

  /**
   * Returns the subplans, if any.
   *
   * @return The subplans.
   */
  List<ISubplan> getSubplans();

  /**
   * Defines the description.
   *
   * @param description The description.
   */
  void setDescription(String description);

  /**
   * Defines the plan phases, if any.
   *
   * @param planPhases The plan phases.
   */
  void setPlanPhases(List<PlanPhase> planPhases);
  
  /**
   * Defines the subplans, if any.
   *
   * @param subplans The subplans.
   */
  void setSubplans(List<ISubplan> subplans);
}
