/*
 * Supplies the row heading style of a project task in the calendar sheet: content alignment, font
 * and text colour. Each method returns the matching inherited provider's value when that provider
 * is set, and a fixed default otherwise. Without providers, task rows therefore appear
 * right-aligned, italic and in the theme's dark accent colour.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

public class ProjectTaskRowOutfitter<C extends ProjectCalendarProperties>
	extends CalendarSheetRowOutfitter<ProjectTaskRowOutfitter<C>,ProjectTask,C>
	//==============================================================================================
{
	public ProjectTaskRowOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	//--------------------------------------------------------------------------------------------------
	{
		super(context,configuration,ProjectTask.class,parentPath,executionParameters);
	}
	
	/**
	 * Defaults to MiddleRight, so task labels sit at the right edge and are vertically centred.
	 */
	@Override
	public ContentAlignment toContentAlignment(ProjectTask value)
		//--------------------------------------------------------------------------------------------------
	{
		ContentAlignment result;
		
		if (this.contentAlignmentProvider!=null)
		{
			result = this.contentAlignmentProvider.getValue(value);
		}
		else
		{
			//... by default
			result = ContentAlignment.MiddleRight;
		}
		
		return result;
	}
	
	/**
	 * The default takes the UI context's font for a null key and derives an italic copy of it,
	 * which requires the UI context to implement IGUIAuxContext.
	 */
	@Override
	public Font toFont(ProjectTask value)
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
			result = ((IGUIAuxContext)this.context.getUIContext()).getFont(null).deriveFont(Font.ITALIC);
		}
		
		return result;
	}
	
	/**
	 * Without a provider, every task row uses the theme's dark accent colour, which sets it apart
	 * from project rows.
	 */
	@Override
	public Color toTextColor(ProjectTask value)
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
			result = OpenTeamDefaults.THEME_COLOR_ACCENT_DARK;
		}
		
		return result;
	}
}
