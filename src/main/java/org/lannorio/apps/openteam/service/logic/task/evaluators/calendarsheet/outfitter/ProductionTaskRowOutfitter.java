package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;
import java.util.Stack;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.core.OpenTeamDefaults;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.models.business.v5.product.ProductionTask;
import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * Applies customizing parameters to calendar sheet rows for {@link ProductionTask}s.
 *
 * @param <C> The configuration type for this outfitter.
 */
public class ProductionTaskRowOutfitter<C extends ProductCalendarProperties>
extends CalendarSheetRowOutfitter<ProductionTaskRowOutfitter<C>,ProductionTask,C> {

    /**
     * Constructs the outfitter.
     *
     * @param context Used for the services to read timetable sources.
     * @param configuration Configuration properties.
     * @param parentPath The parent path for reading objects.
     * @param executionParameters The execution parameters for this step.
     * @throws IllegalArgumentException If any arguments are incorrect.
     */
    public ProductionTaskRowOutfitter(IContext context,
                                      C configuration,
                                      final Stack<Object> parentPath,
                                      ITimetableGenerationData executionParameters)
     throws
     IllegalArgumentException {
        // The parent path is handed on so rows can resolve their enclosing objects like the task
        // periods do.
        super(context,
              configuration,
              ProductionTask.class,
              parentPath,
              executionParameters);
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter#toContentAlignment(java.lang.Object)
     */
    @Override
    public ContentAlignment toContentAlignment(ProductionTask value) {
        ContentAlignment result;
        // Without a provider, task rows are aligned middle-right, null values included.
        if (contentAlignmentProvider != null) {
            result = contentAlignmentProvider.getValue(value);
        } else {
            result = ContentAlignment.MiddleRight;
        }

        return result;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter#toFont(java.lang.Object)
     */
    @Override
    public Font toFont(ProductionTask value) {
        Font result;
        // Without a provider, task rows use the UI's default font in italic, which sets them apart
        // from the bold customer and product rows. The UI context must be an IGUIAuxContext, or
        // the cast throws.
        if (fontProvider != null) {
            result = fontProvider.getValue(value);
        } else {
            result = ((IGUIAuxContext) context.getUIContext()).getFont(null).deriveFont(Font.ITALIC);
        }

        return result;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter#toTextColor(java.lang.Object)
     */
    @Override
    public Color toTextColor(ProductionTask value) {
        Color result;
        // Without a provider, every task row uses the dark accent theme color for its text,
        // regardless of the value.
        if (textColorProvider != null) {
            result = textColorProvider.getValue(value);
        } else {
            result = OpenTeamDefaults.THEME_COLOR_ACCENT_DARK;
        }

        return result;
    }
}
