package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.team.project.TaskType;
import org.lannorio.model.modelobject.IModelObject;

/**
 * The Class TaskTypeV4_to_TaskTypeV5_Mapper is a mapper between V4 and V5 TaskType model objects.
 */
public final class TaskTypeV4_to_TaskTypeV5_Mapper
extends AbstractEntityV4_to_EntityV5_Mapper<TaskType, org.lannorio.apps.openteam.service.model.v5.team.project.TaskType> {

	/**
	 * Default serialisation ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Constructor.
	 *
	 * @param context the context that can be a RuntimeContext or JEE context.
	 *
	 * @throws IllegalArgumentException The context is not specified (This exception is only to send
	 *                                  if the creation method of the current context can not be found)
	 */
	public TaskTypeV4_to_TaskTypeV5_Mapper(final IContext context)
	throws IllegalArgumentException {

		// Call the superclass
		super(
			context,
			TaskType.class,
			org.lannorio.apps.openteam.service.model.v5.team.project.TaskType.class,
			false);
	}

	/**
	 * Copies a V4 task type into V5, including its sub task types. Parent and children are linked
	 * through the shared mapping context.
	 */
	@Override
	protected void setAttributes(
		final TaskType sourceObject,
		final org.lannorio.apps.openteam.service.model.v5.team.project.TaskType destinationObject,
		final V4_toV5MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		// Call the superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// Get the parent object
		final IModelObject parentObject = (IModelObject)getParentObject(mappingParameters);

		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		destinationObject.setColor(sourceObject.getColor());
		// The parent is set only when the enclosing mapped object is itself a V5 TaskType. A
		// top-level task type, whose parent object is absent or of another type, gets a null
		// parent.
		destinationObject.setParent(
			parentObject == null || !(parentObject instanceof org.lannorio.apps.openteam.service.model.v5.team.project.TaskType)?
				null : (org.lannorio.apps.openteam.service.model.v5.team.project.TaskType)parentObject);
		// Sub task types are mapped recursively with the same context, so they share its known
		// lists and mapping path.
		destinationObject.setSubTaskTypes(mapTaskTypes(sourceObject.getSubTaskTypes(), mappingParameters));
		destinationObject.setSummary(sourceObject.getSummary());

	}

}
