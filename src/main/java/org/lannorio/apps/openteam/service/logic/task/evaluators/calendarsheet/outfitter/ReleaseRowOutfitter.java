/*
 * Supplies the row heading of a release in the calendar sheet: font, text and text colour.
 * Inherited providers win when set. Otherwise the font is the UI context's default and the text
 * joins the release's rendered name and description. The colour is then the theme's primary main
 * colour.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.models.business.v5.product.Release;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

public class ReleaseRowOutfitter<C extends ProductCalendarProperties>
	extends CalendarSheetRowOutfitter<ReleaseRowOutfitter<C>,Release,C>
	//==============================================================================================
{
	public ReleaseRowOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	//--------------------------------------------------------------------------------------------------
	{
		super(context,configuration,Release.class,parentPath,executionParameters);
	}
	
	/**
	 * The default font is the one IGUIAuxContext returns for a null key, so the UI context must
	 * implement that interface.
	 */
	@Override
	public Font toFont(Release value)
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
	 * A set text provider is called even for a null release; without one, a null release gives
	 * null text.
	 */
	@Override
	public String toText(Release value)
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
			
			// The renderer was looked up for the release's runtime class, and it supplies both the
			// description and the text.
			String description = renderer.toDescription(value);
			String text        = renderer.toText(value);
			
			// For example, text "2.1" with description "Spring build" becomes "2.1 ... Spring
			// build"; a description without content leaves "2.1".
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
	 * Without a provider, every release row uses the theme's primary main colour.
	 */
	@Override
	public Color toTextColor(Release value)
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
