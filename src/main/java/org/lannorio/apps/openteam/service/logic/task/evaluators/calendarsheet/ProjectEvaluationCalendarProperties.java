/*
 * Extends the project calendar settings with two colors for evaluation sheets, one for in-time
 * entries and one for time-exceeded entries, with defaults #00FF00 and #FF0000. Its final builder
 * binds E and B to this class and to itself, so the inherited setters return this builder and
 * chain with withInTimeColor and withTimeExceededColor.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class ProjectEvaluationCalendarProperties extends ProjectCalendarProperties {

	private static final long serialVersionUID = 1L;
	
	public static final String PROPERTY_IN_TIME_COLOR = "inTimeColor";
	public static final String PROPERTY_TIME_EXCEEDED_COLOR = "timeExceededColor";
	
	@Value(alternateName = "in-time-color", defaultValue = "#00FF00", nullable = false)
	private Color inTimeColor;
	
	@Value(alternateName = "time-exceeded-color", defaultValue = "#FF0000", nullable = false)
	private Color timeExceededColor;

	public Color getInTimeColor() {
		return this.inTimeColor;
	}

	public Color getTimeExceededColor() {
		return this.timeExceededColor;
	}

	public static final class ProjectEvaluationCalendarPropertiesBuilder extends ProjectCalendarProperties.ProjectCalendarPropertiesBuilder<ProjectEvaluationCalendarProperties, ProjectEvaluationCalendarPropertiesBuilder> {

		public ProjectEvaluationCalendarPropertiesBuilder() {
			super(ProjectEvaluationCalendarProperties.class);
		}

		public ProjectEvaluationCalendarPropertiesBuilder withInTimeColor(Color inTimeColor) {
			// No cast is needed here because E is this final class, so instance is typed as it and
			// its private field can be reached directly.
			instance.inTimeColor = inTimeColor;
			return thisBuilder();
		}

		public ProjectEvaluationCalendarPropertiesBuilder withTimeExceededColor(Color timeExceededColor) {
			instance.timeExceededColor = timeExceededColor;
			return thisBuilder();
		}

	}
	
}
