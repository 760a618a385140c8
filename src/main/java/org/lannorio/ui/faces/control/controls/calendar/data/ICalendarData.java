package org.lannorio.ui.faces.control.controls.calendar.data;

import org.lannorio.date.CalendarFlavor;
import org.lannorio.ui.faces.control.data.IControlData;

/**
 * The data object of an {@link ICalendar UI Calendar}.
 */
public interface ICalendarData
	extends IControlData {

/*
 * Getter methods
 */

	/**
	 * Returns the calendar flavor.
	 *
	 * @return	the calendar flavor.
	 */
	CalendarFlavor getCalendarFlavor();

	/**
	 * Returns the {@link #getCalendarFlavor() calendarFlavor} value of the specified
	 * {@link ICalendarData calendar parameter}; if the parameter is {@code null}, this method returns
	 * {@link #DEFAULT_CALENDAR_FLAVOR the default calendarFlavor value} instead.
	 *
	 * @param	parameter
	 *			the calendar parameter to read from.
	 * @return	the applicable calendarFlavor value.
	 */
	static CalendarFlavor readCalendarFlavor(
		final ICalendarData parameter) {

		// The default applies only when the parameter itself is null; a parameter holding a null
		// flavor returns null. The DEFAULT_ constants repeat the @Value defaults in CalendarData
		// ("Date", "→", "true", "yyyy-MM-dd"). Both must change together, or a missing parameter
		// and an unset property resolve to different values.
		return parameter == null ? DEFAULT_CALENDAR_FLAVOR : parameter.getCalendarFlavor();
	}

	/**
	 * Returns the character to use as separator between start and end date.
	 *
	 * @return	the character to use as separator between start and end date.
	 */
	char getDivider();

	/**
	 * Returns the {@link #getDivider() divider} value of the specified
	 * {@link ICalendarData calendar parameter}; if the parameter is {@code null}, this method returns
	 * {@link #DEFAULT_DIVIDER the default divider value} instead.
	 *
	 * @param	parameter
	 *			the calendar parameter to read from.
	 * @return	the applicable divider value.
	 */
	static char readDivider(
		final ICalendarData parameter) {

		// Same rule as readCalendarFlavor. The result is a primitive char, so a missing parameter
		// yields '→' rather than null.
		return parameter == null ? DEFAULT_DIVIDER : parameter.getDivider();
	}

	/**
	 * Indicates whether the parameter can be changed.
	 *
	 * @return	{@code true} if the parameter can be changed, otherwise {@code false}.
	 */
	boolean isEditable();

	/**
	 * Returns the {@link #isEditable() editable} value of the specified
	 * {@link ICalendarData calendar parameter}; if the parameter is {@code null}, this method returns
	 * {@link #DEFAULT_EDITABLE the default editable value} instead.
	 *
	 * @param	parameter
	 *			the calendar parameter to read from.
	 * @return	the applicable editable value.
	 */
	static boolean readEditable(
		final ICalendarData parameter) {

		// A missing parameter counts as editable, because DEFAULT_EDITABLE is true. A present
		// parameter is read as it stands, whatever its value.
		return parameter == null ? DEFAULT_EDITABLE : parameter.isEditable();
	}

	/**
	 * Returns the pattern for parsing string values.
	 *
	 * @return	the pattern for parsing string values.
	 */
	String getPattern();

	/**
	 * Returns the {@link #getPattern() pattern} value of the specified
	 * {@link ICalendarData calendar parameter}; if the parameter is {@code null}, this method returns
	 * {@link #DEFAULT_PATTERN the default pattern value} instead.
	 *
	 * @param	parameter
	 *			the calendar parameter to read from.
	 * @return	the applicable pattern value.
	 */
	static String readPattern(
		final ICalendarData parameter) {

		// Only a null parameter yields "yyyy-MM-dd". A parameter whose pattern is null returns
		// null, so a caller parsing with the result has to handle that case itself.
		return parameter == null ? DEFAULT_PATTERN : parameter.getPattern();
	}

/*
 * Setter methods
 */

	/**
	 * Sets the calendar flavor.
	 *
	 * @param	value
	 *			the new calendar flavor.
	 */
	void setCalendarFlavor(
		final CalendarFlavor value);

	/**
	 * Sets the character to use as separator between start and end date.
	 *
	 * @param	value
	 *			the new character to use as separator between start and end date.
	 */
	void setDivider(
		final char value);

	/**
	 * Sets whether the parameter can be changed or not.
	 *
	 * @param	value
	 *			the new {@code editable} value.
	 */
	void setEditable(
		final boolean value);

	/**
	 * Sets the pattern for parsing string values.
	 *
	 * @param	value
	 *			the new pattern for parsing string values.
	 *
	 * @throws	IllegalArgumentException
	 *			if the passed value is not a valid pattern.
	 */
	void setPattern(
		final String value)
		throws IllegalArgumentException;

/*
 * Constants
 */

	/** The default calendar flavor that will be applied in case that no value has been provided. */
    CalendarFlavor DEFAULT_CALENDAR_FLAVOR = CalendarFlavor.Date;

    /** The default value for the character to use as separator between start and end date. */
    char DEFAULT_DIVIDER = '→';

    /** The default value for indicating whether the parameter can be changed or not. */
    boolean DEFAULT_EDITABLE = true;

    /** The default pattern that will be applied in case that no value has been provided. */
	String DEFAULT_PATTERN = "yyyy-MM-dd";

	/** The name of the {@link #getCalendarFlavor()} property. */
	String PROPERTY_CALENDAR_FLAVOR = "calendarFlavor";

	/** The name of the {@link #getDivider()} property. */
	String PROPERTY_DIVIDER = "divider";

	/** The name of the {@link #isEditable()} property. */
	String PROPERTY_EDITABLE = "editable";

	/** The name of the {@link #getPattern()} property. */
	String PROPERTY_PATTERN = "pattern";
}
