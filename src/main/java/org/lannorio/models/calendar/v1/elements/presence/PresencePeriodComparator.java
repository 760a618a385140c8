package org.lannorio.models.calendar.v1.elements.presence;

import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;

/**
 * The comparator to sort {@link PresencePeriod PresencePeriods} by ascending start date.
 */
@Deprecated
public final class PresencePeriodComparator extends AbstractComparator<PresencePeriod>
{
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance of {@link PresencePeriodComparator}.
   */
  public PresencePeriodComparator()
  {
    // No argument is passed to the base comparator, and compare below ignores the flavor, so every
    // flavor sorts the same way.
    super(null);
  }

  /*
   * @see org.lannorio.interaction.comparator.AbstractComparator#compare(java.lang.Object, java.lang.Object, java.lang.String)
   */
  @Override
  public int compare(PresencePeriod value1, PresencePeriod value2, String flavor)
  {
    // Only the start dates are compared. Periods with equal starts compare as 0 whatever their end
    // or availability, so their relative order depends on the sort algorithm used.
    return DateUtilities.compare(value1.getStart(), value2.getStart());
  }
}
