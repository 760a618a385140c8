package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.models.calendar.v1.seriespattern.WeeklySeriesPattern;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Holiday in a weekly series.
 * 
 */
@Deprecated
public final class HolidayWeeklySeries
		extends WeeklySeriesPattern
		implements IHolidayCalendarElement
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Name attribute name.
	 */
	public static final String PROPERTY_NAME = "name";

	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// The weekly pattern parent completes its own state first, and the name is copied
		// afterwards.
		super.completeClone(clone);
		((HolidayWeeklySeries) clone).name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * Same rule as HolidayPeriod: at most 64 characters, with non-whitespace at both ends. This
	 * setter does not check it.
	 */
	public void setName(String value)
	{
		name = value;
	}

	/**
	 * Name.
	 */
	@StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String name;
}
