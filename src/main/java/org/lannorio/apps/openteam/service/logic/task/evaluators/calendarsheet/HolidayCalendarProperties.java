/*
 * Carries a single holiday color for a holiday calendar sheet, declared non-nullable with a hex
 * default and read through getHolidayColor. Its nested builder binds the base builder to this
 * class and sets that color on the instance under construction, returning thisBuilder() so calls
 * can be chained.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

public final class HolidayCalendarProperties extends CalendarSheetEvaluatorProperties
{
	private static final long  serialVersionUID = 1L;

	public static final String PROPERTY_HOLIDAY_COLOR = "holidayColor";

	@Value(alternateName = "holiday-color", defaultValue = "#3B5C7C", nullable = false)
	private Color              holidayColor;

	public Color getHolidayColor()
	{
		return this.holidayColor;
	}

	public static final class HolidayCalendarPropertiesBuilder extends CalendarSheetEvaluatorProperties.CalendarSheetEvaluatorPropertiesBuilder<HolidayCalendarProperties, HolidayCalendarPropertiesBuilder>
	{
		public HolidayCalendarPropertiesBuilder()
		{
			super(HolidayCalendarProperties.class);
		}

		public HolidayCalendarPropertiesBuilder withHolidayColor(final Color value)
		{
			this.instance.holidayColor = value;
			return this.thisBuilder();
		}
	}
}
