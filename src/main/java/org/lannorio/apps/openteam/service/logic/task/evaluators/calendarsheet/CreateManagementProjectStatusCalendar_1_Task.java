/*
 * Builds the rows of a management status calendar sheet from a team's project plans. The plan
 * filter keeps only projects in certain planning states. For each project that is not a
 * maintenance project, createPlanRows emits a status row with one period, then a tasks row, then
 * rows for any sub plans through the inherited createSubplansAndTasksRows. A sub project gets only
 * a tasks row plus its own sub plan rows. In a tasks row, tasks are grouped by topmost task type
 * into one widened period per group, colored by toColor. initInstance must run before any period
 * is built, because it resolves the period type that createCalendarSheetPeriod instantiates.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProjectRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SubprojectRowOutfitter;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectCategory;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.RoundedCalendarSheetPeriod;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.functionalinterfaces.IGetter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * This planning logic task creates a calendar sheet that shows the status of each non-maintenance project in an
 * accepted, active, commissioned, in planning or offered state on multiple project levels (current and sub plans).
 * Each project gets a status row showing its planned period and a row whose periods are merged and colored according
 * to the topmost task type of the corresponding tasks.<br/>
 * <br/>
 * The color of a period ({@link TaskType#getColor()}) can be overlapped by the configured base color.<br/>
 * <br/>
 * It uses the {@link ProjectRowOutfitter}, {@link ProjectPeriodOutfitter} and {@link SubprojectRowOutfitter}.
 */
@LogicTask(
  featureId = CreateManagementProjectStatusCalendar_1_Task.FEATURE_ID,
  name = "Management Project Status",
  description = "Creates the management project status." 
)
public final class CreateManagementProjectStatusCalendar_1_Task
	extends AbstractCreateProjectCalendarTask<ManagementProjectStatusProperties> {

	private static final long serialVersionUID = 1L;

	/**
	 * Referenced by the LogicTask annotation below as the task's feature id.
	 */
	public static final String FEATURE_ID = "create-management-project-status-calendar";

	/**
	 * Serves both as the translation key for the text of a period without a task type and as the
	 * key name that groups such tasks in mergeProjectTasksWithSameTopMostTaskType.
	 */
	private static final String TEXT_UNKNOWN = "unknown";
	
	/**
	 * Stays null until initInstance runs, so createCalendarSheetPeriod fails if it is called
	 * before initialization.
	 */
	private TypeDefinition<?> calendarSheetPeriodTypeDefinition;

	public CreateManagementProjectStatusCalendar_1_Task(final IContext context) throws IllegalArgumentException {
		super(ManagementProjectStatusProperties.class, context, false);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected IFilter<? extends IEntity> createPlanFilter() {
		// The inherited filter is kept and combined below with the planning state check, so both
		// filters take part in selecting plans.
		final IFilter<IEntity> baseFilter = (IFilter<IEntity>) super.createPlanFilter();
		final IFilter<IEntity> activeProjectFilter =
			new IFilter<IEntity>() {
				@Override
				public boolean accept(final IEntity value) {
					boolean result = false;
					// A null entity is rejected, while entities that are not projects pass, so
					// only projects are narrowed by their state.
					if (value == null) {
						result = false;
					}
					else if (! (value instanceof Project)) {
						result = true;
					}
					else {
						final Project decodedValue = (Project) value;
						// A project without a planning state keeps the initial false and is
						// rejected.
						if (decodedValue != null && decodedValue.getPlanningState() != null) {
							// There is no default branch, so any state not listed here also leaves
							// the result false.
							switch (decodedValue.getPlanningState()) {
								case Aborted:
								case Completed:
								case InPreparation:
								case NewPlanned:
								case Rejected:
									result = false;
									break;
								case Accepted:
								case Active:
								case Commissioned:
								case InPlanning:
								case Offered:
									result = true;
									break;
							}
						}
					}
					return result;
				}};
		return ValueUtilities.combineFilters(baseFilter, activeProjectFilter);
	}

	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
	private <P extends CalendarSheetPeriod> P addPeriod(
		final P calendarSheetPeriod, final IPeriod<LocalDate> period) {
		final P result;
		// Without a period to add, the same instance is returned rather than a copy.
		if (period == null) {
			result = calendarSheetPeriod;
		}
		else {
			final IPeriod<LocalDate> displayPeriod =
				DateUtilities.toTemporalResolutionPeriod(executionParameters.getTemporalResolution(), period);
			try {
				// The result is a clone, so the period passed in is not changed; the caller must
				// store the returned object. Actual and display periods each become the union
				// span, e.g. days 1–5 merged with days 10–12 give days 1–12, gap included.
				result = (P) calendarSheetPeriod.clone();
				result.setActualPeriod(new LocalDatePeriod(
					DateUtilities.min(calendarSheetPeriod.getActualPeriod().getStart(), period.getStart()),
					DateUtilities.max(calendarSheetPeriod.getActualPeriod().getEnd(), period.getEnd())));
				result.setDisplayPeriod(new LocalDatePeriod(
					DateUtilities.min(calendarSheetPeriod.getDisplayPeriod().getStart(), displayPeriod.getStart()),
					DateUtilities.max(calendarSheetPeriod.getDisplayPeriod().getEnd(), displayPeriod.getEnd())));
			}
			catch (final CloneNotSupportedException exception) {
				// Cloning is expected to be supported, so this is wrapped as a fatal error instead
				// of being declared.
				throw new FatalException(exception);
			}
		}
		return result;
	}
	
	private <P extends CalendarSheetPeriod> P createCalendarSheetPeriod(
		final TaskType taskType, final IPeriod<LocalDate> period) {
		final IPeriod<LocalDate> displayPeriod =
			DateUtilities.toTemporalResolutionPeriod(executionParameters.getTemporalResolution(), period);
		// Creates a RoundedCalendarSheetPeriod through the type definition from initInstance; the
		// cast to P is unchecked.
		final P result = (P) calendarSheetPeriodTypeDefinition.createInstance(true, true);
		result.setSource(taskType);
		result.setActualPeriod(DateUtilities.toLocalDatePeriod(period));
		result.setColor(toColor(taskType));
		result.setDisplayPeriod(DateUtilities.toLocalDatePeriod(displayPeriod));
		// A task without a topmost type still gets a period, labeled with the translated unknown
		// text; toColor falls back to the default color for it.
		if (taskType == null) {
			result.setText(translate(TEXT_UNKNOWN));
		}
		else {
			result.setText(taskType.getSummary());
		}
		return result;
	}	
	
	@Override
	protected List<ICalendarSheetRow> createPlanRows(final Stack<Object> parentPath, final Project project) {
		final ManagementProjectStatusProperties configuration = getConfiguration();
		List<ICalendarSheetRow> result = null;
		// Maintenance projects produce no rows, and the method returns null rather than an empty
		// list.
		if (project.getCategory() != ProjectCategory.Maintenance) {
			// Container events are fetched once and shared by the status row and the tasks row.
			final IIndexedList<IKey, CalendarEvent> planContainerEvents =
				getPlanContainerEvents(parentPath);
			//The project status row.
			final ProjectRowOutfitter<ManagementProjectStatusProperties> rowOutfitter =
				new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
			// In the status row, the project's own plan events use different flag and byte
			// settings than the container events, whereas the tasks row below uses the same
			// settings for both.
			rowOutfitter.withCalendarEventsProvider(
				(value) -> CollectionUtilities.toList(
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
					new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), true, (byte) 100)));
			final ProjectPeriodOutfitter<ManagementProjectStatusProperties> periodOutfitter =
				new ProjectPeriodOutfitter<>(context, configuration, parentPath,
					areAllScheduleShiftsIncluded(), executionParameters);
			// The single period is the project's currently planned period under the task's current
			// filter; a null value yields no period.
			periodOutfitter.withActualPeriodProvider((value) -> value == null ? null :
				PlanningUtilities.toCurrentlyPlannedPeriod(value, getFilter()));
			result = CollectionUtilities.addItems(result,
				createRowWithASinglePeriod(rowOutfitter, periodOutfitter, project));

			//The project tasks row.
			final ProjectRowOutfitter<ManagementProjectStatusProperties> multiRowOutfitter =
				new ProjectRowOutfitter<>(context, configuration, parentPath, executionParameters);
			// The tasks row shows no row text, only its colored periods.
			multiRowOutfitter.withTextProvider((value) -> null);
			multiRowOutfitter.withCalendarEventsProvider(
				(value) ->
					CollectionUtilities.toList(
						new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainerEvents, false, (byte) 5),
						new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(project.getPlanEvents(), false, (byte) 5)));
			// When no task overlaps the display period, the merged collection is null and is
			// passed on as such.
			result = CollectionUtilities.addItems(result,
				createRowsWithMultiplePeriods(multiRowOutfitter, project,
					mergeProjectTasksWithSameTopMostTaskType(
						project.getTasks(), PlanningUtilities::toCurrentlyPlannedPeriod)));

			//The sub plans rows.
			if (CollectionUtilities.hasContent(project.getSubplans())) {
				result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, project));
			}
		}
		return result;
	}
	
	@Override
	protected List<ICalendarSheetRow> createSubplanRows(
		final Stack<Object> parentPath, final Subproject subproject) {
		final ManagementProjectStatusProperties configuration = getConfiguration();
		List<ICalendarSheetRow> result = null;
		final SubprojectRowOutfitter<ManagementProjectStatusProperties> rowOutfitter =
			new SubprojectRowOutfitter<>(context, configuration, parentPath, executionParameters);
		// Both event sources are looked up from the parent path because a sub project carries no
		// container of its own here.
		rowOutfitter.withCalendarEventsProvider(
			(value) -> CollectionUtilities.toList(
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte) 5),
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte) 5)));
		// Unlike a project, a sub project gets no separate status row, only its tasks row.
		result = CollectionUtilities.addItems(result,
			createRowsWithMultiplePeriods(rowOutfitter, subproject,
				mergeProjectTasksWithSameTopMostTaskType(subproject.getTasks(), PlanningUtilities::toCurrentlyPlannedPeriod)));

		//The sub plans rows.
		if (CollectionUtilities.hasContent(subproject.getSubplans())) {
			result = CollectionUtilities.addItems(result, createSubplansAndTasksRows(parentPath, subproject));
		}
		return result;
	}
	
	@Override
	protected void initInstance() {
		super.initInstance();
		calendarSheetPeriodTypeDefinition =
			context.getTypeContext().getTypeDefinition(RoundedCalendarSheetPeriod.class);
	}
	
	private <P extends CalendarSheetPeriod> Collection<P> mergeProjectTasksWithSameTopMostTaskType(
		final Collection<Task> projectTasks, final IGetter<ProjectTask, IPeriod<LocalDate>> periodGetter) {
		// Only tasks whose period intersects this display period are counted; all others are
		// skipped.
		final IPeriod<LocalDate> displayPeriod = executionParameters.getDisplayPeriod();
		// One shared key for all tasks without a topmost task type, so they merge into a single
		// unknown period.
		final IKey keyOfUnknownTaskType = new Key<>(Void.class, TEXT_UNKNOWN);
		// The TreeMap returns periods in key order, so periods appear in the order of their type
		// keys, not in task order.
		final Map<IKey, P> result = new TreeMap<>();
		for (final Task projectTask : CollectionUtilities.toSafeCollection(projectTasks)) {
			if (DateUtilities.areLocalDatePeriodsIntersecting(displayPeriod,
				periodGetter.getValue((ProjectTask) projectTask))) {
				final TaskType topMostTaskType =
					PlanningUtilities.findTopMostTaskType(projectTask.getTaskType());
				final IKey key =
					topMostTaskType == null ? keyOfUnknownTaskType : topMostTaskType.getKey();
				// The first task of a type creates the period, and later ones widen it; put is
				// needed every time because addPeriod returns a new clone.
				P period = result.get(key);
				if (period == null) {
					period = createCalendarSheetPeriod(topMostTaskType, periodGetter.getValue((ProjectTask) projectTask));
				}
				else {
					period = addPeriod(period, periodGetter.getValue((ProjectTask) projectTask));
				}
				result.put(key, period);
			}
		}
		// An empty map yields null, so callers receive null instead of an empty collection.
		return !CollectionUtilities.hasContent(result) ? null : result.values();
	}
	
	public Color toColor(final TaskType taskType) {
		final ManagementProjectStatusProperties configuration = getConfiguration();
		Color result = null;
		// The task type's own color wins, and the configured default is used only when the type or
		// its color is missing.
		if (taskType != null && taskType.getColor() != null) {
			result = taskType.getColor();
		}
		else {
			result = configuration.getTaskTypeDefaultColor();
		}
		// With overlapping on, the chosen color gets the configured intensity as alpha and is laid
		// over the base color, tinting every period toward it.
		if (configuration.isOverlapBaseColor()) {
			result =
				ColorUtilities.overlap(configuration.getBaseColor(),
					ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
		}
		return result;
	}

	@Override
	public IPeriod<LocalDate> toLargestPeriod(
		final Team team, final IFilter<? extends IEntity> selectionFilter) {
		IPeriod<LocalDate> result = null;
		if (team != null) {
			// The selection filter is cast unchecked to a customer filter, and the currently
			// planned periods of the selected customers are merged into one span; a null team
			// returns null.
			for (final Customer customer : CollectionUtilities.toSafeCollection(
				CollectionUtilities.filter((IFilter<Customer>) selectionFilter, team.getCustomers()))) {
				result =
					DateUtilities.mergeLocalDatePeriods(
						result, PlanningUtilities.toCurrentlyPlannedPeriod(customer, selectionFilter));
			}
		}
		return result;
	}
}
