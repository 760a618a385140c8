/*
 * Adjusts entities that a model modification adds to a customer. For a paste,
 * determineConsistencyModifications appends the copy postfix to a calendar event's summary or to a
 * project's name. determineReferenceAttributeName picks the customer attribute that receives the
 * reference: calendar events go to planContainerEvents, projects go to plans, and anything else
 * keeps the superclass choice.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.value.Pair;

/**
 * A modification assistent for customer modifications.
 */
public final class CustomerModificationAssistant extends EntityModificationAssistant<Customer> {

	/**
	 * Constructor.
	 *
	 * @param context the application context
	 *
	 * @throws IllegalArgumentException if {@code context} is {@code null}
	 */
	public CustomerModificationAssistant(final IContext context) throws IllegalArgumentException {
		super(context, Customer.class);
	}

	/**
	 * @see org.lannorio.model.modification.AbstractModelObjectModificationAssistant#determineConsistencyModifications(org.lannorio.model.IModel, java.lang.Object, java.lang.String, org.lannorio.model.IEntity, org.lannorio.model.modification.exceptions.UserModificationType)
	 */
	
	@Override
	// suppressing false positive warning for projects
	@SuppressWarnings("squidbugs:S864")
	protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(final IModel model, final Customer destination, final String attributeName, final IEntity reference, final UserModificationType modificationType) {
		// No further modifications are produced here; the returned pair carries this null list
		// beside the reference, which may have been renamed.
		final List<IModelModification> modifications = null;

		// Any class implementing ICalendarEvent matches here. The Project branch below matches
		// only the exact class, so a Project subclass falls through unchanged.
		if (ICalendarEvent.class.isAssignableFrom(reference.getClass())) {
			// Only a paste renames; other modification types leave the reference as it is. For
			// example, a pasted event with the summary Review gets Review followed by the copy
			// postfix.
			if (modificationType == UserModificationType.Paste) {
				((ICalendarEvent) reference).setSummary(((ICalendarEvent) reference).getSummary() + getCopyPostfix());
			} // of if
		} else if (Project.class.equals(reference.getClass())) {
			if (modificationType == UserModificationType.Paste) {
				((Project) reference).setName(((Project) reference).getName() + getCopyPostfix());
			} // of if
		} // of if

		return new Pair<>(reference, modifications);
	}

	/**
	 * @see org.lannorio.model.modification.EntityModificationAssistant#determineReferenceAttributeName(org.lannorio.model.IModel, java.lang.Object, java.lang.String, org.lannorio.model.IEntity)
	 */
	
	@Override
	protected String determineReferenceAttributeName(final IModel model, final Customer destination, final String attributeName, final IEntity reference) {
		// The superclass is still asked first, so references of any other type keep its answer.
		String result = super.determineReferenceAttributeName(model, destination, attributeName, reference);
		if (ICalendarEvent.class.isAssignableFrom(reference.getClass())) {
			result = "planContainerEvents";
		} else if (Project.class.equals(reference.getClass())) {
			result = "plans";
		} // of if
		return result;
	}

}
