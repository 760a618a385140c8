/*
 * Supplies the calendar-sheet period for a project task: its date span, its colour and its label
 * text. Providers inherited from CalendarSheetPeriodOutfitter win when set. Otherwise the span
 * comes from PlanningUtilities and the colour from a chain that starts at the task type. The
 * planning state that tones the colour belongs to the enclosing Project, found on the parent path
 * given to the constructor, so that path must contain the project whenever a colour is derived
 * without a provider. Here the state changes brightness rather than alpha, and the overlap step
 * uses the configured intensity directly as the alpha.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectState;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTaskComparator;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.planning.PlanningUtilities;
import org.lannorio.models.business.v5.planning.task.TaskType;
import org.lannorio.string.StringUtilities;

public class ProjectTaskPeriodOutfitter<C extends ProjectCalendarProperties>
	extends CalendarSheetPeriodOutfitter<ProjectTaskPeriodOutfitter<C>,ProjectTask,C>
	//==============================================================================================
{
	/**
	 * Forwarded as the third argument of PlanningUtilities.toLargestPeriod when no period provider
	 * is set.
	 */
	private boolean includingAllScheduleShifts;
	
	public ProjectTaskPeriodOutfitter(IContext context, C configuration,Stack<Object> parentPath, boolean includingAllScheduleShifts, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	//--------------------------------------------------------------------------------------------------
	{
		// Tasks are ordered by a ProjectTaskComparator built with the key "Start".
		super(context,configuration,ProjectTask.class,new ProjectTaskComparator(context,"Start"),parentPath,executionParameters);
		
		this.includingAllScheduleShifts = includingAllScheduleShifts;
	}
	
	/**
	 * A set provider replaces the default span entirely; otherwise toLargestPeriod gets the task,
	 * a null second argument and the shift flag.
	 */
	@Override
	public IPeriod<LocalDate> createActualPeriod(ProjectTask value)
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
	 * result starts as null because the task-type loop below stops at the first colour found. The
	 * parent Project is looked up before any colour is known, because the state step reads it once
	 * a colour exists.
	 */
	@Override
	public Color toColor(ProjectTask value)
		//--------------------------------------------------------------------------------------------------
	{
		Color result = null;
			
		// by color provider
		if (this.colorProvider!=null)
		{
			result = this.colorProvider.getValue(value);
		}
		else
		{
			//... depending on task type
			//...... detect task type hierarchy
			Project project = findParent(Project.class);
			
			if (value!=null)
			{
				TaskType taskType = value.getTaskType();
				
				// Walks up from the task's type through its parents and stops at the first type
				// with a colour. For example, a type without a colour whose parent is blue yields
				// blue. If no type in the chain has a colour, or the task is null, result stays
				// null.
				for (; result==null && taskType!=null ; taskType = taskType.getParent())
				{
					result = taskType.getColor();
				}
			}
			
			// Configuration and customer defaults are consulted only when no task type in the
			// chain supplied a colour, so a typed colour always wins over them.
			if (result==null)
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
			}
			
			// Brightness, not alpha, is adjusted here: InPreparation sets it to 50 and Offered
			// sets it to 75, while the project's other states leave the colour unchanged.
			if (result!=null)
			{
				//... depending on state
				ProjectState state = project.getPlanningState();
				
				if (state!=null)
				{
					switch (state)
					{
						case InPreparation:
							result = ColorUtilities.setBrightness(result,(byte)50);
							break;
							
						case Offered:
							result = ColorUtilities.setBrightness(result,(byte)75);
							break;
							
						default:	
							break;
							
					}
				}
			}
			
			//... depending on base color
			if (this.configuration.isOverlapBaseColor())
			{
				result = ColorUtilities.overlap(this.configuration.getBaseColor(),ColorUtilities.setAlpha(result,this.configuration.getOverlapIntensity()));
			}
		}
		
		// With overlap on, the configured intensity becomes the alpha itself, replacing whatever
		// alpha the colour had, before the colour is laid over the base colour.
		return result;
	}
	
	/**
	 * The renderer is always the one registered for ProjectTask.class, not for the value's runtime
	 * class, and the same renderer supplies both text and description.
	 */
	@Override
	public String toText(ProjectTask value)
		//--------------------------------------------------------------------------------------------------
	{
		String result;
		
		if (this.textProvider!=null)
		{
			result = this.textProvider.getValue(value);
		}
		else
		{
			//... concatenated from name and description
			IStatelessRenderer projectRender = this.context.getUIContext().getRenderer(ProjectTask.class);
			
			String            description    = projectRender.toDescription(value);
			
			// For example, "Design" with description "Draft UI" gives "Design ... Draft UI"; a
			// description without content leaves "Design".
			if (StringUtilities.hasContent(description))
			{
				result = projectRender.toText(value)+" ... "+description;
			}
			else
			{
				result = projectRender.toText(value);
			}
		}
		
		return result;
	}
}
