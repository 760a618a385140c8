/*
 * Converts a v2 TaskType into a v3 TaskType by copying abbreviation, color and summary, wiring the
 * parent, and mapping sub task types recursively. The parent is not taken from the source; it
 * comes from getParentObject on the shared mapping context. Sub task types are mapped through
 * mapToIndexRelation by a new instance of this same mapper that uses that context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v2.planning.task.TaskType;

public final class TaskTypeV2_to_TaskTypeV3_Mapper
extends 
    AbstractEntityV7_to_EntityV8_Mapper
    <
        TaskType,
        org.lannorio.models.business.v3.planning.task.TaskType
    >
{
    private static final long serialVersionUID = 1;

    public TaskTypeV2_to_TaskTypeV3_Mapper(IContext context) throws IllegalArgumentException
    {
        super
        (
            context,
            TaskType.class,
            org.lannorio.models.business.v3.planning.task.TaskType.class,
            false
        );
    }

    @Override
    protected void setAttributes
    (
        TaskType sourceObject,
        org.lannorio.models.business.v3.planning.task.TaskType destinationObject,
        V7_toV8MappingContext mappingParameters
    )
        throws IllegalArgumentException, IOException
    {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        
        IModelObject parentObject = (IModelObject)getParentObject(mappingParameters);
        
        destinationObject.setAbbreviation(sourceObject.getAbbreviation());
        destinationObject.setColor(sourceObject.getColor());
        // Only a v3 TaskType can become the parent: if getParentObject returns null or any other
        // kind of model object, the parent is set to null.
        destinationObject.setParent
        (
            (parentObject != null && parentObject instanceof org.lannorio.models.business.v3.planning.task.TaskType)
            ? (org.lannorio.models.business.v3.planning.task.TaskType)parentObject
            : null
        );
        // Recursive step over the sub task types, which are stored as an indexed relation rather
        // than a list.
        destinationObject.setSubTaskTypes
        (
            mapToIndexRelation
            (
                new TaskTypeV2_to_TaskTypeV3_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getSubTaskTypes()
            )
        );
        destinationObject.setSummary(sourceObject.getSummary());
    }
}
