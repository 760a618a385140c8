/*
 * Calendar controller for a single LocalDate. It picks values through a date selector dialog, sets
 * "now" from the context timer, and converts text with pattern-based LocalDate converters.
 */
package org.lannorio.ui.faces.control.controls.calendar;

import java.time.LocalDate;

import org.lannorio.date.CalendarFlavor;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.selector.calendar.DateSelector;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;

public final class
    DateController
extends CalendarController<LocalDate> {

    public
    DateController(final IUIContext       context,
                              final IViewFactory viewFactory)
             throws IllegalArgumentException {

        super(context, viewFactory, false);
    }

    @Override
    public void
        selectValue() {
        try {
            // The selector gets the current pattern and value, and its result goes through
            // setValue, so equal picks fire nothing.
            setValue(DateSelector.select(this, null, this.pattern, this.value));
        }
        catch (OperationCanceledByUserException exception) {
            // Cancelling is reported as an info notification and leaves the value unchanged.
            this.context.getNotificationHandler().info(this, exception);
        }
    }

    @Override
    public void
        setValueToNow() {
        // Uses the context's timer, not the system clock, for the current date.
        setValue(this.context.getTimer().getCurrentLocalDate());
    }

    @Override
    protected boolean
        areEqual(final LocalDate  date1,
                        final LocalDate  date2) {
        // Equality is delegated to DateUtilities, which setValue relies on to skip no-op updates,
        // including null values.
        return(DateUtilities.areEqual(date1, date2));
    }

    @Override
    protected IDecoder<LocalDate>
        createDecoder() { return(new LocalDateDecoder(this.pattern)); }

    @Override
    protected IEncoder<LocalDate>
        createEncoder() { return(new LocalDateEncoder(this.pattern)); }

    @Override
    public CalendarFlavor
        getCalendarFlavor() {
        // The flavor is fixed for this controller, independent of any flavor set on a calendar
        // element.
        return(CalendarFlavor.Date);
    }

    @Override
    public Class<?>
        getValueType() { return(LocalDate.class); }

}
