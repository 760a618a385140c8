/*
 * Provides a dialog-based editor for Subproject entities, built around a nested controller that
 * the editor's constructor hands to its superclass by class. The controller inherits tracked
 * plan-period editing and supplies the entity a new dialog starts from. It enables the ok command
 * only when validation passes, and it asks ModelUtilities whether a ProjectState counts as
 * planning completed.
 */
package org.lannorio.apps.openteam.service.model.v9.team.project;

import java.time.LocalDate;

import org.lannorio.apps.openteam.service.model.v9.ModelUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.models.business.v4.planning.AbstractTrackedPlanPeriodEditorController;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.value.validation.Validation;

/**
 * Editor class for {@link Subproject}
 * 
 */
public final class SubprojectEditor extends
    AbstractDialogBasedEntityEditor<Subproject, Void, SubprojectEditor.SubprojectEditorController>
{
  /**
   * Controller class editing a {@link Subproject} instance and its date data properties
   * 
   */
  public final static class SubprojectEditorController //
      extends AbstractTrackedPlanPeriodEditorController<Subproject, Void, ProjectState> //
  {
    /**
     * Constructor
     * 
     * @param context
     * @param viewFactory
     * @param owner
     * @throws IllegalArgumentException
     */
    public SubprojectEditorController(IUIContext context, IViewFactory viewFactory, IController owner)
        throws IllegalArgumentException
    {
      super(context, viewFactory, Subproject.class, owner, false);
    }

    /**
     * @see org.lannorio.models.business.v4.planning.AbstractTrackedPlanPeriodEditorController#createInitialEntity(org.lannorio.ui.app.client.context.IUIContext)
     */
    @Override
    protected Subproject createInitialEntity(IUIContext context)
    {
      // Dates come from the context's timer, so they follow whatever clock the context exposes.
      LocalDate now = context.getTimer().getCurrentLocalDate();
      TypeDefinition<Subproject> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
      // The fresh instance is made through the type definition rather than a constructor, with
      // both flags passed as true.
      Subproject result = typeDefinition.createInstance(true, true);
      // A new subproject gets a planned window from tomorrow to eight days out. If today is the
      // 10th, start is the 11th and end the 18th, a span of seven days.
      result.setPlannedEnd(now.plusDays(8));
      result.setPlannedStart(now.plusDays(1));
      return result;
    }

    /**
     * @see org.lannorio.models.business.v4.planning.AbstractTrackedPlanPeriodEditorController#refreshCommandState(org.lannorio.ui.app.client.context.IUIContext,
     *      org.lannorio.ui.faces.view.IView)
     *
     */
    @Override
    public void refreshCommandStates(IUIContext context, IView view)
    {
      // The inherited refresh runs first, so the ok state assigned below is the one left in place.
      super.refreshCommandStates(context, view);

      // Before initialization no validation is consulted, and the ok command keeps whatever state
      // the superclass gave it.
      if (isInit())
      {
        Validation validation = getValidation();
        ICommand command = getCommand("ok"); // $NON-NLS-1$
        // The ok command is enabled exactly when validation passes, so invalid input cannot be
        // confirmed through it.
        boolean enabled = validation.isValid();
        command.setEnabled(enabled);
      }
    }

    /**
     * @see org.lannorio.models.business.v4.planning.AbstractTrackedPlanPeriodEditorController
     */
    @Override
    protected Boolean isPlanningCompleted(ProjectState planningState)
    {
      // Returns whatever ModelUtilities decides for the given state; the Boolean return type
      // allows a null answer.
      return ModelUtilities.isPlanningCompleted(planningState);
    }
  }

  /**
   * Constructor
   * 
   * @param context
   * @throws IllegalArgumentException
   */
  public SubprojectEditor(IUIContext context) throws IllegalArgumentException
  {
    // Registers the Subproject type and the nested controller class with the dialog-based
    // superclass.
    super(context, Subproject.class, SubprojectEditorController.class);
  }
}
