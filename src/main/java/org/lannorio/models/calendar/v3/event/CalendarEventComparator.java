/*
 * Orders calendar events by start date, then by end date when starts are equal, then by summary
 * text when both dates are equal; the flavor argument is not consulted.
 */
package org.lannorio.models.calendar.v3.event;

import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.string.StringUtilities;

/**
 * Sort criterias: start, end, summary
 *
 */
public final class CalendarEventComparator
 extends AbstractComparator<CalendarEvent> {
  /**
   * @see Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor
   */
  public CalendarEventComparator() {
    super(null);
  }

  /**
   * @see org.lannorio.interaction.comparator.AbstractComparator#compare(java.lang.Object,
   *      java.lang.Object, java.lang.String)
   */
  @Override
  protected int compare(
   final CalendarEvent value1,
   final CalendarEvent value2,
   final String flavor) {
    // Each later criterion is used only when every earlier one compares equal. For example, two
    // events starting at the same moment but ending at different times are ordered by end alone,
    // and their summaries are never compared.
    int result = DateUtilities.compare(value1.getStart(), value2.getStart());
    if (result == 0) {
      result = DateUtilities.compare(value1.getEnd(), value2.getEnd());
      if (result == 0) {
        result =
         StringUtilities.compare(value1.getSummary(), value2.getSummary());

      }
    }
    return result;
  }
}
