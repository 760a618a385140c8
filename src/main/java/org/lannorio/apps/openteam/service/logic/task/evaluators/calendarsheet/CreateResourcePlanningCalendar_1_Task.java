/*
 * Builds the rows of a calendar sheet for resource planning: a project row, then the rows of its
 * subprojects and project tasks, and below each task one row per skill kind effort. Every create
 * method pairs a row outfitter with a period outfitter whose period is the planned period under
 * the current filter. It passes both, with the entity, to createRowWithASinglePeriod from the base
 * class. The methods and their lambdas share the parentPath stack; createTaskRows pushes the task
 * before building effort rows and pops it after. The plan filter keeps a project only when its
 * planning state is accepted, commissioned, in preparation or offered, while the largest period is
 * taken over the team's customers.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.time.LocalDate;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectTaskPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectTaskRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SkillKindEffortPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SkillKindEffortRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SubprojectPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SubprojectRowOutfitter;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * The feature that creates the calendar for resource planning.
 */
@LogicTask(
	featureId = CreateResourcePlanningCalendar_1_Task.FEATURE_ID,
	name = "Resource Planning",
	description = "Creates a calendar that supports the resource planning."
)
public final class CreateResourcePlanningCalendar_1_Task extends AbstractCreateProjectCalendarTask<ProjectCalendarProperties> {

	private static final long serialVersionUID = 1L;

	/**
	 * The LogicTask annotation reads this constant, so the registered feature id and this value
	 * cannot drift apart.
	 */
	public static final String FEATURE_ID = "create-resource-planning-calendar";

	/**
	 * Creates a new instance.
	 *
	 * @param context the context.
	 */
	public CreateResourcePlanningCalendar_1_Task(IContext context) throws IllegalArgumentException {
		// Binds the task to ProjectCalendarProperties, the configuration type that
		// getConfiguration returns in every create method below.
		super(ProjectCalendarProperties.class, context, false);
	}

	// AbstractCreateProjectCalendarTask implementation.

	/**
	 * {@inheritDoc}
	 *
	 * <p>Overrides the {@link AbstractCreateProjectCalendarTask#createPlanFilter()} method to accept only {@link Project project}s whose {@link ProjectState planning state} is accepted, commissioned, in preparation or offered.</p>
	 */
	@Override
	protected IFilter<? extends IEntity> createPlanFilter() {
		// The base filter is cast, unchecked, to IFilter<IEntity> so it can be passed to
		// combineFilters alongside the project filter.
		final IFilter<IEntity> BASE_FILTER = (IFilter<IEntity>)super.createPlanFilter();
		final IFilter<IEntity> ACTIVE_PROJECT_FILTER = new IFilter<IEntity>() {

			@Override
			public boolean accept(IEntity value) {
				boolean result = false;

				// Null is rejected, and any entity that is not a Project passes this filter
				// unchanged, leaving its verdict to the base filter.
				if (value == null) {
					result = false;
				} else if (!(value instanceof Project)) {
					result = true;
				} else {
					final Project DECODED_VALUE = (Project)value;

					if (DECODED_VALUE != null) {
						// A project with no planning state never reaches the switch, so result
						// stays false and the project is rejected.
						if (DECODED_VALUE.getPlanningState() != null) {
							// Six states are rejected explicitly and four accepted. Any other
							// constant falls to default and keeps result false. For example, an
							// Offered project gives true and an Active one gives false.
							switch (DECODED_VALUE.getPlanningState()) {
								case Aborted:
								case Active:
								case Completed:
								case InPlanning:
								case NewPlanned:
								case Rejected:
									// Skip the project.
									result = false;
									break;
								case Accepted:
								case Commissioned:
								case InPreparation:
								case Offered:
									// Allow the acceptance of the project.
									result = true;
									break;
								default:
									break;
							}
						}
					}
				}
				return result;
			}
		};
		return ValueUtilities.combineFilters(BASE_FILTER, ACTIVE_PROJECT_FILTER);
	}

	@Override
	protected List<ICalendarSheetRow> createPlanRows(Stack<Object> parentPath, Project project) {
		final ProjectCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Create the project row.
		final ProjectRowOutfitter<ProjectCalendarProperties> ROW_OUTFITTER = new ProjectRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
		// Only the project row takes events straight from project.getPlanEvents(), with true and
		// 100 instead of false and 5. The subproject, task and effort rows read their plan events
		// through parentPath.
		ROW_OUTFITTER.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(
				// The plan container calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte)5),
				// The project calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), true, (byte)100)
			);
		});
		final ProjectPeriodOutfitter<ProjectCalendarProperties> PERIOD_OUTFITTER = new ProjectPeriodOutfitter<>(this.context, CONFIGURATION, parentPath, this.areAllScheduleShiftsIncluded(), this.executionParameters);
		// Each period outfitter here, except the effort one, gets the property name plannedPeriod,
		// paired with a period computed by PlanningUtilities.toPlannedPeriod.
		PERIOD_OUTFITTER.withActualPeriodPropertyProvider((value) -> {
			return "plannedPeriod";
		});
		PERIOD_OUTFITTER.withActualPeriodProvider((value) -> {
			// A null entity yields a null period without calling toPlannedPeriod; getFilter() is
			// evaluated each time the lambda runs, not when it is registered.
			return (value == null) ? null : PlanningUtilities.toPlannedPeriod(value, this.getFilter());
		});
		// result starts as null and the list that addItems returns is reassigned each time, so the
		// project row comes first and its subproject and task rows follow.
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(ROW_OUTFITTER, PERIOD_OUTFITTER, project)
		);

		// Add the subproject and task rows.
		result = CollectionUtilities.addItems(
			result,
			this.createSubplansAndTasksRows(parentPath, project)
		);
		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createTaskRows(Stack<Object> parentPath, ProjectTask projectTask) {
		final ProjectCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Add the project task row.
		final ProjectTaskRowOutfitter<ProjectCalendarProperties> TASK_ROW_OUTFITTER = new ProjectTaskRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
		// Task rows show the container events and the enclosing plan's events, both looked up from
		// parentPath when the lambda runs, not events of the task itself.
		TASK_ROW_OUTFITTER.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(
				// The plan container calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte)5),
				// The plan calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte)5)
			);
		});
		final ProjectTaskPeriodOutfitter<ProjectCalendarProperties> PERIOD_OUTFITTER = new ProjectTaskPeriodOutfitter<>(this.context, CONFIGURATION, parentPath, this.areAllScheduleShiftsIncluded(), this.executionParameters);
		PERIOD_OUTFITTER.withActualPeriodPropertyProvider((value) -> {
			return "plannedPeriod";
		});
		PERIOD_OUTFITTER.withActualPeriodProvider((value) -> {
			return (value == null) ? null : PlanningUtilities.toPlannedPeriod(value, this.getFilter());
		});
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(TASK_ROW_OUTFITTER, PERIOD_OUTFITTER, projectTask)
		);

		// Add the skill kind effort rows, if any skill kind efforts are present.
		if (CollectionUtilities.hasContent(projectTask.getSkillKindEfforts())) {
			// The task is pushed so that the effort rows built beneath it have it on parentPath,
			// where createSkillKindEffortRows reads it back through getTask(parentPath) for their
			// period.
			parentPath.push(projectTask);

			result = CollectionUtilities.addItems(
				result,
				this.createSkillKindEffortsRows(parentPath, projectTask.getSkillKindEfforts())
			);

			// Restores parentPath to the state the caller passed in, so sibling tasks and later
			// rows are not built with this task as their parent.
			parentPath.pop();
		}
		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createSkillKindEffortRows(Stack<Object> parentPath, SkillKindEffort skillKindEffort) {
		final ProjectCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Add the skill kind effort row.
		final SkillKindEffortRowOutfitter<ProjectCalendarProperties> EFFORT_ROW_OUTFITTER = new SkillKindEffortRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
		EFFORT_ROW_OUTFITTER.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(
				// The plan container calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte)5),
				// The plan calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte)5)
			);
		});
		// Effort rows are labelled with their skill kind as rendered by toText, so a missing skill
		// kind shows as "?".
		EFFORT_ROW_OUTFITTER.withTextProvider((value) -> {
			return this.toText(skillKindEffort.getSkillKind());
		});
		// This outfitter receives this task instead of the context and gets no schedule shift
		// flag; only its actual period provider is set below.
		final SkillKindEffortPeriodOutfitter<ProjectCalendarProperties> PERIOD_OUTFITTER = new SkillKindEffortPeriodOutfitter<>(this, CONFIGURATION, parentPath, this.executionParameters);
		PERIOD_OUTFITTER.withActualPeriodProvider((value) -> {
			// The value passed in is ignored: an effort row shows the planned period of the task
			// that getTask finds on parentPath, the one createTaskRows pushed.
			return PlanningUtilities.toPlannedPeriod(this.getTask(parentPath), this.getFilter());
		});
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(EFFORT_ROW_OUTFITTER, PERIOD_OUTFITTER, skillKindEffort)
		);
		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createSubplanRows(Stack<Object> parentPath, Subproject subproject) {
		final ProjectCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Create the subproject row.
		final SubprojectRowOutfitter<ProjectCalendarProperties> ROW_OUTFITTER = new SubprojectRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
		// Subproject rows use the same container-plus-plan events as task rows; after the
		// subproject's own row, its subprojects and tasks are appended through
		// createSubplansAndTasksRows.
		ROW_OUTFITTER.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(
				// The plan container calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte)5),
				// The plan calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte)5)
			);
		});
		final SubprojectPeriodOutfitter<ProjectCalendarProperties> PERIOD_OUTFITTER = new SubprojectPeriodOutfitter<>(this.context, CONFIGURATION, parentPath, this.areAllScheduleShiftsIncluded(), this.executionParameters);
		PERIOD_OUTFITTER.withActualPeriodPropertyProvider((value) -> {
			return "plannedPeriod";
		});
		PERIOD_OUTFITTER.withActualPeriodProvider((value) -> {
			return (value == null) ? null : PlanningUtilities.toPlannedPeriod(value, this.getFilter());
		});
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(ROW_OUTFITTER, PERIOD_OUTFITTER, subproject)
		);
		// Add the subproject and task rows.
		result = CollectionUtilities.addItems(
			result,
			this.createSubplansAndTasksRows(parentPath, subproject)
		);
		return result;
	}

	@Override
	public IPeriod<LocalDate> toLargestPeriod(Team team, IFilter<? extends IEntity> selectionFilter) {
		IPeriod<LocalDate> result = null;

		if (team != null) {
			// The range comes from the team's customers taken as plan containers, with
			// selectionFilter wrapped by createFilter, rather than from a loop over entities.
			// result is still null here, so the merge joins null with the customers' planned
			// period. A null team gives null.
			result = DateUtilities.mergeLocalDatePeriods(
				result,
				PlanningUtilities.toPlannedPeriodOfPlanContainers(
					team.getCustomers(), this.createFilter(selectionFilter)
				)
			);
		}
		return result;
	}

	private String toText(ISkillKind skillKind) {
		String result;

		// Renders the skill kind with the UI renderer registered for its runtime class, and uses
		// "?" for null so the label never needs a renderer lookup on null.
		if (skillKind == null) {
			result = "?";
		} else {
			result = this.context.getUIContext().getRenderer(skillKind.getClass()).toText(skillKind);
		}
		return result;
	}
}
