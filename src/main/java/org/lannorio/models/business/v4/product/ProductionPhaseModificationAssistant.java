/*
 * Binds the generic entity modification assistant to ProductionPhase, adding none of the reference
 * handling that the Product assistant overrides.
 */
package org.lannorio.models.business.v4.product;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modification.EntityModificationAssistant;

public final class ProductionPhaseModificationAssistant extends EntityModificationAssistant<ProductionPhase> {

  public ProductionPhaseModificationAssistant(final IContext context) throws IllegalArgumentException {

    super(context, ProductionPhase.class);
  }
}
