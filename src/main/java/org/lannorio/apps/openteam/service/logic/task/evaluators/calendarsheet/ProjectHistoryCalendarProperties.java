/*
 * Adds in-time and time-exceeded colors, with defaults #00FF00 and #FF0000, to the project
 * calendar settings for history sheets. It mirrors ProjectEvaluationCalendarProperties, and its
 * final builder fixes E and B so that inherited setters return this builder for chaining.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class ProjectHistoryCalendarProperties extends ProjectCalendarProperties {

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_IN_TIME_COLOR = "inTimeColor";
	public static final String PROPERTY_TIME_EXCEEDED_COLOR = "timeExceededColor";

	@Value(alternateName = "in-time-color", defaultValue = "#00FF00", nullable = false)
	private Color inTimeColor;

	@Value(alternateName = "time-exceeded-color", defaultValue = "#FF0000", nullable = false)
	private Color timeExceededColor;

	public Color getInTimeColor() {
		return inTimeColor;
	}

	public Color getTimeExceededColor() {
		return timeExceededColor;
	}

	public static final class ProjectHistoryCalendarPropertiesBuilder extends ProjectCalendarProperties.ProjectCalendarPropertiesBuilder<ProjectHistoryCalendarProperties, ProjectHistoryCalendarPropertiesBuilder> {

		public ProjectHistoryCalendarPropertiesBuilder() {
			super(ProjectHistoryCalendarProperties.class);
		}

		public ProjectHistoryCalendarPropertiesBuilder withInTimeColor(Color value) {
			// Assigns directly without a cast, since instance is typed as this final class. Like
			// the parent's Color setters, it does no check.
			instance.inTimeColor = value;
			return thisBuilder();
		}

		public ProjectHistoryCalendarPropertiesBuilder withTimeExceededColor(Color value) {
			instance.timeExceededColor = value;
			return thisBuilder();
		}

	}

}
