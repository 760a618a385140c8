/*
 * Orders Subrelease objects by one of three flavors: the end of their largest planning period,
 * that period itself, or their release number. The date flavors map each LocalDate to its epoch
 * day before handing the comparison to DateUtilities. The release-number flavor, which is also the
 * default, uses semantic-version ordering when both numbers match the version pattern and text
 * ordering otherwise.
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

public final class SubreleaseComparator
        extends AbstractComparatorWithContext<Subrelease> {

  private static final long serialVersionUID = 1L;

  public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end";
  
  public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start";

  public static final String[] SUPPORTED_FLAVORS = new String[]
    {FLAVOR_CALCULATED_MAX_END,
     FLAVOR_CALCULATED_MIN_START,
     Subrelease.PROPERTY_RELEASE_NUMBER};

  public static final String DEFAULT_FLAVOR = Subrelease.PROPERTY_RELEASE_NUMBER;

  public SubreleaseComparator() {
    super();
  }

  public SubreleaseComparator(final IContext context,
                                   final String... flavors)
    throws IllegalArgumentException {
    super(context, SUPPORTED_FLAVORS, flavors);
  }

  @Override
  public int compare(final Subrelease value1,
                           final Subrelease value2,
                           final String flavor) {

    final String resolvedFlavor = (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR);

    switch(resolvedFlavor) {  
      case FLAVOR_CALCULATED_MAX_END:
        // Takes the end of the period that toLargestPeriod builds for each value and compares the
        // ends as epoch-day counts; the lambda passes a missing date through as null instead of
        // calling toEpochDay on it.
        return DateUtilities.compare(date -> (date == null ? null : Long.valueOf(date.toEpochDay())),
                                     DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value1, null, false)),
                                     DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(value2, null, false)));
      case FLAVOR_CALCULATED_MIN_START:
        // Here the whole periods are passed to DateUtilities.compare instead of their ends, with
        // the same epoch-day mapping.
        return DateUtilities.compare(date -> (date == null ? null : Long.valueOf(date.toEpochDay())),
                                     PlanningUtilities.toLargestPeriod(value1, null, false),
                                     PlanningUtilities.toLargestPeriod(value2, null, false));
      case Subrelease.PROPERTY_RELEASE_NUMBER :
      default :
        // Any other flavor falls back to ordering by release number
        final String releaseNumber1 = value1.getReleaseNumber();
        final String releaseNumber2 = value2.getReleaseNumber();
  
        // Both numbers must match before decoding. For example, "1.10" against "1.9" is compared
        // as decoded versions, while "1.10" against "draft" falls back to comparing the two
        // strings.
        if((StringUtilities.matches(releaseNumber1, false, new Pattern[] {SemanticVersion.PATTERN_SEMANTIC_VERSION})) &&
           (StringUtilities.matches(releaseNumber2, false, new Pattern[] {SemanticVersion.PATTERN_SEMANTIC_VERSION})))
          return (SemanticVersion.decode(releaseNumber1).compareTo(SemanticVersion.decode(releaseNumber2)));
        else
          return StringUtilities.compare(value1.getReleaseNumber(), value2.getReleaseNumber());
    }
  }
}
