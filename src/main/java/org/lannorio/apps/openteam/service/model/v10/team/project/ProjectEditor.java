/*
 * Provides the dialog editor for Project entities. The outer editor only passes the context, the
 * entity class and its nested controller class to the base editor, which drives the dialog. The
 * nested controller supplies a fresh Project whose planned period starts tomorrow and ends one
 * week after that. It also reports whether planning is complete by passing the project's planning
 * state to ModelUtilities.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.time.LocalDate;

import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.models.business.v5.planning.AbstractTrackedPlanPeriodEditorController;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;

public final class ProjectEditor
  extends AbstractDialogBasedEntityEditor<Project,Void,ProjectEditor.ProjectEditorController>
{
  public static final class ProjectEditorController
    extends AbstractTrackedPlanPeriodEditorController<Project,Void,ProjectState>
  {
    public ProjectEditorController( IUIContext context, IViewFactory viewFactory, IController controller )
      throws IllegalArgumentException
    {
      super(context,viewFactory,Project.class,controller,false);
    }

    @Override
    protected Project createInitialEntity( IUIContext context )
    {
      LocalDate now = context.getTimer().getCurrentLocalDate();

      TypeDefinition<Project> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
      // The instance comes from the context's type definition for entityType, the class handed to
      // the base controller, rather than from a constructor; both flags are passed as true.
      Project result = typeDefinition.createInstance(true,true);
      // Bounds are today plus 1 and today plus 8 days, so a new project never starts on the
      // current day and spans seven days between its bounds.
      result.setPlannedPeriod(new LocalDatePeriod(now.plusDays(1),now.plusDays(8)));
      return result;
    }

    @Override
    protected Boolean isPlanningCompleted()
    {
      return ModelUtilities.isPlanningCompleted(entity.getPlanningState());
    }
  }

  public ProjectEditor( IUIContext context )
    throws IllegalArgumentException
  {
    super(context,Project.class,ProjectEditorController.class);
  }
}
