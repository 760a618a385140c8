/*
 * Decides which relation of a ProjectTemplate receives an added entity. Any CalendarEvent,
 * including subclasses, goes to projectTemplateEvents; everything else is left to the superclass
 * rules.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;

public final class ProjectTemplateModificationAssistant
	   extends UiEntityModificationAssistant<ProjectTemplate> {

	

	

	// PUBLIC =====================================================================================

	public ProjectTemplateModificationAssistant(
		final IContext 		context)
	throws IllegalArgumentException {

		super(context, ProjectTemplate.class);
	}




	// ModificationAssistant ======================================================================
	
	@Override
	public IRelationDefinition<ProjectTemplate, ?, ?>
	determineRelationDefinition(
		final IModel										model,
		final ProjectTemplate								destination,
		final String										propertyName,
		final Class<? extends IEntity>						referentClass) {
		
		IRelationDefinition<ProjectTemplate, ?, ?> result = null;

		// Decided by the referent class alone; propertyName is ignored for events.
		if (CalendarEvent.class.isAssignableFrom(referentClass)) {
			result = typeDefinition.getRelationDefinition(
					ProjectTemplate.PROPERTY_PROJECT_TEMPLATE_EVENTS);
		}

		// Falls back to the superclass for non-events and when no events relation definition is
		// found.
		if (result == null) result =
			super.determineRelationDefinition(model, destination, propertyName, referentClass);

		return result;
	}
}
