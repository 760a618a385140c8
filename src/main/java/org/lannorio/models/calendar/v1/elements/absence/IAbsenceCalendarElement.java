package org.lannorio.models.calendar.v1.elements.absence;

import org.lannorio.models.calendar.v1.elements.ICalendarElement;

/**
 * Absence calendar element.
 * 
 */
@Deprecated
public interface IAbsenceCalendarElement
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
