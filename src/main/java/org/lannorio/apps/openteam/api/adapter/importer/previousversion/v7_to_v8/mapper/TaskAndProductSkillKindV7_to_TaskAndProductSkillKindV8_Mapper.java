/*
 * Converts a v7 TaskAndProductSkillKind, which refers to a product and a task type, into its v8
 * form. After the base mapper sets the common entity attributes, neither reference is copied from
 * the source object. Instead, each is looked up through findCachedReference in a list kept in the
 * shared V7_toV8MappingContext.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.models.business.v3.product.Product;

public final class TaskAndProductSkillKindV7_to_TaskAndProductSkillKindV8_Mapper
extends 
    AbstractEntityV7_to_EntityV8_Mapper
    <
        TaskAndProductSkillKind,
        org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind
    >
{
    private static final long serialVersionUID = 1;

    public TaskAndProductSkillKindV7_to_TaskAndProductSkillKindV8_Mapper(IContext context) throws IllegalArgumentException
    {
        super
        (
            context,
            TaskAndProductSkillKind.class,
            org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind.class,
            false
        );
    }

    @Override
    protected void setAttributes
    (
        TaskAndProductSkillKind sourceObject,
        org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind destinationObject,
        V7_toV8MappingContext mappingParameters
    )
        throws IllegalArgumentException, IOException
    {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        
        // The product is searched in productFamilies, with the v3 Product class as the target
        // type, keyed on the source product.
        destinationObject.setProduct
        (
            findCachedReference
            (
                mappingParameters.productFamilies, 
                Product.class,
                sourceObject.getProduct()
            )
        );
        // The task type uses the same lookup, with mappingParameters.taskTypes and the v3 TaskType
        // class.
        destinationObject.setTaskType
        (
            findCachedReference
            (
                mappingParameters.taskTypes, 
                TaskType.class,
                sourceObject.getTaskType()
            )
        );
    }
}
