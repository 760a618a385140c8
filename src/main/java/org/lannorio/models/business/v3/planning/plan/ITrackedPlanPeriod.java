package org.lannorio.models.business.v3.planning.plan;

import java.time.LocalDate;

import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.IUuidIdentifiedEntity;
import org.lannorio.value.key.IKey;

/**
 * Business interfaces for tracked plan periods.
 */
@Deprecated
public interface ITrackedPlanPeriod
  extends IUuidIdentifiedEntity
{
  /**
   * Keys for the planned dates and the schedule shifts. Each ScheduleShift carries its own
   * newStart and newEnd, kept apart from these planned dates.
   */
  String PROPERTY_PLANNED_END = "plannedEnd";
  String PROPERTY_PLANNED_START = "plannedStart";
  String PROPERTY_SCHEDULE_SHIFTS = "scheduleShifts";
  
  /**
   * Returns the planned end date.
   *
   * @return Planned end date.
   */
  LocalDate getPlannedEnd();

  /**
   * Returns the planned start date.
   *
   * @return Planned start date.
   */
  LocalDate getPlannedStart();

  /**
   * Returns the schedule shifts.
   *
   * @return The schedule shifts.
   */
  IIndexedList<IKey, ScheduleShift> getScheduleShifts();

  /**
   * Defines the end.
   *
   * @param value End date.
   */
  void setPlannedEnd(LocalDate value);

  /**
   * Defines the start date.
   *
   * @param value Start date.
   */
  void setPlannedStart(LocalDate value);

  /**
   * Defines the schedule shifts.
   *
   * @param value The schedule shifts.
   */
  void setScheduleShifts(IIndexedList<IKey, ScheduleShift> value);
}
