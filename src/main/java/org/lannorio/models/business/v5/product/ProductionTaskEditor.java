/*
 * Provides the dialog editor for a production task, with a nested controller that backs the
 * dialog's commands. A new task starts with a planned period that begins tomorrow and lasts
 * fourteen days. The controller edits the task's skill-kind efforts through the generic reference
 * operations keyed by "skillKindEfforts". It picks the task type through a selection dialog that
 * can also create a new type on the team. The dialog counts as canceled unless ok() was called,
 * and ok is enabled only while validation passes.
 */
package org.lannorio.models.business.v5.product;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.planning.task.TaskTypePreselector;
import org.lannorio.models.business.v5.planning.task.TaskTypeProvider;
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

//
// Class definition
//

public final class ProductionTaskEditor
       extends AbstractDialogBasedEntityEditor<ProductionTask,Void,ProductionTaskEditor.ProductionTaskEditorController>
{
  //
  // Nested types
  //

  public static final class ProductionTaskEditorController extends AbstractDetachedEntityEditorController<ProductionTask,Void>
                                                           implements IDialogBasedEditorController
  {
    //
    // Attributes
    //

    private boolean canceled;

    //
    // Constructors
    //

    public ProductionTaskEditorController(IUIContext context,
                                          IViewFactory viewFactory,
                                          IController owner) throws IllegalArgumentException
    {
      super(context,
            viewFactory,
            ProductionTask.class,
            owner,
            /* singleEditMode */ false);
    }

    //
    // Methods
    //

    public void cancel()
    {
      ((IWindow)getView()).close();
    }

    /**
     * Deletes whichever efforts are selected in the list bound to the skillKindEfforts reference.
     */
    public void deleteSkillKindEfforts()
    {
      deleteSelectedReferences("skillKindEfforts");
    }

    public void deselectTaskType()
    {
      // With no type, text rendering and summary sorting can no longer fall back to a type
      // summary.
      setReference("taskType",
                   null);
    }

    public void editSkillKindEffort()
    {
      editSelectedReference("skillKindEfforts");
    }

    public void insertSkillKindEffort()
    {
      // Creates a SkillKindEffort, opens it for editing and adds it to the skillKindEfforts
      // reference.
      createEditAndAddNewReference("skillKindEfforts",
                                   SkillKindEffort.class);
    }

    public void ok()
    {
      ((IWindow)getView()).close();
      // Only this path marks the dialog as accepted; cancel() leaves the flag set by
      // initAttributes.
      canceled = false;
    }

    /**
     * Handles an edit request from the efforts list, editing only when exactly one node is
     * selected and that node is an entity node; empty, multiple or non-entity selections do
     * nothing.
     */
    public void processSkillKindEffortsEditRequest(IControl sender,
                                                   EditRequestEvent event)
    {
      @SuppressWarnings("unchecked")
      List<IContentNode> selection = ((IList)sender).getSelection();
      if(   CollectionUtilities.hasContent(selection)
         && (selection.size() == 1))
      {
        IContentNode selected = selection.get(0);
        if(selected instanceof EntityNode) editSkillKindEffort();
      }
    }

    @Override
    public boolean isCanceled()
    {
      return canceled;
    }

    public void selectTaskType()
    {
      // The cast assumes the running application is the team client, whose model and team the
      // entity adder below uses.
      OpenTeam app = (OpenTeam)context.getApp();
      TaskTypePreselector preSelector = null;
      try
      {
        // findAll may throw IOException, which skips the selection dialog and is reported by the
        // catch block.
        IEntitiesOwner<TaskType> projectTaskTypesProvider = new TaskTypeProvider(context);
                                 // The preselector receives the task's current type, its summary
                                 // and every type the provider finds.
                                 preSelector              = new TaskTypePreselector(entity.getTaskType(),
                                                                                    entity.getSummary(),
                                                                                    projectTaskTypesProvider.findAll());

        // Lets the selection dialog create a new TaskType, edit it and add it to the team's
        // taskTypes reference.
        IEntityAdder<TaskType> entityAdder = () -> ModelViewControllerUtilities.createEditAndAddNewReferenceWithoutExceptionHandling(ProductionTaskEditorController.this,
                                                                                                                                    app.getModel(),
                                                                                                                                    app.getTeam(),
                                                                                                                                    "taskTypes",
                                                                                                                                    TaskType.class);
        ModelViewControllerUtilities.selectReference(this,
                                                     "taskType",
                                                     TaskType.class,
                                                     new TaskTypeProvider(context),
                                                     entityAdder,
                                                     preSelector);
      }
      catch (IOException exception) /* I/O error */
      {
        // Read failures are logged as a warning with GLOBAL_LOG scope, and the task type stays
        // unchanged.
        context.getNotificationHandler().warnExc(this,
                                                 exception,
                                                 NotificationScope.GLOBAL_LOG);
      }
    }

    @Override
    protected ProductionTask createInitialEntity(IUIContext context)
    {
      TypeDefinition<ProductionTask> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
      LocalDate                      now            = context.getTimer().getCurrentLocalDate();

      // For example, if today is day 0, the period runs from day 1 to day 15.
      LocalDate defaultStart = now.plusDays(1);
      LocalDate defaultEnd   = defaultStart.plusDays(14);

      // The instance is created initialized and with creation attributes reset, before the default
      // period is applied.
      ProductionTask result = typeDefinition.createInstance(/* initialize */ true,
                                                            /* resetCreationAttributes */ true);
      result.setPlannedPeriod(new LocalDatePeriod(defaultStart, defaultEnd));

      return result;
    }

    @Override
    protected void initAttributes(IUIContext context)
    {
      super.initAttributes(context);
      // Starts as canceled, so closing the window any way other than ok() reports cancellation.
      canceled = true;
    }

    @Override
    protected void refreshCommandStates(IUIContext context,
                                        IView view)
    {
      super.refreshCommandStates(context, view);

      // Ok is enabled only while the controller's validation passes.
      setCommandState("ok", getValidation().isValid());
    }
  }

  //
  // Constructors
  //

  public ProductionTaskEditor(IUIContext context) throws IllegalArgumentException
  {
    super(context,
          ProductionTask.class,
          ProductionTaskEditor.ProductionTaskEditorController.class);
  }
}
// end of class

//
// End-of-file
//
