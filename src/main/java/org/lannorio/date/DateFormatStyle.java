package org.lannorio.date;

import java.text.DateFormat;

/**
 * The styles of localized {@link DateFormat}s.
 */
public enum DateFormatStyle {
	/** {@link DateFormat#SHORT}, e.g. 12.13.52 or 3:30pm. */
	Short(DateFormat.SHORT),
	/** {@link DateFormat#MEDIUM}, e.g. Jan 12, 1952. */
	Medium(DateFormat.MEDIUM),
	/** {@link DateFormat#LONG}, e.g. January 12, 1952 or 3:30:32pm. */
	Long(DateFormat.LONG),
	/** {@link DateFormat#FULL}, e.g. Tuesday, April 12, 1952 AD or 3:30:42pm PST. */
	Full(DateFormat.FULL),
	/** {@link DateFormat#DEFAULT}. */
	Default(DateFormat.DEFAULT);

	private final int style;

	private DateFormatStyle(final int style) {
		this.style = style;
	}

	/**
	 * Returns the style constant of {@link DateFormat}.
	 * 
	 * @return the style constant
	 */
	public int toStyle() {
		return this.style;
	}
}
