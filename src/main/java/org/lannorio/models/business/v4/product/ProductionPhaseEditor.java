/*
 * Opens a dialog for editing one ProductionPhase and supplies the controller whose public methods
 * handle the dialog's commands. The controller works on a detached entity, and a new phase starts
 * with planned dates two weeks apart. The skill kind effort list is edited through the generic
 * reference helpers. The task type is picked from those a TaskTypeProvider finds, and new task
 * types are added to the application's team. The canceled flag is set to true on every
 * initialization, and only ok clears it.
 */
package org.lannorio.models.business.v4.product;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v4.planning.task.SkillKindEffort;
import org.lannorio.models.business.v4.planning.task.TaskType;
import org.lannorio.models.business.v4.planning.task.TaskTypePreselector;
import org.lannorio.models.business.v4.planning.task.TaskTypeProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.value.validation.Validation;

public final class ProductionPhaseEditor extends
    AbstractDialogBasedEntityEditor<ProductionPhase, Void, ProductionPhaseEditor.ProductionPhaseEditorController> {

  public static final class ProductionPhaseEditorController
      extends AbstractDetachedEntityEditorController<ProductionPhase, Void>
      implements IDialogBasedEditorController {

    /**
     * Whether the modification was canceled or not.
     */
    private boolean canceled;

    public ProductionPhaseEditorController(final IUIContext context, final IViewFactory gateway,
        final IController controller) throws IllegalArgumentException {

      super(context, gateway, ProductionPhase.class, controller, false);
    }

    /**
     * Handles an edit request from the skill kind effort list. It opens the editor only when
     * exactly one node is selected and that node is an EntityNode; an empty, multiple or
     * non-entity selection is ignored.
     */
    public void processSkillKindEffortsEditRequest(final IControl sender, final EditRequestEvent editRequestEvent) {

      final List<IContentNode> selection = ((IList)sender).getSelection();

      // Only a single selected entity can be edited
      if (CollectionUtilities.hasContent(selection) && selection.size() == 1) {
        final IContentNode selected = selection.get(0);

        if (selected instanceof EntityNode) {
          // This is the invocation that will open the associated editor with the object selected
          editSkillKindEffort();
        }
      }
    }

    /**
     * The "cancel" command handler method.
     */
    public void cancel() {

      ((IWindow)getView()).close();
    }

    /**
     * The "deleteSkillKindEfforts" command handler method.
     */
    public void deleteSkillKindEfforts() {

      // Removes the selected entries of the skillKindEfforts attribute from the edited phase.
      deleteSelectedReferences("skillKindEfforts");
    }

    public void deselectTaskType() {

      // Clears the task type, so the summary fallback in the renderer and the comparator then
      // finds no task type summary.
      setReference("taskType", null);
    }

    /**
     * The "editSkillKindEffort" command handler method.
     */
    public void editSkillKindEffort() {

      editSelectedReference("skillKindEfforts");
    }

    /**
     * The "insertSkillKindEffort" command handler method.
     */
    public void insertSkillKindEffort() {

      // Creates a new SkillKindEffort, opens it for editing and adds it to skillKindEfforts.
      createEditAndAddNewReference("skillKindEfforts", SkillKindEffort.class);
    }

    /**
     * The "ok" command handler method.
     */
    public void ok() {

      ((IWindow)getView()).close();

      // This is set only after the window is closed. Cancel, and any other way of closing, leaves
      // the flag at the true value set in initAttributes.
      this.canceled = false;
    }

    public void selectPlannedEnd() {

      ModelViewControllerUtilities.editEndDate(this, "plannedStart", "plannedEnd");
    }

    public void selectPlannedStart() {

      ModelViewControllerUtilities.editStartDate(this, "plannedStart", "plannedEnd");
    }

    public void selectTaskType() {

      // The cast requires the running app to be OpenTeam, whose model and team receive any task
      // type created during the selection.
      final OpenTeam app = (OpenTeam)context.getApp();
      TaskTypePreselector preSelector = null;

      try {
        final IEntitiesOwner<TaskType> projectTaskTypesProvider = new TaskTypeProvider(context);

        // The preselector is built from the current task type, the phase summary and all task
        // types the provider returns, and is handed to selectReference below.
        preSelector = new TaskTypePreselector(entity.getTaskType(), entity.getSummary(),
            projectTaskTypesProvider.findAll());

        // New task types are added to the team of the application
        final IEntityAdder<TaskType> entityAdder =
            () -> ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(this,
                app.getModel(), app.getTeam(), "taskTypes", TaskType.class);

        // A second TaskTypeProvider supplies the choices; when invoked, the adder lambda creates,
        // edits and adds a new TaskType to the team's taskTypes.
        ModelViewControllerUtilities.selectReference(this, "taskType", TaskType.class,
            new TaskTypeProvider(context), entityAdder, preSelector);
      } catch (final IOException exception) {
        // An IOException raised anywhere in this block is reported as a warning in the global log
        // instead of propagating.
        context.getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG);
      }
    }

    @Override
    protected ProductionPhase createInitialEntity(final IUIContext context) {

      final TypeDefinition<ProductionPhase> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
      final LocalDate now = context.getTimer().getCurrentLocalDate();
      // A new phase starts the day after the timer's current date and ends 14 days after that
      // start. If today is day N, plannedStart is N+1 and plannedEnd is N+15.
      final LocalDate start = now.plusDays(1);
      final LocalDate end = start.plusDays(14);
      final ProductionPhase result = typeDefinition.createInstance(true, true);

      result.setPlannedEnd(end);
      result.setPlannedStart(start);

      return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initAttributes(final IUIContext context) {

      super.initAttributes(context);

      // Resetting this on every initialization makes a dialog that was closed without ok report
      // itself as canceled.
      this.canceled = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCanceled() {

      return this.canceled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshCommandStates(final IUIContext context, final IView activeView) {

      super.refreshCommandStates(context, activeView);

      // Only once the controller is initialized, ok is enabled exactly when the current validation
      // of the phase is valid.
      if (isInit()) {
        final Validation validation = getValidation();
        final ICommand command = getCommand("ok");
        final boolean enabled = validation.isValid();

        command.setEnabled(enabled);
      }
    }
  }

  public ProductionPhaseEditor(final IUIContext context) throws IllegalArgumentException {

    // Registers ProductionPhase as the edited type and ProductionPhaseEditorController as the
    // dialog's controller class.
    super(context, ProductionPhase.class, ProductionPhaseEditorController.class);
  }
}
