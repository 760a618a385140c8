package org.lannorio.models.calendar.v1;

import org.lannorio.event.IEventSender;

/**
 * Calendar model.
 * 
 */
@Deprecated
public interface ICalendarModel
		extends IEventSender
{
	/**
	 * Gets a day.
	 * 
	 * @param index
	 *            The day index.
	 * @return The day.
	 */
	Day getDay(int index);

	/**
	 * Gets the number of days.
	 * 
	 * @return The day count.
	 */
	int getDayCount();
}
