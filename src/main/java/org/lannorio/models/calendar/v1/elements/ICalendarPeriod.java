package org.lannorio.models.calendar.v1.elements;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;

/**
 * Interface for calendar period.
 * 
 */
@Deprecated
public interface ICalendarPeriod
		extends ICalendarElement,
		IPeriod<LocalDate>
{
	// Empty so far.
}
