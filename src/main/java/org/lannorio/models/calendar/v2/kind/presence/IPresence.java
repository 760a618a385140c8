package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.models.calendar.v2.element.ICalendarElement;

/**
 * An interface for all calendar elements representing {@link IPresence presence}.
 * <p>
 * This version is based on {@link ICalendarElement}.
 */
@Deprecated
public interface IPresence extends ICalendarElement {

  /**
   * The name of the {@link IPresence presence} attribute {@link IPresence#getAvailability()}.
   */
  String PROPERTY_AVAILABILITY = "availability";

  /**
   * Method to receive the availability in percent.
   * 
   * @return The availability in percent; e.g. {@code 50} (= half availability) or {@code 100} (= fully available).
   */
  byte getAvailability();

}
