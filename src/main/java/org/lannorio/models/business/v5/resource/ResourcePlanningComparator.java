/*
 * Orders resource plannings either by creation date, which is the default, or by summary under the
 * context's lexical collator. The flavor is resolved on each call, and an empty flavor means
 * creation date.
 */
package org.lannorio.models.business.v5.resource;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;

/**
 * @see ResourcePlanning
 */
public final class ResourcePlanningComparator
        extends AbstractComparatorWithContext<ResourcePlanning> {

  private static final long serialVersionUID = 1L;

  public static final String FLAVOR_LEXICALLY_BY_SUMMARY = "lexically-by-summary";

  public static final String[] SUPPORTED_FLAVORS = new String[] {
    "creationDate",
    ResourcePlanningComparator.FLAVOR_LEXICALLY_BY_SUMMARY};

  /**
   * No case in the switch names this value; it reaches the default branch, which compares creation
   * dates just as any unlisted flavor does.
   */
  public static final String DEFAULT_FLAVOR = "creationDate";

  public ResourcePlanningComparator() {
    super();
  }

  public ResourcePlanningComparator(final IContext context,
                                        final String... flavors)
    throws IllegalArgumentException {
    super(context, ResourcePlanningComparator.SUPPORTED_FLAVORS, flavors);
  }

  @Override
  protected int compare(final ResourcePlanning value1,
                            final ResourcePlanning value2,
                            final String flavor) {

    // Fetched before the flavor is resolved, so every call asks the i18n context for a collator,
    // even when only dates are compared.
    final SerializableCollator collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);

    final String resolvedFlavor = (StringUtilities.hasContent(flavor) ? flavor : ResourcePlanningComparator.DEFAULT_FLAVOR);

    switch(resolvedFlavor) {
      case ResourcePlanningComparator.FLAVOR_LEXICALLY_BY_SUMMARY :
        // Uses the collator instead of String.compareTo, so the order follows the context's i18n
        // settings.
        return collator.compare(value1.getSummary(), value2.getSummary());
      default :
        // Any other flavor falls back to ordering by creation date
        return DateUtilities.compare(value1.getCreationDate(), value2.getCreationDate());
    }
  }
}
