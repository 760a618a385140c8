/*
 * Provides the dialog editor for a ProjectTask; the nested controller does the work behind the
 * dialog's commands. It adds, edits and deletes entries of the task's "skillKindEfforts" list. It
 * sets or clears the "taskType" reference through a chooser that preselects a type from the
 * current type and summary, and that can create a new type under the team's "taskTypes". For a new
 * task, createInitialEntity sets a planned period of ten working days right after the selected
 * subproject's last planned task, or a two-week span as a fallback.
 */
package org.lannorio.apps.openteam.service.model.v10.team.project;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.apps.openteam.client.OpenTeam;
import org.lannorio.apps.openteam.service.model.v10.ModelUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.date.period.Period;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.entity.source.IEntitiesOwner;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.models.business.v5.planning.AbstractTrackedPlanPeriodEditorController;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.business.v5.planning.task.TaskTypePreselector;
import org.lannorio.models.business.v5.planning.task.TaskTypeProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.control.controls.list.IList;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.controller.ModelViewControllerUtilities;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.ui.interaction.editor.AbstractDialogBasedEntityEditor;
import org.lannorio.ui.interaction.events.EditRequestEvent;

public final class ProjectTaskEditor
       extends AbstractDialogBasedEntityEditor<ProjectTask, Void, ProjectTaskEditor.ProjectTaskEditorController> {




	// CONTROLLER ==================================================================================

	public static final class ProjectTaskEditorController
		   extends AbstractTrackedPlanPeriodEditorController<ProjectTask, Void, ProjectState> {




		// PUBLIC =============================================================================

		public ProjectTaskEditorController(
			final IUIContext				context,
			final IViewFactory				viewFactory,
			final IController				owner)
		throws IllegalArgumentException {

			super(context, viewFactory, ProjectTask.class, owner, false);
		}


		/**
		 * Acts only when exactly one node is selected and it is an EntityNode; empty, multiple or
		 * non-entity selections do nothing. The sender must be an IList, since it is cast without
		 * a check.
		 */
		public void processSkillKindEffortsEditRequest(
			@SuppressWarnings("unusable-by-js")	final IControl			sender,
												final EditRequestEvent	event) {

			final List<IContentNode> selection = ((IList) sender).getSelection();
			if (CollectionUtilities.hasContent(selection) && selection.size() == 1) {

				final IContentNode selected = selection.get(0);
				if (selected instanceof EntityNode) editSkillKindEffort();
			}
		}


		public void deleteSkillKindEfforts() {

			// The property name must match the ProjectTask property, because it is resolved by
			// name at run time.
			deleteSelectedReferences("skillKindEfforts");
		}


		public void deselectTaskType() {

			setReference("taskType", null);
		}


		public void editSkillKindEffort() {

			editSelectedReference("skillKindEfforts", entity);
		}


		public void insertSkillKindEffort() {

			createEditAndAddNewReference(
				"skillKindEfforts", SkillKindEffort.class, entity);
		}


		public void selectTaskType() {

			final OpenTeam openTeam = (OpenTeam) context.getApp();

			TaskTypePreselector preSelector = null;

			try {

				final IEntitiesOwner<TaskType> projectTaskTypesProvider =
					new TaskTypeProvider(context);

				// Seeds the preselection with the current type, the summary and every task type
				// the provider finds; findAll may throw the IOException handled below.
				preSelector = new TaskTypePreselector(
					entity.getTaskType(), entity.getSummary(),
					projectTaskTypesProvider.findAll());

				// Creates a new TaskType under the team's "taskTypes" when the user asks for one;
				// its exceptions are not handled here and pass to whoever runs the adder.
				final IEntityAdder<TaskType> entityAdder = () -> {
					return (ModelViewControllerUtilities
						.createEditAndAddNewReferenceWithoutExceptionHandling(
							this, openTeam.getModel(), openTeam.getTeam(),
							"taskTypes", TaskType.class));
				};

				ModelViewControllerUtilities.selectReference(
					this, "taskType", TaskType.class,
					new TaskTypeProvider(context), entityAdder, preSelector);

			} catch (final IOException e) {

				// An IOException only produces a warning in the global log, and the method returns
				// normally.
				context.getNotificationHandler().warnExc(this, e, NotificationScope.GLOBAL_LOG);
			}
		}


		// IController ===============================================================================

		@Override
		protected ProjectTask createInitialEntity(final IUIContext context) {

			// Finds the subproject selected under "team" in the main controller; null chooses the
			// default dates below.
			final Subproject parentSubproject = (Subproject) ModelViewControllerUtilities.getNextSelectedEntity(
				context.getUIContext().getMainController(), "team", Project.class,
				Subproject.class);

			final TypeDefinition<ProjectTask> typeDefinition =
				context.getTypeContext().getTypeDefinition(entityType);

			LocalDate start;
			final LocalDate end;

			if (parentSubproject == null) {

				// Without a subproject, the task starts tomorrow and ends 14 days later: for today
				// D, the period runs from D+1 to D+15.
				final LocalDate now = context.getTimer().getCurrentLocalDate();
				start = now.plusDays(1L);
				end = start.plusDays(14L);

			} else {

				LocalDate maxProjectTaskEnd =
					DateUtilities.getEnd(PlanningUtilities.toCurrentlyPlannedPeriodOfTasks(
						parentSubproject.getTasks(), null));

				// Moves to the day after that end so the new task does not overlap the last one;
				// null stays null.
				maxProjectTaskEnd = maxProjectTaskEnd == null
					? null : maxProjectTaskEnd.plusDays(1L);

				// Takes the later of the subproject's planned start and that day, so the task
				// never starts before the subproject. For example, a subproject start on day 1 and
				// a last task ending on day 9 give a start on day 10.
				start = DateUtilities.max(parentSubproject.getPlannedPeriod().getStart(),
					maxProjectTaskEnd);

				// Builds the working calendar from the team's main holiday calendar over start to
				// start plus 20 days; the ten working days below are sought in this window.
				final EquidistantBooleanTimeseries<LocalDate> workingCalendar =
					PlanningUtilities.createWorkingCalendar(
					context, ((OpenTeam) context.getApp()).getTeam().getMainHolidayCalendar(),
					new Period<LocalDate>(start, start.plusDays(20L)));

				// Asks for 10 working days beginning at start; the period's start may differ from
				// start, which is why start is reassigned below.
				final IPeriod<LocalDate> period =
					PlanningUtilities.createWorkingPeriod(workingCalendar, start, 10);

				if (period != null) {

					start = period.getStart();
					end = period.getEnd();

				} else {
					// No working period was found in the window, so the task falls back to 14
					// calendar days from start.
					end = start.plusDays(14L);
				}
			}

			final ProjectTask result = typeDefinition.createInstance(true, true);
			result.setPlannedPeriod(new LocalDatePeriod(start, end));
			return result;
		}


		// ITrackedPlanEditorController ================================================================

		/**
		 * Defines when the controlled editor indicates that the planning of its edited entity is
		 * completed.
		 * @return TRUE, iff the planning of the edited entity is completed;
		 *     FALSE, otherwise.
		 */
		@Override
		protected Boolean isPlanningCompleted(final ProjectState state) {

			// Completion is decided by ModelUtilities from the project state alone.
			return ModelUtilities.isPlanningCompleted(state);
		}
	}




	// PUBLIC =====================================================================================

	public ProjectTaskEditor(
		final IUIContext									context)
	throws IllegalArgumentException {

		super(context, ProjectTask.class, ProjectTaskEditorController.class);
	}
}
