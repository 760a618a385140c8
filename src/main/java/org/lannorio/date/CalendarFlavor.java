/*
 * Six constants for dates, times and date-times, each either alone or as a period.
 */
package org.lannorio.date;

public enum CalendarFlavor
{
	Date,
	DatePeriod,
	DateTime,
	DateTimePeriod,
	Time,
	TimePeriod;
}
