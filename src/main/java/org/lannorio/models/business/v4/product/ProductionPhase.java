package org.lannorio.models.business.v4.product;

import org.lannorio.models.business.v4.planning.plan.PlanPhase;

/**
 * A (remarkable, important) production phase in a world of delivered products
 */
@Deprecated
public final class ProductionPhase extends PlanPhase {

  /** {@value} (version {@value} of this class) */
  private static final long serialVersionUID = 1L;

}
