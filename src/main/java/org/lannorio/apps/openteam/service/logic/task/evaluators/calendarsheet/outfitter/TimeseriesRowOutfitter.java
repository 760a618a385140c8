/*
 * Styles the label row of a double-valued, equidistant timeseries over dates, using middle-right
 * alignment, an italic UI font and the accent theme color by default. Each method returns the
 * value of its matching provider when one is set and the fixed default otherwise. The accent color
 * sets these rows apart from subrelease rows, which default to the primary color.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.date.timeseries.EquidistantDoubleTimeseries;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * The Class TimeseriesRowOutfitter.
 *
 * @param <C>
 *          the generic type
 */
public class TimeseriesRowOutfitter<C> extends CalendarSheetRowOutfitter<TimeseriesRowOutfitter<C>, EquidistantDoubleTimeseries<LocalDate>, C> {

    /**
     * Instantiates a new row source.
     *
     * @param context
     *          the context
     * @param configuration
     *          the configuration
     * @param executionParameters
     *          the execution parameters
     * @throws IllegalArgumentException
     *           the illegal argument exception
     */
    public TimeseriesRowOutfitter(IContext context, C configuration, ITimetableGenerationData executionParameters) throws IllegalArgumentException {
        // Passes the raw timeseries class as the value type and a null parent path, so this
        // outfitter has no parent chain to search.
        super(context, configuration, EquidistantDoubleTimeseries.class, null, executionParameters);
    }

    @Override
    public ContentAlignment toContentAlignment(EquidistantDoubleTimeseries<LocalDate> value) {
        ContentAlignment result;

        if (contentAlignmentProvider != null) {
            result = contentAlignmentProvider.getValue(value);
        }
        else {
            result = ContentAlignment.MiddleRight;
        }

        return result;
    }

    @Override
    public Font toFont(EquidistantDoubleTimeseries<LocalDate> value) {
        Font result;

        if (fontProvider != null) {
            result = fontProvider.getValue(value);
        }
        else {
            // The UI context must be an IGUIAuxContext; any other type makes this cast throw a
            // ClassCastException.
            result = ((IGUIAuxContext) context.getUIContext()).getFont(null).deriveFont(Font.ITALIC);
        }

        return result;
    }

    @Override
    public Color toTextColor(EquidistantDoubleTimeseries<LocalDate> value) {
        Color result;

        if (textColorProvider != null) {
            result = textColorProvider.getValue(value);
        }
        else {
            result = OpenTeamDefaults.THEME_COLOR_ACCENT_MAIN;
        }

        return result;
    }
}
