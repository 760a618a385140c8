package org.lannorio.models.business.v3.product;

import org.lannorio.models.business.v3.planning.plan.PlanPhase;

/**
 * Represents the planning of one phase of a product's life cycle.
 */
@Deprecated
public final class ProductionPhase extends PlanPhase {

    /**
     * Adds no fields or behavior beyond PlanPhase; only the type differs.
     */
    private static final long serialVersionUID = 1L;

}
