/*
 * Orders subreleases either by the end or start of their largest computed planned period or by
 * release number. Any other flavor, including unknown and blank ones, falls through to release
 * number, so this comparator never rejects a flavor.
 */
package org.lannorio.models.business.v3.product;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v3.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;

public final class SubreleaseComparator
   extends
   AbstractComparatorWithContext<Subrelease>
{
   private static final long serialVersionUID = 1L;

   public SubreleaseComparator()
   {
   }

   public SubreleaseComparator(IContext _context, String... _flavors)
      throws IllegalArgumentException
   {
      super(_context, SUPPORTED_FLAVORS, _flavors);
   }

   @Override
   public int compare(Subrelease _value1, Subrelease _value2, String _flavor)
   {
      int result;
      // A blank flavor becomes DEFAULT_FLAVOR, which the default branch handles in the same way as
      // any unlisted name.
      switch (StringUtilities.hasContent(_flavor) ? _flavor : DEFAULT_FLAVOR)
      {
         case FLAVOR_CALCULATED_MAX_END :
            // Compares the end of each subrelease's largest computed period by epoch day; the
            // mapping lambda passes a null date through as null.
            result = DateUtilities.compare(
               _value -> _value == null ? null : _value.toEpochDay(),
               DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(_value1, null, false)),
               DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(_value2, null, false)));
            break;
         case FLAVOR_CALCULATED_MIN_START :
            // Compares the start of each largest computed period instead of its end.
            result = DateUtilities.compare(
               _value -> _value == null ? null : _value.toEpochDay(),
               DateUtilities.getStart(PlanningUtilities.toLargestPeriod(_value1, null, false)),
               DateUtilities.getStart(PlanningUtilities.toLargestPeriod(_value2, null, false)));
            break;
         default :
            // Handles "releaseNumber" and every other name, since no branch throws.
            result = StringUtilities.compare(_value1.getReleaseNumber(), _value2.getReleaseNumber());
      }
      return (result);
   }

   public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";

   public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";

   /**
    * Passed to the base constructor as the names this comparator declares it accepts.
    */
   public static final String[] SUPPORTED_FLAVORS =
      new String[] { FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START,
         "releaseNumber" };

   public static final String DEFAULT_FLAVOR = "releaseNumber";
}
