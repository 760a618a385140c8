package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.time.LocalDate;

/**
 * Basic interface for a column.
 */
public interface ICalendarSheetColumn extends ICalendarSheetElement {

	/**
	 * Name of the {@code date} property.
	 */
	String PROPERTY_DATE = "date";

	/**
	 * Returns the date.
	 * 
	 * @return The date.
	 */
	LocalDate getDate();

	/**
	 * Sets the date.
	 * 
	 * @param value Date.
	 */
	void setDate(final LocalDate value);
}
