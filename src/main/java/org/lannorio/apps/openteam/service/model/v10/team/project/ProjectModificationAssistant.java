/*
 * Customizes how Project entities are copied and how related entities are attached. Copying first
 * runs the base copy with interaction suppressed. When interaction is allowed, it then opens the
 * ProjectCopyOptions editor, and a confirmed response strips schedule shifts from the copy.
 * Relation lookup maps calendar events to the planEvents relation and leaves every other type to
 * the base class.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.interaction.editor.IDialogBasedEditor;
import org.lannorio.ui.model.modification.UiEntityModificationAssistant;
import org.lannorio.value.Pair;

public final class ProjectModificationAssistant
  extends UiEntityModificationAssistant<Project>
{
  public ProjectModificationAssistant( IContext context )
    throws IllegalArgumentException
  {
    super(context,Project.class);
  }

  @Override
  public Project createCopy( Project entity, FetchType fetchType, boolean suppressUserInteraction )
    throws OperationCanceledByUserException
  {
    // The base copy is always told to suppress interaction, so the copy-options editor below is
    // the only dialog the caller can see.
    Project result = super.createCopy(entity,fetchType,/*suppressUserInteraction*/ true);

    if (!suppressUserInteraction)
    {
      // When interaction is allowed, the context must be an IUIContext, or this cast fails before
      // any dialog opens.
      IDialogBasedEditor<ProjectCopyOptions,Void,Pair<ProjectCopyOptions,List<IModelModification>>> editor =
        ((IUIContext)context).getUIContext().getEditor(ProjectCopyOptions.class);
      ProjectCopyOptions projectCopyResponse = context.getTypeContext().getTypeDefinition(ProjectCopyOptions.class).
                                                 createInstance(true,true);
      Pair<ProjectCopyOptions,List<IModelModification>> response = editor.edit((IUIContext)context,projectCopyResponse);
      // A null response counts as no confirmation, so the copy is returned with its schedule
      // shifts kept.
      if (response != null)
        PlanningUtilities.removeScheduleShifts(result,null);
    }
    return result;
  }

  @Override
  public IRelationDefinition<Project,?,?> determineRelationDefinition( IModel model, Project entity, String attribute, Class<? extends IEntity> type )
  {
    IRelationDefinition<Project,?,?> result = null;
    // Any CalendarEvent subtype maps to planEvents; if that lookup yields null, the base
    // resolution below still runs.
    if (CalendarEvent.class.isAssignableFrom(type))
      result = typeDefinition.getRelationDefinition("planEvents");
    if (result == null)
      result = super.determineRelationDefinition(model,entity,attribute,type);
    return result;
  }
}
