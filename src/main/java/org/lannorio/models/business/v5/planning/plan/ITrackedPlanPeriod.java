package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.collection.IIndexedList;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.value.key.IKey;

/**
 * This interface defines a period with a planned period and its schedule shifts.
 */
public interface ITrackedPlanPeriod extends IUuidIdentifiedEntity {
    /** The <code>plannedPeriod</code> property. */
    String PROPERTY_PLANNED_PERIOD = "plannedPeriod";
    /** The <code>scheduleShifts</code> property. */
    String PROPERTY_SCHEDULE_SHIFTS = "scheduleShifts";

    /** The default value for the <code>plannedPeriod</code> property. */
    LocalDatePeriod DEFAULT_PLANNED_PERIOD = null;
    /** The default value for the <code>scheduleShifts</code> property. */
    IIndexedList<IKey, ScheduleShift> DEFAULT_SCHEDULE_SHIFTS = null;

    /**
     * Getter for the <code>plannedPeriod</code> property.
     *
     * @param object
     *        The object.
     * @return The property value.
     */
    static LocalDatePeriod readPlannedPeriod(final ITrackedPlanPeriod object) {
        // A null period object yields DEFAULT_PLANNED_PERIOD, which is null. The same null comes
        // back when the planned period is simply unset.
        return object == null ? DEFAULT_PLANNED_PERIOD : object.getPlannedPeriod();
    }

    /**
     * Getter for the <code>scheduleShifts</code> property.
     *
     * @param object
     *        The object.
     * @return The property value.
     */
    static IIndexedList<IKey, ScheduleShift> readScheduleShifts(final ITrackedPlanPeriod object) {
        // A null period object yields DEFAULT_SCHEDULE_SHIFTS, which is null, not an empty list.
        // Callers must check before reading shifts.
        return object == null ? DEFAULT_SCHEDULE_SHIFTS : object.getScheduleShifts();
    }

    /**
     * Getter for the <code>plannedPeriod</code> property.
     *
     * @return The property value.
     */
    LocalDatePeriod getPlannedPeriod();

    /**
     * Getter for the <code>scheduleShifts</code> property.
     *
     * @return The property value.
     */
    IIndexedList<IKey, ScheduleShift> getScheduleShifts();

    /**
     * Setter for the <code>plannedPeriod</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setPlannedPeriod(LocalDatePeriod value);

    /**
     * Setter for the <code>scheduleShifts</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setScheduleShifts(IIndexedList<IKey, ScheduleShift> value);
}
