package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.awt.Color;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.ProjectCalendarProperties;
import org.lannorio.apps.openteam.service.model.v10.team.project.Customer;
import org.lannorio.apps.openteam.service.model.v10.team.project.CustomerComparator;
import org.lannorio.apps.openteam.service.model.v10.team.timetable.ITimetableGenerationData;
import org.lannorio.color.ColorUtilities;
import org.lannorio.date.period.IPeriod;

/**
 * Applies customizing parameters to calendar sheet periods for {@link Customer}s.
 *
 * @param <C> The configuration type for this outfitter.
 */
public class CustomerPeriodOutfitter<C extends ProjectCalendarProperties>
extends CalendarSheetPeriodOutfitter<CustomerPeriodOutfitter<C>,Customer,C> {

    /**
     * Constructs the outfitter.
     *
     * @param context Used for the services to read timetable sources.
     * @param configuration Configuration properties.
     * @param executionParameters The execution parameters for this step.
     * @throws IllegalArgumentException If any arguments are incorrect.
     */
    public CustomerPeriodOutfitter(IContext context, C configuration, ITimetableGenerationData executionParameters)
     throws
     IllegalArgumentException {
        // Customers sort by their "name" property. No parent path is passed, so this outfitter
        // does not look up enclosing objects.
        super(context,
              configuration,
              Customer.class,
              new CustomerComparator(context, "name"),
              null,
              executionParameters);
    }

    /**
     * @see org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter.CalendarSheetPeriodOutfitter#createDisplayPeriod(java.lang.Object)
     */
    @Override
    public IPeriod<LocalDate> createDisplayPeriod(Customer value) {
        IPeriod<LocalDate> result;
        // A configured provider takes precedence and is asked even for null. Otherwise every
        // customer shares the execution's single display period, and null gets no period.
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
    public Color toColor(Customer value) {
        Color result;
        // A provider takes precedence, even for null. Otherwise the customer's own color is used,
        // falling back to the default when it has none. The use-default flag forces the default
        // over an own color. Alpha 25 matches the customer rows.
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
}
