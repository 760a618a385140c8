/*
 * Adjusts how entities pasted or dropped into a Release are attached to it.
 * determineReferenceAttributeName picks the Release attribute that receives the reference based on
 * its class. determineConsistencyModifications appends the copy postfix to a pasted reference's
 * summary or release number. Calendar events match any class that implements the interface, while
 * production phases and subreleases match only their exact class. Any other type keeps the
 * superclass attribute name and is returned unchanged.
 */
package org.lannorio.models.business.v4.product;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.value.Pair;

public final
class ReleaseModificationAssistant
	extends EntityModificationAssistant<Release>
{
	public
	ReleaseModificationAssistant(final IContext context)
		throws IllegalArgumentException
	{
		super(context, Release.class);
	}



	/**
	 * Changes the reference in place and returns it with a null modification list; reference must
	 * not be null, since getClass is called on it. Example: pasting a Subrelease whose release
	 * number is 2.1 stores 2.1 followed by the copy postfix, while any other modification type
	 * leaves the number as it is.
	 */
	@Override
	protected
	Pair<IEntity, List<IModelModification>> determineConsistencyModifications(final IModel model, final Release destination, final String destinationAttributeName, final IEntity reference, final UserModificationType modificationType)
	{
		// default implementation
		List<IModelModification>	consistencyModifications	= null;


		// customized behavior
		if (ICalendarEvent.class.isAssignableFrom(reference.getClass()))
		{
			// if pasting a copy
			if (modificationType == UserModificationType.Paste)
				// mark its summary as a copy
				((ICalendarEvent)reference).setSummary(((ICalendarEvent)reference).getSummary() + this.getCopyPostfix());
		}
		else if (ProductionPhase.class.equals(reference.getClass()))
		{
			// if pasting a copy
			if (modificationType == UserModificationType.Paste)
				// mark its summary as a copy
				((ProductionPhase)reference).setSummary(((ProductionPhase)reference).getSummary() + this.getCopyPostfix());
		}
		else if (Subrelease.class.equals(reference.getClass()))
		{
			// if copying a subrelease
			if (modificationType == UserModificationType.Paste)
				// change its identifying attribute
				((Subrelease)reference).setReleaseNumber(((Subrelease)reference).getReleaseNumber() + this.getCopyPostfix());
		}


		// return the result
		return new Pair<IEntity, List<IModelModification>>(reference, consistencyModifications);
	}


	/**
	 * Starts from the superclass answer and replaces it only for the three handled types, using
	 * the same class tests in the same order as determineConsistencyModifications, so both methods
	 * classify a reference the same way. A subclass of ProductionPhase or Subrelease fails the
	 * exact equality test and keeps the superclass name.
	 */
	@Override
	protected
	String determineReferenceAttributeName(final IModel model, final Release destination, final String destinationAttributeName, final IEntity reference)
	{
		// default implementation
		String	result	= super.determineReferenceAttributeName(model, destination, destinationAttributeName, reference);


		// customized behavior
		if (ICalendarEvent.class.isAssignableFrom(reference.getClass()))
			result = "planEvents";
		else if (ProductionPhase.class.equals(reference.getClass()))
			result = "planPhases";
		else if (Subrelease.class.equals(reference.getClass()))
			result = "subplans";


		// return the result
		return result;
	}
}
