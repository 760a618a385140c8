package org.lannorio.models.business.v4.product;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders a product as its name.
 */
public final class ProductRenderer extends ModelObjectRenderer<Product> {

  /**
   * Version 1L.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The default constructor.
   */
  public ProductRenderer() {

    super();
  }

  /**
   * The fully parameterized constructor.
   *
   * @param context
   *          The {@link IUIContext} object assisting when turning the {@link Product} objects into user intelligible
   *          {@code String}s.
   *
   * @throws IllegalArgumentException
   *           If the argument is invalid.
   *
   */
  public ProductRenderer(final IUIContext context) throws IllegalArgumentException {

    super(context, Product.class, false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toText(final Object argument) {

    // Null is left to the superclass rendering.
    if (argument == null) {
      return super.toText(argument);
    }

    final Product product = (Product)argument;
    final StringBuffer result = new StringBuffer();

    // An empty or missing name is shown as "?", so the text is never empty.
    if (StringUtilities.hasContent(product.getName())) {
      result.append(product.getName());
    } else {
      result.append('?');
    }

    return result.toString();
  }
}
