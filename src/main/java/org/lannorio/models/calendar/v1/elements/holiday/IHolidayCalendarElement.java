package org.lannorio.models.calendar.v1.elements.holiday;

import org.lannorio.models.calendar.v1.elements.ICalendarElement;

/**
 * Holiday calendar element.
 * 
 */
@Deprecated
public interface IHolidayCalendarElement
		extends ICalendarElement
{
	/**
	 * Name property.
	 */
	String PROPERTY_NAME = "name";

	/**
	 * Gets name.
	 * 
	 * @return The name.
	 */
	String getName();
}
