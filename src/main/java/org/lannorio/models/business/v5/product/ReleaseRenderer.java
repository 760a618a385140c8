/*
 * Turns a Release into display text for the UI. The constructor binds the renderer to the Release
 * class, initAttributes looks up a renderer for Product from the UI context, and completeClone
 * gives each copy its own clone of that renderer. toText shows only the release number.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renders {@link Release model objects}.
 */
public final class ReleaseRenderer
  extends ModelObjectRenderer<Release> {

  private static final long serialVersionUID = 1L;
  
  private IStatelessRenderer productRenderer;
  
  public ReleaseRenderer() {
    super();
  }
  
  public ReleaseRenderer(final IUIContext context)
    throws IllegalArgumentException {
    super(context, Release.class, false);
  }

  @Override
  protected void completeClone(final Object clone)
    throws CloneNotSupportedException {

    super.completeClone(clone);

    ((ReleaseRenderer)clone).productRenderer = (IStatelessRenderer)this.productRenderer.clone();
  }
  
  @Override
  protected void initAttributes(IContext context) {
    super.initAttributes(context);
    
    // completeClone clones this field, so cloning expects initAttributes to have run first.
    this.productRenderer = context.getUIContext().getRenderer(Product.class);
  }
  
  @Override
  public String toText(Object value) {
    
    if(value == null)
      return super.toText(value);
    
    // Null was handed to the superclass above; any other value must be a Release, or the cast
    // throws ClassCastException.
    final Release decodedValue = (Release)value;
    
    StringBuilder result = new StringBuilder();
    
    result.append(decodedValue.getReleaseNumber());
    
    return result.toString();
  }
}
