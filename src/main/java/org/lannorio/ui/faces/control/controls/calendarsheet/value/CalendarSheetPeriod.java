package org.lannorio.ui.faces.control.controls.calendarsheet.value;

import java.util.List;
import java.util.regex.Pattern;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.TypeDefaults;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.Assertions;

/**
 * Basic implementation of {@link ICalendarSheetPeriod}.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class CalendarSheetPeriod extends CalendarSheetSubperiod implements ICalendarSheetPeriod {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	// Properties

	/**
	 * Actual period property.
	 */
	@StringValidator(maxLength = 255, minLength = 1, regex = "^([A-Za-z][0-9A-Za-z]{0,254})$")
	@Value(editable = true)
	private String actualPeriodProperty;

	/**
	 * Indicates whether the value of the {@link #getActualPeriod()} is automatically derived from its children or whether it is set independently.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean directPeriodEditingAllowed;

	/**
	 * Subperiods.
	 */
	@Relation(editable = true, referenceType = ICalendarSheetSubperiod.class, relationType = RelationType.OneToMany)
	protected List<ICalendarSheetSubperiod> subperiods;

	// Methods

	/**
	 * Completes the clone.
	 * 
	 * @param clone The CalendarSheetPeriod clone to complete.
	 * @throws CloneNotSupportedException
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {

		// Subperiods go through CollectionUtilities.createClone instead of being shared like the
		// other fields. The other fields are references or primitives copied as is.
		super.completeClone(clone);

		((CalendarSheetPeriod) clone).actualPeriodProperty = this.actualPeriodProperty;
		((CalendarSheetPeriod) clone).directPeriodEditingAllowed = this.directPeriodEditingAllowed;
		((CalendarSheetPeriod) clone).subperiods = CollectionUtilities.createClone(this.subperiods);
	}

	// ICalendarSheetPeriod

	/**
	 * Indicates whether the actual period of this calendar sheet period may be edited directly.
	 * 
	 * @return {@code true}, if a source is set and the actual period property has content, {@code false} otherwise.
	 */
	@Override
	public final boolean isDirectPeriodEditingAllowed() {

		// A locked period (see isLocked) has no content in the actual period property. It
		// therefore never allows direct editing, whatever its source.
		boolean result = false;

		if (this.getSource() != null && StringUtilities.hasContent(this.actualPeriodProperty)) {
			result = true;
		}

		return result;
	}

	/**
	 * Returns the actual period property of this calendar sheet period.
	 * 
	 * @return The actual period property of this calendar sheet period.
	 */
	@Override
	public final String getActualPeriodProperty() {
		return this.actualPeriodProperty;
	}

	/**
	 * Returns the subperiods.
	 * 
	 * @return The subperiods.
	 */
	@Override
	public final List<ICalendarSheetSubperiod> getSubperiods() {
		return this.subperiods;
	}

	/**
	 * Sets the actual period property of this calendar sheet period
	 * 
	 * @param value The actual period property of this calendar sheet period.
	 * @throws IllegalArgumentException The {@code value} did not match the simple attribute name pattern or the length bounds.
	 */
	@Override
	public final void setActualPeriodProperty(final String value) throws IllegalArgumentException {

		// Accepts 1 to 255 characters matching the simple attribute name pattern, mirroring the
		// StringValidator on the field. On failure the exception is thrown before assignment, so
		// the previous value is kept.
		Assertions.assertMatches("value", value, true, 1, 255, new Pattern[] { TypeDefaults.PATTERN_SIMPLE_ATTRIBUTE_NAME });

		this.actualPeriodProperty = value;
	}

	/**
	 * Sets indication whether the value of the {@link #getActualPeriod()} is derived from its children or whether it is set independently.
	 * 
	 * @param value Indication whether the value of the {@link #getActualPeriod()} is derived from its children or whether it is set independently.
	 */
	@Override
	public final void setDirectPeriodEditingAllowed(final boolean value) {
		this.directPeriodEditingAllowed = value;
	}

	/**
	 * Sets the subperiods.
	 * 
	 * @param value The subperiods.
	 */
	@Override
	public final void setSubperiods(final List<ICalendarSheetSubperiod> value) {
		// The list is stored by reference, so later changes the caller makes to it show through.
		// Null is accepted.
		this.subperiods = value;
	}
}
