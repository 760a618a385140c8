/*
 * Renders a release as its release number, with null values left to the base renderer. It also
 * looks up the product renderer when its attributes are initialized and gives each clone its own
 * copy.
 */
package org.lannorio.models.business.v3.product;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class ReleaseRenderer
   extends
   ModelObjectRenderer<Release>
{
   private static final long serialVersionUID = 1L;

   /**
    * Looked up from the UI context at initialization and copied separately for each clone.
    */
   private IStatelessRenderer productRenderer;

   public ReleaseRenderer()
   {
   }

   public ReleaseRenderer(IUIContext _context)
      throws IllegalArgumentException
   {
      super(_context, Release.class, false);
   }

   @Override
   protected void completeClone(Object _clone)
      throws CloneNotSupportedException
   {
      // The clone receives its own copy of the product renderer, so the clone and the original do
      // not share that instance.
      super.completeClone(_clone);
      ((ReleaseRenderer) _clone).productRenderer =
         (IStatelessRenderer) productRenderer.clone();
   }

   @Override
   protected void initAttributes(IContext _context)
   {
      super.initAttributes(_context);
      productRenderer = _context.getUIContext().getRenderer(Product.class);
   }

   @Override
   public String toText(Object _value)
   {
      if (_value == null)
      {
         return (super.toText(_value));
      }

      Release castedValue = (Release) _value;
      StringBuffer result = new StringBuffer();
      // A release without a number renders as the text "null", because StringBuffer appends a null
      // string that way.
      result.append(castedValue.getReleaseNumber());
      return (result.toString());
   }
}
