/*
 * Builds the rows of a calendar sheet for release planning: a release row, then the rows of its
 * subreleases and production tasks, and below each task one row per skill kind effort. Each create
 * method pairs a row outfitter with a period outfitter. It points the period at the planned period
 * under the current filter and hands both, with the entity, to createRowWithASinglePeriod. Every
 * method and its lambdas share the parentPath stack; createTaskRows pushes the task onto it before
 * building effort rows and pops it afterwards. The plan filter rejects releases that have no
 * planning state.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.time.LocalDate;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProductionTaskPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ProductionTaskRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ReleasePeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ReleaseRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SkillKindEffortPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SkillKindEffortRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SubreleasePeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.SubreleaseRowOutfitter;
import org.lannorio.apps.openteam.service.model.v10.team.Team;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.product.ProductionTask;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.models.business.v5.product.Subrelease;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.service.core.logic.task.LogicTask;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;

/**
 * The feature that creates the calendar for release planning.
 */
@LogicTask(
	featureId = CreateReleasePlanningCalendar_1_Task.FEATURE_ID,
	name = "Release Planning",
	description = "Creates a calendar that supports the release planning."
)
public final class CreateReleasePlanningCalendar_1_Task extends AbstractCreateProductCalendarTask<ProductCalendarProperties> {

	private static final long serialVersionUID = 1L;

	/**
	 * The LogicTask annotation reads this constant, so the registered feature id and this value
	 * cannot drift apart.
	 */
	public static final String FEATURE_ID = "create-release-planning-calendar";

	/**
	 * Creates a new instance.
	 *
	 * @param context the context.
	 */
	public CreateReleasePlanningCalendar_1_Task(IContext context) throws IllegalArgumentException {
		// Binds the task to ProductCalendarProperties, the configuration type that
		// getConfiguration returns in every create method below.
		super(ProductCalendarProperties.class, context, false);
	}

	// AbstractCreateProductCalendarTask implementation.

	/**
	 * {@inheritDoc}
	 *
	 * <p>Overrides the {@link AbstractCreateProductCalendarTask#createPlanFilter()} method to skip {@link Release release}s that are not in any planning state.</p>
	 */
	@Override
	protected IFilter<? extends IEntity> createPlanFilter() {
		// The base filter is cast, unchecked, to IFilter<IEntity> so it can be passed to
		// combineFilters alongside the release filter.
		final IFilter<IEntity> BASE_FILTER = (IFilter<IEntity>)super.createPlanFilter();
		final IFilter<IEntity> ACTIVE_RELEASE_FILTER = new IFilter<IEntity>() {

			@Override
			public boolean accept(IEntity value) {
				boolean result = false;

				// Null is rejected, and any entity that is not a Release passes this filter
				// unchanged, leaving its verdict to the base filter.
				if (value == null) {
					result = false;
				} else if (!(value instanceof Release)) {
					result = true;
				} else {
					final Release DECODED_VALUE = (Release)value;

					if (DECODED_VALUE != null) {
						// Any non-null planning state is enough; for example, a release whose
						// getPlanningState() is null keeps result false and is rejected.
						if (DECODED_VALUE.getPlanningState() != null) {
							// A release has been found.
							result = true;
						}
					}
				}
				return result;
			}
		};
		return ValueUtilities.combineFilters(BASE_FILTER, ACTIVE_RELEASE_FILTER);
	}

	@Override
	protected List<ICalendarSheetRow> createPlanRows(Stack<Object> parentPath, Release release) {
		final ProductCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Create the row for the plan.
		final ReleaseRowOutfitter<ProductCalendarProperties> ROW_OUTFITTER = new ReleaseRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
		// Only the release row takes events straight from release.getPlanEvents(), with true and
		// 100 instead of false and 5. The subrelease, task and effort rows read their plan events
		// through parentPath.
		ROW_OUTFITTER.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(
				// The plan container calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte)5),
				// The plan calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(release.getPlanEvents(), true, (byte)100)
			);
		});
		final ReleasePeriodOutfitter<ProductCalendarProperties> PERIOD_OUTFITTER = new ReleasePeriodOutfitter<>(this.context, CONFIGURATION, parentPath, this.areAllScheduleShiftsIncluded(), this.executionParameters);
		// Every period outfitter in this file gets the same property name, plannedPeriod, paired
		// with a period computed by PlanningUtilities.toPlannedPeriod.
		PERIOD_OUTFITTER.withActualPeriodPropertyProvider((value) -> {
			return "plannedPeriod";
		});
		PERIOD_OUTFITTER.withActualPeriodProvider((value) -> {
			// A null entity yields a null period without calling toPlannedPeriod; getFilter() is
			// evaluated each time the lambda runs, not when it is registered.
			return (value == null) ? null : PlanningUtilities.toPlannedPeriod(value, this.getFilter());
		});
		// result starts as null and the list that addItems returns is reassigned each time, so the
		// release row comes first and its subrelease and task rows follow.
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(ROW_OUTFITTER, PERIOD_OUTFITTER, release)
		);

		// Add the subrelease and task rows.
		result = CollectionUtilities.addItems(
			result,
			this.createSubplansAndTasksRows(parentPath, release)
		);
		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createTaskRows(Stack<Object> parentPath, ProductionTask productionTask) {
		final ProductCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Add the production task row.
		final ProductionTaskRowOutfitter<ProductCalendarProperties> TASK_ROW_OUTFITTER = new ProductionTaskRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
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
		final ProductionTaskPeriodOutfitter<ProductCalendarProperties> PERIOD_OUTFITTER = new ProductionTaskPeriodOutfitter<>(this.context, CONFIGURATION, parentPath, this.areAllScheduleShiftsIncluded(), this.executionParameters);
		PERIOD_OUTFITTER.withActualPeriodPropertyProvider((value) -> {
			return "plannedPeriod";
		});
		PERIOD_OUTFITTER.withActualPeriodProvider((value) -> {
			return (value == null) ? null : PlanningUtilities.toPlannedPeriod(value, this.getFilter());
		});
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(TASK_ROW_OUTFITTER, PERIOD_OUTFITTER, productionTask)
		);

		// Add the skill kind effort rows, if any skill kind efforts are present.
		if (CollectionUtilities.hasContent(productionTask.getSkillKindEfforts())) {
			// The task is pushed so that the effort rows built beneath it have it on parentPath,
			// where createSkillKindEffortRows reads it back through getTask(parentPath) for their
			// period.
			parentPath.push(productionTask);

			result = CollectionUtilities.addItems(
				result,
				this.createSkillKindEffortsRows(parentPath, productionTask.getSkillKindEfforts())
			);

			// Restores parentPath to the state the caller passed in, so sibling tasks and later
			// rows are not built with this task as their parent.
			parentPath.pop();
		}
		return result;
	}

	@Override
	protected List<ICalendarSheetRow> createSkillKindEffortRows(Stack<Object> parentPath, SkillKindEffort skillKindEffort) {
		final ProductCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Add the skill kind effort row.
		final SkillKindEffortRowOutfitter<ProductCalendarProperties> EFFORT_ROW_OUTFITTER = new SkillKindEffortRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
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
		// flag, unlike the other period outfitters in this file.
		final SkillKindEffortPeriodOutfitter<ProductCalendarProperties> PERIOD_OUTFITTER = new SkillKindEffortPeriodOutfitter<>(this, CONFIGURATION, parentPath, this.executionParameters);
		PERIOD_OUTFITTER.withActualPeriodPropertyProvider((value) -> {
			return "plannedPeriod";
		});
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
	protected List<ICalendarSheetRow> createSubplanRows(Stack<Object> parentPath, Subrelease subrelease) {
		final ProductCalendarProperties CONFIGURATION = getConfiguration();

		List<ICalendarSheetRow> result = null;

		// Create the subrelease row.
		final SubreleaseRowOutfitter<ProductCalendarProperties> ROW_OUTFITTER = new SubreleaseRowOutfitter<>(this.context, CONFIGURATION, parentPath, this.executionParameters);
		// Subrelease rows use the same container-plus-plan events as task rows; after the
		// subrelease's own row, its subreleases and tasks are appended through
		// createSubplansAndTasksRows.
		ROW_OUTFITTER.withCalendarEventsProvider((value) -> {
			return CollectionUtilities.toList(
				// The plan container calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte)5),
				// The plan calendar events.
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte)5)
			);
		});
		final SubreleasePeriodOutfitter<ProductCalendarProperties> PERIOD_OUTFITTER = new SubreleasePeriodOutfitter<>(this.context, CONFIGURATION, parentPath, this.areAllScheduleShiftsIncluded(), this.executionParameters);
		PERIOD_OUTFITTER.withActualPeriodPropertyProvider((value) -> {
			return "plannedPeriod";
		});
		PERIOD_OUTFITTER.withActualPeriodProvider((value) -> {
			return (value == null) ? null : PlanningUtilities.toPlannedPeriod(value, this.getFilter());
		});
		result = CollectionUtilities.addItems(
			result,
			createRowWithASinglePeriod(ROW_OUTFITTER, PERIOD_OUTFITTER, subrelease)
		);
		// Add the subrelease and task rows.
		result = CollectionUtilities.addItems(
			result,
			this.createSubplansAndTasksRows(parentPath, subrelease)
		);
		return result;
	}

	@Override
	public IPeriod<LocalDate> toLargestPeriod(Team team, IFilter<? extends IEntity> selectionFilter) {
		IPeriod<LocalDate> result = null;

		if (team != null) {
			// Each team product that passes selectionFilter, cast to a Product filter, adds its
			// largest period. For example, with two products result becomes merge(null, first),
			// then merge(that, second). A null team or no passing product leaves result null.
			for (Product product : CollectionUtilities.toSafeCollection(
					CollectionUtilities.filter((IFilter<Product>) selectionFilter, team.getProducts()))) {
				result = DateUtilities.mergeLocalDatePeriods(
					result,
					PlanningUtilities.toLargestPeriod(product, selectionFilter, true)
				);
			}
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
