package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Comparator for calendar schedulers.
 * <p>Generic flavors:</p>
 * <ul>
 * <li>ascending-by-end</li>
 * <li>ascending-by-start</li>
 * </ul>
 */
public final class CalendarSchedulerComparator extends AbstractComparator<ICalendarScheduler> {

  private static final long serialVersionUID = 1L;

  /** The flavor in which the calendar schedulers are sorted in ascending order by their end. */
  public static final String FLAVOR_ASCENDING_BY_END = "ascending-by-end";

  /** The flavor in which the calendar schedulers are sorted in ascending order by their start. */
  public static final String FLAVOR_ASCENDING_BY_START = "ascending-by-start";


  /** The flavors supported by this comparator. */
  public static final String[] SUPPORTED_FLAVORS = new String[] {
    FLAVOR_ASCENDING_BY_END, FLAVOR_ASCENDING_BY_START
  };

  /** The default flavor for this comparator. */
  public static final String DEFAULT_FLAVOR = FLAVOR_ASCENDING_BY_START;


  /** Creates a new, suspended comparator. */
  public CalendarSchedulerComparator() {
    // Nothing to do.
  }


  /**
   * Creates a new comparator.
   *
   * @param flavors The flavors to be used for comparison.
   *
   * @throws IllegalArgumentException if a specified flavor is null or not supported by this comparator.
   */
  public CalendarSchedulerComparator(final String... flavors) throws IllegalArgumentException {
    // Every given flavor must be one of SUPPORTED_FLAVORS.
    super(SUPPORTED_FLAVORS, flavors);
  }


  @Override
  public int compare(final ICalendarScheduler value1, final ICalendarScheduler value2, final String flavor) {
    // A null or empty flavor means ascending by start. Both schedulers are dereferenced, so
    // neither may be null. Ordering of null dates is left to DateUtilities.compare.
    final String effectiveFlavor = StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR;

    final int result;

    switch (effectiveFlavor) {
      case FLAVOR_ASCENDING_BY_END:
        result = DateUtilities.compare(value1.getEnd(), value2.getEnd());
        break;

      case FLAVOR_ASCENDING_BY_START:
        result = DateUtilities.compare(value1.getStart(), value2.getStart());
        break;

      // Reached only for a non-empty flavor that is not supported. The exception reports the
      // flavor as it was passed.
      default:
        throw new UnsupportedOptionException(getClass(), flavor);
    }

    return result;
  }

}
