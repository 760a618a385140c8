package org.lannorio.models.business.v4.product;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Compares products by name for sorting. Both supported flavors give the same ordering.
 */
public final class ProductComparator extends AbstractComparatorWithContext<Product> {

  /**
   * Version 1L.
   */
  private static final long serialVersionUID = 1L;

  /**
   * "lexically-by-name".
   */
  public static final String FLAVOR_LEXICALLY_BY_NAME = "lexically-by-name";

  /**
   * {"lexically-by-name", "name"}.
   */
  public static final String[] SUPPORTED_FLAVORS = new String[] { FLAVOR_LEXICALLY_BY_NAME, "name" };

  /**
   * "name".
   */
  public static final String DEFAULT_FLAVOR = "name";

  /**
   * The default constructor.
   */
  public ProductComparator() {

    super();
  }

  /**
   * The fully parameterized constructor.
   *
   * @param context
   *          An IContext object that serves as a constructor parameter.
   * @param defaultFlavors
   *          One or several flavors (String objects validated against {@link #SUPPORTED_FLAVORS}).
   * @throws IllegalArgumentException
   *           If the given array of default flavors is invalid.
   *
   */
  public ProductComparator(final IContext context, final String... defaultFlavors) throws IllegalArgumentException {

    // The default flavors are checked against SUPPORTED_FLAVORS, so only "lexically-by-name" and
    // "name" are accepted.
    super(context, SUPPORTED_FLAVORS, defaultFlavors);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compare(final Product value1, final Product value2, final String flavor) {

    // The collator is fetched from the I18N context on every call, so a locale change takes effect
    // for the next comparison.
    final SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
    final int result;

    // A null or empty flavor falls back to DEFAULT_FLAVOR. Any other unlisted flavor reaches the
    // default branch and throws.
    switch (StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR) {
      case FLAVOR_LEXICALLY_BY_NAME:
      case "name":
        result = collator.compare(value1.getName(), value2.getName());
        break;
      default:
        throw new UnsupportedOptionException(getClass(), flavor);
    }

    return result;
  }
}
