/*
 * Builds the calendar-sheet display of a schedule shift. Each aspect comes from its configured
 * provider when one is set, and otherwise from the defaults here. By default the period type is an
 * arrow. applyOutfitter then points that arrow by comparing the shift with the previous period of
 * the parent tracked plan period. The default color comes from the shift's reason chain and may be
 * blended with the configured base color. A non-empty parent path is required because
 * applyOutfitter reads the parent.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.CalendarSheetEvaluatorProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.plan.ITrackedPlanPeriod;
import org.lannorio.models.business.v5.planning.plan.ScheduleShift;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftComparator;
import org.lannorio.models.business.v5.planning.plan.ScheduleShiftReason;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.ArrowCalendarSheetPeriod;
import org.lannorio.ui.layout.Direction;
import org.lannorio.value.Assertions;

/**
 * A scheduleShift period outfitter.
 */
public class ScheduleShiftPeriodOutfitter<C extends CalendarSheetEvaluatorProperties>
	extends CalendarSheetPeriodOutfitter<ScheduleShiftPeriodOutfitter<C>, ScheduleShift, C>
{
	/**
	 * Creates and initializes a new scheduleShift period outfitter instance.
	 *
	 * @param context the context
	 * @param configuration the configuration
	 * @param parentPath a path to the parent instance
	 * @param executionParameters the execution parameters
	 * @throws IllegalArgumentException if any argument has invalid content and is not allowed to be null or empty
	 */
	public ScheduleShiftPeriodOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	{
		super(context, configuration, ScheduleShift.class, new ScheduleShiftComparator(context), parentPath, executionParameters);
		// The check can only run after the super constructor, which Java requires to come first.
		Assertions.assertHasContent("parentPath", parentPath);
	}


	/** @inheritDoc */
	@Override
	public ICalendarSheetPeriod applyOutfitter(ScheduleShift value)
	{
		ICalendarSheetPeriod result = super.applyOutfitter(value);
		// Direction is only set for arrow periods; a provider may choose another period type,
		// which is then returned untouched.
		if (result != null && result instanceof ArrowCalendarSheetPeriod)
		{
			Direction direction = null;
			IPeriod<LocalDate> period = value;
			// The parent must be an ITrackedPlanPeriod, or this cast throws a ClassCastException.
			IPeriod<LocalDate> previousPeriod = PlanningUtilities.toPreviousPeriod((ITrackedPlanPeriod)getParent(), value);
			if (period != null && previousPeriod != null)
			{
				// The medians of the two periods decide the direction. When they compare neither
				// way, or there is no previous period, the direction stays null and null is still
				// set on the arrow.
				if (DateUtilities.isLocalDateMedianAfter(previousPeriod, period))
					direction = Direction.East;
				else if (DateUtilities.isLocalDateMedianBefore(previousPeriod, period))
					direction = Direction.West;
			}
			((ArrowCalendarSheetPeriod)result).setDirection(direction);
		}
		return result;
	}


	/** @inheritDoc */
	@Override
	public IPeriod<LocalDate> createActualPeriod(ScheduleShift value)
	{
		IPeriod<LocalDate> result = null;
		// Without a provider the shift itself serves as its period.
		if (actualPeriodProvider != null)
			result = actualPeriodProvider.getValue(value);
		else
			result = value;
		return result;
	}


	/** @inheritDoc */
	@Override
	public Color toColor(ScheduleShift value)
	{
		Color result = null;
		if (colorProvider != null)
			result = colorProvider.getValue(value);
		else
		{
			if (value != null)
			{
				ScheduleShiftReason scheduleShiftReason = value.getReason();
				// Walks up the reason hierarchy until a reason has a color. For example, a reason
				// without a color whose parent has one takes the parent's color; the result stays
				// null if no reason in the chain has one.
				while (result == null && scheduleShiftReason != null)
				{
					result = scheduleShiftReason.getColor();
					scheduleShiftReason = scheduleShiftReason.getParent();
				}
			}
			// Blending only affects the fallback color, never a provider's color, and uses the
			// overlap intensity as the alpha of the reason color.
			if (configuration.isOverlapBaseColor())
				result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(result, configuration.getOverlapIntensity()));
		}
		return result;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public String toText(ScheduleShift value)
	{
		// There is no default text, so without a provider the period carries no text.
		String result = null;
		if (textProvider != null)
			result = textProvider.getValue(value);
		return result;
	}

	/** @inheritDoc */
	@Override
	@SuppressWarnings("unchecked")
	public Class<? extends ICalendarSheetPeriod> getCalendarSheetPeriodType(ScheduleShift value)
	{
		Class<? extends ICalendarSheetPeriod> result = null;
		if (calendarSheetPeriodTypeProvider != null)
			result = calendarSheetPeriodTypeProvider.getValue(value);
		else
			result = ArrowCalendarSheetPeriod.class;
		return result;
	}
}
