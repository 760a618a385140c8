package org.lannorio.models.business.mapper.v4_to_v5.product;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.mapper.v4_to_v5.planning.plan.PlanPhaseV4_to_TaskV5_Mapper;
import org.lannorio.models.business.v4.product.ProductionPhase;
import org.lannorio.models.business.v5.product.ProductionTask;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * 			Mapper object that convert a <code>ProductionPhaseV4</code> as a <code>ProductionTaskV5</code>.
 */
@ObjectMapper
public final class ProductionPhaseV4_to_ProductionTaskV5_Mapper
		extends PlanPhaseV4_to_TaskV5_Mapper<ProductionPhase, ProductionTask>
{

	private static final long serialVersionUID = 1L;

	/**
	 * 	Constructor of mapper that convert a <code>ProductionPhaseV4</code> as a <code>ProductionTaskV5</code> object.
	 * @param context
	 * @throws IllegalArgumentException
	 */
	public ProductionPhaseV4_to_ProductionTaskV5_Mapper(IContext context) throws IllegalArgumentException {
		// There is no setAttributes override. Every attribute comes from
		// PlanPhaseV4_to_TaskV5_Mapper, so a v4 production phase becomes a v5 production task with
		// only the task fields mapped.
		super(context, ProductionPhase.class, ProductionTask.class, false);
	}
}
