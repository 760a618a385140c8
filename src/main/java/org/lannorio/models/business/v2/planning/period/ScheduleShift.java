/*
 * Entity recording a proposed move of a period to a new start and end date, with a required
 * reason, an optional description and an accepted flag that defaults to false. Two nested
 * validators tie the dates together: a new start may not fall after the stored end, and a new end
 * may not fall before the stored start. Each validator compares the incoming value with the other
 * field as currently stored, and a null partner makes the check pass, so whichever date is
 * validated first on a fresh shift is not compared at all. TrackedPlanPeriod holds these shifts in
 * its scheduleShifts list.
 */
package org.lannorio.models.business.v2.planning.period;

import java.time.LocalDate;

import org.lannorio.date.DateDefaults;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.ValueOutOfRangeException;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ScheduleShift extends AbstractUuidIdentifiedEntity {

	/**
	 * Checks a proposed newStart. It returns null, meaning no error, when the value or the stored
	 * newEnd is null. Otherwise the value is cast to LocalDate, so a value of another type throws
	 * ClassCastException.
	 */
	@AttributeValidator(attributeName = PROPERTY_NEW_START)
	public static final class NewStartValidator implements IAttributeValidator<ScheduleShift> {
		private static final long	serialVersionUID	= 1L;

		/**
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(org.lannorio.model.typeddata.TypedData,
		 *      org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
		 */
		@Override
		public Throwable check(final ScheduleShift object, final IAttributeDefinition<ScheduleShift, ?> attributeDefinition,
				final Object value) {
			// The exception is returned, not thrown, and the caller decides what to do with it.
			Throwable result = null;
			if ((value != null) && (object.newEnd != null)) {
				// isAfter is strict, so a start equal to the end passes. A start two days after
				// the end yields an exception whose allowed range runs from
				// DateDefaults.MIN_LOCAL_DATE to newEnd.
				if (((LocalDate) value).isAfter(object.newEnd)) {
					result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value,
							DateDefaults.MIN_LOCAL_DATE, object.newEnd);
				}
			}
			return result;
		}
	}

	/**
	 * Mirror of NewStartValidator for newEnd: a null value or a null stored newStart passes, and
	 * the error range runs from newStart up to DateDefaults.MAX_LOCAL_DATE.
	 */
	@AttributeValidator(attributeName = PROPERTY_NEW_END)
	public static final class NewEndValidator implements IAttributeValidator<ScheduleShift> {
		private static final long	serialVersionUID	= 1L;

		/**
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(org.lannorio.model.typeddata.TypedData,
		 *      org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
		 */
		@Override
		public Throwable check(final ScheduleShift object, final IAttributeDefinition<ScheduleShift, ?> attributeDefinition,
				final Object value) {
			Throwable result = null;
			if ((value != null) && (object.newStart != null)) {
				// isBefore is strict, so an end equal to the start is accepted, while an end one
				// day before the start is rejected.
				if (((LocalDate) value).isBefore(object.newStart)) {
					result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value, object.newStart,
							DateDefaults.MAX_LOCAL_DATE);
				}
			}
			return result;
		}
	}

	private static final long	serialVersionUID	= 1L;
	public static final String	PROPERTY_ACCEPTED	= "accepted";
	public static final String	PROPERTY_DESCRIPTION	= "description";
	public static final String	PROPERTY_NEW_END	= "newEnd";
	public static final String	PROPERTY_NEW_START	= "newStart";
	public static final String	PROPERTY_REASON		= "reason";
	/**
	 * As a primitive boolean it reads false until set, matching the declared default.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean				accepted;
	/**
	 * Text of 1 to 4096 characters that must start and end with a non-whitespace character.
	 */
	@StringValidator(maxLength = 4096, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true)
	private String				description;
	@Value(editable = true, nullable = false)
	private LocalDate			newEnd;
	@Value(editable = true, nullable = false)
	private LocalDate			newStart;
	/**
	 * Required reference to a ScheduleShiftReason; many shifts can name the same reason.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ScheduleShiftReason.class, relationType = RelationType.ManyToOne)
	private ScheduleShiftReason	reason;

	/**
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// The superclass step runs first. The dates are immutable LocalDate values, so the clone
		// and the original cannot change each other through them.
		super.completeClone(clone);
		((ScheduleShift) clone).accepted = this.accepted;
		((ScheduleShift) clone).description = this.description;
		((ScheduleShift) clone).newEnd = this.newEnd;
		((ScheduleShift) clone).newStart = this.newStart;
		// Like the other aggregated references here, reason is shared with the clone.
		if (this.reason == null) {
			((ScheduleShift) clone).reason = null;
		} else {
			((ScheduleShift) clone).reason = this.reason;
		}
	}

	/**
	 * @return accepted
	 */
	public boolean isAccepted() {
		return this.accepted;
	}

	/**
	 * @return description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @return newEnd
	 */
	public LocalDate getNewEnd() {
		return this.newEnd;
	}

	/**
	 * @return newStart
	 */
	public LocalDate getNewStart() {
		return this.newStart;
	}

	/**
	 * @return reason
	 */
	public ScheduleShiftReason getReason() {
		return this.reason;
	}

	/**
	 * @param value - a reference to accepted
	 */
	public void setAccepted(final boolean value) {
		this.accepted = value;
	}

	/**
	 * @param value - a reference to description
	 */
	public void setDescription(final String value) {
		this.description = value;
	}

	/**
	 * @param value - a reference to newEnd
	 */
	public void setNewEnd(final LocalDate value) {
		this.newEnd = value;
	}

	/**
	 * @param value - a reference to newStart
	 */
	public void setNewStart(final LocalDate value) {
		this.newStart = value;
	}

	/**
	 * @param value - a reference to reason
	 */
	public void setReason(final ScheduleShiftReason value) {
		this.reason = value;
	}
}
