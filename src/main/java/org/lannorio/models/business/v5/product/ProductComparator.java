/*
 * Orders products by name using the context's lexical collator. It is a flavored comparator whose
 * supported flavors are registered with the base class at construction. A null or empty flavor
 * falls back to the default, so callers get name order without naming a flavor.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.app.context.IContext;
import org.lannorio.i18n.CollatorType;
import org.lannorio.interaction.comparator.AbstractComparatorWithContext;
import org.lannorio.string.SerializableCollator;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.UnsupportedOptionException;

public final class ProductComparator extends AbstractComparatorWithContext<Product>
{
  //
  // Constants
  //

  private static final long serialVersionUID = 1L;

  public static final String FLAVOR_LEXICALLY_BY_NAME = "lexically-by-name";

  //
  // Class attributes
  //

  public static final String[] SUPPORTED_FLAVORS = new String[]{FLAVOR_LEXICALLY_BY_NAME, "name"};

  public static final String DEFAULT_FLAVOR = "name";

  //
  // Constructors
  //

  public ProductComparator()
  {
    super();
  }

  public ProductComparator(IContext context,
                           String... preferredFlavors) throws IllegalArgumentException
  {
    super(context, SUPPORTED_FLAVORS, preferredFlavors);
  }

  //
  // Methods
  //

  @Override
  public int compare(Product value1,
                     Product value2,
                     String flavor)
  {
    SerializableCollator collator = context.getI18NContext().getCollator(CollatorType.Lexical);
    // A null or blank flavor resolves to DEFAULT_FLAVOR, and any string other than the two name
    // flavors throws UnsupportedOptionException.
    switch(StringUtilities.hasContent(flavor) ? flavor : DEFAULT_FLAVOR)
    {
      case FLAVOR_LEXICALLY_BY_NAME:
      // Both flavors share this branch, so they produce identical orderings.
      case "name": return collator.compare(value1.getName(), value2.getName());
      default:     throw new UnsupportedOptionException(getClass(),
                                                        flavor);
    }
  }
}
