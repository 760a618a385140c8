package org.lannorio.ui.faces.control.controls.calendar.data;

import org.lannorio.date.CalendarFlavor;
import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.control.data.AbstractControlData;
import org.lannorio.value.Assertions;

/**
 * {@link IControlData} implementation for a UI Calendar.
 */
public final class CalendarData
	extends AbstractControlData
	implements ICalendarData {

/*
 * Constants
 */

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

/*
 * Properties
 */

	/** The calendar flavor. */
	@Value(
		defaultValue = "Date")
	private CalendarFlavor calendarFlavor;

	/** The character to use as separator between start and end date. */
	@Value(
		defaultValue = "→",
		nullable = false)
	private char divider;

	/** Indicates whether the parameter can be changed. */
	@Value(
		defaultValue = "true",
		nullable = false)
	private boolean editable;

	/** The pattern for parsing string values. */
	@StringValidator(
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(
		defaultValue = "yyyy-MM-dd")
	private String pattern;

/*
 * Inherited methods
 */

	/** {@inheritDoc} */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException {

		// The superclass copies its own state first, then every property field of this class is
		// copied below. A field added to the class needs its own line here, or this method leaves
		// it out of the clone.
		super.completeClone(clone);

		((CalendarData)clone).calendarFlavor = this.calendarFlavor;
		((CalendarData)clone).divider = this.divider;
		((CalendarData)clone).editable = this.editable;
		((CalendarData)clone).pattern = this.pattern;
	}

/*
 * Getters
 */

	/**
	 * {@inheritDoc}
	 *
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#isEditable()
	 */
	@Override
	public boolean isEditable() {
		return this.editable;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#getCalendarFlavor()
	 */
	@Override
	public CalendarFlavor getCalendarFlavor() {
		return this.calendarFlavor;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#getDivider()
	 */
	@Override
	public char getDivider() {
		return this.divider;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#getPattern()
	 */
	@Override
	public String getPattern() {
		return this.pattern;
	}

/*
 * Setters
 */

	/**
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#setCalendarFlavor(org.lannorio.date.CalendarFlavor)
	 */
	@Override
	public void setCalendarFlavor(
		final CalendarFlavor value) {

		// Null is stored as given. Unlike divider and editable, this field's @Value does not
		// declare nullable = false.
		this.calendarFlavor = value;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#setDivider(char)
	 */
	@Override
	public void setDivider(
		final char value) {

		// Any char is accepted. The field is a primitive, so it can never be null, and it defaults
		// to '→'.
		this.divider = value;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#setEditable(boolean)
	 */
	@Override
	public void setEditable(
		final boolean value) {

		this.editable = value;
	}

	/**
	 * @see org.lannorio.ui.faces.control.controls.calendar.data.ICalendarData#setPattern(java.lang.String)
	 */
	@Override
	public void setPattern(
		final String value)
		throws IllegalArgumentException {

		// The check runs before the assignment. If it throws IllegalArgumentException, the field
		// keeps its previous pattern.
		Assertions.assertMatches("value",
			value, true, DateDefaults.PATTERN_DATE_FORMAT_ISO_8601);

		this.pattern = value;
	}
}
