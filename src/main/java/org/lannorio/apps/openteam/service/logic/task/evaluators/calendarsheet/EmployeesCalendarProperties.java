/*
 * Holds four non-nullable colors for an employees calendar sheet, each declared through a @Value
 * annotation with a hyphenated alternate name and a hex default string, and exposes them through
 * plain getters. The nested builder hands this class to the base builder and writes each color
 * into the instance that base holds. Each with-method returns thisBuilder(), so the calls can be
 * chained.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class EmployeesCalendarProperties extends CalendarSheetEvaluatorProperties
{
	private static final long  serialVersionUID = 1L;

	/**
	 * Each PROPERTY_ constant equals the name of the field it refers to, so renaming a field means
	 * changing its constant as well.
	 */
	public static final String PROPERTY_HOLIDAY_COLOR             = "holidayColor";
	public static final String PROPERTY_PLANNED_ABSENCE_COLOR     = "plannedAbsenceColor";
	public static final String PROPERTY_PRESENCE_COLOR            = "presenceColor";
	public static final String PROPERTY_UNPLANNED_ABSENCE_COLOR   = "unplannedAbsenceColor";

	/**
	 * The default is written as a hex string, here #3B5C7C, and the same holiday default appears
	 * in HolidayCalendarProperties.
	 */
	@Value(alternateName = "holiday-color", defaultValue = "#3B5C7C", nullable = false)
	private Color             holidayColor;
	@Value(alternateName = "planned-absence-color", defaultValue = "#FFC564", nullable = false)
	private Color			  plannedAbsenceColor;
	@Value(alternateName = "presence-color", defaultValue = "#C4CED8", nullable = false)
	private Color			  presenceColor;
	@Value(alternateName = "unplanned-absence-color", defaultValue = "#FF3939", nullable = false)
	private Color			  unplannedAbsenceColor;

	public Color getHolidayColor()
	{
		return this.holidayColor;
	}

	public Color getPlannedAbsenceColor()
	{
		return this.plannedAbsenceColor;
	}

	public Color getPresenceColor()
	{
		return this.presenceColor;
	}

	public Color getUnplannedAbsenceColor()
	{
		return this.unplannedAbsenceColor;
	}

	/**
	 * The concrete type arguments make instance typed as this class and thisBuilder() return this
	 * builder, so the with-methods reach the private fields without casts.
	 */
	public static final class EmployeesCalendarPropertiesBuilder extends CalendarSheetEvaluatorProperties.CalendarSheetEvaluatorPropertiesBuilder<EmployeesCalendarProperties, EmployeesCalendarPropertiesBuilder>
	{
		public EmployeesCalendarPropertiesBuilder()
		{
			super(EmployeesCalendarProperties.class);
		}

		public EmployeesCalendarPropertiesBuilder withHolidayColor(final Color value)
		{
			// Setters only assign, so they may be called in any order; a second call for the same
			// color overwrites the first.
			this.instance.holidayColor = value;
			return this.thisBuilder();
		}

		public EmployeesCalendarPropertiesBuilder withPlannedAbsenceColor(final Color value)
		{
			this.instance.plannedAbsenceColor = value;
			return this.thisBuilder();
		}

		public EmployeesCalendarPropertiesBuilder withPresenceColor(final Color value)
		{
			this.instance.presenceColor = value;
			return this.thisBuilder();
		}

		public EmployeesCalendarPropertiesBuilder withUnplannedAbsenceColor(final Color value)
		{
			this.instance.unplannedAbsenceColor = value;
			return this.thisBuilder();
		}
	}
}
