/*
 * Converts a v4 task type into a v5 task type and keeps its place in a tree of task types. After
 * the base mapper has run, setAttributes copies the abbreviation, color and summary unchanged. It
 * maps the sub-task types as an index relation with the same mapping parameters. The parent is
 * taken from the mapping context, not from the source object.
 */
package org.lannorio.models.business.mapper.v4_to_v5.planning.task;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * 			Mapper object that convert a <code>TaskTypeV4</code> as a <code>TaskTypeV5</code> object.
 */
@ObjectMapper
public final class TaskTypeV4_to_TaskTypeV5_Mapper
		extends AbstractEntityMapper<TaskType, org.lannorio.models.business.v5.planning.task.TaskType, IMappingContext>
{
	private static final long serialVersionUID = 1L;

	/**
	 * 	Constructor of mapper that convert a <code>TaskTypeV4</code> as a <code>TaskTypeV5</code> object.
	 * @param	context
	 * @throws	IllegalArgumentException
	 */
	public TaskTypeV4_to_TaskTypeV5_Mapper(IContext context) throws IllegalArgumentException {
		super(context, TaskType.class, org.lannorio.models.business.v5.planning.task.TaskType.class, false);
	}

	/** {@inheritDoc}
	 * @throws IOException 
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void setAttributes(TaskType sourceObject, org.lannorio.models.business.v5.planning.task.TaskType destinationObject, long objectIndex, IMappingContext mappingParameters) throws IllegalArgumentException, IOException
	{
		super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);
		// The parent depends on which object is being mapped around this one when the mapper runs,
		// not on anything stored in the v4 task type.
		IModelObject parentObject = (IModelObject) getParentObject(mappingParameters);
		
		destinationObject.setAbbreviation(sourceObject.getAbbreviation());
		destinationObject.setColor(sourceObject.getColor());
		// Only a v5 TaskType is accepted as parent. If the context parent is a v5 task type it is
		// used; if it is null or of any other type, the destination gets no parent.
		destinationObject.setParent(parentObject != null && parentObject instanceof org.lannorio.models.business.v5.planning.task.TaskType ? (org.lannorio.models.business.v5.planning.task.TaskType) parentObject : null);
		destinationObject.setSubTaskTypes(mapToIndexRelation(sourceObject.getSubTaskTypes(), mappingParameters));
		destinationObject.setSummary(sourceObject.getSummary());
	}

}
