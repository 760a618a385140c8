package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;

/**
 * Basic implementation of an {@link ICalendarSheetRow}.
 */
public class CalendarSheetRow extends AbstractCalendarSheetElement implements ICalendarSheetRow {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	// Properties

	/**
	 * Name of the <code>periods</code> property.
	 */
	public static final String PROPERTY_PERIODS = "periods";

	/**
	 * Periods.
	 */
	@Relation(editable = true, referenceType = ICalendarSheetPeriod.class, relationType = RelationType.OneToMany)
	private List<ICalendarSheetPeriod> periods;

	// Methods

	/**
	 * Completes the clone.
	 * 
	 * @param clone The CalendarSheetRow clone to complete.
	 * @throws CloneNotSupportedException
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {

		// The periods list goes through CollectionUtilities.createClone, not shared like the
		// inherited fields.
		super.completeClone(clone);

		((CalendarSheetRow) clone).periods = CollectionUtilities.createClone(this.periods);
	}

	// ICalendarSheetRow

	/**
	 * @see ICalendarSheetRow#getPeriods()
	 */
	@Override
	public List<? extends ICalendarSheetPeriod> getPeriods() {
		return this.periods;
	}

	/**
	 * @see ICalendarSheetRow#setPeriods(List)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setPeriods(final List<? extends ICalendarSheetPeriod> value) {
		// The cast only changes the static type. The caller's list is kept as is, so this row and
		// the caller share the same list. Null is accepted.
		this.periods = (List<ICalendarSheetPeriod>) value;
	}
}
