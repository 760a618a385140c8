package org.lannorio.date;

/**
 * The months of a year in calendar order; {@code ordinal() + 1} is the month number.
 */
public enum Month {
	January,
	February,
	March,
	April,
	May,
	June,
	July,
	August,
	September,
	October,
	November,
	December;
}
