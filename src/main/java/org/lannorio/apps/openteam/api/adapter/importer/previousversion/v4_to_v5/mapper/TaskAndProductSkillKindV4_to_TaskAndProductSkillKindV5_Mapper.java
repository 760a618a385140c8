package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.employee.TaskAndProductSkillKind;

/**
 * Mapper class for the task experience type.
 */
public final class TaskAndProductSkillKindV4_to_TaskAndProductSkillKindV5_Mapper
extends AbstractEntityV4_to_EntityV5_Mapper<
	TaskAndProductSkillKind,
	org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind> {

	/**
	 * Default serialisation ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Initiate a new instance and set the context.
	 *
	 * @param context the context that can be a RuntimeContext or JEE context.
	 *
	 * @throws IllegalArgumentException The context is not specified (This exception is only to send
	 *                                  if the creation method of the current context can not be found)
	 */
	public TaskAndProductSkillKindV4_to_TaskAndProductSkillKindV5_Mapper(final IContext context)
	throws IllegalArgumentException {

		// Call the superclass
		super(
			context,
			TaskAndProductSkillKind.class,
			org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind.class,
			false);
	}

	/**
	 * Fills the V5 skill kind after the inherited attributes are set; the superclass call comes
	 * first so these own fields are written last.
	 */
	@Override
	protected void setAttributes(
		final TaskAndProductSkillKind sourceObject,
		final org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind destinationObject,
		final V4_toV5MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		// Call the superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// The product reference is passed through as it is; no product mapping happens here.
		destinationObject.setProduct(sourceObject.getProduct());
		// The V4 task type cannot be assigned directly because the V5 task type is a different
		// class, so it is resolved through the shared mapping context.
		destinationObject.setTaskType(findTaskType(sourceObject.getTaskType(), mappingParameters));

	}

}
