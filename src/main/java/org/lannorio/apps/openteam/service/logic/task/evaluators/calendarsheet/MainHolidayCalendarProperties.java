/*
 * Holds a holiday color and a today color for a main holiday calendar sheet, both non-nullable
 * with hex defaults and read through getters. The nested builder binds the base builder to this
 * class, and each of its two with-methods sets one color on the instance under construction before
 * returning thisBuilder() for chaining.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;

public final class MainHolidayCalendarProperties extends CalendarSheetEvaluatorProperties
{
	private static final long  serialVersionUID = 1L;

	public static final String PROPERTY_HOLIDAY_COLOR = "holidayColor";
	public static final String PROPERTY_TODAY_COLOR   = "todayColor";

	@Value(alternateName = "holiday-color", defaultValue = "#F0F0F0", nullable = false)
	private Color              holidayColor;
	/**
	 * Only the today color is marked editable and validated as an alpha color, which is why its
	 * default has eight hex digits instead of six; the holiday color has neither setting.
	 */
	@ColorValidator(alphaColor = true)
	@Value(alternateName = "today-color", defaultValue = "#FFC8007F", editable = true, nullable = false)
	private Color              todayColor;

	public Color getHolidayColor()
	{
		return this.holidayColor;
	}

	public Color getTodayColor()
	{
		return this.todayColor;
	}

	public static final class MainHolidayCalendarPropertiesBuilder extends CalendarSheetEvaluatorProperties.CalendarSheetEvaluatorPropertiesBuilder<MainHolidayCalendarProperties, MainHolidayCalendarPropertiesBuilder>
	{
		public MainHolidayCalendarPropertiesBuilder()
		{
			super(MainHolidayCalendarProperties.class);
		}

		public MainHolidayCalendarPropertiesBuilder withHolidayColor(final Color value)
		{
			this.instance.holidayColor = value;
			return this.thisBuilder();
		}

		/**
		 * Stores the value as given; the alpha validation sits on the field annotation, not in
		 * this method.
		 */
		public MainHolidayCalendarPropertiesBuilder withTodayColor(final Color value)
		{
			this.instance.todayColor = value;
			return this.thisBuilder();
		}
	}
}
