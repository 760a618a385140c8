package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.Subproject;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * A subproject row outfitter.
 */
public class SubprojectRowOutfitter<C extends ProjectCalendarProperties>
	extends CalendarSheetRowOutfitter<SubprojectRowOutfitter<C>, Subproject, C>
{
	private static final char DEFAULT_INDENTATION = ' ';

	private static final int INVALID_INDENTATION_LEVEL = -1;

	/**
	 * Holds -1 until the first getIndentationLevel call fills it in. After that it is reused for
	 * every row text.
	 */
	private int indentationLevel = INVALID_INDENTATION_LEVEL;


	/**
	 * Creates and initializes a new subproject row outfitter instance.
	 *
	 * @param context the context
	 * @param configuration the configuration
	 * @param parentPath a path to the parent instance
	 * @param executionParameters the execution parameters
	 * @throws IllegalArgumentException if any argument has invalid content and is not allowed to be null or empty
	 */
	public SubprojectRowOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters)
		throws IllegalArgumentException
	{
		super(context, configuration, Subproject.class, parentPath, executionParameters);
	}


	/** @inheritDoc */
	@Override
	public Font toFont(Subproject value)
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
	public String toText(Subproject value)
	{
		// Null or empty text is returned without indentation. Each level adds two spaces, so level
		// 2 prepends four.
		String result = super.toText(value);
		if (StringUtilities.hasContent(result))
			result = StringUtilities.fill(DEFAULT_INDENTATION, getIndentationLevel() * 2) + result;
		return result;
	}


	/** @inheritDoc */
	@Override
	public Color toTextColor(Subproject value)
	{
		Color result = null;
		if (textColorProvider != null)
			result = textColorProvider.getValue(value);
		else
			result = OpenTeamDefaults.THEME_COLOR_PRIMARY_MAIN;
		return result;
	}


	// Nesting depth derived from the number of subprojects on the parent path, computed once.
	private int getIndentationLevel()
	{
		// Counts only path entries whose class is exactly Subproject, so subclasses and nulls are
		// skipped, then adds one. For example, one enclosing subproject gives level 2. Later
		// changes to parentPath are not reflected once the value is cached.
		if (indentationLevel == INVALID_INDENTATION_LEVEL)
			indentationLevel = CollectionUtilities.countItems(CollectionUtilities.filter(item -> item == null ? false : Subproject.class.equals(item.getClass()), parentPath)) + 1;
		return indentationLevel;
	}
}
