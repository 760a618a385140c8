package org.lannorio.models.icalendar.rfc5545.v2_0.io.parser;

/**
 * The <code> {@link ICalendarTokenSpecies} </code> defines the set of
 * recognized iCalendar token species.
 *
 */
public enum ICalendarTokenSpecies {
	// markers
	BeginOfCalendarComponent,
	BeginOfCalendarObject,
	BeginOfSubComponent,
	EndOfCalendarComponent,
	EndOfCalendarObject,
	EndOfSubComponent,
	// others
	Name,
	ParameterName,
	ParameterText,
	/**
	 * After a begin marker this is the component name; otherwise it is a content line value.
	 */
	Value;
}
