package org.lannorio.date;

/**
 * The kinds of localized {@link java.text.DateFormat}s: a date, a time, or a date with time.
 */
public enum DateFormatType {
	Date,
	DateTime,
	Time;
}
