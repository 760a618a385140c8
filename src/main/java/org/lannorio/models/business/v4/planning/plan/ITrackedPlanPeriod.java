package org.lannorio.models.business.v4.planning.plan;

import java.time.LocalDate;

import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.value.key.IKey;

/**
 * Entity with planned start and end dates plus ScheduleShift records keyed by IKey. The ordering
 * checks in ScheduleShift cover only its own newStart and newEnd.
 */
@Deprecated
public interface ITrackedPlanPeriod extends IUuidIdentifiedEntity {

    static final String PROPERTY_PLANNED_END = "plannedEnd";
    static final String PROPERTY_PLANNED_START = "plannedStart";
    static final String PROPERTY_SCHEDULE_SHIFTS = "scheduleShifts";

    /**
     * Gets the {@link #plannedEnd} value.
     * @return the {@link #plannedEnd}
     */
    LocalDate getPlannedEnd();

    /**
     * Gets the {@link #plannedStart} value.
     * @return the {@link #plannedStart}
     */
    LocalDate getPlannedStart();

    /**
     * Returns the {@link #scheduleShifts} collection.
     * @return demanded collection
     */
    IIndexedList<IKey, ScheduleShift> getScheduleShifts();

    /**
     * Sets the {@link #plannedEnd} value.
     * @param value the {@link #plannedEnd} to set
     */
    void setPlannedEnd(final LocalDate value);

    /**
     * Sets the {@link #plannedStart} value.
     * @param value the {@link #plannedStart} to set
     */
    void setPlannedStart(final LocalDate value);

    /**
     * Sets the {@link #scheduleShifts} collection.
     * @param value entities to set
     */
    void setScheduleShifts(final IIndexedList<IKey, ScheduleShift> value);
}
