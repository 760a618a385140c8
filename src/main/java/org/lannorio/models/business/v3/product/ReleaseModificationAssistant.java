/*
 * When an entity is added to a release, chooses which release attribute receives it and, on paste,
 * marks the pasted entity as a copy. Calendar events go to planEvents, production phases to
 * planPhases and subreleases to subplans, while any other entity keeps the attribute name the base
 * class chose. A paste appends the copy postfix to the event or phase summary, or to the
 * subrelease's release number. No extra model modifications are produced.
 */
package org.lannorio.models.business.v3.product;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.modification.AbstractEntityModificationAssistant;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.exceptions.UserModificationType;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.value.Pair;

public final class ReleaseModificationAssistant
   extends
   AbstractEntityModificationAssistant<Release>
{
   public ReleaseModificationAssistant(IContext _context)
      throws IllegalArgumentException
   {
      super(_context, Release.class);
   }

   @Override
   protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel _model,
      Release _destination, String _attributeName, IEntity _reference,
      UserModificationType _modificationType)
   {
      // Remains null for every case, so the returned pair never carries follow-up modifications.
      List<IModelModification> modifications = null;
      // Calendar events match by assignability, so any implementing class counts; production
      // phases and subreleases match only by exact class, so their subclasses skip both branches.
      if (ICalendarEvent.class.isAssignableFrom(_reference.getClass()))
      {
         if (_modificationType == UserModificationType.Paste)
         {
            ICalendarEvent calendarEvent = (ICalendarEvent) _reference;
            // The summary is changed on the incoming entity itself; a pasted event named "Kickoff"
            // becomes "Kickoff" followed by the copy postfix.
            calendarEvent.setSummary(calendarEvent.getSummary() + getCopyPostfix());
         }
      }
      else if (ProductionPhase.class.equals(_reference.getClass()))
      {
         if (_modificationType == UserModificationType.Paste)
         {
            ProductionPhase phase = (ProductionPhase) _reference;
            phase.setSummary(phase.getSummary() + getCopyPostfix());
         }
      }
      else if (Subrelease.class.equals(_reference.getClass()))
      {
         if (_modificationType == UserModificationType.Paste)
         {
            Subrelease subrelease = (Subrelease) _reference;
            // For subreleases the release number, not a summary, receives the copy postfix.
            subrelease.setReleaseNumber(subrelease.getReleaseNumber() + getCopyPostfix());
         }
      }

      // Returns the same reference instance it was given, possibly renamed, paired with the null
      // modification list.
      return (new Pair<IEntity, List<IModelModification>>(_reference, modifications));
   }

   @Override
   protected String determineReferenceAttributeName(IModel _model, Release _destination,
      String _attributeName, IEntity _reference)
   {
      // The base name is computed first and then overridden only for the three known reference
      // types.
      String result = super.determineReferenceAttributeName(_model, _destination, _attributeName,
         _reference);

      if (ICalendarEvent.class.isAssignableFrom(_reference.getClass()))
      {
         result = "planEvents";
      }
      else if (ProductionPhase.class.equals(_reference.getClass()))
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
