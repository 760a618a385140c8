package org.lannorio.models.calendar.v3.scheduler;

/**
 * The modes defining how a non existing day of month has to be replaced.
 */
public enum NonExistingDayReplacementMode {
  /** If a day does not exist, the next valid day is used instead. */
  NextValidDay,

  /** If a day does not exist, it is omitted. */
  Omit,

  /** If a day does not exist, the previous valid day is used instead. */
  PreviousValidDay
}
