/*
 * Orders ReleaseState values in one of two flavors chosen per call: by their translated names
 * under the context's lexical collator, or by their chronological rank. The constructor's flavors
 * go to the superclass together with SUPPORTED_FLAVORS. A missing or empty flavor falls back to
 * chronological order.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class ReleaseStateComparator
  extends AbstractComparatorWithContext<ReleaseState> {

  private static final long serialVersionUID = 1L;

  public static final String FLAVOR_ALPHABETICAL_ORDER = "alphabetical-order";

  public static final String FLAVOR_CHRONOLOGICAL_ORDER = "chronological-order";

  public static final String[] SUPPORTED_FLAVORS = new String[] {
    FLAVOR_ALPHABETICAL_ORDER,
    FLAVOR_CHRONOLOGICAL_ORDER};

  public static final String DEFAULT_FLAVOR = FLAVOR_CHRONOLOGICAL_ORDER;

  public ReleaseStateComparator() {
    super();
  }

  public ReleaseStateComparator(final IContext context,
                                    final String... flavors)
    throws IllegalArgumentException {
    super(context, ReleaseStateComparator.SUPPORTED_FLAVORS, flavors);
  }

  @Override
  public int compare(final ReleaseState value1,
                     final ReleaseState value2,
                     final String flavor) {

    // A null or content-less flavor resolves to chronological order, so callers that pass none get
    // lifecycle order.
    final String resolvedFlavor = (StringUtilities.hasContent(flavor) ? flavor : ReleaseStateComparator.DEFAULT_FLAVOR);

    switch(resolvedFlavor) {
      case ReleaseStateComparator.FLAVOR_ALPHABETICAL_ORDER :
        final SerializableCollator collator = this.context.getI18NContext().getCollator(CollatorType.Lexical);

        // Compares the localized texts rather than the constant names, so the alphabetical order
        // can change with the context's language.
        final String summary1 = TranslationUtilities.getText(this.context, value1);
        final String summary2 = TranslationUtilities.getText(this.context, value2);
        return collator.compare(summary1, summary2);
      case ReleaseStateComparator.FLAVOR_CHRONOLOGICAL_ORDER :
        // Compares ranks: Tested (3) against Released (4) gives a negative result, so Tested sorts
        // first.
        return Integer.compare(value1.getChronologicalOrder(), value2.getChronologicalOrder());
      default :
        // Reached only for a non-empty flavor that matches neither constant.
        throw new UnsupportedOptionException(this.getClass(), flavor);
    }
  }
}
