package org.lannorio.ui.faces.control.controls.calendarsheet.data;

import org.lannorio.structure.Measure;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * The data object of an {@link ICalendarSheet calendar sheet}.
 */
public final class CalendarSheetData
	extends AbstractControlData {

/*
 * Constants
 */

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	/** The name of the {@link #getMinimumColumnWidth() minimumColumnWidth} property. */
	public static final String PROPERTY_MINIMUM_COLUMN_WIDTH = "minimumColumnWidth";

/*
 * Properties
 */

	/** The minimum width of a column. */
	@Value(
		editable = true,
		nullable = true)
	private Measure minimumColumnWidth;

/*
 * Inherited methods
 */

	/** {@inheritDoc} */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException {

		// Only the Measure reference is copied, so the clone and the original share one Measure
		// instance.
		super.completeClone(clone);

		((CalendarSheetData)clone).minimumColumnWidth = this.minimumColumnWidth;
	}

/*
 * Getters
 */

	/**
	 * Returns the minimum width of a column.
	 *
	 * @return	the minimum width of a column, or {@code null}.
	 *
	 * @see	#setMinimumColumnWidth(Measure)
	 */
	public Measure getMinimumColumnWidth() {
		return this.minimumColumnWidth;
	}

/*
 * Setters
 */

	/**
	 * Sets the minimum width of a column.
	 *
	 * @param	value
	 *			the new minimum width of a column; may be {@code null}.
	 *
	 * @see	#getMinimumColumnWidth()
	 */
	public void setMinimumColumnWidth(
		final Measure value) {

		// Null is allowed and means the width is unset. AbstractCalendarSheetFactory then applies
		// the type definition's default for this property instead.
		this.minimumColumnWidth = value;
	}
}
