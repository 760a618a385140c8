/*
 * Maps V8 subprojects to V9 and is the superclass of the project mapper. The subplan superclass
 * drives the shared plan mapping and asks this class, through two factory methods, which mappers
 * to use for phases and for nested subplans. This class then adds abbreviation, name and tracking
 * system id. The generic parameters and protected constructor let ProjectV8_to_ProjectV9_Mapper
 * add its project-only fields after all of this.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.team.project.Subproject;
import org.lannorio.models.business.v3.planning.plan.ISubplan;
import org.lannorio.models.business.v3.planning.plan.PlanPhase;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Mapper that maps {@link Subproject}s of model version V8 to the
 * {@link org.lannorio.apps.openteam.service.model.v9.team.project.Subproject subproject model version V9}.
 */
public class SubprojectV8_to_SubprojectV9_Mapper<S extends Subproject, D extends org.lannorio.apps.openteam.service.model.v9.team.project.Subproject>
	extends
	AbstractSubplanV3_to_SubplanV4_Mapper<S, D> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 *
	 * @param context
	 *            Context of this mapper
	 */
	public SubprojectV8_to_SubprojectV9_Mapper(final IContext context)
			throws IllegalArgumentException {
		// The unchecked double cast binds the public constructor to the base Subproject classes,
		// whatever S and D are.
		super(context, (Class<S>) (Class) Subproject.class,
				(Class<D>) (Class) org.lannorio.apps.openteam.service.model.v9.team.project.Subproject.class,
				false);
	}

	/**
	 * Sub-constructor
	 *
	 * @param context
	 *            Context of this mapper
	 */
	protected SubprojectV8_to_SubprojectV9_Mapper(final IContext context,
			final Class<S> sourceObjectType, final Class<D> destinationObjectType,
			final boolean suspendInit) throws IllegalArgumentException {
		super(context, sourceObjectType, destinationObjectType, suspendInit);
	}

	@Override
	protected IMapper<?, ? extends PlanPhase, ? extends org.lannorio.models.business.v4.planning.plan.PlanPhase, V8_toV9MappingContext> createPlanPhaseMapper() {
		// Phases of every subproject, and of every project built on this class, are mapped as
		// project phases.
		return new ProjectPhaseV8_to_ProjectPhaseV9_Mapper(context);
	}

	@Override
	protected IMapper<?, ? extends ISubplan, ? extends org.lannorio.models.business.v4.planning.plan.ISubplan, V8_toV9MappingContext> createSubplanMapper() {
		// Nested subplans get a base subproject mapper, so a subproject inside a project is mapped
		// as a plain subproject.
		return new SubprojectV8_to_SubprojectV9_Mapper<>(context);
	}

	@Override
	protected void setAttributes(
			final S sourceObject,
			final D destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		destinationObject.setName(sourceObject.getName());
		destinationObject.setTrackingSystemId(sourceObject.getTrackingSystemId());
	}

}
