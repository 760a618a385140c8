/*
 * Holds the state that the v7-to-v8 mappers share through their mappingParameters argument: public
 * lookup lists of products, schedule shift reasons, skill kinds and task types, plus the stack
 * that tracks the current mapping path.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.util.Stack;

import org.lannorio.collection.IIndexedList;
import org.lannorio.models.business.v3.person.skill.ISkillKind;
import org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.models.business.v3.product.Product;
import org.lannorio.service.core.adapter.mapper.IMappingContext;
import org.lannorio.value.key.IKey;

public final class V7_toV8MappingContext implements IMappingContext
{
    public IIndexedList<IKey, Product> productFamilies;
    public IIndexedList<IKey, ScheduleShiftReason> scheduleShiftReasons;
    public IIndexedList<IKey, ISkillKind> skillKinds;
    public IIndexedList<IKey, TaskType> taskTypes;

    private Stack<Object>mappingPath;

    /**
     * Creates the stack on first use; the method is synchronized so that concurrent first calls
     * still share one stack.
     */
    @Override
    public synchronized Stack<Object>getMappingPath()
    {
        if (mappingPath == null)
            mappingPath = new Stack<Object>();
        return mappingPath;
    }
}
