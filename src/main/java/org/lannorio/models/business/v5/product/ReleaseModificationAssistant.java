/*
 * Chooses which relation of a release receives an entity being attached. Calendar events and their
 * subclasses go to the release's planEvents list, and everything else goes to the inherited logic.
 */
package org.lannorio.models.business.v5.product;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;

//
// Class definition
//

/**
 * Modification assistant for {@linkplain Release releases}.
 *
 */

public final class ReleaseModificationAssistant extends UiEntityModificationAssistant<Release>
{
  //
  // Constructors
  //

  public ReleaseModificationAssistant(IContext context) throws IllegalArgumentException
  {
    super(context,
          Release.class);
  }

  //
  // Methods
  //

  @Override
  public IRelationDefinition<Release,?,?> determineRelationDefinition(IModel model,
                                                                      Release destination,
                                                                      String role,
                                         @SuppressWarnings("rawtype") Class<? extends IEntity> type)
  {
    IRelationDefinition<Release,?,?> result = null;

    if(CalendarEvent.class.isAssignableFrom(type))
    {
      // Looked up by the name planEvents, the relation declared on Release.
      result = (IRelationDefinition)typeDefinition.getRelationDefinition("planEvents");
    }
    // The inherited resolution also covers a calendar event when the lookup finds no relation by
    // that name.
    if(result == null) result = super.determineRelationDefinition(model, destination, role, type);

    return result;
  }
}
// end of class

//
// End-of-file
//
