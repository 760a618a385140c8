/*
 * Holds a planned start and end date plus a keyed list of schedule shifts, and serves as the base
 * class for tracked plan items. Both dates are required by their @Value annotations. The two
 * nested validators keep the dates in order: each checks a proposed date against the other date
 * already stored on the object and reports a ValueOutOfRangeException that carries the allowed
 * range. completeClone copies both dates and clones the shift list after the superclass part.
 */
package org.lannorio.models.business.v4.planning.plan;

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
@SuppressWarningsReason(reasons=Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class TrackedPlanPeriod extends AbstractUuidIdentifiedEntity implements ITrackedPlanPeriod
{
	/**
	 * Bound by a literal attribute name that equals the plannedEnd field name, not by a constant.
	 */
	@AttributeValidator(attributeName="plannedEnd")
	public static final class PlannedEndValidator implements IAttributeValidator<TrackedPlanPeriod>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final TrackedPlanPeriod object, final IAttributeDefinition<TrackedPlanPeriod, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// Only a strictly earlier end fails, so equal dates pass. With start on day 10, an end
			// on day 9 is rejected with the allowed range from day 10 up to
			// DateDefaults.MAX_LOCAL_DATE. Nothing is checked while either date is null.
			if ((value != null) && (object.plannedStart != null) && (((LocalDate)value).isBefore(object.plannedStart)))
			{
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate)value, object.plannedStart, DateDefaults.MAX_LOCAL_DATE);
			}
			return(result);
		}
	}


	@AttributeValidator(attributeName="plannedStart")
	public static final class PlannedStartValidator implements IAttributeValidator<TrackedPlanPeriod>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final TrackedPlanPeriod object, final IAttributeDefinition<TrackedPlanPeriod, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// Mirror of the end check: with end on day 10, a start on day 11 is rejected with the
			// range from DateDefaults.MIN_LOCAL_DATE up to day 10, and a start equal to the end
			// passes.
			if ((value != null) && (object.plannedEnd != null) && (((LocalDate)value).isAfter(object.plannedEnd)))
			{
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate)value, DateDefaults.MIN_LOCAL_DATE, object.plannedEnd);
			}
			return(result);
		}
	}


	private static final long serialVersionUID = 1L;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((TrackedPlanPeriod)clone).plannedEnd = this.plannedEnd;
		((TrackedPlanPeriod)clone).plannedStart = this.plannedStart;
		((TrackedPlanPeriod)clone).scheduleShifts = CollectionUtilities.createClone(this.scheduleShifts);;
	}


	@Override
	public final LocalDate getPlannedEnd()
	{
		return(this.plannedEnd);
	}

	@Override
	public final LocalDate getPlannedStart()
	{
		return(this.plannedStart);
	}

	@Override
	public final IIndexedList<IKey, ScheduleShift> getScheduleShifts()
	{
		return(this.scheduleShifts);
	}

	@Override
	public final void setPlannedEnd(final LocalDate value)
	{
		this.plannedEnd = value;
	}

	@Override
	public final void setPlannedStart(final LocalDate value)
	{
		this.plannedStart = value;
	}

	@Override
	public final void setScheduleShifts(final IIndexedList<IKey, ScheduleShift> value)
	{
		this.scheduleShifts = value;
	}

	/**
	 * Protected, so code in subclasses and in this package can reach the dates directly.
	 */
	@Value(editable=true, nullable=false)
	protected LocalDate plannedEnd;

	@Value(editable=true, nullable=false)
	protected LocalDate plannedStart;

	@Relation(editable=true, referenceType=ScheduleShift.class, relationType=RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShift> scheduleShifts;
}
