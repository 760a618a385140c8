/*
 * When an entity is added to a subrelease, chooses the receiving attribute and marks pasted
 * entities as copies. Production phases go to planPhases and subreleases to subplans, each matched
 * by exact class, and a paste appends the copy postfix to the phase summary or the subrelease's
 * release number. Calendar events and any other types keep the base attribute name and are
 * returned unchanged.
 */
package org.lannorio.models.business.v3.product;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.AbstractEntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.value.Pair;

public final class SubreleaseModificationAssistant
   extends
   AbstractEntityModificationAssistant<Subrelease>
{
   public SubreleaseModificationAssistant(IContext _context)
      throws IllegalArgumentException
   {
      super(_context, Subrelease.class);
   }

   @Override
   protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel _model,
      Subrelease _destination, String _attributeName, IEntity _reference,
      UserModificationType _modificationType)
   {
      // Never assigned, so the result carries no follow-up modifications.
      List<IModelModification> modifications = null;

      if (ProductionPhase.class.equals(_reference.getClass()))
      {
         if (_modificationType == UserModificationType.Paste)
         {
            ProductionPhase phase = (ProductionPhase) _reference;
            // Renames the incoming phase in place before it is returned in the pair.
            phase.setSummary(phase.getSummary() + getCopyPostfix());
         }
      }
      else if (Subrelease.class.equals(_reference.getClass()))
      {
         if (_modificationType == UserModificationType.Paste)
         {
            Subrelease subrelease = (Subrelease) _reference;
            subrelease.setReleaseNumber(subrelease.getReleaseNumber() + getCopyPostfix());
         }
      }

      // Returns the same reference instance, renamed only when it was pasted.
      return (new Pair<IEntity, List<IModelModification>>(_reference, modifications));
   }

   @Override
   protected String determineReferenceAttributeName(IModel _model, Subrelease _destination,
      String _attributeName, IEntity _reference)
   {
      // The base choice is kept for any reference that is neither an exact ProductionPhase nor an
      // exact Subrelease.
      String result = super.determineReferenceAttributeName(_model, _destination, _attributeName,
         _reference);

      if (ProductionPhase.class.equals(_reference.getClass()))
      {
         result = "planPhases";
      }
      else if (Subrelease.class.equals(_reference.getClass()))
      {
         result = "subplans";
      }
      return (result);
   }
}
