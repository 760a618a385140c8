/*
 * Supplies row styling for subreleases in a calendar sheet: an italic UI font, the primary theme
 * text color, and row text indented by nesting depth. Each styling method uses the matching
 * provider from the base outfitter when one is set and falls back to a fixed default otherwise.
 * The indentation depth is computed lazily from the parent path on the first text request and then
 * cached, so the parent path must already be complete before toText is first called.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v5.product.Subrelease;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * The Class SubreleaseRowOutfitter.
 *
 * @param <C>
 *          the generic type
 */
public class SubreleaseRowOutfitter<C extends ProductCalendarProperties> extends CalendarSheetRowOutfitter<SubreleaseRowOutfitter<C>, Subrelease, C> {

    /**
     * Padding character written twice per indentation level in front of the row text.
     */
    private final static char DEFAULT_INDENTATION     = ' ';
    /**
     * Sentinel meaning the depth has not been computed yet; computed depths start at 1, so it
     * never collides with a real value.
     */
    private final static int  INVALID_INDENTATION_LEVEL = -1;

    /**
     * Cached depth, filled on the first call of getIndentationLevel and never reset afterwards.
     */
    private int               indentationLevel     = INVALID_INDENTATION_LEVEL;

    /**
     * Instantiates a new row source.
     *
     * @param context
     *          the context
     * @param configuration
     *          the configuration
     * @param parentPath
     *          the parent path
     * @param executionParameters
     *          the execution parameters
     * @throws IllegalArgumentException
     *           the illegal argument exception
     */
    public SubreleaseRowOutfitter(IContext context, C configuration, Stack<Object> parentPath, ITimetableGenerationData executionParameters) throws IllegalArgumentException {
        super(context, configuration, Subrelease.class, parentPath, executionParameters);
    }

    @Override
    public Font toFont(Subrelease value) {
        Font result;

        if (fontProvider != null) {
            result = fontProvider.getValue(value);
        }
        else {
            // The UI context is cast to IGUIAuxContext, so any other context type throws a
            // ClassCastException here.
            result = ((IGUIAuxContext) context.getUIContext()).getFont(null).deriveFont(Font.ITALIC);
        }

        return result;
    }

    @Override
    public String toText(Subrelease value) {
        String result = super.toText(value);
        if (StringUtilities.hasContent(result)) {
            // Only non-empty text is indented, so blank rows stay blank; at level 2 the text gets
            // four leading spaces.
            result = StringUtilities.fill(DEFAULT_INDENTATION, getIndentationLevel() * 2) + result;
        }
        return result;
    }

    @Override
    public Color toTextColor(Subrelease value) {
        Color result;

        if (textColorProvider != null) {
            result = textColorProvider.getValue(value);
        }
        else {
            result = OpenTeamDefaults.THEME_COLOR_PRIMARY_MAIN;
        }

        return result;
    }

    private int getIndentationLevel() {
        if (indentationLevel == INVALID_INDENTATION_LEVEL) {
            // Counts parent path entries whose exact class is Subrelease, skipping nulls and
            // subclasses, and adds one; a path holding one Subrelease gives level 2.
            indentationLevel = CollectionUtilities
                    .countItems(CollectionUtilities.filter(item -> item == null ? false : Subrelease.class.equals(item.getClass()), parentPath)) + 1;
        }

        return indentationLevel;
    }
}
