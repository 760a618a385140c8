/*
 * Orders Subproject values by one of three flavors: the start of their largest planning period,
 * the end of that period, or their name under the context's lexical collator. The constructor
 * hands the supported flavors and the requested ones to the superclass, and compare receives the
 * flavor to apply on each call. A missing or empty flavor, or any value the switch does not match,
 * falls back to name.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.models.business.v4.planning.PlanningUtilities;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;

/**
 * Subproject comparator class. According to flavors as a priority list:
 *
 * <ul>
 * <li><b>calculated-max-end</b>
 * <li><b>calculated-min-start</b>
 * <li><b>name</b> (default)
 * </ul>
 *
 */
public final class SubprojectComparator extends AbstractComparatorWithContext<Subproject>
{
  private static final long serialVersionUID = 1L;

  /** Flavor */
  public static final String FLAVOR_CALCULATED_MAX_END = "calculated-max-end"; // $NON-NLS-1$

  /** Flavor */
  public static final String FLAVOR_CALCULATED_MIN_START = "calculated-min-start"; // $NON-NLS-1$

  /** Flavors */
  public static final String[] SUPPORTED_FLAVORS = {
      FLAVOR_CALCULATED_MAX_END,
      FLAVOR_CALCULATED_MIN_START,
      "name" // $NON-NLS-1$
  };

  /** Default flavor */
  public static final String DEFAULT_FLAVOR = "name"; // $NON-NLS-1$

  /**
   * Default constructor for serialization
   *
   */
  public SubprojectComparator()
  {
  }

  /**
   * Constructor
   *
   * @param context
   * @throws IllegalArgumentException
   */
  public SubprojectComparator(
      IContext context,
      @SuppressWarnings("hiding") String... flavors
      ) throws IllegalArgumentException
  {
    super(context, SUPPORTED_FLAVORS, flavors);
  }

  /**
   * Method comparing two objects
   *
   * @see org.lannorio.interaction.comparator.IComparatorWithContext#compare(java.lang.Object, java.lang.Object, java.lang.String)
   */
  @Override
  public int compare(Subproject object1, Subproject object2, String flavor)
  {
    // Defaulting here also keeps null out of the string switch below, where it would throw
    // NullPointerException.
    flavor = StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR;

    int result;
    switch (flavor)
    {
      case FLAVOR_CALCULATED_MIN_START:
        // Each subproject is reduced to the start of the period PlanningUtilities.toLargestPeriod
        // computes for it, then compared by epoch day. A null date maps to a null key, and
        // DateUtilities.compare decides how such keys are ordered.
        result = DateUtilities.compare(
            period -> period == null ? null : period.toEpochDay(), //
            DateUtilities.getStart(PlanningUtilities.toLargestPeriod(object1, null, false)), //
            DateUtilities.getStart(PlanningUtilities.toLargestPeriod(object2, null, false)));
        break;
      case FLAVOR_CALCULATED_MAX_END:
        // Same as the min-start case, but keyed on the end of the same largest period.
        result = DateUtilities.compare(
            period -> period == null ? null : period.toEpochDay(), //
            DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(object1, null, false)), //
            DateUtilities.getEnd(PlanningUtilities.toLargestPeriod(object2, null, false)));
        break;
      default: // i.e. name
        // Names are compared with the context's lexical collator rather than String.compareTo, so
        // the order follows the collation rules the context supplies.
        SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
        result = collator.compare(object1.getName(), object2.getName());
        break;
    }
    return result;
  }

}
