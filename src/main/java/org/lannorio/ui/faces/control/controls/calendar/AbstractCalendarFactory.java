/*
 * Base factory for calendar controls that copies calendar settings from CalendarData into a new
 * ICalendar element in two passes. The init pass fixes the calendar flavor. The regular pass
 * applies editability, pattern and divider. Each value comes from the type definition, which falls
 * back to a default when the data lacks it.
 */
package org.lannorio.ui.faces.control.controls.calendar;

import org.lannorio.date.CalendarFlavor;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.calendar.data.CalendarData;
import org.lannorio.ui.faces.controller.IController;

public abstract class
            AbstractCalendarFactory<C extends ICalendar>
    extends AbstractControlFactory<C, CalendarData> {

    protected

        AbstractCalendarFactory(final IUIContext   context )
                               throws IllegalArgumentException {

        super(context, context.getTypeContext().getTypeDefinition(CalendarData.class));
    }

    /**
     * Runs the base init step first, then sets the flavor, which ICalendar declares may throw
     * AlreadyInitializedException.
     */
    @Override
    protected void
        setInitProperties(final IController  controller,
                          final IViewElement parent,
                          final CalendarData data,
                          final C            element        ) {

        super.setInitProperties(controller, parent, data, element);

        // The looked-up value is cast to CalendarFlavor, so the stored or default value must be of
        // that type.
        element.setCalendarFlavor((CalendarFlavor)typeDefinition.getValueOrDefault(data, "calendarFlavor", true));
    }

    @Override
    protected void
        setProperties(final IController  controller,
                      final IViewElement parent,
                      final CalendarData data,
                      final C            element        ) {

        // Base properties are applied before the calendar-specific ones, which are read from the
        // same data by property name.
        super.setProperties(controller, parent, data, element);

        element.setEditable(typeDefinition.getValueOrDefaultAsBoolean(data, "editable"));
        // Pattern and divider are applied in this order, and each setter on a CalendarController
        // discards its cached decoder and encoder.
        element.setPattern ((String     )typeDefinition.getValueOrDefault(data, "pattern", true));
        element.setDivider (typeDefinition.getValueOrDefaultAsChar   (data, "divider"));
    }

}
