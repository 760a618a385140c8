package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ICalendarSheetRowOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ScheduleShiftPeriodOutfitter;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.ScheduleShiftRowOutfitter;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.DateUtilities;
import org.lannorio.model.IEntity;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.plan.IPlan;
import org.lannorio.models.business.v5.planning.plan.IPlanContainer;
import org.lannorio.models.business.v5.planning.plan.ISubplan;
import org.lannorio.models.business.v5.planning.plan.ScheduleShift;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.SkillKindEffortComparator;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;

/**
 * This abstract evaluator represents the provider of the planning data of all 
 * {@link IPlan plannings} 
 * as a calendar sheet.
 * It furthermore works on all standard {@link IPlanContainer plan containers}.
 *
 *
 * @param <PC> 			the type of the {@link IPlanContainer plan container} to work on
 * @param <PL> 			the type of the {@link IPlan plan} to work on
 * @param <SP> 			the type of the {@link ISubplan subplan} to work on
 * @param <TA> 			the type of the {@link Task task} to work on
 * @param <C> the type of the configuration
 */
public abstract class AbstractCreatePlanCalendarTask<PC extends IPlanContainer, PL extends IPlan, SP extends ISubplan, TA extends Task, C extends PlanCalendarProperties> 
	extends AbstractCalendarSheetRowEvaluator<C> {
	/**
	 * Serialisation id.
	 */
	private static final long serialVersionUID = 1L;
	
	// transient fields
	/**
	 * The standard filter; this field is initialized the first time 
	 * {@link #getFilter()} is invoked.
	 */
	private transient IFilter<? extends IEntity> filter;
	
	// constructors
	/**
	 * Creates a new evaluator (sub)task for creating calendar sheet 
	 * plan calendar rows.
	 * @param configurationType The concrete type of the configuration
	 * @param context The context, in which the task is executed.
	 * @param suspendInit Controls, if the task execution itself starts with 1..n suspend calls. 
	 *  	This is needed by tasks using subtasks.
	 * @throws IllegalArgumentException if configuration is <code>null</code> or configuration does not specify needed information.
	 */
	protected AbstractCreatePlanCalendarTask(Class<C> configurationType, IContext context, boolean suspendInit)
			throws IllegalArgumentException {
		super(configurationType, context, suspendInit);
	}
	
	// other default private, protected, public methods
	/**
	 * Signals, if all schedule shifts have to be included when computing the largest 
	 * periods of the plan containers, plans, subplans and tasks.
	 * <p>
	 * Override in case you want all schedule shifts to be used.
	 * </p>
	 * @return <code>true</code>, if all {@link ScheduleShift schedule shifts} have to be processed; 
	 * 			<code>false</code>, otherwise.
	 */
	protected boolean areAllScheduleShiftsIncluded() {
		// Defaults to false, so toLargestPeriod is told not to use every schedule shift. The value
		// goes into every period check below, from plan containers down to skill kind efforts, so
		// overriding it changes which entities fall inside the display period at all levels at
		// once.
		return false;
	}
	
	/**
	 * Creates the standard filter combining the given selection filter with all specific filters.
	 * <p>
	 * The specific filters are created by the <code>create...Filter()</code> methods, which may be overridden by subclasses.
	 * </p>
	 * @param selectionFilter The filter passed by the task invoker.
	 * @return The final filter capturing all the filter requirements.
	 */
	protected final IFilter<? extends IEntity> createFilter(IFilter<? extends IEntity> selectionFilter) {
		// The selection filter and all six level filters form one filter. getFilter applies that
		// same filter at every level, so a filter returned by, say, createTaskFilter also receives
		// plan containers, plans, subplans, schedule shifts and skill kind efforts. Each hook
		// returns null by default, which counts as no filter.
		return ValueUtilities.combineFilters(new IFilter[] { selectionFilter
			, this.<PC>createPlanContainerFilter()
			, this.<PL>createPlanFilter()
			, this.<SP>createSubplanFilter()
			, this.<TA>createTaskFilter()
			, this.createScheduleShiftFilter()
			, this.createSkillKindEffortFilter() });
	}
	
	/**
	 * Creates the filter used in {@link #createPlanContainerRows(Stack, Collection)}, which is added to the standard filter.
	 * @return This implementation returns <code>null</code>.
	 */
	protected IFilter<? extends IEntity> createPlanContainerFilter() {
		return null;
	}
	
	/**
	 * Creates the row representing a given plan container.
	 * This implementation creates a section row, which is outfitted with the events of the plan container
	 * and a {@link ContentAlignment#MiddleCenter centered alignment}.
	 * <p>
	 * Make sure, the {@link #context} attribute is already set, when doing this.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param planContainer The plan container to represent as a row.
	 * @return The {@link ICalendarSheetRow row} representing the given plan container.
	 */
	protected ICalendarSheetRow createPlanContainerRow(final Stack<Object> parentPath, final PC planContainer) {
		// initialize
		ICalendarSheetRow result = null;
		
		C configuration = getConfiguration();
		// A fresh outfitter is built for every row because the providers set below capture this
		// plan container. This runs before the container is pushed, so parentPath here holds only
		// its ancestors and is empty at the top level. The section row shows only the container's
		// own events.
		CalendarSheetRowOutfitter<?, PC, C> rowOutfitter = createPlanContainerRowOutfitter(this.context
			, configuration
			, this.executionParameters);
		
		// configure row outfitter
		rowOutfitter.withCalendarEventsProvider((value) -> CollectionUtilities.toList(
			new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo[] {
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(planContainer.getPlanContainerEvents(), true, (byte) 100)}));

		rowOutfitter.withContentAlignmentProvider((value) -> ContentAlignment.MiddleCenter);
		
		result = createSectionRow(rowOutfitter, planContainer);
		return result;
	}
	
	/**
	 * Creates the outfitter transforming a plan container into a {@link ICalendarSheetRow} component.
	 * <p>
	 * Make sure, the {@link #context} attribute is already set, when doing this.
	 * </p>
	 * @param context The {@link IContext context} required to create plan container row outfitter.
	 * @param configuration The {@link PlanCalendarProperties configuration} required to create plan container row outfitter.
	 * @param executionParameters The {@link ITimetableGenerationData params} required to create plan container row outfitter.
	 * @return The outfitter containing the definition how to display instances of {@link IPlanContainer plan container}.
	 */
	protected abstract CalendarSheetRowOutfitter<?, PC, C> createPlanContainerRowOutfitter(IContext context
		, C configuration
		, ITimetableGenerationData executionParameters);
	
	/**
	 * Creates the rows representing all affected plan containers and everything depending on them.
	 * <p>
	 * This implementation creates rows representing all given plan containers in the given collection
	 * and all plans of each such plan container.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row. Pushes the given plan container.
	 * @param planContainers The collection of the plan containers to created corresponding rows for.
	 * @return The list of rows created for than given plan containers (including all content).
	 * 			<code>Null</code> in case {@link #getFilter() the standard filter} 
	 * 			resulted in an <code>empty</code> set.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected final List<ICalendarSheetRow> createPlanContainerRows(Stack<Object> parentPath, Collection<PC> planContainers) {
		// Stays null unless at least one row is added, which is what callers see for an empty
		// input or when everything is filtered out.
		List<ICalendarSheetRow> result = null;
		
		if (CollectionUtilities.hasContent(planContainers)) {
			// filter!
			IFilter<? extends IEntity> filter = getFilter();
			
			// 1. filter plan containers
			List<PC> filteredAndSortedPlanContainers = new ArrayList<>(planContainers);
			// Filtering runs on a copy of the given collection. The standard filter is applied
			// before the period check because toLargestPeriod takes the same filter, so the period
			// is computed from the entities that pass it.
			filteredAndSortedPlanContainers = CollectionUtilities.filter((IFilter) filter, filteredAndSortedPlanContainers);				
			
			// 2. filter plan containers outside the display period
			if (! ((PlanCalendarProperties) getConfiguration()).isPlanContainerDisplayPlanContainersWithoutDisplayablePlan()) {
				// When the configuration shows plan containers without a displayable plan, this
				// period check is skipped. Every container passing the filter then gets a section
				// row, even if none of its plans reaches the display period and no plan row
				// follows.
				filteredAndSortedPlanContainers = CollectionUtilities.filter((planContainer) 
					-> DateUtilities.areLocalDatePeriodsIntersecting(
							this.executionParameters.getDisplayPeriod()
							, PlanningUtilities.toLargestPeriod(planContainer, filter, areAllScheduleShiftsIncluded()))
					, filteredAndSortedPlanContainers);
			}
			
			// if we still have some:
			if (CollectionUtilities.hasContent(filteredAndSortedPlanContainers)) {
				// sort
				sortPlanContainers(filteredAndSortedPlanContainers);
				
				// create section rows (do not forget the nested plans!)
				for (PC planContainer : filteredAndSortedPlanContainers) {
					// The container's section row comes first, followed by its plan rows, so each
					// section row precedes its content in the result.
					result = CollectionUtilities.addItems(result
							, new ICalendarSheetRow[] { 
								createPlanContainerRow(parentPath, planContainer)});
					// Push and pop must stay paired around the plan rows. Nested rows find their
					// plan container and its events through parentPath, and the next container in
					// the loop must not see this one on the path.
					parentPath.push(planContainer);
					
					// create rows for the plans of this plan container
					result = CollectionUtilities.addItems(result, createPlansRows(parentPath, (Collection<PL>) (Collection) planContainer.getPlans()));
					
					// pop parent stack
					parentPath.pop();
				}
			}
		}

		return result;
	}
	
	/**
	 * Creates the filter used in {@link #createPlansRows(Stack, Collection)}, which is added to the standard filter.
	 * @return This implementation returns <code>null</code>.
	 */
	protected IFilter<? extends IEntity> createPlanFilter() {
		return null;
	}
	
	/**
	 * Creates the rows representing the {@link IPlan plan}.
	 * <p>
	 * This implementation returns <code>null</code>.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param plan The plan for creating the row.
	 * @return The rows representing the section provided by the given plan. <code>null</code> if no data are existing to be represented.
	 */
	protected List<ICalendarSheetRow> createPlanRows(Stack<Object> parentPath, PL plan) {
		// Default: no rows, so plans produce nothing until a subclass overrides this.
		return null;
	}
	
	/**
	 * Creates the rows representing all affected plans and everything depending on them.
	 * <p>
	 * This implementation creates the rows of {@link #createPlanRows(Stack, IPlan)} for all given plans 
	 * in the given collection.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param plans The plans to create rows for.
	 * @return The list of rows created for than given plans (including all content).
	 * 			<code>Null</code> in case {@link #getFilter() the standard filter} 
	 * 			resulted in an <code>empty</code> set.
	 */
	protected final List<ICalendarSheetRow> createPlansRows(Stack<Object> parentPath, Collection<PL> plans) {
		// Unlike plan containers, plans are always dropped when their largest period misses the
		// display period; no configuration switch applies here.
		List<ICalendarSheetRow> result = null;
		
		if (CollectionUtilities.hasContent(plans)) {
			// filter!
			IFilter<? extends IEntity> filter = getFilter();
			
			// filter the plans
			List<PL> filteredAndSortedPlans = new ArrayList<>(plans);
			filteredAndSortedPlans = CollectionUtilities.filter((IFilter) filter, filteredAndSortedPlans);
			
			// remove plans outside the display period
			filteredAndSortedPlans = CollectionUtilities.filter((plan) 
				-> DateUtilities.areLocalDatePeriodsIntersecting(
						this.executionParameters.getDisplayPeriod()
						, PlanningUtilities.toLargestPeriod(plan, filter, areAllScheduleShiftsIncluded()))
				, filteredAndSortedPlans);
			
			// if we still have some:
			if (CollectionUtilities.hasContent(filteredAndSortedPlans)) {
				// sort plans
				sortPlans(filteredAndSortedPlans);
				
				// create plan rows
				for (PL plan : filteredAndSortedPlans) {
					// The plan is not pushed here. An override of createPlanRows that descends to
					// subplans, tasks or schedule shifts has to push the plan itself, or getPlan
					// and getPlanEvents return null further down.
					result = CollectionUtilities.addItems(result, createPlanRows(parentPath, plan));
				}
			}
		}

		return result;
	}
	
	/**
	 * Creates the filter used in {@link #createScheduleShiftRows(Stack, Collection)}, which is added to the standard filter.
	 * @return This implementation returns <code>null</code>.
	 */
	protected IFilter<? extends IEntity> createScheduleShiftFilter() {
		return null;
	}
	
	/**
	 * Creates the row representing a given schedule shift.
	 * This implementation creates a row with a single period, which is outfitted with the events 
	 * of the parent plan container and plan.
	 * <p>
	 * Make sure, the {@link #context} attribute is already set, when doing this.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param scheduleShift The schedule shift to represent via a row.
	 * @return The {@link ICalendarSheetRow row} representing the given {@link ScheduleShift schedule shift}.
	 */
	protected ICalendarSheetRow createScheduleShiftRow(final Stack<Object> parentPath, ScheduleShift scheduleShift) {
		// initialize
		C configuration = getConfiguration();
		ICalendarSheetRow result = null;
		
		// The plan container and plan events come from parentPath, so both should have been pushed
		// before this is called. If either is missing, its entry carries null events.
		ScheduleShiftRowOutfitter<C> rowOutfitter = new ScheduleShiftRowOutfitter<>(this.context
			, configuration
			, parentPath
			, this.executionParameters);
		
		// configure row outfitter
		rowOutfitter.withCalendarEventsProvider((value) -> CollectionUtilities.toList(
			new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo[] {
				new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanContainerEvents(parentPath), false, (byte) 5) 
				, new ICalendarSheetRowOutfitter.CalendarEventOutfitterInfo(getPlanEvents(parentPath), false, (byte) 5)
			}));
		
		// outfitter for the single period of the schedule shift
		ScheduleShiftPeriodOutfitter<C> periodOutfitter = new ScheduleShiftPeriodOutfitter<>(this.context
				, configuration
				, parentPath
				, this.executionParameters);
			
		result = createRowWithASinglePeriod(rowOutfitter, periodOutfitter, scheduleShift);
		return result;
	}
	
	/**
	 * Creates the rows representing all affected schedule shift items.
	 * <p>
	 * This implementation creates rows representing all given {@link ScheduleShift schedule shift} 
	 * in the given collection.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row. 
	 * @param scheduleShifts The periods to create rows for.
	 * @return The list of rows created for than given schedule shifts (with all content).<br/>
	 * 			<code>Null</code> in case {@link #getFilter() the standard filter} 
	 * 			resulted in an <code>empty</code> set.
	 */
	protected List<ICalendarSheetRow> createScheduleShiftRows(Stack<Object> parentPath, Collection<ScheduleShift> scheduleShifts) {
		List<ICalendarSheetRow> result = null;
		
		if (CollectionUtilities.hasContent(scheduleShifts)) {
			// filter!
			IFilter<? extends IEntity> filter = getFilter();
			
			// filter the scheduleshifts
			List<ScheduleShift> filteredScheduleShifts = new ArrayList<>(scheduleShifts);
			// Schedule shifts are compared with the display period as periods themselves, not
			// through toLargestPeriod, so areAllScheduleShiftsIncluded has no effect at this
			// level.
			filteredScheduleShifts = CollectionUtilities.filter((IFilter) filter, filteredScheduleShifts);
			
			// filter schedule shifts outside the display period
			filteredScheduleShifts = CollectionUtilities.filter((scheduleShift) 
				-> DateUtilities.areLocalDatePeriodsIntersecting(
						this.executionParameters.getDisplayPeriod()
						,scheduleShift)
				, filteredScheduleShifts);
			
			// if we still have some:
			if (CollectionUtilities.hasContent(filteredScheduleShifts)) {
				// schedule shifts are not sorted
				
				// create rows for all schedule shifts inside 
				for (ScheduleShift scheduleShift : filteredScheduleShifts) {
					// Rows keep the order left after filtering; there is no sort hook for schedule
					// shifts.
					result = CollectionUtilities.addItems(result, 
							new ICalendarSheetRow[] {createScheduleShiftRow(parentPath, scheduleShift)});
				}
			}
		}

		return result;
	}
	
	/**
	 * Creates the filter used in {@link #createSkillKindEffortsRows(Stack, Collection)}, which is added to the standard filter.
	 * @return This implementation returns <code>null</code>.
	 */
	protected IFilter<? extends IEntity> createSkillKindEffortFilter() {
		return null;
	}
	
	/**
	 * Creates the rows representing the {@link SkillKindEffort effort of a skill kind} for executing the {@link Task task}.
	 * <p>
	 * This implementation returns <code>null</code>.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param skillKindEffort The {@link SkillKindEffort effort of a skill kind} required to create rows for.
	 * @return The rows representing the particular {@link SkillKindEffort effort of a skill kind}.
	 */
	protected List<ICalendarSheetRow> createSkillKindEffortRows(Stack<Object> parentPath, SkillKindEffort skillKindEffort) {
		// Default: no rows for any skill kind effort until a subclass overrides this.
		return null;
	}
	
	/**
	 * Creates the rows representing each given {@link SkillKindEffort effort of a skill kind}, 
	 * if any exist.
	 * @param parentPath Remembers the parent entities needed to create this row. Inner task, plan and plan container is the input.
	 * @param skillKindEfforts The skill kind efforts required to create rows for.
	 * @return The collection of all skill kind effort rows.
	 * 			<code>Null</code> in case {@link #getFilter() the standard filter} 
	 * 			resulted in an <code>empty</code> set or no skill kind efforts occur.
	 */
	protected final List<ICalendarSheetRow> createSkillKindEffortsRows(Stack<Object> parentPath, Collection<SkillKindEffort> skillKindEfforts) {
		List<ICalendarSheetRow> result = null;
		
		// if we have SkillKindEfforts
		if (CollectionUtilities.hasContent(skillKindEfforts)) {
			// filter!
			IFilter<? extends IEntity> filter = getFilter();
			
			// filter the SkillKindEfforts
			List<SkillKindEffort> filteredAndSortedSkillKindEfforts = new ArrayList<>(skillKindEfforts);
			// The period check after this line does not look at each effort but at the innermost
			// Task on parentPath. That is the same for every item, so either all efforts pass or
			// none do, and the task has to be pushed before this method is called. Sorting uses
			// SkillKindEffortComparator with the configured attribute rather than an overridable
			// sort hook.
			filteredAndSortedSkillKindEfforts = CollectionUtilities.filter((IFilter) filter, filteredAndSortedSkillKindEfforts);			

			// keep the SkillKindEfforts only if the parent task intersects the currently displayed period
			filteredAndSortedSkillKindEfforts = CollectionUtilities.filter((item) 
					-> DateUtilities.areLocalDatePeriodsIntersecting(
						this.executionParameters.getDisplayPeriod()
						, PlanningUtilities.toLargestPeriod(this.<TA>getTask(parentPath), filter, areAllScheduleShiftsIncluded()))
					, filteredAndSortedSkillKindEfforts);
			
			// if we have some:
			if (CollectionUtilities.hasContent(filteredAndSortedSkillKindEfforts)) {
				// sort the SkillKindEfforts acc. to the relevant sorting attribute
				Collections.sort(filteredAndSortedSkillKindEfforts, new SkillKindEffortComparator (this.context, 
																													 ((PlanCalendarProperties) getConfiguration()).getSkillKindEffortRelevantSortingAttribute()));
				
				// create for each SkillKindEffort row
				for (SkillKindEffort skillKindEffort: filteredAndSortedSkillKindEfforts) {
					// create row
					result = CollectionUtilities.addItems(result, 
															createSkillKindEffortRows(parentPath, skillKindEffort));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Creates the filter used in {@link #createSubplansRows(Stack, Collection)}, which is added to the standard filter.
	 * @return This implementation returns <code>null</code>.
	 */
	protected IFilter<? extends IEntity> createSubplanFilter() {
		return null;
	}
	
	/**
	 * Creates the rows representing the child elements (tasks and subplans) 
	 * of the given {@link ISubplan subplan}.
	 * <p>
	 * This implementation returns the result of {@link #createTasksRows(Stack, Collection)} 
	 * and {@link #createSubplansRows(Stack, Collection)}.<br/>
	 * <code>null</code> is returned, if no rows were created.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row. Pushes the given subplan
	 * @param subplan The subplan required to create rows for. 
	 * @return The list of the rows for the children.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected List<ICalendarSheetRow> createSubplansAndTasksRows(Stack<Object> parentPath, SP subplan) {
		// The subplan itself is not filtered or period-checked here; createSubplansRows does that
		// for the subplans it passes on.
		List<ICalendarSheetRow> result = null;	
		
		// The subplan is pushed for both calls so task rows and nested subplan rows find it as
		// their parent. The pop at the end must stay paired with this push.
		parentPath.push(subplan);
		
		// Task rows come before the rows of nested subplans.
		if (CollectionUtilities.hasContent(subplan.getTasks())) {
			// create rows for all tasks inside 
			result = CollectionUtilities.addItems(result, createTasksRows(parentPath, (Collection<TA>) (Collection) subplan.getTasks()));
		}

		// create rows for all subplans inside
		if (CollectionUtilities.hasContent(subplan.getSubplans())) {
			// Deeper nesting is reached this way when an override of createSubplanRows calls back
			// into this method for each subplan.
			result = CollectionUtilities.addItems(result, createSubplansRows(parentPath, (Collection<SP>) (Collection) subplan.getSubplans()));
		}
		
		parentPath.pop();
		
		return result;
	}
	
	/**
	 * Creates the rows representing the {@link ISubplan subplan}.
	 * <p>
	 * This implementation returns <code>null</code>.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param subplan The subplan required to create rows for.
	 * @return The rows representing the section provided by the given subplan. <code>null</code> if no data are existing to be represented.
	 */
	protected List<ICalendarSheetRow> createSubplanRows(Stack<Object> parentPath, SP subplan) {
		// Default: no rows, so subplans produce nothing until a subclass overrides this.
		return null;
	}
	
	/**
	 * Creates the rows representing all affected subplans and everything depending on them.
	 * <p>
	 * This implementation creates the rows of {@link #createSubplanRows(Stack, ISubplan)} for all given subplans 
	 * in the given collection.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param subplans The subplans to create rows for.
	 * @return The list of rows created for than given subplans (including all content).
	 * 			<code>Null</code> in case {@link #getFilter() the standard filter} 
	 * 			resulted in an <code>empty</code> set.
	 */
	protected final List<ICalendarSheetRow> createSubplansRows(Stack<Object> parentPath, Collection<SP> subplans) {
		List<ICalendarSheetRow> result = null;
		
		if (CollectionUtilities.hasContent(subplans)) {
			// filter!
			IFilter<? extends IEntity> filter = getFilter();
			
			// 1. filter the subplans
			List<SP> filteredAndSortedSubplans = new ArrayList<>(subplans);
			filteredAndSortedSubplans = CollectionUtilities.filter((IFilter) filter, filteredAndSortedSubplans);
			
			// 2. remove subplans outside the display period
			filteredAndSortedSubplans = CollectionUtilities.filter((subplan) 
					-> DateUtilities.areLocalDatePeriodsIntersecting(
						this.executionParameters.getDisplayPeriod()
						, PlanningUtilities.toLargestPeriod((ISubplan) subplan, filter, areAllScheduleShiftsIncluded()))
					, filteredAndSortedSubplans);
			
			// 3. if we still have some:
			if (CollectionUtilities.hasContent(filteredAndSortedSubplans)) {
				// 3.1 sort subplans
				sortSubplans(filteredAndSortedSubplans);
				
				// 3.2 create subplan rows
				for (SP subplan : filteredAndSortedSubplans) {
					// As with plans, the subplan is not pushed here; createSubplansAndTasksRows
					// pushes it for its children.
					result = CollectionUtilities.addItems(result, createSubplanRows(parentPath, subplan));
				}
			}
		}

		return result;
	}
	
	/**
	 * Creates the filter used in {@link #createTasksRows(Stack, Collection)}, 
	 * which is added to the standard filter.
	 * @return This implementation returns <code>null</code>.
	 */
	protected IFilter<? extends IEntity> createTaskFilter() {
		return null;
	}
	
	/**
	 * Creates the rows representing the {@link Task task}.
	 * <p>
	 * This implementation returns <code>null</code>.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param task The task required to create rows for.
	 * @return The rows representing the given task. <code>null</code> if no data are existing to be represented.
	 */
	protected List<ICalendarSheetRow> createTaskRows(Stack<Object> parentPath, TA task) {
		// Default: no rows, so tasks produce nothing until a subclass overrides this.
		return null;
	}
	
	/**
	 * Creates the rows representing all affected task items.
	 * <p>
	 * This implementation creates the rows of {@link #createTaskRows(Stack, Task)} for all given tasks 
	 * in the given collection.
	 * </p>
	 * @param parentPath Remembers the parent entities needed to create this row.
	 * @param tasks The tasks to create rows for.
	 * @return The list of rows created for than given tasks (including all content).
	 * 			<code>Null</code> in case {@link #getFilter() the standard filter} 
	 * 			resulted in an <code>empty</code> set.
	 */
	protected final List<ICalendarSheetRow> createTasksRows(Stack<Object> parentPath, Collection<TA> tasks) {
		List<ICalendarSheetRow> result = null;
		
		if (CollectionUtilities.hasContent(tasks)) {
			// filter!
			IFilter<? extends IEntity> filter = getFilter();
			
			// 1. filter the tasks
			List<TA> filteredAndSortedTasks = new ArrayList<>(tasks);
			filteredAndSortedTasks = CollectionUtilities.filter((IFilter) filter, filteredAndSortedTasks);
			
			// 2. remove tasks outside the display period
			filteredAndSortedTasks = CollectionUtilities.filter(task 
					-> DateUtilities.areLocalDatePeriodsIntersecting(
						this.executionParameters.getDisplayPeriod()
						, PlanningUtilities.toLargestPeriod(task, filter, areAllScheduleShiftsIncluded()))
					, filteredAndSortedTasks);
			
			// 3. if we still have some:
			if (CollectionUtilities.hasContent(filteredAndSortedTasks)) {
				// 3.1 sort tasks
				sortTasks(filteredAndSortedTasks);
				
				// 3.2 create task rows
				for (TA task : filteredAndSortedTasks) {
					// The task is not pushed here. An override of createTaskRows that calls
					// createSkillKindEffortsRows must push it first, because that method reads the
					// task from parentPath.
					result = CollectionUtilities.addItems(result, createTaskRows(parentPath, task));
				}
			}
		}

		return result;
	}

	/**
	 * Finds the last occurrence of an instance of a given type in a parent list.
	 * This is done via an instance check.
	 * @param <T> the type to find an instance for.
	 * @param parentPath the parent context from the outmost one to the current one
	 * @param type the type to find an instance for; <code>null</code> matches any element
	 * @return the object having the given type; <code>Null</code> if none was found.
	 */
	protected final <T> T findParent(Stack<Object> parentPath, Class<T> type) {
		// initialize
		IFilter<Object> filter;
		
		// A null type leaves the filter null, and getLast then takes the last element of any type.
		if(type == null) {
			filter = null;
		} else {
			// Null elements never match. isAssignableFrom also accepts subclasses and
			// implementations of the given type.
			filter = (item) -> item == null ? false : type.isAssignableFrom(item.getClass());
		}
		// getLast yields the innermost match, the one pushed most recently. For example, with
		// [container, subplan A, subplan B] on the path, a search for ISubplan gives subplan B.
		return (T) CollectionUtilities.getLast(filter, parentPath);
	}

	/**
	 * Retrieves the filter to be used by this evaluation logic.
	 * <p>
	 * The filter includes here the selection filter of the execution parameters.
	 * A null filter is interpreted as "no filter set".
	 * </p>
	 * @return the filter to be used by this evaluation logic.
	 */
	protected final IFilter<? extends IEntity> getFilter() {
		// Built once and cached for this instance, so later changes to the execution parameters or
		// to the create...Filter results are not picked up. The field is transient, so after
		// deserialization it is rebuilt on the next call.
		if (this.filter == null) {
			// Without execution parameters there is no selection filter, only the specific ones.
			this.filter = createFilter(this.executionParameters == null ? null : this.executionParameters.getFilter());
		}
		return this.filter;
	}
	
	/**
	 * Reads the last parent instance of any type.
	 * @param parentPath the parent context from the outmost one to the current one
	 * @return the last parent. <code>Null</code> if no such entity was found.
	 */
	protected final <T> T getParent(Stack<Object> parentPath) {
		// T is unchecked. A caller expecting the wrong type gets a ClassCastException where it
		// uses the result.
		return findParent(parentPath, null);
	}
	
	/**
	 * Reads the last parent instance of the class of the interface {@link IPlan}.
	 * @param parentPath the parent context from the outmost one to the current one
	 * @return the {@link IPlan} the given subplan is part of. <code>Null</code> if no such entity was found.
	 */
	@SuppressWarnings("unchecked")
	protected final PL getPlan(Stack<Object> parentPath) {
		// Unchecked cast: whatever IPlan is innermost on the path is returned as PL.
		return (PL) findParent(parentPath, IPlan.class);
	}
	
	/**
	 * Reads the last parent instance of the class of the interface {@link IPlanContainer}.
	 * @param parentPath the parent context from the outmost one to the current one
	 * @return the {@link IPlanContainer} the given subplan is part of. <code>Null</code> if no such entity was found.
	 */
	@SuppressWarnings("unchecked")
	protected final PC getPlanContainer(Stack<Object> parentPath) {
		return (PC) findParent(parentPath, IPlanContainer.class);
	}
	
	/**
	 * Returns the collection of related events of the plan container.
	 * @param parentPath the parent context from the outmost one to the current one
	 * @return the collection of related events of the plan container. <code>Null</code> if there are none or no plan container was found.
	 */
	protected final IIndexedList<IKey, CalendarEvent> getPlanContainerEvents(Stack<Object> parentPath) {
		PC planContainer = getPlanContainer(parentPath);
		// Null when no plan container is on the path as well as when it has no events.
		return planContainer == null ? null : planContainer.getPlanContainerEvents();
	}
	
	/**
	 * Returns the collection of related events of the plan.
	 * @param parentPath the parent context from the outmost one to the current one
	 * @return the collection of related events of the plan. <code>Null</code> if there are none or no plans was found.
	 */
	protected final IIndexedList<IKey, CalendarEvent> getPlanEvents(Stack<Object> parentPath) {
		PL plan = getPlan(parentPath);
		return plan == null ? null : plan.getPlanEvents();
	}
	
	/**
	 * Reads the last parent instance of the class {@link Task}.
	 * @param parentPath the parent context from the outmost one to the current one
	 * @return the {@link Task} found in the parent path. <code>Null</code> if no such entity was found.
	 */
	@SuppressWarnings("unchecked")
	protected final TA getTask(Stack<Object> parentPath) {
		// Unchecked cast: the innermost Task of any subclass is returned as TA.
		return (TA) findParent(parentPath, Task.class);
	}
	
	/**
	 * Sorts the given list of instances of {@link IPlanContainer}. 
	 * <p>
	 * The nature of items in the list depends on the implementation of this abstract class.
	 * An implementation is in the method {@link AbstractCreateProductCalendarTask#sortPlanContainers(List)}.
	 * </p>
	 * @param planContainers the plan containers list to be sorted.
	 */
	protected abstract void sortPlanContainers(List<PC> planContainers);
	
	/**
	 * Sorts the given list of instances of {@link IPlan}. 
	 * <p>
	 * The nature of items in the list depends on the implementation of this abstract class.
	 * An implementation is in the method {@link AbstractCreateProductCalendarTask#sortPlans(List)}.
	 * </p>
	 * @param plans the plans list to be sorted.
	 */
	protected abstract void sortPlans(List<PL> plans);
	
	/**
	 * Sorts the given list of instances of {@link ISubplan}. 
	 * <p>
	 * The nature of items in the list depends on the implementation of this abstract class.
	 * An implementation is in the method {@link AbstractCreateProductCalendarTask#sortSubplans(List)}.
	 * </p>
	 * @param subplans the subplans list to be sorted.
	 */
	protected abstract void sortSubplans(List<SP> subplans);
	
	/**
	 * Sorts the given list of instances of {@link Task}. 
	 * <p>
	 * The nature of items in the list depends on the implementation of this abstract class.
	 * An implementation is in the method {@link AbstractCreateProductCalendarTask#sortTasks(List)}.
	 * </p>
	 * @param tasks the task list to be sorted.
	 */
	protected abstract void sortTasks(List<TA> tasks);
	
	/**
	 * {@inheritDoc} 
	 * <p>
	 * This implementation takes the color of the {@link CalendarEvent#getKind() calendar event kind}. 
	 * If the event kind does not specify a color, the
	 * {@link PlanCalendarProperties#getCalendarEventDefaultColor() default color} of the configuration is taken, instead.
	 * </p>
	 */
	@Override
	protected java.awt.Color toColor(CalendarEvent calendarEvent) {
		Color result;
		
		// Falls back to the configured default color when the event, its kind or the kind's color
		// is null.
		if ((calendarEvent != null) 
				&& (calendarEvent.getKind() != null) 
				&& calendarEvent.getKind().getColor() != null) {
			result = calendarEvent.getKind().getColor();
		} else {
			result = ((PlanCalendarProperties) getConfiguration()).getCalendarEventDefaultColor();
		}
		
		return result;
	}
}
