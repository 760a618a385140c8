package org.lannorio.models.business.v3.planning.plan;

import java.util.List;

/**
 * Business interfaces for plan periods linked to predecessor plan periods and
 * successor plan periods.
 */
@Deprecated
public interface ILinkedPlanPeriod extends ITrackedPlanPeriod
{
  /**
   * Keys for the two link lists. Each PeriodLink carries its own target and link property.
   */
  String PROPERTY_PREDECESSORS = "predecessors";
  String PROPERTY_SUCCESSORS = "successors";
  
  /**
   * Returns the predecessor plan periods, if any.
   *
   * @return The predecessor plan periods.
   */
  List<PeriodLink> getPredecessors();

  /**
   * @return The successor plan periods, if any.
   */
  List<PeriodLink> getSuccessors();

  /**
   * Defines the predecessors, if any.
   *
   * @param predecessors The predecessor plan periods.
   */
  void setPredecessors(List<PeriodLink> predecessors);

  /**
   * Defines the successors, if any.
   *
   * @param successors The successor plan periods.
   */
  void setSuccessors(List<PeriodLink> successors);
}
