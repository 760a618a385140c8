package org.lannorio.models.calendar.v1.elements.presence;

import org.lannorio.models.calendar.v1.elements.ICalendarElement;

/**
 * Presence calendar element.
 * 
 */
@Deprecated
public interface IPresenceCalendarElement
		extends ICalendarElement
{
	/**
	 * Availability property.
	 */
	String PROPERTY_AVAILABILITY = "availability";

	/**
	 * Gets the availability in percent, e.g. 50 (half available) or 100 (fully available).
	 * 
	 * @return The availability.
	 */
	Byte getAvailability();
}
