package org.lannorio.apps.openteam.service.model.v8.team.project;

import java.io.IOException;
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
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.AbstractDetachedEntityEditorController;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.IDialogBasedEditorController;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.faces.window.IWindow;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;
import org.lannorio.value.validation.Validation;

/**
 * The class <code>ProjectPhaseTemplateEditor</code> implements an editor for project phase templates.
 */
public final class ProjectPhaseTemplateEditor
    extends AbstractDialogBasedEntityEditor<ProjectPhaseTemplate, ProjectPhaseTemplateEditor.ProjectPhaseTemplateEditorController> {
  /**
   * Creates a new <code>ProjectPhaseTemplateEditor</code> instance.
   *
   * @param context the context this editor lives in
   * 
   * @throws IllegalArgumentException if <code>context</code> is <code>null</code>
   */
  public ProjectPhaseTemplateEditor(final IUIContext context) throws IllegalArgumentException {
    super(context, ProjectPhaseTemplate.class, ProjectPhaseTemplateEditorController.class);
  }

  /**
   * The class <code>ProjectPhaseTemplateEditorController</code> implements the dialog controller
   * for project phase template editor dialogs.
   */
  public static final class ProjectPhaseTemplateEditorController
    extends AbstractDetachedEntityEditorController<ProjectPhaseTemplate> implements IDialogBasedEditorController {
    /**
     * Set to true in initAttributes and cleared only by ok(), so any other way of closing the
     * dialog counts as canceled.
     */
    private boolean canceled;

    /**
     * Creates a new <code>ProjectPhaseTemplateEditorController</code> instance.
     *
     * @param context the context this controller lives in
     * @param viewFactory the view factory to use to show this controller
     * 
     * @throws IllegalArgumentException if <code>context</code> is <code>null</code>
     */
    public ProjectPhaseTemplateEditorController(final IUIContext context, final IViewFactory viewFactory, final IController owner)
        throws IllegalArgumentException {
      // Binds this controller to ProjectPhaseTemplate entities; the remaining arguments are passed
      // through to the detached entity editor base unchanged.
      super(context, viewFactory, ProjectPhaseTemplate.class, owner, false);
    }

    /**
     * Edits the skill kind effort if exactly one entity node is selected in the sending list.
     */
    public void processSkillKindEffortsEditRequest(final IControl sender, final EditRequestEvent event) {
      // The cast assumes this handler is wired only to list controls; any other sender fails with
      // a ClassCastException.
      final IList list = (IList)sender;
      final List<IContentNode> selection = list.getSelection();
      // Only a single selection is edited; an empty selection or one with several entries does
      // nothing.
      if (CollectionUtilities.hasContent(selection) && (selection.size() == 1)) {
        final IContentNode selected = selection.get(0);
        // A selected node that is not an entity node is ignored.
        if (selected instanceof EntityNode) {
          editSkillKindEffort();
        }
      }
    }

    /**
     * Closes the dialog attached to the dialog based editor controller instance.
     * Dialog must be opened, else the result is undefined.
     */
    public void cancel() {
      ((IWindow)getView()).close();
    }

    /**
     * Deletes the selected skillKindEfforts.
     */
    public void deleteSkillKindEfforts() {
      // The property name is passed as a string, so it must match the ProjectPhaseTemplate
      // property name exactly.
      deleteSelectedReferences("skillKindEfforts");
    }

    /**
     * The method <code>deselectTaskType</code> deselects a task type selection.
     */
    public void deselectTaskType() {
      setReference("taskType", null);
    }

    /**
     * The method <code>editSkillKindEffort</code> edits the current skill effort selection.
     */
    public void editSkillKindEffort() {
      editSelectedReference("skillKindEfforts");
    }

    /**
     * Adds a new skillKindEffort to skillKindEfforts.
     */
    public void insertSkillKindEffort() {
      createEditAndAddNewReference("skillKindEfforts", SkillKindEffort.class);
    }

    /**
     * Closes the dialog attached to the dialog based editor controller instance and flags it as not canceled.
     * Dialog must be opened, else the result is undefined.
     */
    public void ok() {
      ((IWindow)getView()).close();
      // ok() is the only place that clears the canceled flag.
      canceled = false;
    }

    /**
     * The method <code>selectTaskType</code> selects a task type.
     */
    public void selectTaskType() {
      // declarations:
      TaskTypePreselector preSelector = null;
      // Stays null when reading the model fails or the user cancels, so the current task type is
      // left as it is.
      TaskType            taskType = null;

      try {
        final DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();
        visitor.addItemRevisor(new InstanceOfIncludeReviser<EntityNode<?>>(CompositionNode.class));
        // The two revisers restrict the walk to composition nodes and to entity nodes whose type
        // equals TaskType exactly, so subtypes are not offered.
        visitor.addItemRevisor((node, userData) -> TaskType.class.equals(((EntityNode)node).getType()));
        visitor.visit(null, context.getApp().getModel().getContent());

        final Collection<TaskType> taskTypes = CollectionUtilities.filterAndMap(null, EntityNode::getEntity, visitor.getInfos());

        // create a source from the type hierarchy
        final IEntitiesOwner<TaskType> projectTaskTypesProvider = new ListEntitySource<>(context, TaskType.class,
            CollectionUtilities.toIndexedList(false, taskTypes));

        // Prepare a nice preselector with the most likely correct entry marked
        // already:
        preSelector = new TaskTypePreselector(entity.getTaskType(), entity.getSummary(), projectTaskTypesProvider
            .findAll());

        // Let user warily choose that final assignment:
        taskType = EntitySelector.selectSingleEntity(this, null,
                                                     TaskType.class, // Class / type
                                                     true,
                                                     projectTaskTypesProvider, // Listed options
                                                     null,
                                                     preSelector // Eventually, a preselector which will evaluate
                                                                          // some criteria to make one of the items
                                                                          // preselected
        );

      } catch (final IOException exception) {
        // A read failure is logged as a warning only and leaves the task type unchanged.
        context.getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG);
      } catch (final OperationCanceledByUserException exception) {
        // Cancelling the selection is an expected outcome and is logged as info only.
        context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
      }
      // Only a non-null choice is applied; clearing goes through deselectTaskType.
      if (taskType != null) {
        setReference("taskType", taskType);
      }
    }

    /**
     * The method <code>refreshCommandState</code> enables the "ok" command depending on the editor's
     * validation state.
     *
     * @param context the editor's context
     * @param view the view to refresh the commands of
     */
    @Override
    protected void refreshCommandStates(final IUIContext context, final IView view) {
      super.refreshCommandStates(context, view);

      // enable / disable ok command:
      //
      if (isInit()) {
        // Validation is read only once the controller is initialised; until then the ok command
        // keeps its previous state.
        final Validation validation = getValidation();
        final ICommand command = getCommand("ok");
        // The ok command is enabled exactly when the template validates.
        final boolean enabled = validation.isValid();
        command.setEnabled(enabled);
      }
    }

    /**
     * The method <code>initAttributes</code> initializes the attributes and flags this controller as canceled.
     *
     * @param context the editor's context
     */
    @Override
    protected void initAttributes(final IUIContext context) {
      super.initAttributes(context);

      // Runs after the base initialisation, so every fresh start is canceled until ok() is called.
      canceled = true;
    }

    /**
     * Returns whether this controller was flagged being 'canceled'.
     *
     * @return <code>true</code> if this controller was flagged being 'canceled', else <code>false</code>
     */
    @Override
    public boolean isCanceled() {
      return canceled;
    }
  }
}
