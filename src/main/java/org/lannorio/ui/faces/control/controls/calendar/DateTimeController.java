/*
 * Calendar controller for a LocalDateTime. It picks values through a date-time selector, takes
 * "now" as the timer's current date-time, and converts text with pattern-based LocalDateTime
 * converters, so the pattern must cover the time part for a time to be shown.
 */
package org.lannorio.ui.faces.control.controls.calendar;

import java.time.LocalDateTime;

import org.lannorio.date.CalendarFlavor;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDateTimeDecoder;
import org.lannorio.date.converter.encoder.LocalDateTimeEncoder;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.selector.calendar.DateTimeSelector;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;

public final class
    DateTimeController
extends CalendarController<LocalDateTime> {

    public
    DateTimeController(final IUIContext       context,
                                   final IViewFactory viewFactory)
                throws IllegalArgumentException {

        super(context, viewFactory, false);
    }

    @Override
    public void
        selectValue() {
        try {
            // The selector gets the pattern and current value; a picked value is applied through
            // setValue.
            setValue(DateTimeSelector.select(this, null, this.pattern, this.value));
        }
        catch (OperationCanceledByUserException exception) {
            // Cancelling produces an info notification and no value change.
            this.context.getNotificationHandler().info(this, exception);
        }
    }

    @Override
    public void
        setValueToNow() {
        // The current date-time comes from the context timer.
        setValue(this.context.getTimer().getCurrentLocalDateTime());
    }

    @Override
    protected boolean
        areEqual(final LocalDateTime  dateTime1,
                        final LocalDateTime  dateTime2) {
        // Equality is delegated to DateUtilities and decides whether setValue fires an update.
        return(DateUtilities.areEqual(dateTime1, dateTime2));
    }

    @Override
    protected IDecoder<LocalDateTime>
        createDecoder() { return(new LocalDateTimeDecoder(this.pattern)); }

    @Override
    protected IEncoder<LocalDateTime>
        createEncoder() { return(new LocalDateTimeEncoder(this.pattern)); }

    @Override
    public CalendarFlavor
        getCalendarFlavor() {
        // The flavor is constant for this controller.
        return(CalendarFlavor.DateTime);
    }

    @Override
    public Class<?>
        getValueType() { return(LocalDateTime.class); }

}
