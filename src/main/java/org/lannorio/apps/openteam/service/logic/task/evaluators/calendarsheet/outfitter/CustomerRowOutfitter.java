package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * Applies customizing parameters to calendar sheet rows for {@link Customer}s.
 *
 * @param <C> The configuration type for this outfitter.
 */
public class CustomerRowOutfitter<C extends ProjectCalendarProperties>
extends CalendarSheetRowOutfitter<CustomerRowOutfitter<C>,Customer,C> {

    /**
     * Constructs the outfitter.
     *
     * @param context Used for the services to read timetable sources.
     * @param configuration Configuration properties.
     * @param executionParameters The execution parameters for this step.
     * @throws IllegalArgumentException If any arguments are incorrect.
     */
    public CustomerRowOutfitter(IContext context, C configuration, ITimetableGenerationData executionParameters)
    throws
    IllegalArgumentException {
        // No parent path is passed, so customer rows do not look up enclosing objects.
        super(context,
              configuration,
              Customer.class,
              null,
              executionParameters);
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter#toColor(java.lang.Object)
     */
    @Override
    public Color toColor(Customer value) {
        Color result;
        // A provider takes precedence, even for null. Otherwise the customer's own color is used,
        // or the default when it has none. The use-default flag overrides an own color. The fixed
        // alpha of 25 matches the customer periods.
        if (colorProvider != null) {
            result = colorProvider.getValue(value);
        } else {
            if (value == null) {
                result = null;
            } else {
                Color customerColor = ((value.getColor() == null) ? configuration.getCustomerDefaultColor() : value.getColor());
                result = ColorUtilities.setAlpha(configuration.isCustomerUseDefaultColor()
                                                 ? configuration.getCustomerDefaultColor() : customerColor, (byte)25);
            }
        }

        return result;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetElementOutfitter#toFont(java.lang.Object)
     */
    @Override
    public Font toFont(Customer value) {
        Font result;
        // Without a provider, every customer row uses the UI's default font in bold, null values
        // included. The UI context must be an IGUIAuxContext, or the cast throws
        // ClassCastException.
        if (fontProvider != null) {
            result = fontProvider.getValue(value);
        } else {
            result = ((IGUIAuxContext) context.getUIContext()).getFont(null).deriveFont(Font.BOLD);
        }

        return result;
    }
}
