/*
 * Binds the generic entity modification assistant to production phases; everything else comes from
 * the base class.
 */
package org.lannorio.models.business.v3.product;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.AbstractEntityModificationAssistant;

public final class ProductionPhaseModificationAssistant
   extends
   AbstractEntityModificationAssistant<ProductionPhase>
{
   public ProductionPhaseModificationAssistant(IContext _context)
      throws IllegalArgumentException
   {
      super(_context, ProductionPhase.class);
   }
}
