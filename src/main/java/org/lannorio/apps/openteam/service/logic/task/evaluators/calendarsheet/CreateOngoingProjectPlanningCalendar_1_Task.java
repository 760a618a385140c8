/*
 * Builds the rows of a calendar sheet for ongoing project planning, and keeps only projects whose
 * planning state is not Aborted, Completed, InPreparation, NewPlanned or Rejected. The overridden
 * hooks for projects, subprojects and tasks each pair a row outfitter, which supplies calendar
 * events, with a period outfitter, which supplies the currently planned period under getFilter().
 * Each hook passes both outfitters to createRowWithASinglePeriod. The project and subproject hooks
 * then append rows for their children through createSubplansAndTasksRows, with the same parent
 * path, so the hierarchy is walked depth first. toLargestPeriod merges the planned periods of a
 * team's customers, and EffortPeriodInfo pairs a period with an effort value.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.time.LocalDate;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectTaskPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectTaskRowOutfitter;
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
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * A 'Ongoing Project Planning' implementation of a create-project-planning-calendar task.
 * <p>
 * Only projects whose planning state is still active are included.
 * </p>
 */
@LogicTask(
		featureId = CreateOngoingProjectPlanningCalendar_1_Task.FEATURE_ID,
		name = "Ongoing Project Planning",
		description = "Creates a calendar that supports the ongoing project planning.")
public final class CreateOngoingProjectPlanningCalendar_1_Task
		extends AbstractCreateProjectCalendarTask<ProjectCalendarProperties> {

	private static final long serialVersionUID = 1L;

	public static final String FEATURE_ID = "create-ongoing-project-planning-calendar";

	public CreateOngoingProjectPlanningCalendar_1_Task(final IContext context) throws IllegalArgumentException {
		// Declares ProjectCalendarProperties as the configuration type that getConfiguration()
		// returns in the hooks below.
		super(ProjectCalendarProperties.class, context, false);
	}

	/*
	 * GENERATION
	 */

	@Override
	protected IFilter<? extends IEntity> createPlanFilter() {
		// The cast is needed because the parent returns a wildcard filter, while combineFilters is
		// given two filters of IEntity.
		final IFilter<IEntity> baseFilter = (IFilter<IEntity>)super.createPlanFilter();

		// excludes projects that are aborted, completed, in preparation, newly planned or rejected
		final IFilter<IEntity> activeProjectFilter = new IFilter<IEntity>() {

			@Override
			public boolean accept(IEntity value) {
				boolean result = false;

				// A null entity is rejected, and entities other than projects are accepted here,
				// so only projects are judged by planning state.
				if (value == null) {
					result = false;

				} else if (!(value instanceof Project)) {
					result = true;

				} else {
					final Project decodedValue = (Project)value;
					// A project with a null planning state keeps result false and is excluded. For
					// example, Aborted gives false, and any state not in the case list gives true.
					if (decodedValue != null && decodedValue.getPlanningState() != null) {
						switch (decodedValue.getPlanningState()) {
							case Aborted:
							case Completed:
							case InPreparation:
							case NewPlanned:
							case Rejected:
								result = false;
								break;

							default:
								result = true;
						}
					}
				}

				return result;
			}
		};

		// The result combines the parent's plan filter with the planning state check.
		return ValueUtilities.combineFilters(baseFilter, activeProjectFilter);
	}

	@Override
	protected List<ICalendarSheetRow> createPlanRows(final Stack<Object> parentPath, final Project project) {

		final ProjectCalendarProperties configuration = getConfiguration();
		List<ICalendarSheetRow> result = null;

		final ProjectRowOutfitter<ProjectCalendarProperties> rowOutfitter =
				new ProjectRowOutfitter<>(this.context, configuration, parentPath, this.executionParameters);
		// The project row gets two event sources: the events of the enclosing plan container, with
		// false and 5, and the project's own plan events, with true and 100.
		rowOutfitter.withCalendarEventsProvider(value ->
			CollectionUtilities.toList(
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte) 5)
			  , new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), true, (byte) 100)
			));


		// The actual period provider maps null to null; otherwise it takes the currently planned
		// period of the value, restricted by getFilter().
		final ProjectPeriodOutfitter<ProjectCalendarProperties> periodOutfitter =
				new ProjectPeriodOutfitter<>(this.context, configuration, parentPath, areAllScheduleShiftsIncluded(), this.executionParameters);
		//enable displaying plan and actual period
		periodOutfitter.withActualPeriodProvider(
				value -> value == null ? null : PlanningUtilities.toCurrentlyPlannedPeriod(value, getFilter()));

		//create the project row
		result =  CollectionUtilities.addItems(result, createRowWithASinglePeriod(rowOutfitter, periodOutfitter, project));

		//create the sub plan and task rows
		result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, project));

		return result;
	}

	/**
	 * Task rows only produce their own row and never recurse, so tasks are the leaves of the
	 * generated hierarchy.
	 */
	@Override
	protected List<ICalendarSheetRow> createTaskRows(final Stack<Object> parentPath, final ProjectTask projectTask) {
		final ProjectCalendarProperties configuration = getConfiguration();
		List<ICalendarSheetRow> result = null;

		final ProjectTaskRowOutfitter<ProjectCalendarProperties> rowOutfitter =
				new ProjectTaskRowOutfitter<>(this.context, configuration, parentPath, this.executionParameters);
		// Unlike the project row, both event sources come from the parent path: the container's
		// events and the enclosing plan's events, each with false and 5.
		rowOutfitter.withCalendarEventsProvider(value ->
			CollectionUtilities.toList(
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte) 5)
			  , new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte) 5)
			));

		// Every task period gets the same property name, "newPeriod", for its actual period,
		// whatever the value.
		final ProjectTaskPeriodOutfitter<ProjectCalendarProperties> periodOutfitter =
				new ProjectTaskPeriodOutfitter<>(this.context, configuration, parentPath, areAllScheduleShiftsIncluded(), this.executionParameters);
		//add a 'newPeriod' property
		periodOutfitter.withActualPeriodPropertyProvider(value -> "newPeriod");
		//enable displaying actual period
		periodOutfitter.withActualPeriodProvider(
				value -> value == null ? null : PlanningUtilities.toCurrentlyPlannedPeriod(value, getFilter()));
		//create the task row
		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(rowOutfitter, periodOutfitter, projectTask));

		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createSubplanRows(final Stack<Object> parentPath, final Subproject subproject) {
		final ProjectCalendarProperties configuration = getConfiguration();
		List<ICalendarSheetRow> result = null;

		final SubprojectRowOutfitter<ProjectCalendarProperties> rowOutfitter =
				new SubprojectRowOutfitter<>(this.context, configuration, parentPath, this.executionParameters);
		// As with tasks, the subproject's events come from the parent path rather than from the
		// subproject itself.
		rowOutfitter.withCalendarEventsProvider(value ->
		CollectionUtilities.toList(
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte) 5)
			  , new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte) 5)
			));


		// The subproject row is built first and its children after it, so the subproject row comes
		// before its children in the result.
		final SubprojectPeriodOutfitter<ProjectCalendarProperties> periodOutfitter =
				new SubprojectPeriodOutfitter<>(this.context, configuration, parentPath, areAllScheduleShiftsIncluded(), this.executionParameters);
		//enable displaying plan and actual period
		periodOutfitter.withActualPeriodProvider(
				value -> value == null ? null : PlanningUtilities.toCurrentlyPlannedPeriod(value, getFilter()));

		//create the subproject row
		result =  CollectionUtilities.addItems(result, createRowWithASinglePeriod(rowOutfitter, periodOutfitter, subproject));

		//create the sub plan and task rows
		result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, subproject));

		return result;
	}

	/*
	 * COLORS
	 */

	protected Color toColor(final ProjectTask value) {
		// The color is found by walking up the task type's parent chain until a type with a color
		// appears. For example, if a task type has no color but its parent is blue, the result is
		// blue; if no type in the chain has a color, or the task or its type is null, the
		// configured project default is used.
		Color result = null;

		if (value != null) {
			TaskType taskType = value.getTaskType();
			while (result == null && taskType != null) {
				result = taskType.getColor();
				taskType = taskType.getParent();
			}
		}

		if (result == null) {
			result = getConfiguration().getProjectDefaultColor();
		}

		return result;
	}

	/*
	 * PERIODS
	 */

	@Override
	public IPeriod<LocalDate> toLargestPeriod(final Team team, final IFilter<? extends IEntity> selectionFilter) {
		// Starts from null and merges into it, so a null team yields null.
		IPeriod<LocalDate> result = null;

		//
		// Select team customers!
		//
		if (team != null) {
			// The selection filter is wrapped by createFilter before the customers' currently
			// planned periods are computed and merged.
			result = DateUtilities.mergeLocalDatePeriods(result, PlanningUtilities.toCurrentlyPlannedPeriodOfPlanContainers(team.getCustomers(), createFilter(selectionFilter)));
		}

		return result;
	}

	/*
	 * INNER CLASSES
	 */

	public final static class EffortPeriodInfo implements IUnmodifiable {

		/**
		 * Both fields are set only in the constructor and have no setters, which fits the
		 * unmodifiable contract.
		 */
		private double effort;
		private IPeriod<LocalDate> period;

		public EffortPeriodInfo(final IPeriod<LocalDate> period, final double effort) throws IllegalArgumentException {
			super();
			// The period must not be null, while effort may be any double, including zero or a
			// negative value.
			Assertions.assertNotNull("period", period);

			this.effort = effort;
			this.period = period;
		}

		@Override
		@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
		public Object clone() {
			// Returning the same instance is enough here, because the object's state cannot change
			// after construction.
			return this;
		}

		public double getEffort() {
			return this.effort;
		}

		public IPeriod<LocalDate> getPeriod() {
			return this.period;
		}
	}
}
