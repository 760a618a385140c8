package org.lannorio.apps.openteam.service.model.v8.team.project;

import org.lannorio.models.business.v3.planning.plan.PlanPhase;

/**
 * Implements Project management related phase.
 */
public final class ProjectPhase
  extends PlanPhase
{
  /**
   * Adds nothing to PlanPhase; the fixed id keeps its serialized form stable.
   */
  private static final long serialVersionUID = 1L;
}
