package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * A {@link CalendarSchedulerComparator} is a {@link org.lannorio.interaction.comparator.IComparator} managing {@link ICalendarScheduler}.
 * <p>
 * The flavors define how two scheduler are compared to each other.
 * <p>
 * This structure is useful especially for sorting scheduler, e.g. for display in tables or lists.
 * 
 * @see org.lannorio.interaction.comparator.IComparator
 */
@Deprecated
public final class CalendarSchedulerComparator extends AbstractComparator<ICalendarScheduler> {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * This flavor sorts all calendar scheduler ascending by their end date.
   * <p>
   * The end date {@link ICalendarScheduler#getEnd()} is compared to the end date of another scheduler.
   */
  public static final String FLAVOR_ASCENDING_BY_END = "ascending-by-end";

  /**
   * This flavor sorts all calendar scheduler ascending by their earliest (= start) date.
   * <p>
   * The start date {@link ICalendarScheduler#getStart()} is compared to the start date of another scheduler.
   */
  public static final String FLAVOR_ASCENDING_BY_START = "ascending-by-start";

  /**
   * The complete list of flavors supported by {@link CalendarSchedulerComparator calendar scheduler comparators}.
   */
  public static final String[] SUPPORTED_FLAVORS = { FLAVOR_ASCENDING_BY_END, FLAVOR_ASCENDING_BY_START };

  /**
   * The default flavor of a {@link CalendarSchedulerComparator}.
   * <p>
   * The flavor is the sorting {@link CalendarSchedulerComparator#FLAVOR_ASCENDING_BY_START ascending by start}; it is used whenever no flavor
   * is specified.
   */
  public static final String DEFAULT_FLAVOR = FLAVOR_ASCENDING_BY_START;

  /**
   * Creates a {@link CalendarSchedulerComparator} without explicit flavors.
   */
  public CalendarSchedulerComparator() {
  }

  /**
   * Creates a {@link CalendarSchedulerComparator}.
   * 
   * @param flavors
   *          The flavors to be used; each one of the {@link #SUPPORTED_FLAVORS supported flavors}.
   * @throws IllegalArgumentException
   *           If the flavors are invalid.
   */
  public CalendarSchedulerComparator(String... flavors) throws IllegalArgumentException {

    // The superclass checks the given flavors against SUPPORTED_FLAVORS. A new flavor needs an
    // entry there as well as a case below.
    super(SUPPORTED_FLAVORS, flavors);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compare(ICalendarScheduler value1, ICalendarScheduler value2, String flavor) {

    // A flavor without content falls back to DEFAULT_FLAVOR, so a missing flavor sorts ascending
    // by start.
    switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {

      case FLAVOR_ASCENDING_BY_START: {
        // Ordering, including how a missing date is ranked, comes entirely from
        // DateUtilities.compare.
        return DateUtilities.compare(value1.getStart(), value2.getStart());
      }

      case FLAVOR_ASCENDING_BY_END: {
        return DateUtilities.compare(value1.getEnd(), value2.getEnd());
      }

      default: {
        // This branch is reached only by a non-empty flavor that neither case handles. The
        // exception reports the flavor as it was passed in.
        throw new UnsupportedOptionException(this.getClass(), flavor);
      }
    }
  }

}
