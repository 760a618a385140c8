/*
 * Adds handling of links between plan periods on top of the tracked-period mapping. The v3 linked
 * plan period gets its tracked attributes from the parent class, and its predecessor and successor
 * links are then cleared.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.planning.period.LinkedPlanPeriod;

public abstract class AbstractLinkedPlanPeriodV2_to_LinkedPlanPeriodV3_Mapper<
		S extends LinkedPlanPeriod, D extends org.lannorio.models.business.v3.planning.plan.LinkedPlanPeriod>
		extends
			AbstractTrackedPlanPeriodV2_to_TrackedPlanPeriodV3_Mapper<S, D> {

	private static final long serialVersionUID = 1L;

	protected AbstractLinkedPlanPeriodV2_to_LinkedPlanPeriodV3_Mapper(	final IContext context,
																		final Class<S> sourceObjectType,
																		final Class<D> destinationObjectType,
																		final boolean suspendInit)
			throws IllegalArgumentException {

		super(context, sourceObjectType, destinationObjectType, suspendInit);
	}

	@Override
	protected void setAttributes(	final S sourceObject,
									final D destinationObject,
									final V7_toV8MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {

		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// The links are cleared after super.setAttributes, so no predecessor or successor relation
		// set by an inherited step survives into the v3 object.
		destinationObject.setPredecessors(null);
		destinationObject.setSuccessors(null);
	}
}
