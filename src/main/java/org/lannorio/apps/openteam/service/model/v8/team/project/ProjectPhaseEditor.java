package org.lannorio.apps.openteam.service.model.v8.team.project;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v8.ModelUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.IPeriod;
import org.lannorio.date.Period;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.visitor.visitors.DepthFirstNodeVisitor;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.ListEntitySource;
import org.lannorio.models.business.v3.planning.AbstractTrackedPlanPeriodEditorController;
import org.lannorio.models.business.v3.planning.PlanningUtilities;
import org.lannorio.models.business.v3.planning.task.SkillKindEffort;
import org.lannorio.models.business.v3.planning.task.TaskType;
import org.lannorio.models.business.v3.planning.task.TaskTypePreselector;
import org.lannorio.structure.tree.visitor.itemrevisers.InstanceOfIncludeReviser;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.selector.EntitySelector;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;

/**
 * The class <code>ProjectPhaseEditor</code> implements an editor for project phases.
 */
public final class ProjectPhaseEditor
    extends AbstractDialogBasedEntityEditor<ProjectPhase, ProjectPhaseEditor.ProjectPhaseEditorController> {
  /**
   * The class <code>ProjectPhaseEditorController</code> implements the dialog controller
   * for project phase editor dialogs.
   */
  public static final class ProjectPhaseEditorController
      extends AbstractTrackedPlanPeriodEditorController<ProjectPhase, ProjectState> {
    /**
     * Creates a new <code>ProjectPhaseEditorController</code> instance.
     *
     * @param context the context this controller lives in
     * @param viewFactory the viewFactory to query for the view for this controller
     * 
     * @throws IllegalArgumentException if <code>context</code> is <code>null</code>
     */
    public ProjectPhaseEditorController(final IUIContext context, final IViewFactory viewFactory,
                                        final IController owner) throws IllegalArgumentException {
      // Binds this controller to ProjectPhase entities; the remaining arguments are passed through
      // to the tracked plan period base controller unchanged.
      super(context, viewFactory, ProjectPhase.class, owner, false);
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
     * Deletes the selected skillKindEfforts.
     */
    public void deleteSkillKindEfforts() {
      // The property name is passed as a string, so it must match the ProjectPhase property name
      // exactly; a renamed property is not caught at compile time.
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
     * The method <code>selectTaskType</code> selects a task type.
     */
    public void selectTaskType() {
      // declarations:
      TaskTypePreselector preSelector = null;
      // Stays null when reading the model fails or the user cancels, so the current task type is
      // left as it is.
      TaskType            taskType = null;

      try {
        // The two revisers restrict the walk to composition nodes and to entity nodes whose type
        // equals TaskType exactly, so subtypes of TaskType are not offered.
        final DepthFirstNodeVisitor<EntityNode<?>> visitor = new DepthFirstNodeVisitor<>();
        visitor.addItemRevisor(new InstanceOfIncludeReviser<EntityNode<?>>(CompositionNode.class));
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
        // A read failure is logged as a warning only; the dialog stays open and the task type is
        // unchanged.
        context.getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG);
      } catch (final OperationCanceledByUserException exception) {
        // Cancelling the selection is an expected outcome, so it is logged as info rather than as
        // a warning.
        context.getNotificationHandler().info(this, exception, NotificationScope.GLOBAL_LOG);
      }
      // Only a non-null choice is applied; clearing the task type goes through deselectTaskType
      // instead.
      if (taskType != null) {
        setReference("taskType", taskType);
      }
    }

    @Override
    protected ProjectPhase createInitialEntity(final IUIContext context) {
      LocalDate plannedStart;
      LocalDate plannedEnd;

      // The cast assumes the lookup yields a Subproject or null; null means the new phase is
      // created without a parent subproject.
      final Subproject parentSubproject = (Subproject)ModelViewControllerUtilities.getNextSelectedEntity(context
          .getUIContext().getMainController(), "team", Project.class, Subproject.class);

      final TypeDefinition<ProjectPhase> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);

      if (parentSubproject == null) {

        // no parent => we need to hope for any plausible default values.

        final LocalDate now = context.getTimer().getCurrentLocalDate();
        // Without a parent the phase starts tomorrow and ends 14 days after that, e.g. today is
        // day D, start D+1, end D+15.
        plannedStart = now.plusDays(1);
        plannedEnd = plannedStart.plusDays(14);

      } else {

        // find the latest end date a plan phase is currently planned for;
        // the new plan phase is planned after the latest existing one
        LocalDate maxPlanPhaseEnd = DateUtilities.getEnd(PlanningUtilities
            .toCurrentlyPlannedPeriodOfPlanPhases(parentSubproject.getPlanPhases()));

        // push the result by one day into the future
        if (maxPlanPhaseEnd != null) {
          // Day after the latest planned phase end, so the new phase follows the existing ones;
          // null when no phase end is known.
          maxPlanPhaseEnd = maxPlanPhaseEnd.plusDays(1);
        }

        // Starts at the later of the subproject's planned start and the day after the last phase.
        plannedStart = DateUtilities.max(parentSubproject.getPlannedStart(), maxPlanPhaseEnd);

        // working calendar covering the 20 days following the planned start:
        final EquidistantBooleanTimeseries<LocalDate> workingCalendar =
                PlanningUtilities.createWorkingCalendar(context,
                                                        ((OpenTeam)context.getApp()).getTeam().getMainHolidayCalendar(),
                                                        new Period<>(plannedStart, plannedStart.plusDays(20L)));

        // Looks for 10 working days inside the 20-day calendar built above; the resulting start
        // can differ from the start computed so far.
        final IPeriod<LocalDate> effortDateRange =
                PlanningUtilities.createWorkingPeriod(workingCalendar, plannedStart, 10);

        if (effortDateRange != null) {
          plannedStart = effortDateRange.getStart();
          plannedEnd = effortDateRange.getEnd();
        } else {
          // No working period found: fall back to the same 14-day span used when there is no
          // parent.
          plannedEnd = plannedStart.plusDays(14);
        }

      }

      final ProjectPhase result = typeDefinition.createInstance(true, true);
      result.setPlannedEnd(plannedEnd);
      result.setPlannedStart(plannedStart);

      return result;
    }

    @Override
    protected Boolean isPlanningCompleted(final ProjectState content) {
      // Planning completion is decided by the shared model rule, not by this controller.
      return ModelUtilities.isPlanningCompleted(content);
    }
  }

  /**
   * Creates a new <code>ProjectPhaseEditor</code> instance.
   *
   * @param context the context this editor lives in
   * 
   * @throws IllegalArgumentException if <code>context</code> is <code>null</code>
   */
  public ProjectPhaseEditor(final IUIContext context) throws IllegalArgumentException {
    super(context, ProjectPhase.class, ProjectPhaseEditorController.class);
  }
}
