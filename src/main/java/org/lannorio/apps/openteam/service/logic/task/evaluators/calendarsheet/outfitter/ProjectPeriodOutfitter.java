/*
 * Supplies the calendar-sheet period for a project: its date span, its colour and its period
 * element type. Each method first asks the optional provider inherited from
 * CalendarSheetPeriodOutfitter and falls back to its own rule only when that provider is null. The
 * colour is built in three stages. First a base colour comes from configuration or the parent
 * customer. Then the project's planning state sets its alpha, and an optional overlap lays it onto
 * the configured base colour. The parent customer is found through the parent path handed to the
 * constructor, so that stack must hold the enclosing customer when a project is coloured this way.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectComparator;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.elements.MiddleIntervalCalendarSheetPeriod;
import org.lannorio.value.ValueDefaults;

public class ProjectPeriodOutfitter<C extends ProjectCalendarProperties>
	extends CalendarSheetPeriodOutfitter<ProjectPeriodOutfitter<C>,Project,C>
	//==============================================================================================
{
	/**
	 * Passed unchanged as the third argument of PlanningUtilities.toLargestPeriod when no period
	 * provider is set.
	 */
	private boolean includingAllScheduleShifts;
	
	public ProjectPeriodOutfitter(IContext context, C configuration,Stack<Object> parentPath,boolean includingAllScheduleShifts,ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	//--------------------------------------------------------------------------------------------------
	{
		// Projects are ordered by a ProjectComparator built with the key "calculated-min-start";
		// the class literal tells the superclass which value type this outfitter handles.
		super(context,configuration,Project.class,new ProjectComparator(context,"calculated-min-start"),parentPath,executionParameters);
		
		this.includingAllScheduleShifts = includingAllScheduleShifts;
	}
	
	/**
	 * Without a provider, the span comes from PlanningUtilities.toLargestPeriod with a null second
	 * argument, so the stored flag alone decides whether all schedule shifts are counted.
	 */
	@Override
	public IPeriod<LocalDate> createActualPeriod(Project value)
		//--------------------------------------------------------------------------------------------------
	{
		IPeriod<LocalDate> result;
		
		if (this.actualPeriodProvider!=null)
		{
			result = this.actualPeriodProvider.getValue(value);
		}
		else
		{
			//... by default
			result = PlanningUtilities.toLargestPeriod(value,null,this.includingAllScheduleShifts);
		}
		
		return result;
	}
	
	/**
	 * Colour precedence is: the provider, then the project default colour if its flag is on, then
	 * the customer default if that flag is on, then the colour of the nearest Customer on the
	 * parent path. A missing customer, or one without a colour, leaves null.
	 */
	@Override
	public Color toColor(Project value)
		//--------------------------------------------------------------------------------------------------
	{
		Color result;
			
		// by color provider
		if (this.colorProvider!=null)
		{
			result = this.colorProvider.getValue(value);
		}
		else
		{
			//... by configuration property, if customer specific
			if (this.configuration.isProjectUseDefaultColor())
			{
				result = this.configuration.getProjectDefaultColor();
			}
			else
			{
				if (this.configuration.isCustomerUseDefaultColor())
				{
					result = this.configuration.getCustomerDefaultColor();
				}
				else
				{
					Customer customer = findParent(Customer.class);
					
					result = (customer==null ? null : customer.getColor());
				}
			}
			
			// The state step runs only on a found colour: InPreparation sets the alpha to 50 and
			// Offered sets it to 75, while every other state, and a null state, keeps the colour
			// as is.
			if (result!=null)
			{
				//... depending on state
				ProjectState state = value.getPlanningState();
				
				if (state!=null)
				{
					switch (state)
					{
						case InPreparation:
							result = ColorUtilities.setAlpha(result,(byte)50);
							break;
							
						case Offered:
							result = ColorUtilities.setAlpha(result,(byte)75);
							break;
							
						default:	
							break;
							
					}
				}
			}
			
			//... depending on base color
			if (this.configuration.isOverlapBaseColor())
			{
				// Runs after the state step, on the colour that step produced, with the configured
				// overlap intensity applied to its alpha, so the state's alpha still shows.
				result = ColorUtilities.overlap(this.configuration.getBaseColor(),ColorUtilities.setAlpha(result,(result==null) ? 0 : Math.round(result.getAlpha()*this.configuration.getOverlapIntensity()/(float)ValueDefaults.MAX_PERCENT)));
			}
		}
		
		// With overlap on, the returned colour's alpha is the state alpha scaled by the overlap
		// intensity as a share of MAX_PERCENT. For example, at an intensity of half MAX_PERCENT an
		// alpha of 200 becomes 100, and a null colour is given alpha 0.
		return result;
	}

	/**
	 * Without a provider, every project is drawn as a MiddleIntervalCalendarSheetPeriod, whatever
	 * its state or span.
	 */
	@Override
	public Class<? extends ICalendarSheetPeriod> getCalendarSheetPeriodType(Project value)
		//--------------------------------------------------------------------------------------------------
	{
		Class<? extends ICalendarSheetPeriod> result;
		
		if (this.calendarSheetPeriodTypeProvider!=null)
		{
			result = this.calendarSheetPeriodTypeProvider.getValue(value);
		}
		else
		{
			//... by default
			result = MiddleIntervalCalendarSheetPeriod.class;
		}
		
		return result;
	}
}
