/*
 * Chooses which relation of a product receives an entity being attached. Calendar events go to the
 * product's planContainerEvents relation, and every other type is left to the inherited logic.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;

/**
 * Modification assistant for {@linkplain Product products}.
 *
 *
 */

public final class ProductModificationAssistant extends UiEntityModificationAssistant<Product>
{
  //
  // Constructors
  //

  public ProductModificationAssistant(IContext context) throws IllegalArgumentException
  {
    super(context,
          Product.class);
  }

  //
  // Methods
  //

  @Override
  public IRelationDefinition<Product,?,?> determineRelationDefinition(IModel model,
                                                                      Product destination,
                                                                      String role,
                                      @SuppressWarnings("rawtype") Class<? extends IEntity> type)
  {
    IRelationDefinition<Product,?,?> result = null;

    // isAssignableFrom also matches subclasses of CalendarEvent.
    if(CalendarEvent.class.isAssignableFrom(type))
    {
      result = (IRelationDefinition)typeDefinition.getRelationDefinition("planContainerEvents");
    }
    // The inherited resolution also runs for a calendar event when no relation is found under that
    // name, that is when the lookup returned null.
    if(result == null) result = super.determineRelationDefinition(model, destination, role, type);

    return result;
  }
}
// end of class

//
// End-of-file
//
