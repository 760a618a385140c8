/*
 * Builds the rows of a project history calendar sheet. Each project, subproject and project task
 * becomes a stack of rows that compare its original planned period, its currently planned period
 * and, for projects, the largest period, or for tasks, the span of the task's action items. Every
 * row pairs a row outfitter with a period outfitter, which this class configures through provider
 * lambdas before handing both to the inherited createRowWithASinglePeriod. The rows for nested
 * plans, tasks and schedule shifts come from inherited recursion driven by the shared parentPath
 * stack. Period colors show delay: a fixed tint when on time, and a tint scaled by how far the end
 * slipped when late.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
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
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.plan.TrackedPlanPeriod;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.IntervalCalendarSheetPeriod;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

/**
 * Registered as a logic task under FEATURE_ID. The base class calls the createPlanRows,
 * createSubplanRows and createTaskRows overrides for each element, and the overrides call back
 * into it for nested rows.
 */
@LogicTask(featureId = CreateProjectHistoryCalendar_1_Task.FEATURE_ID, name = "Project History", description = "Creates the project history calendar.")
public final class CreateProjectHistoryCalendar_1_Task extends AbstractCreateProjectCalendarTask<ProjectHistoryCalendarProperties> {

	private static final long serialVersionUID = 1;

	/**
	 * Referenced by the LogicTask annotation above, so the annotation's feature id and this public
	 * constant always agree.
	 */
	public static final String FEATURE_ID = "create-project-history-calendar";


	//////////////////////////////
	// CONSTRUCTORS AND METHODS //
	//////////////////////////////

	public CreateProjectHistoryCalendar_1_Task(IContext context) throws IllegalArgumentException {
		// Binds the task to ProjectHistoryCalendarProperties, which every getConfiguration call in
		// this class returns.
		super(ProjectHistoryCalendarProperties.class, context, false);
	}

	/**
	 * Returning true is passed into the constructor of every period outfitter built here.
	 */
	@Override
	protected boolean areAllScheduleShiftsIncluded() {
		return true;
	}

	/**
	 * Gives the color for a row that shows the currently planned period: the in-time color when
	 * the current end has not moved past the original planned end, otherwise the exceeded color
	 * with an opacity that grows with the delay. Used as the color provider of the currently
	 * planned rows for projects, subprojects and tasks.
	 */
	private Color calculateCurrentlyPlannedStateColor(TrackedPlanPeriod plan_period) {
		final ProjectHistoryCalendarProperties configuration = getConfiguration();

		final IPeriod<LocalDate> currently_planned_period;
		// The class is compared by exact equality, not instanceof, so a subclass of these three
		// types falls through to the generic overload. Each cast selects the matching
		// toCurrentlyPlannedPeriod overload when the code is compiled.
		if (ProjectTask.class.equals(plan_period.getClass())) {
			currently_planned_period = PlanningUtilities.toCurrentlyPlannedPeriod((ProjectTask) plan_period, getFilter());
		} else if (Project.class.equals(plan_period.getClass())) {
			currently_planned_period = PlanningUtilities.toCurrentlyPlannedPeriod((Project) plan_period, getFilter());
		} else if (Subproject.class.equals(plan_period.getClass())) {
			currently_planned_period = PlanningUtilities.toCurrentlyPlannedPeriod((Subproject) plan_period, getFilter());
		} else {
			currently_planned_period = PlanningUtilities.toCurrentlyPlannedPeriod(plan_period, getFilter());
		}

		final Color result;
		// An end equal to the planned end counts as in time; only an end strictly after it counts
		// as delayed.
		if (!currently_planned_period.getEnd().isAfter(plan_period.getPlannedPeriod().getEnd())) {

			// In time
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getInTimeColor(), configuration.getOverlapIntensity()));
		} else {

			// Delayed
			double planned_duration = ChronoUnit.DAYS.between(plan_period.getPlannedPeriod().getStart(), plan_period.getPlannedPeriod().getEnd().plusDays(1));
			final double prolongation = ChronoUnit.DAYS.between(plan_period.getPlannedPeriod().getEnd(), currently_planned_period.getEnd());
			// This prevents a division by zero when the planned end falls on the day before the
			// start, which makes the inclusive length 0.
			planned_duration = (planned_duration == 0) ? 1 : planned_duration;

			// The intensity is the delay as a percentage of the planned length, capped at 100, so
			// the byte cast cannot overflow. Example: a planned length of 10 days and a current
			// end 5 days later give 5 / 10 * 100 = 50. A 25-day slip gives 250, which becomes 100.
			// Math.abs keeps the value non-negative if the planned length is negative.
			final byte overlap_intensity = (byte) Math.min(100, Math.abs(prolongation / planned_duration * 100));
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getTimeExceededColor(), overlap_intensity));
		}

		return result;
	}

	/**
	 * Gives a task color by comparing the end of the task's largest action-item period against its
	 * currently planned end. The delay is measured from the currently planned end, while the
	 * planned length in the divisor comes from the original planned period.
	 */
	private Color calculateTicketingSystemStateColor(ProjectTask project_task) {
		final ProjectHistoryCalendarProperties configuration = getConfiguration();

		final LocalDate end_of_planned_period = PlanningUtilities.toCurrentlyPlannedPeriod(project_task, getFilter()).getEnd();
		// The null filter passed here differs from the getFilter used for the planned end, so no
		// filter is passed on when the action items are gathered.
		final LocalDate end_of_tickets_periods = PlanningUtilities.toLargestPeriodOfActionItems(project_task, null).getEnd();

		final Color result;
		if (!end_of_tickets_periods.isAfter(end_of_planned_period)) {

			// In time
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getInTimeColor(), configuration.getOverlapIntensity()));
		} else {

			// Delayed
			double planned_duration = ChronoUnit.DAYS.between(project_task.getPlannedPeriod().getStart(), project_task.getPlannedPeriod().getEnd().plusDays(1));
			// Example: a currently planned end on day 20 with action items ending on day 23 gives
			// a prolongation of 3. Over an original inclusive length of 12 days, that is an
			// intensity of 3 / 12 * 100 = 25.
			final double prolongation = ChronoUnit.DAYS.between(end_of_planned_period, end_of_tickets_periods);
			planned_duration = (planned_duration == 0) ? 1 : planned_duration;

			// This uses the same cap, the same absolute value and the same byte range as the
			// currently planned color.
			final byte overlap_intensity = (byte) Math.min(100, Math.abs(prolongation / planned_duration * 100));
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getTimeExceededColor(), overlap_intensity));
		}

		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createPlanRows(Stack<Object> parentPath, Project project) {
		final ProjectHistoryCalendarProperties configuration = getConfiguration();
		// This is resolved once from parentPath and captured by every events lambda below, so all
		// rows of this project show the same container events.
		final IIndexedList<IKey, CalendarEvent> plan_container_events = getPlanContainerEvents(parentPath);

		List<ICalendarSheetRow> result = null;

		// Row: Project title and Plan title events and periods

		ProjectRowOutfitter<ProjectHistoryCalendarProperties> row_outfitter = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		// Only this first row shows the project's own plan events with the true flag and a byte
		// value of 100. The three rows after it pass false and 5 for both event lists.
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), true, (byte) 100));
		});

		ProjectPeriodOutfitter<ProjectHistoryCalendarProperties> period_outfitter = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		// The row outfitter's text provider is left in place here, so only this first row keeps
		// the row text. The period text is still suppressed.
		period_outfitter.withCalendarSheetPeriodTypeProvider((value) -> {
			return IntervalCalendarSheetPeriod.class;
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, project));

		// Row: Project title and Plan title events and periods

		row_outfitter = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		period_outfitter.withColorProvider((value) -> {
			// A non-null value always gets the configured invalid-project color. A null value gets
			// no color.
			return (value == null) ? null : getConfiguration().getProjectInvalidProjectColor();
		});
		period_outfitter.withActualPeriodProvider((value) -> {
			// This row's bar spans the original planned period, which the third row compares
			// against.
			return PlanningUtilities.toPlannedPeriod(value, getFilter());
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, project));

		// Row: Project title and Plan title events and periods

		row_outfitter = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		// This is the only project row whose color reflects delay, computed by
		// calculateCurrentlyPlannedStateColor from the same currently planned period that the next
		// provider draws.
		period_outfitter.withColorProvider(this::calculateCurrentlyPlannedStateColor);
		period_outfitter.withActualPeriodProvider((value) -> {
			return PlanningUtilities.toCurrentlyPlannedPeriod(value, getFilter());
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, project));

		// Row: Project title and Plan title events and periods

		row_outfitter = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		period_outfitter.withColorProvider((value) -> {
			return (value == null) ? null : getConfiguration().getProjectInvalidProjectColor();
		});
		period_outfitter.withActualPeriodProvider((value) -> {
			// This takes the largest period of the project with a null filter and a true flag,
			// unlike the filtered planned periods in the rows above.
			return PlanningUtilities.toLargestPeriod(value, null, true);
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, project));

		// Subplans

		result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, project));

		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createTaskRows(Stack<Object> parentPath, ProjectTask projectTask) {
		final ProjectHistoryCalendarProperties configuration = getConfiguration();
		final IIndexedList<IKey, CalendarEvent> plan_container_events = getPlanContainerEvents(parentPath);
		// Tasks take plan events from parentPath, not from the task itself. Both event lists are
		// shown unhighlighted in every task row.
		final IIndexedList<IKey, CalendarEvent> plan_events = getPlanEvents(parentPath);

		List<ICalendarSheetRow> result = null;

		// Row: Project task events and periods

		ProjectTaskRowOutfitter<ProjectHistoryCalendarProperties> row_outfitter = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_events, false, (byte) 5));
		});

		ProjectTaskPeriodOutfitter<ProjectHistoryCalendarProperties> period_outfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		period_outfitter.withCalendarSheetPeriodTypeProvider((value) -> {
			return IntervalCalendarSheetPeriod.class;
		});
		// Only this first task row centers its content and keeps the default period text. The
		// later rows pass null text providers for both outfitters.
		period_outfitter.withContentAlignmentProvider((value) -> {
			return ContentAlignment.MiddleCenter;
		});
		period_outfitter.withColorProvider((value) -> {
			return (value == null) ? null : getConfiguration().getProjectInvalidProjectColor();
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, projectTask));

		// Row: Project task events and periods

		row_outfitter = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_events, false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		period_outfitter.withColorProvider((value) -> {
			return (value == null) ? null : getConfiguration().getProjectInvalidProjectColor();
		});
		period_outfitter.withActualPeriodProvider((value) -> {
			return PlanningUtilities.toPlannedPeriod(value, getFilter());
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, projectTask));

		// Rows: Schedule shifts

		final int child_count = CollectionUtilities.countItems(projectTask.getScheduleShifts());
		if (child_count >= 1) {
			// The task is pushed so that the shift rows see it on top of parentPath. It is popped
			// right after, so the outfitters built below still see the original path. Skipping the
			// pop would leave the task on the stack for every later row.
			parentPath.push(projectTask);
			// subList(0, child_count) spans the whole list, so every schedule shift gets rows.
			result = CollectionUtilities.addItems(result, createScheduleShiftRows(parentPath, projectTask.getScheduleShifts().subList(0, child_count)));
			parentPath.pop();
		}

		// Row: Project task events and periods

		row_outfitter = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_events, false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		// The color compares the currently planned end with the original planned end, through the
		// ProjectTask branch of calculateCurrentlyPlannedStateColor.
		period_outfitter.withColorProvider(this::calculateCurrentlyPlannedStateColor);
		period_outfitter.withActualPeriodProvider((value) -> {
			return PlanningUtilities.toCurrentlyPlannedPeriod(value, getFilter());
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, projectTask));

		// Row: Project task events and periods

		row_outfitter = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_events, false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		// The last task row draws the span of the task's action items with a null filter and
		// colors it by how far that span runs past the currently planned end.
		period_outfitter.withColorProvider(this::calculateTicketingSystemStateColor);
		period_outfitter.withActualPeriodProvider((value) -> {
			return PlanningUtilities.toLargestPeriodOfActionItems(value, null);
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, projectTask));

		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createSubplanRows(Stack<Object> parentPath, Subproject subproject) {
		final ProjectHistoryCalendarProperties configuration = getConfiguration();
		final IIndexedList<IKey, CalendarEvent> plan_container_events = getPlanContainerEvents(parentPath);
		// As with tasks, the plan events come from parentPath instead of the subproject. No row
		// here marks them with the true flag.
		final IIndexedList<IKey, CalendarEvent> plan_events = getPlanEvents(parentPath);

		List<ICalendarSheetRow> result = null;

		// Row: Subproject events and periods

		SubprojectRowOutfitter<ProjectHistoryCalendarProperties> row_outfitter = new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_events, false, (byte) 5));
		});

		SubprojectPeriodOutfitter<ProjectHistoryCalendarProperties> period_outfitter = new SubprojectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		period_outfitter.withCalendarSheetPeriodTypeProvider((value) -> {
			return IntervalCalendarSheetPeriod.class;
		});
		// Unlike the project overview row, the subproject overview row also receives the
		// invalid-project color for any non-null value.
		period_outfitter.withColorProvider((value) -> {
			return (value == null) ? null : getConfiguration().getProjectInvalidProjectColor();
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, subproject));

		// Row: Subproject events and periods

		row_outfitter = new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_events, false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new SubprojectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		period_outfitter.withColorProvider((value) -> {
			return (value == null) ? null : getConfiguration().getProjectInvalidProjectColor();
		});
		period_outfitter.withActualPeriodProvider((value) -> {
			return PlanningUtilities.toPlannedPeriod(value, getFilter());
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, subproject));

		// Row: Subproject events and periods

		row_outfitter = new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		row_outfitter.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_container_events, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(plan_events, false, (byte) 5));
		});
		row_outfitter.withTextProvider((value) -> {
			return null;
		});

		period_outfitter = new SubprojectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		// Here the Subproject branch of calculateCurrentlyPlannedStateColor computes the delay
		// tint.
		period_outfitter.withColorProvider(this::calculateCurrentlyPlannedStateColor);
		period_outfitter.withActualPeriodProvider((value) -> {
			return PlanningUtilities.toCurrentlyPlannedPeriod(value, getFilter());
		});
		period_outfitter.withTextProvider((value) -> {
			return null;
		});

		result = CollectionUtilities.addItems(result, createRowWithASinglePeriod(row_outfitter, period_outfitter, subproject));

		// Subplans

		result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, subproject));

		return result;
	}

	@Override
	public IPeriod<LocalDate> toLargestPeriod(Team team, IFilter<? extends IEntity> selection_filter) {
		IPeriod<LocalDate> result = null;

		if (team != null) {
			// result is still null at this point, so the merge simply carries over the customers'
			// period. The selection filter is wrapped by createFilter before it is applied, and
			// the true flag matches the one used for the project's largest-period row.
			result = DateUtilities.mergeLocalDatePeriods(result, PlanningUtilities.toLargestPeriodOfPlanContainers(team.getCustomers(), createFilter(selection_filter), true));
		}

		return result;
	}

}
