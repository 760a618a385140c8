/*
 * Builds the rows of a project evaluation calendar sheet, in which each project, subproject or
 * task gets several stacked single-period rows comparing different views of its schedule: original
 * planned, planned, currently planned, and largest or action-item period. Each row comes from a
 * row outfitter and a period outfitter configured with provider lambdas and handed to
 * createRowWithASinglePeriod. The rows are gathered into a list in a fixed order. Project and
 * subproject rows end with the rows returned by createSubplansAndTasksRows. Bar colors for the
 * currently planned and action-item rows come from two private methods that blend a warning color
 * over the base color, with an intensity that grows with the overrun.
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
 * Registered as a logic task under FEATURE_ID; the base class is parameterized with
 * ProjectEvaluationCalendarProperties, so getConfiguration returns that type in every method
 * below.
 */
@SuppressWarnings("unused")
@LogicTask(
	featureId    = CreateProjectEvaluationCalendar_1_Task.FEATURE_ID,
	name         = "Project Evaluation",
	description  = "Creates the project evaluation calendar.")
public final class CreateProjectEvaluationCalendar_1_Task
extends AbstractCreateProjectCalendarTask<ProjectEvaluationCalendarProperties>
{
	//
	//  Statics
	//
	
	private static final long serialVersionUID = 1L;
	
	/** The feature id of the creator. */
	public static final String FEATURE_ID = "create-project-evaluation-calendar"; //$NON-NLS-1$
	
	
	//
	//  Constructor
	//
	
	/**
	 * Creates a task instance.
	 * 
	 * @param context  The context in which to execute the task.
	 */
	@SuppressWarnings({
		"PMD.ConstructorCallsOverridableMethod",
		"PMD.UseLocaleWithCaseConversions"
	})
	public CreateProjectEvaluationCalendar_1_Task(
		final IContext context)
	throws IllegalArgumentException
	{
		// The properties class passed here must match the type parameter, because every method
		// casts nothing and relies on getConfiguration returning
		// ProjectEvaluationCalendarProperties.
		super(ProjectEvaluationCalendarProperties.class, context, false);
	}
	
	
	//
	//  Methods
	//
	
	/**
	 * Calculates the color of a planned period lane ("currently planned" state).
	 * 
	 * @param  tackedPlanPeriod
	 *         The tracked plan period to calculate the color for.
	 * 
	 * @return  The calculated color.
	 */
	@SuppressWarnings("PMD.CyclomaticComplexity")
	private Color calculateCurrentlyPlannedStateColor(
		final TrackedPlanPeriod tackedPlanPeriod)
	{
		// Configuration is read once per call, and the three locals are assigned exactly once
		// along whichever branch runs.
		final ProjectEvaluationCalendarProperties configuration = getConfiguration();
		final IPeriod<LocalDate> currentlyPlannedPeriod;
		final Color              result;



		// determine the "currently planned" period
		if (ProjectTask.class.equals(tackedPlanPeriod.getClass())) {
			// Dispatch uses exact class equality rather than instanceof, so a subclass of
			// ProjectTask, Project or Subproject falls into the generic branch; the casts make the
			// compiler pick the matching overload of toCurrentlyPlannedPeriod.
			currentlyPlannedPeriod = PlanningUtilities.toCurrentlyPlannedPeriod((ProjectTask)tackedPlanPeriod, getFilter());
		} else if (Project.class.equals(tackedPlanPeriod.getClass())) {
			currentlyPlannedPeriod = PlanningUtilities.toCurrentlyPlannedPeriod((Project)tackedPlanPeriod, getFilter());
		} else if (Subproject.class.equals(tackedPlanPeriod.getClass())) {
			currentlyPlannedPeriod = PlanningUtilities.toCurrentlyPlannedPeriod((Subproject)tackedPlanPeriod, getFilter());
		} else {
			// Any other TrackedPlanPeriod uses the general overload, so the method accepts every
			// tracked plan period passed by the outfitters.
			currentlyPlannedPeriod = PlanningUtilities.toCurrentlyPlannedPeriod(tackedPlanPeriod, getFilter());
		}



		// determine the result color
		if (!currentlyPlannedPeriod.getEnd().isAfter(tackedPlanPeriod.getPlannedPeriod().getEnd())) {
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getInTimeColor(), configuration.getOverlapIntensity()));
		} else {
			// Duration counts both the start and the end day: a plan from Jan 1 to Jan 10 gives
			// DAYS.between(Jan 1, Jan 11) = 10.
			double plannedDuration = ChronoUnit.DAYS.between(tackedPlanPeriod.getPlannedPeriod().getStart(), tackedPlanPeriod.getPlannedPeriod().getEnd().plusDays(1));
			// The overrun is measured from the planned end to the currently planned end, for
			// example Jan 10 to Jan 15 gives 5 days.
			final double prolongation    = ChronoUnit.DAYS.between(tackedPlanPeriod.getPlannedPeriod().getEnd(), currentlyPlannedPeriod.getEnd());
			
			// The duration is zero only when the planned end is the day before the start; other
			// inverted periods stay negative, and the Math.abs on the next line keeps the
			// intensity non-negative.
			plannedDuration = (plannedDuration == 0) ? 1 : plannedDuration;  // prevent division by zero
			// With 5 days over a 10-day plan the intensity is 5 / 10 * 100 = 50. The cap of 100
			// keeps the value inside byte range (max 127), and the cast truncates fractions, so 1
			// / 3 gives 33.
			final byte overlapIntensity = (byte)Math.min(100.0, Math.abs(prolongation / plannedDuration * 100.0));  // NOSONAR: "Adjacent "Math" should be combined."
			// The time-exceeded color is made translucent by the computed alpha and then
			// overlapped on the base color, so larger overruns appear more saturated.
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getTimeExceededColor(), overlapIntensity));
		}



		// done
		return result;
	}
	
	
	/**
	 * Calculates the color of a planned period lane ("OpenTicket" state).
	 * 
	 * @param  projectTask
	 *         The project task to calculate the color for.
	 * 
	 * @return  The calculated color.
	 */
	private Color calculateTicketingSystemStateColor(
		final ProjectTask projectTask)
	{
		// Works like the currently-planned color, but it judges the task's action items against
		// the currently planned end instead of the plan against the original end.
		final ProjectEvaluationCalendarProperties configuration = getConfiguration();
		final Color              result;



		// determine the "OpenTicket" end date
		final LocalDate currentlyPlannedEnd = PlanningUtilities.toCurrentlyPlannedPeriod(projectTask, getFilter()).getEnd();
		// The latest end among the task's action items is the value checked against the currently
		// planned end.
		final LocalDate maxEndOfTickets = PlanningUtilities.toLargestPeriodOfActionItems(projectTask, null).getEnd();

		// Action items ending on or before the currently planned end count as on time and get the
		// fixed configured intensity.
		if (!maxEndOfTickets.isAfter(currentlyPlannedEnd)) {
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getInTimeColor(), configuration.getOverlapIntensity()));
		} else {
			// The duration is still taken from the original planned period, while the overrun is
			// measured from the currently planned end. Example: planned Mar 1 to Mar 20 gives 20
			// days, and a currently planned end of Mar 25 with action items ending Apr 4 gives 10
			// days, so 10 / 20 * 100 = 50.
			double plannedDuration = ChronoUnit.DAYS.between(projectTask.getPlannedPeriod().getStart(), projectTask.getPlannedPeriod().getEnd().plusDays(1));
			final double prolongation    = ChronoUnit.DAYS.between(currentlyPlannedEnd, maxEndOfTickets);
			
			plannedDuration = (plannedDuration == 0) ? 1 : plannedDuration;  // prevent division by zero
			final byte overlapIntensity = (byte)Math.min(100.0, Math.abs(prolongation / plannedDuration * 100.0));  // NOSONAR: "Adjacent "Math" should be combined."
			result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(configuration.getTimeExceededColor(), overlapIntensity));
		}



		// done
		return result;
	}
	
	
	/**
	 * Emits four rows for the project in a fixed order (original range, planned, currently
	 * planned, largest), then appends the rows for its contents.
	 */
	@Override
	protected List<ICalendarSheetRow> createPlanRows(
		final Stack  <Object      > parentPath,
		final Project               project)
	{
		// The container events are fetched once from the parent path and shared by every row's
		// events provider below.
		final ProjectEvaluationCalendarProperties                       configuration      = getConfiguration();
		final IIndexedList<IKey, CalendarEvent>                         planContainerEvents = getPlanContainerEvents(parentPath);
		                  // The result starts as null and is replaced by the return value of every
		                  // addItems call, so each call's result must be kept.
		                  List<ICalendarSheetRow>                       result             = null;
		ProjectRowOutfitter<ProjectEvaluationCalendarProperties>        rowOutfitter;
		ProjectPeriodOutfitter<ProjectEvaluationCalendarProperties>     periodOutfitter;
		
	    
		
		// create the project row for the original planned period (as a range)
	    rowOutfitter      = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
	    // Only this first row passes true and 100 for the project's own plan events; the later
	    // rows pass false and 5 for both event lists.
	    rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), true, (byte) 100)));
	    // This outfitter gets no actual period provider, unlike the later rows, so it keeps its
	    // default period and shows it as an interval.
	    periodOutfitter   = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
	    periodOutfitter.withCalendarSheetPeriodTypeProvider( v -> IntervalCalendarSheetPeriod.class);
		periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, project));
		
		
		
		// create the project row for the planned period
	    rowOutfitter    = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
	    rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), false, (byte) 5)));
		rowOutfitter.withTextProvider(p -> null);
	    periodOutfitter = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
	    // Any non-null period is colored with the configured invalid-project color; a null period
	    // yields no color.
	    periodOutfitter.withColorProvider(p -> (p == null) ? null : getConfiguration().getProjectInvalidProjectColor());
		// The shown period is the planned period selected through the task's filter, the same
		// filter that decides the currently planned period in the color method.
		periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toPlannedPeriod(p, getFilter()));
		periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, project));



		// create the project row which shows the currently planned period (as a range)
		rowOutfitter    = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
            new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
            new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), false, (byte) 5)));
		rowOutfitter.withTextProvider(p -> null);
		periodOutfitter = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		// The color method dispatches on the runtime class, so the same method reference serves
		// the project, subproject and task outfitters.
		periodOutfitter.withColorProvider(this::calculateCurrentlyPlannedStateColor);
		// The period drawn and the period judged by the color method are both computed with
		// getFilter, which keeps the bar and its color consistent.
		periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toCurrentlyPlannedPeriod(p, getFilter()));
		periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, project));



		// create the project row which shows the largest period
	    rowOutfitter    = new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
	    rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), false, (byte) 5)));
		rowOutfitter.withTextProvider(p -> null);
	    periodOutfitter = new ProjectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
	    periodOutfitter.withColorProvider(p -> (p == null) ? null : getConfiguration().getProjectInvalidProjectColor());
		// The largest period is taken with a null filter and false flag, unlike the filtered
		// planned periods of the rows above.
		periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toLargestPeriod(p, null, false));
		periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, project));



		// create the subprojects and tasks rows
		result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, project));

		
		
		// done
		return result;
	}
	
	
	/**
	 * Emits four rows per task: original planned interval, planned, currently planned, and
	 * action-item period. Unlike createPlanRows, the second event list comes from getPlanEvents on
	 * the parent path rather than from the item itself.
	 */
	@Override
	protected List<ICalendarSheetRow> createTaskRows(
		final Stack  <Object      > parentPath,
		final ProjectTask           projectTask)
	{
		final ProjectEvaluationCalendarProperties                   configuration      = getConfiguration();
		final IIndexedList<IKey, CalendarEvent>                     planContainerEvents = getPlanContainerEvents(parentPath);
		final IIndexedList<IKey, CalendarEvent>                     planEvents          = getPlanEvents(parentPath);
		                  List<ICalendarSheetRow>                   result             = null;
		ProjectTaskRowOutfitter<ProjectEvaluationCalendarProperties>    rowOutfitter;
		ProjectTaskPeriodOutfitter<ProjectEvaluationCalendarProperties> periodOutfitter;
		
	    
		
		// create the task row for the original planned period (as a single period)
	    rowOutfitter = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
	    rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planEvents, false, (byte) 5)));
		periodOutfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
	    periodOutfitter.withCalendarSheetPeriodTypeProvider( v -> IntervalCalendarSheetPeriod.class);
	    // Only the first task row sets a center alignment, and it is also the only task row that
	    // keeps the outfitters' default text instead of a null text provider.
	    periodOutfitter.withContentAlignmentProvider(p -> ContentAlignment.MiddleCenter);
	    periodOutfitter.withColorProvider(p -> (p == null) ? null : getConfiguration().getProjectInvalidProjectColor());
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, projectTask));
		
		
		
		// create the task row for the planned period
	    rowOutfitter    = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
	    rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planEvents, false, (byte) 5)));
	    rowOutfitter.withTextProvider(p -> null);
	    periodOutfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
	    periodOutfitter.withColorProvider(p -> (p == null) ? null : getConfiguration().getProjectInvalidProjectColor());
		// Same filtered planned period as in the project and subproject rows, so bars for all
		// levels share one selection.
		periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toPlannedPeriod(p, getFilter()));
		periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, projectTask));



		// create the task row which shows the currently planned period (as a range)
		rowOutfitter = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
		rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
            new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
            new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planEvents, false, (byte) 5)));
		rowOutfitter.withTextProvider(p -> null);
		periodOutfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
        // The task row is colored by how far the currently planned end passes the original planned
        // end.
        periodOutfitter.withColorProvider(this::calculateCurrentlyPlannedStateColor);
        periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toCurrentlyPlannedPeriod(p, getFilter()));
        periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, projectTask));



		// create the task row which shows the action items
	    rowOutfitter = new ProjectTaskRowOutfitter<>(context, configuration, parentPath, executionParameters);
	    rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	        new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planEvents, false, (byte) 5)));
		rowOutfitter.withTextProvider(p -> null);
	    periodOutfitter = new ProjectTaskPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
	    // This row is colored by how far the action items run past the currently planned end, not
	    // past the original plan.
	    periodOutfitter.withColorProvider(this::calculateTicketingSystemStateColor);
		// The bar spans the largest period of the task's action items, taken with a null filter,
		// which matches the end date the ticketing color method compares.
		periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toLargestPeriodOfActionItems(p, null));
		periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, projectTask));



		// done
		return result;
	}
	
	
	/**
	 * Emits three rows per subproject (original interval, planned, currently planned) and has no
	 * largest-period row, unlike createPlanRows; then it appends the rows for its contents.
	 */
	@Override
	protected List<ICalendarSheetRow> createSubplanRows(
		final Stack     <Object         > parentPath,
		final Subproject                  subproject)
	{
		final ProjectEvaluationCalendarProperties                          configuration      = getConfiguration();
		final IIndexedList<IKey, CalendarEvent>                            planContainerEvents = getPlanContainerEvents(parentPath);
		// Both event lists come from the parent path, so subproject rows show the enclosing plan's
		// events rather than the subproject's own.
		final IIndexedList<IKey, CalendarEvent>                            planEvents          = getPlanEvents(parentPath);
		                  List<ICalendarSheetRow>                          result             = null;
		SubprojectRowOutfitter<ProjectEvaluationCalendarProperties>        rowOutfitter;
		SubprojectPeriodOutfitter<ProjectEvaluationCalendarProperties>     periodOutfitter;



		// create the subproject row for the original planned period (as a range)
		rowOutfitter    = new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
	    rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planEvents, false, (byte) 5)));
		
		periodOutfitter = new SubprojectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
	    periodOutfitter.withCalendarSheetPeriodTypeProvider(v -> IntervalCalendarSheetPeriod.class);
	    // The original-period subproject row is colored with the invalid-project color whenever
	    // the period is non-null, the same rule as the planned rows.
	    periodOutfitter.withColorProvider(p -> (p == null) ? null : getConfiguration().getProjectInvalidProjectColor());
		periodOutfitter.withTextProvider(p -> null);
		
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, subproject));



		// create the subproject row for the planned period
		rowOutfitter = new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
            new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
            new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planEvents, false, (byte) 5)));

		rowOutfitter.withTextProvider(p -> null);
		periodOutfitter = new SubprojectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		periodOutfitter.withColorProvider(p -> (p == null) ? null : getConfiguration().getProjectInvalidProjectColor());
		periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toPlannedPeriod(p, getFilter()));
		periodOutfitter.withTextProvider(p -> null);

		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, subproject));



		// create the subproject row which shows the currently planned period
		rowOutfitter = new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		rowOutfitter.withCalendarEventsProvider(v -> CollectionUtilities.toList(
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
	    	new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planEvents, false, (byte) 5)));
		rowOutfitter.withTextProvider(p -> null);
		periodOutfitter = new SubprojectPeriodOutfitter<>(context, configuration, parentPath, areAllScheduleShiftsIncluded(), executionParameters);
		// The color depends on the currently planned end against the planned end, computed through
		// the Subproject overload.
		periodOutfitter.withColorProvider(this::calculateCurrentlyPlannedStateColor);
		periodOutfitter.withActualPeriodProvider(p -> PlanningUtilities.toCurrentlyPlannedPeriod(p, getFilter()));
		periodOutfitter.withTextProvider(p -> null);
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(rowOutfitter, periodOutfitter, subproject));



		// create the subprojects and tasks rows
		result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, subproject));

		
		
		// done
		return result;
	}
	
	
	/**
	 * Gives null for a null team. Otherwise it merges the largest period of the team customers'
	 * plan containers, filtered by createFilter(selectionFilter) with the true flag, into an
	 * initially null result.
	 */
	@Override
	public IPeriod<LocalDate> toLargestPeriod(
		final Team                               team,
		final IFilter<? extends IEntity> selectionFilter)
	{
		IPeriod<LocalDate> result = null;
		
		// merge the periods of the team's customers to the whole period
		if (team != null) {
			result = DateUtilities.mergeLocalDatePeriods(
				result,
				PlanningUtilities.toLargestPeriodOfPlanContainers(
					team.getCustomers(),
					createFilter(selectionFilter),
					true));
		}
		
		
		// done
		return result;
	}
	
}
