package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.CalendarSheetEvaluatorProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.models.business.v5.planning.plan.ScheduleShift;

/**
 * A scheduleShift row outfitter.
 */
public class ScheduleShiftRowOutfitter<C extends CalendarSheetEvaluatorProperties>
	extends CalendarSheetRowOutfitter<ScheduleShiftRowOutfitter<C>, ScheduleShift, C>
{
	/**
	 * Creates and initializes a new scheduleShift row outfitter instance.
	 *
	 * @param context the context
	 * @param configuration the configuration
	 * @param parentPath a path to the parent instance
	 * @param executionParameters the execution parameters
	 * @throws IllegalArgumentException if any argument has invalid content and is not allowed to be null or empty
	 */
	public ScheduleShiftRowOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	{
		super(context, configuration, ScheduleShift.class, parentPath, executionParameters);
	}


	/** @inheritDoc */
	@Override
	public String toText(ScheduleShift value)
	{
		// Text comes only from textProvider. Without one the row text is null, and the superclass
		// text is never consulted.
		String result = null;
		if (textProvider != null)
			result = textProvider.getValue(value);
		return result;
	}
}
