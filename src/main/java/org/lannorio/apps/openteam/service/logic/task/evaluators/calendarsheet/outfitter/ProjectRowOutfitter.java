/*
 * Supplies the row heading of a project in the calendar sheet: its font, its text and its text
 * colour. Each value comes from the matching provider inherited from CalendarSheetRowOutfitter
 * when one is set. Otherwise it comes from a fixed default or from the UI renderer registered for
 * the project's class.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.Project;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

public class ProjectRowOutfitter<C extends ProjectCalendarProperties>
	extends CalendarSheetRowOutfitter<ProjectRowOutfitter<C>,Project,C>
	//==============================================================================================
{
	public ProjectRowOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	//--------------------------------------------------------------------------------------------------
	{
		super(context,configuration,Project.class,parentPath,executionParameters);
	}
	
	/**
	 * The default font is the one the UI context returns for a null key; the cast requires the UI
	 * context to implement IGUIAuxContext.
	 */
	@Override
	public Font toFont(Project value)
		//--------------------------------------------------------------------------------------------------
	{
		Font result;
		
		if (this.fontProvider!=null)
		{
			result = this.fontProvider.getValue(value);
		}
		else
		{
			//... by default
			result = ((IGUIAuxContext)this.context.getUIContext()).getFont(null);
		}
		
		return result;
	}
	
	/**
	 * A set text provider is called even for a null project; only without a provider does a null
	 * project give null text.
	 */
	@Override
	public String toText(Project value)
		//--------------------------------------------------------------------------------------------------
	{
		String result;
		
		if (this.textProvider!=null)
		{
			result = this.textProvider.getValue(value);
		}
		else
		if (value==null)
		{
			result = null;
		}
		else
		{
			//... concatenated from name and description
			IStatelessRenderer renderer = this.context.getUIContext().getRenderer(value.getClass());
			
			// The renderer was looked up by the value's runtime class rather than by Project, and
			// it supplies both the description and the text.
			String description = renderer.toDescription(value);
			String text        = renderer.toText(value);
			
			// For example, text "Alpha" with description "Phase 2" gives "Alpha ... Phase 2"; a
			// description without content leaves just "Alpha".
			if (StringUtilities.hasContent(description))
			{
				result = text+" ... "+description;
			}
			else
			{
				result = text;
			}
		}
		
		return result;
	}
	
	/**
	 * Without a provider, every project row uses the theme's primary main colour.
	 */
	@Override
	public Color toTextColor(Project value)
		//--------------------------------------------------------------------------------------------------
	{
		Color result;
		
		if (this.textColorProvider!=null)
		{
			result = this.textColorProvider.getValue(value);
		}
		else
		{
			//... by default
			result = OpenTeamDefaults.THEME_COLOR_PRIMARY_MAIN;
		}
		
		return result;
	}
}
