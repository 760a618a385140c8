/*
 * Maps a v6 task type onto a v2 planning TaskType and recurses into its sub-task types. The
 * abbreviation, colour and summary are copied directly. The parent is whatever getParentObject
 * returns for the current mapping context, kept only if it is a destination TaskType. The sub-task
 * types are mapped by a new instance of this same mapper, so one level of nesting is handled per
 * recursive call.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.TaskType;
import org.lannorio.model.modelobject.IModelObject;

public final class TaskTypeV6_to_TaskTypeV7_Mapper
		extends
			AbstractEntityV6_to_EntityV7_Mapper<TaskType, org.lannorio.models.business.v2.planning.task.TaskType> {

	private static final long serialVersionUID = 1L;

	public TaskTypeV6_to_TaskTypeV7_Mapper(final IContext context) throws IllegalArgumentException {
		super(context, TaskType.class, org.lannorio.models.business.v2.planning.task.TaskType.class, false);
	}

	@Override
	protected void setAttributes(final TaskType sourceObject,
			final org.lannorio.models.business.v2.planning.task.TaskType destinationObject,
			final V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {

		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		/* @formatter:off */
		final IModelObject parentObject = (IModelObject) getParentObject(mappingParameters);

		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		destinationObject.setColor(sourceObject.getColor());
		// Only a TaskType parent is kept. A top-level type, whose parent object is null or of
		// another class, gets a null parent.
		destinationObject.setParent(	parentObject != null &&
										parentObject instanceof org.lannorio.models.business.v2.planning.task.TaskType ?
										(org.lannorio.models.business.v2.planning.task.TaskType) parentObject :
										null);
		// A fresh mapper of this class maps each child, and each child in turn maps its own
		// children. The depth of the source tree is therefore the depth of recursion.
		destinationObject.setSubTaskTypes(
				mapToIndexRelation(
						new TaskTypeV6_to_TaskTypeV7_Mapper(context), null, null,
						mappingParameters, sourceObject.getSubTaskTypes()));
		// The summary is copied after the sub-task types, so mapping the children does not depend
		// on it.
		destinationObject.setSummary(sourceObject.getSummary());
		/* @formatter:on */
	}
}
