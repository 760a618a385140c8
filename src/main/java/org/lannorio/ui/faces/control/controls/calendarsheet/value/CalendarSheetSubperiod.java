package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.Assertions;

/**
 * Basic implementation of {@link ICalendarSheetSubperiod}.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class CalendarSheetSubperiod extends AbstractCalendarSheetElement implements ICalendarSheetSubperiod {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	// Properties

	/**
	 * Actual period.
	 */
	@Value(editable = true, nullable = false)
	private LocalDatePeriod actualPeriod;

	/**
	 * Display period.
	 */
	@Value(editable = true, nullable = false)
	private LocalDatePeriod displayPeriod;

	/**
	 * Parent.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ICalendarSheetElement.class, relationType = RelationType.ManyToOne)
	private ICalendarSheetElement parent;

	// Methods

	/**
	 * Completes the clone.
	 * 
	 * @param clone The CalendarSheetSubperiod clone to complete.
	 * @throws CloneNotSupportedException
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {

		// Both periods and the parent are copied by reference. The clone therefore stays attached
		// to the original's parent, not to a cloned one.
		super.completeClone(clone);

		((CalendarSheetSubperiod) clone).actualPeriod = this.actualPeriod;
		((CalendarSheetSubperiod) clone).displayPeriod = this.displayPeriod;
		((CalendarSheetSubperiod) clone).parent = this.parent;
	}

	// ICalendarSheetSubperiod

	/**
	 * Returns the actual period.
	 * 
	 * @return The actual period.
	 */
	@Override
	public final LocalDatePeriod getActualPeriod() {
		return this.actualPeriod;
	}

	/**
	 * Returns the display period.
	 * 
	 * @return The display period.
	 */
	@Override
	public final LocalDatePeriod getDisplayPeriod() {
		// Also backs getStart and getEnd, which return null while this is null.
		return this.displayPeriod;
	}

	/**
	 * Returns the parent.
	 * 
	 * @return The parent.
	 */
	@Override
	public final ICalendarSheetElement getParent() {
		return this.parent;
	}

	/**
	 * Sets the actual period.
	 * 
	 * @param value The actual period.
	 */
	@Override
	public final void setActualPeriod(final LocalDatePeriod value) {
		// No null check here, unlike setParent.
		this.actualPeriod = value;
	}

	/**
	 * Sets the display period.
	 * 
	 * @param value The display period.
	 */
	@Override
	public final void setDisplayPeriod(final LocalDatePeriod value) {
		// No null check here, unlike setParent. A null display period makes getStart and getEnd
		// return null.
		this.displayPeriod = value;
	}

	/**
	 * Sets the parent.
	 * 
	 * @param value The parent.
	 * @throws IllegalArgumentException If {@code value == null}.
	 */
	@Override
	public final void setParent(final ICalendarSheetElement value) throws IllegalArgumentException {

		// Null is rejected with IllegalArgumentException before assignment, so a failed call
		// leaves the previous parent in place.
		Assertions.assertNotNull("value", value);

		this.parent = value;
	}
}
