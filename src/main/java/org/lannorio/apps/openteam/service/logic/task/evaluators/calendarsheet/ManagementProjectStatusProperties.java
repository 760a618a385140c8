/*
 * Adds one non-nullable task type default color to the properties inherited from
 * ProjectCalendarProperties, declared with a hex default and read through a getter. The builder
 * extends that class's builder with its own type arguments, so inherited methods that return the
 * builder type yield this builder and can be chained with withTaskTypeDefaultColor.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class ManagementProjectStatusProperties extends ProjectCalendarProperties
{
	private static final long   serialVersionUID             = 1L;

	public static final String PROPERTY_TASK_TYPE_DEFAULT_COLOR = "taskTypeDefaultColor";

	@Value(alternateName = "task-type-default-color", defaultValue = "#F0F0F0", nullable = false)
	private Color              taskTypeDefaultColor;

	public Color getTaskTypeDefaultColor()
	{
		return this.taskTypeDefaultColor;
	}

	public static final class ManagementProjectStatusPropertiesBuilder extends ProjectCalendarProperties.ProjectCalendarPropertiesBuilder<ManagementProjectStatusProperties, ManagementProjectStatusPropertiesBuilder>
	{
		public ManagementProjectStatusPropertiesBuilder()
		{
			super(ManagementProjectStatusProperties.class);
		}

		public ManagementProjectStatusPropertiesBuilder withTaskTypeDefaultColor(final Color value)
		{
			// Here instance is typed as this class, so the private field is set without a cast.
			this.instance.taskTypeDefaultColor = value;
			return this.thisBuilder();
		}
	}
}
