/*
 * Adds one default color for task types to the project calendar configuration it extends. Being
 * final, its completeClone ends the clone chain: super copies the inherited settings, then the
 * task type color is copied.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class ManagementProjectStatusConfiguration
    extends ProjectCalendarConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Must precede the assignment so the inherited settings are copied into the same instance.
        super.completeClone(clone);
        ((ManagementProjectStatusConfiguration)clone).taskTypeDefaultColor = taskTypeDefaultColor;
    }
    
    
    public final static String PROPERTY_TASK_TYPE_DEFAULT_COLOR = "taskTypeDefaultColor";
    /**
     * Declared non-null with a hex default, yet setTaskTypeDefaultColor stores null without
     * checking.
     */
    @Value(
            alternateName = "task-type-default-color",
            nullable = false,
            defaultValue = "#F0F0F0"
        )
    private Color taskTypeDefaultColor;
    
    
    public Color getTaskTypeDefaultColor()
    {
        return taskTypeDefaultColor;
    }
    
    
    public void setTaskTypeDefaultColor(Color value)
    {
        this.taskTypeDefaultColor = value;
    }

}
