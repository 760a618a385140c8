package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v10.team.project.SubprojectComparator;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.MiddleIntervalCalendarSheetPeriod;
import org.lannorio.value.ValueDefaults;

/**
 * A subproject period outfitter.
 */
public class SubprojectPeriodOutfitter<C extends ProjectCalendarProperties>
	extends CalendarSheetPeriodOutfitter<SubprojectPeriodOutfitter<C>, Subproject, C>
{
	/**
	 * Passed to toLargestPeriod to decide whether all schedule shifts count toward the
	 * subproject's period.
	 */
	private boolean includingAllScheduleShifts;


	/**
	 * Creates and initializes a new subproject period outfitter instance.
	 *
	 * @param context the context
	 * @param configuration the configuration
	 * @param parentPath a path to the parent instance
	 * @param includingAllScheduleShifts {@code true} if all schedule shifts shall be included, otherwise {@code false}
	 * @param executionParameters the execution parameters
	 * @throws IllegalArgumentException if any argument has invalid content and is not allowed to be null or empty
	 */
	public SubprojectPeriodOutfitter(IContext context, C configuration, Stack<Object> parentPath, boolean includingAllScheduleShifts,
		ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	{
		// Subprojects are ordered by the comparator keyed on "calculated-min-start".
		super(context, configuration, Subproject.class, new SubprojectComparator(context, "calculated-min-start"), parentPath, executionParameters);
		this.includingAllScheduleShifts = includingAllScheduleShifts;
	}


	/** @inheritDoc */
	@Override
	public IPeriod<LocalDate> createActualPeriod(Subproject value)
	{
		// Without a provider the period is the subproject's largest period.
		IPeriod<LocalDate> result = null;
		if (actualPeriodProvider != null)
			result = actualPeriodProvider.getValue(value);
		else
			result = PlanningUtilities.toLargestPeriod(value, null, includingAllScheduleShifts);
		return result;
	}


	/** @inheritDoc */
	@Override
	public Color toColor(Subproject value)
	{
		Color result = null;
		if (colorProvider != null)
			result = colorProvider.getValue(value);
		else
		{
			// The project is looked up before the color is chosen because its planning state later
			// adjusts whichever color was picked.
			Project project = findParent(Project.class);

			// Precedence runs from the subproject default to the project default to the customer
			// default, and finally to the customer's own color. The result is null if no customer
			// is on the parent path.
			if (configuration.isSubprojectUseDefaultColor())
				result = configuration.getSubprojectDefaultColor();
			else if (configuration.isProjectUseDefaultColor())
				result = configuration.getProjectDefaultColor();
			else if (configuration.isCustomerUseDefaultColor())
				result = configuration.getCustomerDefaultColor();
			else
			{
				Customer customer = findParent(Customer.class);
				result = customer == null ? null : customer.getColor();
			}

			// Offered projects get alpha 50 and projects in preparation get alpha 25. Other states
			// keep the color as is, and a null color skips this step.
			if (result != null && project != null && project.getPlanningState() != null)
			{
				switch (project.getPlanningState())
				{
					case Offered:
						result = ColorUtilities.setAlpha(result, (byte)50);
						break;
					case InPreparation:
						result = ColorUtilities.setAlpha(result, (byte)25);
				}
			}
			// Blending with the base color applies only when no colorProvider is set. The overlap
			// intensity is applied to the alpha, so the state's alpha still shows.
			if (configuration.isOverlapBaseColor())
				result = ColorUtilities.overlap(configuration.getBaseColor(), ColorUtilities.setAlpha(result, result == null ? 0 : Math.round(result.getAlpha() * configuration.getOverlapIntensity() / (float)ValueDefaults.MAX_PERCENT)));
		}
		return result;
	}


	/** @inheritDoc */
	@Override
	@SuppressWarnings("unchecked")
	public Class<? extends ICalendarSheetPeriod> getCalendarSheetPeriodType(Subproject value)
	{
		Class<? extends ICalendarSheetPeriod> result = null;
		if (calendarSheetPeriodTypeProvider != null)
			result = calendarSheetPeriodTypeProvider.getValue(value);
		else
			result = MiddleIntervalCalendarSheetPeriod.class;
		return result;
	}
}
