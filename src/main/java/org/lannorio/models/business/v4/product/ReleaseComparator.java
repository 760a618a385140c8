/*
 * Orders releases for sorting by one of several named flavors: the computed start or end of the
 * largest period, planned start or end, planning state, or release number. Release number is the
 * default and also the fallback for any flavor not matched, so this comparator never throws for an
 * unknown flavor. Release numbers are compared as semantic versions when both match the pattern,
 * and as strings otherwise.
 */
package org.lannorio.models.business.v4.product;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.version.SemanticVersion;

public final class ReleaseComparator extends AbstractComparatorWithContext<Release> {

  /**
   * Version 1L.
   */
  private static final long serialVersionUID = 1L;

  public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";

  public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";

  public static final String[] SUPPORTED_FLAVORS = new String[] { FLAVOR_CALCULATED_MAX_END, FLAVOR_CALCULATED_MIN_START,
      "planningState", "releaseNumber", "plannedEnd", "plannedStart" };

  public static final String DEFAULT_FLAVOR = "releaseNumber";

  public ReleaseComparator() {

    super();
  }

  public ReleaseComparator(final IContext context, final String... defaultFlavors) throws IllegalArgumentException {

    super(context, SUPPORTED_FLAVORS, defaultFlavors);
  }

  @Override
  public int compare(final Release value1, final Release value2, final String flavor) {

    int result;

    switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
      case FLAVOR_CALCULATED_MAX_END:
        // Compares the end dates of the largest computed periods as epoch days; a period without
        // an end gives null to DateUtilities.compare.
        result = DateUtilities.compare(
            plannedPeriod -> plannedPeriod == null
                ? null
                : Long.valueOf(plannedPeriod.toEpochDay()),
            DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, null, false)),
            DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, null, false)));
        break;
      case FLAVOR_CALCULATED_MIN_START:
        result = DateUtilities.compare(
            plannedPeriod -> plannedPeriod == null
                ? null
                : Long.valueOf(plannedPeriod.toEpochDay()),
            DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value1, null, false)),
            DateUtilities.getStart(PlanningUtilities.toLargestPeriod(value2, null, false)));
        break;
      case "plannedEnd":
        result = DateUtilities.compare(value1.getPlannedEnd(), value2.getPlannedEnd());
        break;
      case "plannedStart":
        result = DateUtilities.compare(value1.getPlannedStart(), value2.getPlannedStart());
        break;
      case "planningState":
        // A missing planning state counts as Integer.MIN_VALUE, so releases without a state sort
        // before all others. Otherwise releases are ordered by the chronological order of their
        // states, for example 1 before 3.
        result = Integer.compare(
            value1.getPlanningState() == null ? Integer.MIN_VALUE : value1.getPlanningState().getChronologicalOrder(),
            value2.getPlanningState() == null ? Integer.MIN_VALUE : value2.getPlanningState().getChronologicalOrder());

        // Equal states fall back to a plain string comparison of release numbers, not the semantic
        // version ordering that the releaseNumber flavor uses.
        if (result == 0) {
          // The two releases are in the very same state: rely on the release number to break the tie.
          result = StringUtilities.compare(value1.getReleaseNumber(), value2.getReleaseNumber());
        }

        break;
      // The default label shares this branch, so a null, empty or unknown flavor sorts by release
      // number.
      case "releaseNumber":
      default:
        // Is this even a semantic version?
        final String releaseNumber1 = value1.getReleaseNumber();
        final String releaseNumber2 = value2.getReleaseNumber();

        // Both numbers must match the semantic version pattern before decoding. If either does
        // not, for example free text, the string comparison below is used, so decode only ever
        // receives matching numbers.
        if (StringUtilities.matches(releaseNumber1, false, SemanticVersion.PATTERN_SEMANTIC_VERSION)
            && StringUtilities.matches(releaseNumber2, false, SemanticVersion.PATTERN_SEMANTIC_VERSION)) {
          result = SemanticVersion.decode(releaseNumber1)
              .compareTo(SemanticVersion.decode(releaseNumber2));
        } else {
          result = StringUtilities.compare(value1.getReleaseNumber(), value2.getReleaseNumber());
        }

        break;
    }

    return result;
  }
}
