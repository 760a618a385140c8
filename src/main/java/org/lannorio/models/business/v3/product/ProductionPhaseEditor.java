/*
 * Provides the dialog that edits a single production phase; its nested controller seeds a new
 * phase, records how the dialog ended and handles the dialog's commands. Each session starts
 * marked as canceled, and only the ok command clears that flag, so a dialog closed any other way
 * reports itself canceled. The ok command is enabled only while the edited entity's validation is
 * valid. Skill kind efforts and the task type are changed through the base controller's reference
 * helpers, and the task type chooser gathers its candidates by walking the application's model
 * content.
 */
package org.lannorio.models.business.v3.product;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.command.ICommand;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.models.business.v3.planning.task.SkillKindEffort;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.models.business.v3.planning.task.TaskTypePreselector;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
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

/**
 * Dialog editor for production phases; the work is done by the nested controller, whose class is
 * handed to the base editor.
 */
public final class ProductionPhaseEditor
   extends
   AbstractDialogBasedEntityEditor<ProductionPhase, Void, ProductionPhaseEditor.ProductionPhaseEditorController>
{
   public ProductionPhaseEditor(IUIContext _context)
      throws IllegalArgumentException
   {
      super(_context, ProductionPhase.class, ProductionPhaseEditorController.class);
   }

   /**
    * Controller behind the production phase dialog; its public no-argument methods handle the
    * dialog's commands.
    */
   public static final class ProductionPhaseEditorController
      extends
      AbstractDetachedEntityEditorController<ProductionPhase, Void>
      implements
      IDialogBasedEditorController
   {
      /**
       * Set to true at initialization and cleared only by ok, so it reports whether the dialog
       * ended without confirmation.
       */
      private boolean canceled;

      public ProductionPhaseEditorController(IUIContext _context, IViewFactory _viewFactory, IController _owner)
         throws IllegalArgumentException
      {
         super(_context, _viewFactory, ProductionPhase.class, _owner, false);
      }

      @Override
      protected ProductionPhase createInitialEntity(IUIContext _context)
      {
         // Builds the new phase from the type definition rather than with a constructor, then
         // plans it to start tomorrow and end fourteen days after that: if today is day N, the
         // start is N+1 and the end is N+15.
         TypeDefinition<ProductionPhase> typeDefinition =
            _context.getTypeContext().getTypeDefinition(entityType);
         LocalDate now = _context.getTimer().getCurrentLocalDate();
         LocalDate start = now.plusDays(1);
         LocalDate end = start.plusDays(14);
         ProductionPhase result = typeDefinition.createInstance(true, true);
         result.setPlannedEnd(end);
         result.setPlannedStart(start);
         return (result);
      }

      @Override
      protected void initAttributes(IUIContext _context)
      {
         super.initAttributes(_context);
         // Starts pessimistic: closing the window in any way other than ok leaves the session
         // counted as canceled.
         canceled = true;
      }

      @Override
      public boolean isCanceled()
      {
         return (canceled);
      }

      @Override
      public void refreshCommandStates(IUIContext _context, IView _view)
      {
         super.refreshCommandStates(_context, _view);
         // Before initialization the validation and the ok command are not consulted; afterwards
         // ok is enabled exactly when the validation passes.
         if (isInit())
         {
            Validation validation = getValidation();
            ICommand command = getCommand("ok");
            boolean enabled = validation.isValid();
            command.setEnabled(enabled);
         }
      }

      /**
       * The sender is cast to a list, so this handler is only for list controls; an empty
       * selection, a multiple selection or a selected node that is not an entity node does
       * nothing.
       */
      public void processSkillKindEffortsEditRequest(IControl _sender, EditRequestEvent _event)
      {
         // only a single selected entity node can be edited
         List<IContentNode> selection = ((IList) _sender).getSelection();
         if (CollectionUtilities.hasContent(selection) && selection.size() == 1)
         {
            IContentNode selected = selection.get(0);
            if (selected instanceof EntityNode)
            {
               editSkillKindEffort();
            }
         }
      }

      /**
       * Closes the window without touching the flag, which therefore stays true from
       * initialization.
       */
      public void cancel()
      {
         ((IWindow) getView()).close();
      }

      public void deleteSkillKindEfforts()
      {
         // Removes whatever entries are currently selected in the skill kind efforts reference
         // list.
         deleteSelectedReferences("skillKindEfforts");
      }

      public void deselectTaskType()
      {
         // Clears the task type; this is the only way to empty it, because selectTaskType never
         // stores a null result.
         setReference("taskType", null);
      }

      public void editSkillKindEffort()
      {
         // Opens the editor for the currently selected skill kind effort.
         editSelectedReference("skillKindEfforts");
      }

      public void insertSkillKindEffort()
      {
         // Creates a new skill kind effort, lets the user edit it, and appends it to the phase's
         // efforts.
         createEditAndAddNewReference("skillKindEfforts", SkillKindEffort.class);
      }

      public void ok()
      {
         ((IWindow) getView()).close();
         // The flag is cleared only after close returns, so anything that runs during close still
         // sees the dialog as canceled.
         canceled = false;
      }

      public void selectPlannedEnd()
      {
         // Both attribute names are passed so the helper edits the end date together with its
         // paired start date.
         ModelViewControllerUtilities.editEndDate(this, "plannedStart", "plannedEnd");
      }

      public void selectPlannedStart()
      {
         ModelViewControllerUtilities.editStartDate(this, "plannedStart", "plannedEnd");
      }

      /**
       * Task type candidates come from the whole model rather than from the phase: a depth-first
       * visit collects the nodes, and they are then wrapped in a list-backed entity source for the
       * selector.
       */
      public void selectTaskType()
      {
         TaskType taskType;
         {
            TaskTypePreselector preSelector = null;
            taskType = null;
            try
            {
               DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();
               // The first reviser is built for composition nodes and the second tests whether a
               // node's entity type is exactly TaskType; the infos the visitor collects are
               // afterwards cast to task type entities.
               visitor.addItemRevisor(new InstanceOfIncludeReviser<>(CompositionNode.class));
               visitor
                  .addItemRevisor((_item, _info) -> TaskType.class.equals(((EntityNode<?>) _item).getType()));
               visitor.visit(null, context.getApp().getModel().getContent());

               Collection<TaskType> taskTypes = CollectionUtilities
                  .filterAndMap(null, _node -> (TaskType) ((EntityNode<?>) _node).getEntity(), visitor.getInfos());
               IEntitiesOwner<TaskType> projectTaskTypesProvider = new ListEntitySource<>(
                  context,
                  TaskType.class,
                  CollectionUtilities.toIndexedList(false, taskTypes));

               // The preselector receives the current task type, the phase summary and every
               // candidate, and is handed to the selector dialog.
               preSelector = new TaskTypePreselector(
                  entity.getTaskType(),
                  entity.getSummary(),
                  projectTaskTypesProvider.findAll());

               taskType = EntitySelector.selectSingleEntity(
                  this,
                  null,
                  TaskType.class,
                  true,
                  projectTaskTypesProvider,
                  null,
                  preSelector);
            }
            catch (IOException _exception)
            {
               // A read failure is logged as a warning and a user cancel as information; in both
               // cases taskType stays null and the phase keeps its current task type.
               context.getNotificationHandler().warnExc(this, _exception, NotificationScope.GLOBAL_LOG);
            }
            catch (OperationCanceledByUserException _exception)
            {
               context.getNotificationHandler().info(this, _exception, NotificationScope.GLOBAL_LOG);
            }
         }
         // A null result, whether from cancel, error or an empty choice, leaves the existing
         // reference unchanged.
         if (taskType != null)
         {
            setReference("taskType", taskType);
         }
      }
   }
}
