/*
 * Adapts the generic entity modification flow for ProjectTemplate destinations that receive
 * calendar events, phase templates or subproject templates. determineReferenceAttributeName picks
 * the collection attribute a reference belongs to. determineConsistencyModifications relabels a
 * pasted reference so the copy can be told apart from its source. Both methods test for calendar
 * events first with isAssignableFrom, then for the two template types by exact class.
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
 * Modification assistant class for {@link ProjectTemplate}
 * 
 */
public final class ProjectTemplateModificationAssistant extends EntityModificationAssistant<ProjectTemplate>
{
  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public ProjectTemplateModificationAssistant(IContext context) throws IllegalArgumentException
  {
    super(context, ProjectTemplate.class);
  }

  /**
   * @see org.lannorio.model.modification.EntityModificationAssistant#determineReferenceAttributeName(org.lannorio.model.IModel,
   *      org.lannorio.model.IEntity, java.lang.String, org.lannorio.model.IEntity)
   */
  @Override
  protected String determineReferenceAttributeName(IModel model, ProjectTemplate destination,
      String attributeName, IEntity reference)
  {
    // The inherited choice stays the result for any reference type that is not matched below.
    String result = super.determineReferenceAttributeName(model, destination, attributeName, reference);
    // isAssignableFrom lets any ICalendarEvent implementation match. The branches below need the
    // exact class, so a subclass of either template type keeps the inherited attribute name.
    if (ICalendarEvent.class.isAssignableFrom(reference.getClass()))
    {
      result = "projectTemplateEvents";
    }
    else if (ProjectPhaseTemplate.class.equals(reference.getClass()))
    {
      result = "projectPhaseTemplates";
    }
    else if (SubprojectTemplate.class.equals(reference.getClass()))
    {
      result = "subprojectTemplates";
    }
    return result;
  }

  /**
   * @see org.lannorio.model.modification.EntityModificationAssistant#determineConsistencyModifications(org.lannorio.model.IModel,
   *      org.lannorio.model.IEntity, java.lang.String, org.lannorio.model.IEntity,
   *      org.lannorio.model.modification.exceptions.UserModificationType)
   */
  @Override
  protected Pair<IEntity, List<IModelModification>> determineConsistencyModifications(IModel model,
      ProjectTemplate destination, String attributeName, IEntity reference,
      UserModificationType modificationType)
  {
    // No further model changes are produced, and the returned pair carries null as its list.
    List<IModelModification> modifications = null;

    if (ICalendarEvent.class.isAssignableFrom(reference.getClass()))
    {
      // Only a Paste alters the reference, by appending the copy postfix to its summary; other
      // modification types leave it untouched.
      if (modificationType == UserModificationType.Paste)
      {
        ((ICalendarEvent) reference).setSummary(((ICalendarEvent) reference).getSummary() + getCopyPostfix());
      }
    }
    else
    {
      if (ProjectPhaseTemplate.class.equals(reference.getClass()))
      {
        if (modificationType == UserModificationType.Paste)
        {
          ((ProjectPhaseTemplate) reference)
              .setSummary(((ProjectPhaseTemplate) reference).getSummary() + getCopyPostfix());
        }
      }
      else
      {
        // Subproject templates take the postfix on their name rather than on a summary.
        if (SubprojectTemplate.class.equals(reference.getClass()))
        {
          if (modificationType == UserModificationType.Paste)
          {
            ((SubprojectTemplate) reference)
                .setName(((SubprojectTemplate) reference).getName() + getCopyPostfix());
          }
        }
      }
    }

    // The same reference object is returned, possibly relabelled, paired with the null list.
    return new Pair<IEntity, List<IModelModification>>(reference, modifications);
  }
}
