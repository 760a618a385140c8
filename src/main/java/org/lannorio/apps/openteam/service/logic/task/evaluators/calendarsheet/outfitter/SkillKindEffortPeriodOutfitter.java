package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.time.LocalDate;
import java.util.List;
import java.util.Stack;

import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.AbstractCalendarSheetRowEvaluator;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.PlanCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.date.timeseries.EquidistantDoubleTimeseries;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.models.business.v5.planning.task.SkillKindEffortComparator;
import org.lannorio.models.business.v5.planning.task.Task;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetSubperiod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetSubperiod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.TopBraceCalendarSheetPeriod;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;

/**
 * A skillKindEffort period outfitter.
 */
public class SkillKindEffortPeriodOutfitter<C extends PlanCalendarProperties>
	extends CalendarSheetPeriodOutfitter<SkillKindEffortPeriodOutfitter<C>, SkillKindEffort, C>
{
	/**
	 * Supplies the working calendar for the effort timeseries and formats each subperiod sum.
	 */
	private AbstractCalendarSheetRowEvaluator<C> evaluator;


	/**
	 * Creates and initializes a new skillKindEffort period outfitter instance.
	 *
	 * @param evaluator the evaluator
	 * @param configuration the configuration
	 * @param parentPath a path to the parent instance
	 * @param executionParameters the execution parameters
	 * @throws IllegalArgumentException if any argument has invalid content and is not allowed to be null or empty
	 */
	public SkillKindEffortPeriodOutfitter(AbstractCalendarSheetRowEvaluator<C> evaluator, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	{
		// These null checks only keep the argument expressions from failing, so that the assertion
		// below can report the missing evaluator.
		super(evaluator == null ? null : evaluator.getContext(), configuration, ProjectTask.class,
			new SkillKindEffortComparator(evaluator == null ? null : evaluator.getContext(), "name"), parentPath, executionParameters);
		Assertions.assertNotNull("evaluator", evaluator);
		this.evaluator = evaluator;
	}


	/**
	 * Creates a new actual period based on the currently planned period of the parent task.
	 *
	 * @param value the value
	 * @return the object's period
	 */
	@Override
	public IPeriod<LocalDate> createActualPeriod(SkillKindEffort value)
	{
		// Without a provider the period is the currently planned period of the last parent path
		// element, which must be a Task.
		IPeriod<LocalDate> result = null;
		if (actualPeriodProvider != null)
			result = actualPeriodProvider.getValue(value);
		else
			result = PlanningUtilities.toCurrentlyPlannedPeriod((Task)parentPath.getLast(), null);
		return result;
	}


	/** @inheritDoc */
	@Override
	public List<ICalendarSheetSubperiod> createSubperiods(SkillKindEffort value)
	{
		// Stays null when the planned period ends before it starts, because the loop then never
		// runs.
		List<ICalendarSheetSubperiod> result = null;
		if (subperiodsProvider != null)
			result = subperiodsProvider.getValue(value);
		else
		{
			// Subperiods are supposed to be based on value and plan period. To be able to build a generic timeseries it is necessary to create
			// two helper data structures:
			// - a pair holding value and period
			// - a collection, which holds this pair
			Pair<IPeriod<LocalDate>, SkillKindEffort> skillKindEffortInfo =
				new Pair<IPeriod<LocalDate>, SkillKindEffort>(PlanningUtilities.toPlannedPeriod((Task)getParent(), null), value);

			// Once the model info is available the timeseries can be built.
			EquidistantDoubleTimeseries<LocalDate> skillKindTimeseries = PlanningUtilities.createSkillKindEffortTimeseries(evaluator::getWorkingCalendar,
				CollectionUtilities.toCollection(skillKindEffortInfo), false, skillKindEffortInfo.getPrimary());

			// Now the skillKindTimeseries must be split up into subperiods conforming to the resolution used.
			CalendarSheetSubperiod calendarSheetSubperiod = null;
			// Since the resolutions have been built plausibly it can be assumed that each resolution will start at a multiple of its resolution length
			// beginning at the start of the other resolution.
			LocalDate currentDate = skillKindEffortInfo.getPrimary().getStart();
			// Slots are laid out from the planned start in steps of the temporal resolution
			// length. The last slot may reach past the planned end.
			LocalDate end = skillKindEffortInfo.getPrimary().getEnd();
			while (!end.isBefore(currentDate))
			{
				// The normalized subperiod end are derived from resolution length
				LocalDate normalizedPeriodEnd = currentDate.plus(executionParameters.getTemporalResolution().getResolutionLength()).minusDays(1);

				// Both slot bounds are inclusive. For example, a 7-day resolution starting on the
				// 1st sums the 1st through the 7th.
				double subperiodValue = skillKindTimeseries.sum(currentDate, normalizedPeriodEnd);
				// Zero or NaN sums produce no subperiod, and null is handed to addItems for that
				// slot instead.
				if (subperiodValue != 0 && !Double.isNaN(subperiodValue))
				{
					calendarSheetSubperiod = context.getTypeContext().getTypeDefinition(CalendarSheetSubperiod.class).createInstance(true, true);
					calendarSheetSubperiod.setContentAlignment(ContentAlignment.MiddleCenter);
					calendarSheetSubperiod.setDisplayPeriod(new LocalDatePeriod(currentDate, normalizedPeriodEnd));
					// The evaluator formats the sum according to the temporal resolution.
					calendarSheetSubperiod.setText(evaluator.toText(subperiodValue, executionParameters.getTemporalResolution()));
				}
				else
					calendarSheetSubperiod = null;
				result = CollectionUtilities.addItems(result, calendarSheetSubperiod);
				// The next slot starts the day after this one ends, so slots neither overlap nor
				// leave gaps. In the example above, the next slot starts on the 8th.
				currentDate = normalizedPeriodEnd.plusDays(1);
			}
		}
		return result;
	}

	/** @inheritDoc */
	@Override
	public String toText(SkillKindEffort value)
	{
		String result = null;
		if (textProvider != null)
			result = textProvider.getValue(value);
		return result;
	}


	/** @inheritDoc */
	@Override
	@SuppressWarnings("unchecked")
	public Class<? extends ICalendarSheetPeriod> getCalendarSheetPeriodType(SkillKindEffort value)
	{
		// Without a provider the effort is drawn as a TopBraceCalendarSheetPeriod.
		Class<? extends ICalendarSheetPeriod> result = null;
		if (calendarSheetPeriodTypeProvider != null)
			result = calendarSheetPeriodTypeProvider.getValue(value);
		else
			result = TopBraceCalendarSheetPeriod.class;
		return result;
	}
}
