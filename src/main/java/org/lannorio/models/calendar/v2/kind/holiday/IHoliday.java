package org.lannorio.models.calendar.v2.kind.holiday;

import java.awt.Color;

import org.lannorio.models.calendar.v2.element.ICalendarElement;

/**
 * An interface for all calendar elements representing {@link IHoliday holidays}.
 * <p>
 * A holiday has a name, a specific color and may be treated as working day.
 * <p>
 * This version is based on {@link ICalendarElement}.
 */
@Deprecated
public interface IHoliday extends ICalendarElement {

  /**
   * The name of the {@link IHoliday holiday} attribute {@link IHoliday#getColor()}.
   */
  String PROPERTY_COLOR = "color";

  /**
   * The name of the {@link IHoliday holiday} attribute {@link IHoliday#getName()}.
   */
  String PROPERTY_NAME = "name";

  /**
   * The name of the {@link IHoliday holiday} attribute {@link IHoliday#isWorkday()}.
   */
  String PROPERTY_WORKDAY = "workday";

  /**
   * Method to check if specified day should be handled as working day instead.
   * <p>
   * A holiday is normally an 'off' day; but, in specific cases, may actually be treated as 'working' day.
   * <p>
   * If <code>true</code>, a specified holiday day should actively be treated as 'working' day. Otherwise it should be treated as 'off' day.
   * 
   * @return <code>true</code> if the holiday day should be treated as a working day, otherwise <code>false</code>.
   */
  boolean isWorkday();

  /**
   * Method to receive the holiday color.
   * <p>
   * Holiday calendars use different colors to distinguish or classify holidays. The color may provide a specific 'meaning' in the context.
   * 
   * @return The color of the holiday.
   */
  Color getColor();

  /**
   * Method to receive the holiday name.
   * 
   * @return The name.
   */
  String getName();

}
