package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.awt.Font;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.ui.app.client.context.IGUIAuxContext;

/**
 * Applies customizing parameters to calendar sheet rows for {@link Product}s.
 *
 * @param <C> The configuration type for this outfitter.
 */
public class ProductRowOutfitter<C extends ProductCalendarProperties>
extends CalendarSheetRowOutfitter<ProductRowOutfitter<C>,Product,C> {

    /**
     * Constructs the outfitter.
     *
     * @param context Used for the services to read timetable sources.
     * @param configuration Configuration properties.
     * @param executionParameters The execution parameters for this step.
     * @throws IllegalArgumentException If any arguments are incorrect.
     */
    public ProductRowOutfitter(IContext context, C configuration, ITimetableGenerationData executionParameters)
    throws
    IllegalArgumentException {
        // No parent path is passed, so product rows do not look up enclosing objects.
        super(context,
              configuration,
              Product.class,
              null,
              executionParameters);
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetRowOutfitter#toColor(java.lang.Object)
     */
    @Override
    public Color toColor(Product value) {
        Color result;
        // A provider takes precedence, even for null. Otherwise the product's own color is used,
        // or the product default when it has none. The use-default flag overrides an own color.
        // The fixed alpha of 25 matches the product periods.
        if (colorProvider != null) {
            result = colorProvider.getValue(value);
        } else {
            if (value == null) {
                result = null;
            } else {
                Color productFamilyColor = ((value.getColor() == null) ? configuration.getProductDefaultColor() : value.getColor());
                result = ColorUtilities.setAlpha(configuration.isProductUseDefaultColor()
                                                 ? configuration.getProductDefaultColor() : productFamilyColor, (byte)25);
            }
        }

        return result;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetElementOutfitter#toFont(java.lang.Object)
     */
    @Override
    public Font toFont(Product value) {
        Font result;
        // Without a provider, every product row uses the UI's default font in bold. The UI context
        // must be an IGUIAuxContext, or the cast throws.
        if (fontProvider != null) {
            result = fontProvider.getValue(value);
        } else {
            result = ((IGUIAuxContext) context.getUIContext()).getFont(null).deriveFont(Font.BOLD);
        }

        return result;
    }
}
