package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.time.LocalDate;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;

/**
 * Basic implementation of an {@link ICalendarSheetColumn}.
 */
public final class CalendarSheetColumn extends AbstractCalendarSheetElement implements ICalendarSheetColumn {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	// Properties

	/**
	 * Date.
	 */
	@LocalDateValidator(pattern = "dd.MM.yyyy")
	@Value(editable = true, nullable = false)
	private LocalDate date;

	/**
	 * Completes the clone.
	 * 
	 * @param clone The CalendarSheetElement clone to complete.
	 * @throws CloneNotSupportedException
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {

		// The element properties are completed first. LocalDate is immutable, so sharing the
		// reference is enough.
		super.completeClone(clone);

		((CalendarSheetColumn) clone).date = this.date;
	}

	// ICalendarSheetColumn

	/**
	 * Returns the date.
	 * 
	 * @return The date.
	 */
	@Override
	public LocalDate getDate() {
		return this.date;
	}

	/**
	 * Sets the date.
	 * 
	 * @param value Date.
	 */
	@Override
	public void setDate(final LocalDate value) {
		// No null check is made here; null is stored as given.
		this.date = value;
	}
}
