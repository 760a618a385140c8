/*
 * Orders releases by a flavor chosen per call: the computed end or start of their largest period,
 * planning state, planned period, or release number. Release numbers that both match the semantic
 * version pattern are compared as decoded versions, and otherwise as strings. The release-number
 * branch is the switch's default, so a null, empty or unknown flavor sorts by release number
 * instead of throwing.
 */
package org.lannorio.models.business.v5.product;

import java.time.LocalDate;
import java.util.regex.Pattern;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.version.SemanticVersion;

public final  class ReleaseComparator extends AbstractComparatorWithContext<Release>
{
  //
  // Constants
  //

  private static final long serialVersionUID = 1L;

  public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";

  public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";

  //
  // Class attributes
  //

  public static final String[] SUPPORTED_FLAVORS = new String[]{FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START, "planningState",
                                                                "releaseNumber", "plannedPeriod"};

  public static final String DEFAULT_FLAVOR = "releaseNumber";

  //
  // Constructors
  //

  public ReleaseComparator()
  {
    super();
  }

  public ReleaseComparator(IContext context,
                           String... preferredFlavors) throws IllegalArgumentException
  {
    super(context, SUPPORTED_FLAVORS, preferredFlavors);
  }

  //
  // Methods
  //

  @Override
  public int compare(Release value1,
                     Release value2,
                     String flavor)
  {
    switch(StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR)
    {
      // Ends of the largest periods are compared by epoch day; the periods are computed without
      // windows and ignore time of day.
      case FLAVOR_CALCULATED_MAX_END:   return DateUtilities.compare(date -> (date == null) ? null : Long.valueOf(date.toEpochDay()),
                                                                     DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, /* windows */ null, /* respectTimeOfDay */ false)),
                                                                     DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, /* windows */ null, /* respectTimeOfDay */ false)));
      // The same epoch-day key is applied to the largest periods themselves.
      case FLAVOR_CALCULATED_MIN_START: return DateUtilities.compare(date -> (date == null) ? null : Long.valueOf(date.toEpochDay()),
                                                                     PlanningUtilities.toLargestPeriod(value1, /* windows */ null, /* respectTimeOfDay */ false),
                                                                     PlanningUtilities.toLargestPeriod(value2, /* windows */ null, /* respectTimeOfDay */ false));
      // A missing planning state maps to Integer.MIN_VALUE, so a release without a state sorts
      // before any release whose state has a larger chronological order.
      case "planningState":                int result = Integer.compare((value1.getPlanningState() == null) ? Integer.MIN_VALUE : value1.getPlanningState().getChronologicalOrder(),
                                                                         (value2.getPlanningState() == null) ? Integer.MIN_VALUE : value2.getPlanningState().getChronologicalOrder());
                                           // Releases in the same state, or both without one, are
                                           // then ordered by release number as plain strings,
                                           // without the semantic version decoding of the default
                                           // branch.
                                           if(result == 0) result = StringUtilities.compare(value1.getReleaseNumber(),
                                                                                            value2.getReleaseNumber());
                                           return result;
      // Planned periods are compared directly by DateUtilities, without an epoch-day key.
      case "plannedPeriod":                return DateUtilities.compare(value1.getPlannedPeriod(),
                                                                        value2.getPlannedPeriod());
      // Reached for "releaseNumber" and for every flavor not matched above.
      default:                             String releaseNumber1 = value1.getReleaseNumber();
                                           String releaseNumber2 = value2.getReleaseNumber();

                                           // Both numbers must match the pattern before either is
                                           // decoded. A single mismatch makes the whole comparison
                                           // a string comparison, so the two sides are always
                                           // compared the same way.
                                           return (   StringUtilities.matches(releaseNumber1,
                                                                              /* mustExist */ false,
                                                                              new Pattern[]{SemanticVersion.PATTERN_SEMANTIC_VERSION})
                                                   && StringUtilities.matches(releaseNumber2,
                                                                              /* mustExist */ false,
                                                                              new Pattern[]{SemanticVersion.PATTERN_SEMANTIC_VERSION}))
                                                ? SemanticVersion.decode(releaseNumber1).compareTo(SemanticVersion.decode(releaseNumber2))
                                                : StringUtilities.compare(value1.getReleaseNumber(),
                                                                          value2.getReleaseNumber());
    }
  }
}
// end of class

//
// End-of-file
//
