/*
 * Base entity for a plan period with required planned start and end dates and an indexed list of
 * ScheduleShift entries keyed by IKey. Two nested validators keep the dates in order: each checks
 * the incoming value against the other stored date and passes whenever either side is null.
 * LinkedPlanPeriod and then PlanPhase extend it, and each subclass's completeClone calls this one
 * first so the dates and shifts are handled. The date fields are protected while the shift list is
 * private, and all accessors are final so subclasses cannot override them.
 */
package org.lannorio.models.business.v2.planning.period;

import java.time.LocalDate;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.DateDefaults;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.ValueOutOfRangeException;

@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class TrackedPlanPeriod extends AbstractUuidIdentifiedEntity {

	/**
	 * Validates a new plannedStart. A null input or a null stored plannedEnd returns null, meaning
	 * valid, and a value that is not a LocalDate throws ClassCastException at the cast.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_START)
	public static final class PlannedStartValidator implements IAttributeValidator<TrackedPlanPeriod> {
		private static final long	serialVersionUID	= 1L;

		/**
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(org.lannorio.model.typeddata.TypedData,
		 *      org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
		 */
		@Override
		public Throwable check(final TrackedPlanPeriod object,
				final IAttributeDefinition<TrackedPlanPeriod, ?> attributeDefinition, final Object value) {
			Throwable result = null;
			if ((value != null) && (object.plannedEnd != null)) {
				// The strict comparison lets the start equal the end, which gives a one-day
				// period. A start three days past the end returns an exception bounded by
				// DateDefaults.MIN_LOCAL_DATE and plannedEnd.
				if (((LocalDate) value).isAfter(object.plannedEnd)) {
					result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value,
							DateDefaults.MIN_LOCAL_DATE, object.plannedEnd);
				}
			}
			return result;
		}
	}

	/**
	 * Counterpart for plannedEnd, checked against the stored plannedStart. The reported range runs
	 * from plannedStart to DateDefaults.MAX_LOCAL_DATE.
	 */
	@AttributeValidator(attributeName = PROPERTY_PLANNED_END)
	public static final class PlannedEndValidator implements IAttributeValidator<TrackedPlanPeriod> {
		private static final long	serialVersionUID	= 1L;

		/**
		 * @see org.lannorio.system.type.definition.attribute.validator.IAttributeValidator#check(org.lannorio.model.typeddata.TypedData,
		 *      org.lannorio.system.type.definition.attribute.IAttributeDefinition, java.lang.Object)
		 */
		@Override
		public Throwable check(final TrackedPlanPeriod object,
				final IAttributeDefinition<TrackedPlanPeriod, ?> attributeDefinition, final Object value) {
			Throwable result = null;
			// On a new period both dates start null, so whichever is validated first sees a null
			// partner and passes, and only the second check compares the pair.
			if ((value != null) && (object.plannedStart != null)) {
				if (((LocalDate) value).isBefore(object.plannedStart)) {
					result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value, object.plannedStart,
							DateDefaults.MAX_LOCAL_DATE);
				}
			}
			return result;
		}
	}

	private static final long						serialVersionUID		= 1L;
	public static final String						PROPERTY_PLANNED_END	= "plannedEnd";
	public static final String						PROPERTY_PLANNED_START	= "plannedStart";
	public static final String						PROPERTY_SCHEDULE_SHIFTS	= "scheduleShifts";
	/**
	 * Because the field is protected, subclasses and classes in this package can change it without
	 * going through the final setter.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDate								plannedEnd;
	@Value(editable = true, nullable = false)
	protected LocalDate								plannedStart;
	/**
	 * Holds the shifts proposed for this period. completeClone passes this list through
	 * CollectionUtilities.createClone rather than assigning it.
	 */
	@Relation(editable = true, referenceType = ScheduleShift.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShift>	scheduleShifts;

	/**
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((TrackedPlanPeriod) clone).plannedEnd = this.plannedEnd;
		((TrackedPlanPeriod) clone).plannedStart = this.plannedStart;
		((TrackedPlanPeriod) clone).scheduleShifts = CollectionUtilities.createClone(this.scheduleShifts);
	}

	/**
	 * @return plannedEnd
	 */
	public final LocalDate getPlannedEnd() {
		return this.plannedEnd;
	}

	/**
	 * @return plannedStart
	 */
	public final LocalDate getPlannedStart() {
		return this.plannedStart;
	}

	/**
	 * @return scheduleShifts
	 */
	public final IIndexedList<IKey, ScheduleShift> getScheduleShifts() {
		return this.scheduleShifts;
	}

	/**
	 * @param value - a reference to plannedEnd
	 */
	public final void setPlannedEnd(final LocalDate value) {
		this.plannedEnd = value;
	}

	/**
	 * @param value - a reference to plannedStart
	 */
	public final void setPlannedStart(final LocalDate value) {
		this.plannedStart = value;
	}

	/**
	 * @param value - a reference to scheduleShifts
	 */
	public final void setScheduleShifts(final IIndexedList<IKey, ScheduleShift> value) {
		this.scheduleShifts = value;
	}
}
