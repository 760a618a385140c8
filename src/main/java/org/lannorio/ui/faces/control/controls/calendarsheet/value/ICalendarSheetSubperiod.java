package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;

/**
 * Basic interface for a subperiod.
 */
public interface ICalendarSheetSubperiod extends ICalendarSheetElement, IPeriod<LocalDate> {

	/**
	 * Name of the {@code actualPeriod} property.
	 */
	String PROPERTY_ACTUAL_PERIOD = "actualPeriod";

	/**
	 * Name of the {@code displayPeriod} property.
	 */
	String PROPERTY_DISPLAY_PERIOD = "displayPeriod";

	/**
	 * Name of the {@code parent} property.
	 */
	String PROPERTY_PARENT = "parent";

	/**
	 * Default value of the {@code actualPeriod} property.
	 */
	LocalDatePeriod DEFAULT_ACTUAL_PERIOD = null;

	/**
	 * Default value of the {@code displayPeriod} property.
	 */
	LocalDatePeriod DEFAULT_DISPLAY_PERIOD = null;

	/**
	 * Default value of the {@code parent} property.
	 */
	ICalendarSheetElement DEFAULT_PARENT = null;

	/**
	 * Returns the value of the {@link #getActualPeriod()} property.
	 * 
	 * @param attributedObject The {@link ICalendarSheetSubperiod}.
	 * @return The value of the {@link #getActualPeriod()} property.
	 */
	static LocalDatePeriod readActualPeriod(final ICalendarSheetSubperiod attributedObject) {
		// Null-tolerant reader: a null object yields the default, which is null.
		return attributedObject == null ? DEFAULT_ACTUAL_PERIOD : attributedObject.getActualPeriod();
	}

	/**
	 * Returns the value of the {@link #getDisplayPeriod()} property.
	 * 
	 * @param attributedObject The {@link ICalendarSheetSubperiod}.
	 * @return The value of the {@link #getDisplayPeriod()} property.
	 */
	static LocalDatePeriod readDisplayPeriod(final ICalendarSheetSubperiod attributedObject) {
		// Null-tolerant reader: a null object yields the default, which is null.
		return attributedObject == null ? DEFAULT_DISPLAY_PERIOD : attributedObject.getDisplayPeriod();
	}

	/**
	 * Returns the value of the {@link #getParent()} property.
	 * 
	 * @param attributedObject The {@link ICalendarSheetSubperiod}.
	 * @return The value of the {@link #getParent()} property.
	 */
	static ICalendarSheetElement readParent(final ICalendarSheetSubperiod attributedObject) {
		// Null-tolerant reader: a null object yields null, although setParent itself refuses null.
		return attributedObject == null ? DEFAULT_PARENT : attributedObject.getParent();
	}

	/**
	 * Returns the actual period.
	 * 
	 * @return The actual period.
	 */
	LocalDatePeriod getActualPeriod();

	/**
	 * Returns the display period.
	 * 
	 * @return The display period.
	 */
	LocalDatePeriod getDisplayPeriod();

	/**
	 * Returns the end of the display period, or {@code null} if there is none.
	 */
	@Override
	default LocalDate getEnd() {
		// The IPeriod end comes from the display period, not the actual period. The getter is read
		// once into a local so the null check and the access see the same value.
		final LocalDatePeriod displayPeriod = this.getDisplayPeriod();
		return displayPeriod == null ? null : displayPeriod.getEnd();
	}

	/**
	 * Returns the parent.
	 * 
	 * @return The parent.
	 */
	ICalendarSheetElement getParent();

	/**
	 * Returns the start of the display period, or {@code null} if there is none.
	 */
	@Override
	default LocalDate getStart() {
		// Like getEnd, the start comes from the display period and is null when there is none,
		// rather than an exception.
		final LocalDatePeriod displayPeriod = this.getDisplayPeriod();
		return displayPeriod == null ? null : displayPeriod.getStart();
	}

	/**
	 * Sets the actual period.
	 * 
	 * @param value The actual period.
	 */
	void setActualPeriod(final LocalDatePeriod value);

	/**
	 * Sets the display period.
	 * 
	 * @param value The display period.
	 */
	void setDisplayPeriod(final LocalDatePeriod value);

	/**
	 * Sets the parent.
	 * 
	 * @param value The parent.
	 * @throws IllegalArgumentException If {@code value == null}.
	 */
	void setParent(final ICalendarSheetElement value) throws IllegalArgumentException;
}
