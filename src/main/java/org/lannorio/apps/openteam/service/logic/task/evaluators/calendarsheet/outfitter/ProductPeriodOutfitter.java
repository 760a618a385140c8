package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProductCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.business.v5.product.Product;
import org.lannorio.models.business.v5.product.ProductComparator;

/**
 * Applies customizing parameters to calendar sheet periods for {@link Product}s.
 *
 * @param <C> Type of the calendar properties used for this outfitter.
 */
public class ProductPeriodOutfitter<C extends ProductCalendarProperties>
extends CalendarSheetPeriodOutfitter<ProductPeriodOutfitter<C>,Product,C> {

    /**
     * Constructs the outfitter.
     *
     * @param context Used for the services to read timetable sources.
     * @param configuration Configuration properties.
     * @param executionParameters The execution parameters for this step.
     * @throws IllegalArgumentException If any arguments are incorrect.
     */
    public ProductPeriodOutfitter(IContext context, C configuration, ITimetableGenerationData executionParameters)
    throws
    IllegalArgumentException {
        // Products sort by their "name" property. No parent path is passed, so this outfitter does
        // not look up enclosing objects.
        super(context,
              configuration,
              Product.class,
              new ProductComparator(context, "name"),
              null,
              executionParameters);
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter#createDisplayPeriod(java.lang.Object)
     */
    @Override
    public IPeriod<LocalDate> createDisplayPeriod(Product value) {
        IPeriod<LocalDate> result;
        // A provider takes precedence and is asked even for null. Otherwise every product shares
        // the execution's single display period, and null gets no period.
        if (displayPeriodProvider != null) {
            result = displayPeriodProvider.getValue(value);
        } else {
            result = (value == null) ? null : executionParameters.getDisplayPeriod();
        }

        return result;
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter#toColor(java.lang.Object)
     */
    @Override
    public Color toColor(Product value) {
        Color result;
        // A provider takes precedence, even for null. Otherwise the product's own color is used,
        // or the default when it has none. The use-default flag overrides an own color. Alpha 25
        // matches the product rows.
        if (colorProvider != null) {
            result = colorProvider.getValue(value);
        } else {
            if (value == null) {
                result = null;
            } else {
                Color productColor = ((value.getColor() == null) ? configuration.getProductDefaultColor() : value.getColor());
                result = ColorUtilities.setAlpha(configuration.isProductUseDefaultColor()
                                                 ? configuration.getProductDefaultColor() : productColor, (byte)25);
            }
        }

        return result;
    }
}
