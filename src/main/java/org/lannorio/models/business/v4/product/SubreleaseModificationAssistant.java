/*
 * Adjusts how entities pasted or dropped into a Subrelease are attached to it. The reference
 * attribute is chosen by exact class: production phases go to planPhases and subreleases to
 * subplans. Pasted copies of those two types get the copy postfix on their summary or release
 * number. Calendar events and any other types fall through to the superclass attribute name and
 * are returned unchanged.
 */
package org.lannorio.models.business.v4.product;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.EntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.value.Pair;

public final
class SubreleaseModificationAssistant
	extends EntityModificationAssistant<Subrelease>
{
	public
	SubreleaseModificationAssistant(final IContext context)
		throws IllegalArgumentException
	{
		super(context, Subrelease.class);
	}



	/**
	 * Changes the reference in place and always pairs it with a null modification list; a null
	 * reference fails on getClass. Example: pasting a ProductionPhase whose summary is Build
	 * stores Build followed by the copy postfix.
	 */
	@Override
	protected
	Pair<IEntity, List<IModelModification>> determineConsistencyModifications(final IModel model, final Subrelease destination, final String destinationAttributeName, final IEntity reference, final UserModificationType modificationType)
	{
		// default implementation
		final List<IModelModification>	consistencyModifications	= null;


		// customized behavior
		if (ProductionPhase.class.equals(reference.getClass()))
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
	 * Uses the superclass result unless the exact class is ProductionPhase or Subrelease;
	 * subclasses of either fail the equality test and keep the superclass name.
	 */
	@Override
	protected
	String determineReferenceAttributeName(final IModel model, final Subrelease destination, final String destinationAttributeName, final IEntity reference)
	{
		// default implementation
		String	result	= super.determineReferenceAttributeName(model, destination, destinationAttributeName, reference);


		// customized behavior
		if (ProductionPhase.class.equals(reference.getClass()))
			result = "planPhases";
		else if (Subrelease.class.equals(reference.getClass()))
			result = "subplans";


		// return the result
		return result;
	}
}
