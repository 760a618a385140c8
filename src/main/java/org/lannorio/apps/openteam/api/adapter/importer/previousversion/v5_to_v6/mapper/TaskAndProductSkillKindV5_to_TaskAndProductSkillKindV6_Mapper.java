/*
 * Converts a v5 TaskAndProductSkillKind into its v6 form. After the inherited attribute copy, the
 * product is passed through unchanged. The task type is not copied; it is resolved through
 * findTaskType against the shared mapping context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind;

public final class TaskAndProductSkillKindV5_to_TaskAndProductSkillKindV6_Mapper
	extends AbstractEntityV5_to_EntityV6_Mapper<TaskAndProductSkillKind, org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind>
{

	/* ----------------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;

	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	public TaskAndProductSkillKindV5_to_TaskAndProductSkillKindV6_Mapper(IContext context)
			throws IllegalArgumentException {
		super(context, TaskAndProductSkillKind.class, org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind.class, false);
	}

	/**
	 * 
	 * @see org.lannorio.service.adapter.mapper.AbstractEntityMapper#setAttributes(org.lannorio.model.IEntity, org.lannorio.model.IEntity, org.lannorio.service.core.adapter.mapper.IMappingContext)
	 */
	@Override
	protected void setAttributes(TaskAndProductSkillKind sourceObject,
			org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind destinationObject,
			V5_toV6MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		// The base attributes must be set before the kind-specific fields are added.
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		destinationObject.setProduct(sourceObject.getProduct());
		// findTaskType receives the v5 task type together with the mapping context and supplies
		// the v6 task type that the destination needs.
		destinationObject.setTaskType(findTaskType(sourceObject.getTaskType(), mappingParameters));
	}

}
