/*
 * Orders releases by one of six named flavors, and a blank flavor falls back to release number.
 * Two flavors compare the end or the start of the largest planned period computed for each
 * release, two compare the stored planned dates, one compares state chronology with release number
 * as a tie-breaker, and one compares release numbers. An unknown flavor throws instead of falling
 * back.
 */
package org.lannorio.models.business.v3.product;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v3.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class ReleaseComparator
   extends
   AbstractComparatorWithContext<Release>
{
   private static final long serialVersionUID = 1L;

   public ReleaseComparator()
   {
   }

   public ReleaseComparator(IContext _context, String... _flavors)
      throws IllegalArgumentException
   {
      super(_context, SUPPORTED_FLAVORS, _flavors);
   }

   @Override
   public int compare(Release _value1, Release _value2, String _flavor)
   {
      int result;
      // A null or empty flavor selects DEFAULT_FLAVOR, so callers may omit it.
      switch (StringUtilities.hasContent(_flavor) ? _flavor : DEFAULT_FLAVOR)
      {
         case FLAVOR_CALCULATED_MAX_END :
            // Compares the end of each release's largest computed period, mapping dates to epoch
            // days; the mapping lambda passes a null date through as null.
            result = DateUtilities.compare(
               _value -> _value == null ? null : _value.toEpochDay(),
               DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(_value1, null, false)),
               DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(_value2, null, false)));
            break;
         case FLAVOR_CALCULATED_MIN_START :
            // Same as the maximum end case, but compares the start of each largest computed
            // period.
            result = DateUtilities.compare(
               _value -> _value == null ? null : _value.toEpochDay(),
               DateUtilities.getStart(PlanningUtilities.toLargestPeriod(_value1, null, false)),
               DateUtilities.getStart(PlanningUtilities.toLargestPeriod(_value2, null, false)));
            break;
         case "state" :
            // A release without a state maps to Integer.MIN_VALUE and sorts before any state with
            // a higher chronological order; two releases with states of orders 2 and 2 tie and
            // fall through to release number, so "1.0" comes before "1.1".
            result = Integer.compare(
               _value1.getState() == null
                  ? Integer.MIN_VALUE
                  : _value1.getState().getChronologicalOrder(),
               _value2.getState() == null
                  ? Integer.MIN_VALUE
                  : _value2.getState().getChronologicalOrder());
            if (result == 0)
            {
               result =
                  StringUtilities.compare(_value1.getReleaseNumber(), _value2.getReleaseNumber());
            }
            break;
         case "releaseNumber" :
            result = StringUtilities.compare(_value1.getReleaseNumber(), _value2.getReleaseNumber());
            break;
         case "plannedEnd" :
            result = DateUtilities.compare(_value1.getPlannedEnd(), _value2.getPlannedEnd());
            break;
         case "plannedStart" :
            result = DateUtilities.compare(_value1.getPlannedStart(), _value2.getPlannedStart());
            break;
         default :
            // Any name outside SUPPORTED_FLAVORS ends here with an exception naming the flavor.
            throw new UnsupportedOptionException(getClass(), _flavor);
      }
      return (result);
   }

   public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";

   public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";

   /**
    * Passed to the base constructor as the complete list of names this comparator accepts.
    */
   public static final String[] SUPPORTED_FLAVORS =
      new String[] { FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START, "state",
         "releaseNumber", "plannedEnd", "plannedStart" };

   public static final String DEFAULT_FLAVOR = "releaseNumber";
}
