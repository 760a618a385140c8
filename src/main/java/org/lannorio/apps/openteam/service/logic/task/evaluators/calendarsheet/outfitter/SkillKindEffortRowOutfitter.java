package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.PlanCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.models.business.v5.planning.task.SkillKindEffort;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * A skillKindEffort row outfitter.
 */
public class SkillKindEffortRowOutfitter<C extends PlanCalendarProperties>
	extends CalendarSheetRowOutfitter<SkillKindEffortRowOutfitter<C>, SkillKindEffort, C>
{
	/**
	 * Creates and initializes a new skillKindEffort row outfitter instance.
	 *
	 * @param context the context
	 * @param configuration the configuration
	 * @param parentPath a path to the parent instance
	 * @param executionParameters the execution parameters
	 * @throws IllegalArgumentException if any argument has invalid content and is not allowed to be null or empty
	 */
	public SkillKindEffortRowOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	{
		super(context, configuration, SkillKindEffort.class, parentPath, executionParameters);
	}


	/** @inheritDoc */
	@Override
	public ContentAlignment toContentAlignment(SkillKindEffort value)
	{
		// Without a provider effort rows are right-aligned, unlike the superclass default. The
		// font and text color below likewise have their own defaults, each overridable by its
		// provider.
		ContentAlignment result = null;
		if (contentAlignmentProvider != null)
			result = contentAlignmentProvider.getValue(value);
		else
			result = ContentAlignment.MiddleRight;
		return result;
	}


	/** @inheritDoc */
	@Override
	public Font toFont(SkillKindEffort value)
	{
		// The default requires the UI context to be an IGUIAuxContext. It derives an italic
		// variant of that context's default font.
		Font result = null;
		if (fontProvider != null)
			result = fontProvider.getValue(value);
		else
			result = ((IGUIAuxContext)context.getUIContext()).getFont(null).deriveFont(Font.ITALIC);
		return result;
	}


	/** @inheritDoc */
	@Override
	public Color toTextColor(SkillKindEffort value)
	{
		// Without a provider the text is drawn in the theme's main accent color.
		Color result = null;
		if (textColorProvider != null)
			result = textColorProvider.getValue(value);
		else
			result = OpenTeamDefaults.THEME_COLOR_ACCENT_MAIN;
		return result;
	}
}
