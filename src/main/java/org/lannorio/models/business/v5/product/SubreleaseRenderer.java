/*
 * Renders a Subrelease as its bare release number, such as "2.1.0", and leaves null values to the
 * superclass.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders {@link Subrelease model objects}.
 */
public final class SubreleaseRenderer
  extends ModelObjectRenderer<Subrelease> {

  private static final long serialVersionUID = 1L;

  public SubreleaseRenderer() {
    super();
  }
  
  public SubreleaseRenderer(final IUIContext context)
    throws IllegalArgumentException {
    super(context, Subrelease.class, false);
  }

  @Override
  public String toText(Object value) {
    
    if(value == null)
      return super.toText(value);
    
    // Any value that is not a Subrelease makes this cast throw ClassCastException.
    final Subrelease decodedValue = (Subrelease)value;
    
    StringBuilder result = new StringBuilder();
    
    result.append(decodedValue.getReleaseNumber());
    
    return result.toString();
  }
}
