/*
 * Converts a v5 TaskType into a v6 TaskType. It copies abbreviation, color and summary, links the
 * parent from the mapping context, and converts the sub task types through mapTaskTypes, which
 * also receives the shared context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.team.project.TaskType;
import org.lannorio.model.modelobject.IModelObject;

public final class TaskTypeV5_to_TaskTypeV6_Mapper
	extends AbstractEntityV5_to_EntityV6_Mapper<TaskType, org.lannorio.apps.openteam.service.model.v6.team.project.TaskType>
{

	/* ----------------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;

	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	public TaskTypeV5_to_TaskTypeV6_Mapper(IContext context)
			throws IllegalArgumentException {
		super(context, TaskType.class, org.lannorio.apps.openteam.service.model.v6.team.project.TaskType.class, false);

	}

	/**
	 * 
	 * @see org.lannorio.service.adapter.mapper.AbstractEntityMapper#setAttributes(org.lannorio.model.IEntity, org.lannorio.model.IEntity, org.lannorio.service.core.adapter.mapper.IMappingContext)
	 */
	@Override
	protected void setAttributes(TaskType sourceObject, org.lannorio.apps.openteam.service.model.v6.team.project.TaskType destinationObject,
			V5_toV6MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// The parent is read from the mapping context once, before the fields are set.
		IModelObject parentObject = (IModelObject)getParentObject(mappingParameters);
		
		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		destinationObject.setColor(sourceObject.getColor());
		// A parent is set only when the context's parent object is a v6 TaskType. A task type that
		// has no parent, or whose parent is some other kind of object, gets null.
		destinationObject
			.setParent(
					parentObject != null
							&& (parentObject instanceof org.lannorio.apps.openteam.service.model.v6.team.project.TaskType) 
							? (org.lannorio.apps.openteam.service.model.v6.team.project.TaskType) parentObject
							: null);
		// Sub task types are converted with the same mappingParameters, so nested task types see
		// the same shared state as this one.
		destinationObject.setSubTaskTypes(mapTaskTypes(sourceObject.getSubTaskTypes(), mappingParameters));
		destinationObject.setSummary(sourceObject.getSummary());
	}

}
