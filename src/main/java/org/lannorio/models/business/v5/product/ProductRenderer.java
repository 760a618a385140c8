/*
 * Renders a product as its name for display, replacing a name without content with a question
 * mark.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

//
// Class definition
//

public final class ProductRenderer extends ModelObjectRenderer<Product>
{
  //
  // Constants
  //

  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //

  public ProductRenderer()
  {
    super();
  }

  public ProductRenderer(IUIContext context) throws IllegalArgumentException
  {
    super(context,
          Product.class,
          /* useLocale */ false);
  }

  //
  // Methods
  //

  @Override
  public String toText(Object value)
  {
    // Null values are handed to the base renderer, so only non-null values reach the cast.
    if(value == null) return(super.toText(value));

    Product _value = (Product)value;
    StringBuilder result = new StringBuilder();

    // A name without content, such as an empty string, yields "?".
    if(StringUtilities.hasContent(_value.getName())) result.append(_value.getName());
    else                                             result.append('?');

    return(result.toString());
  }
}
// end of class

//
// End-of-file
//
