/*
 * Renders a subrelease as its release number, leaving null values to the base renderer.
 */
package org.lannorio.models.business.v3.product;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SubreleaseRenderer
   extends
   ModelObjectRenderer<Subrelease>
{
   private static final long serialVersionUID = 1L;

   public SubreleaseRenderer()
   {
   }

   public SubreleaseRenderer(IUIContext _context)
      throws IllegalArgumentException
   {
      super(_context, Subrelease.class, false);
   }

   @Override
   public String toText(Object _value)
   {
      if (_value == null)
      {
         return (super.toText(_value));
      }

      Subrelease castedValue = (Subrelease) _value;
      StringBuffer result = new StringBuffer();
      // A missing release number appears as "null", since that is how StringBuffer appends a null
      // string.
      result.append(castedValue.getReleaseNumber());
      return (result.toString());
   }
}
