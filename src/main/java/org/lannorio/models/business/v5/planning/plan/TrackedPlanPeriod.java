package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.i18n.I18N;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;

/**
 * This class represents a planned period holding schedule shifts.
 */
@I18N(id = "6404591b-8c50-41cd-8523-ede0389921c0")
public class TrackedPlanPeriod extends AbstractUuidIdentifiedEntity implements ITrackedPlanPeriod
{
	/**
	 * The version identifier for serialized instances of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the planned period.
	 * 
	 * @return The planned period.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDatePeriod plannedPeriod;

	/**
	 * Returns the schedule shifts of this period.
	 * 
	 * @return The schedule shifts of this period.
	 */
	@Relation(editable = true, referenceType = ScheduleShift.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShift> scheduleShifts;

	/**
	 * The planned period is copied by reference, so both instances hold the same LocalDatePeriod
	 * object. The schedule-shift list is passed through CollectionUtilities.createClone.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);

		// Clones the attribute
		((TrackedPlanPeriod) clone).plannedPeriod = plannedPeriod;

		// Clones the list
		((TrackedPlanPeriod) clone).scheduleShifts = CollectionUtilities.createClone(scheduleShifts);
	}

	/**
	 * The field is protected, so subclasses can read and write it directly without going through
	 * the final accessors.
	 */
	@Override
	public final LocalDatePeriod getPlannedPeriod()
	{
		return plannedPeriod;
	}

	@Override
	public final IIndexedList<IKey, ScheduleShift> getScheduleShifts()
	{
		return scheduleShifts;
	}

	/**
	 * Set the planned period.
	 * 
	 * @param value The planned period.
	 */
	@Override
	public final void setPlannedPeriod(final LocalDatePeriod value)
	{
		// This setter accepts null as is. Only the attribute declaration marks the period as
		// required.
		plannedPeriod = value;
	}

	/**
	 * Set the schedule shifts of this period.
	 * 
	 * @param value The schedule shifts of this period.
	 */
	@Override
	public final void setScheduleShifts(final IIndexedList<IKey, ScheduleShift> value)
	{
		// The list is stored as given, not copied.
		scheduleShifts = value;
	}
}
