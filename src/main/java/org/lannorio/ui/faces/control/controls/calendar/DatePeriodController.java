/*
 * Calendar controller for a LocalDatePeriod. Both its selector and its text converters need the
 * pattern and the divider that separates the two dates. "Now" becomes a period built from the
 * timer's current date.
 */
package org.lannorio.ui.faces.control.controls.calendar;

import org.lannorio.date.CalendarFlavor;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.converter.decoder.LocalDatePeriodDecoder;
import org.lannorio.date.converter.encoder.LocalDatePeriodEncoder;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.selector.calendar.DatePeriodSelector;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.converter.encoder.IEncoder;

public final class
    DatePeriodController
extends CalendarController<LocalDatePeriod> {

    public
    DatePeriodController(final IUIContext       context,
                                    final IViewFactory viewFactory)
                 throws IllegalArgumentException {

        super(context, viewFactory, false);
    }

    @Override
    public void
        selectValue() {
        try {
            // The divider is passed so the selector can format the period the same way the text
            // does.
            setValue(DatePeriodSelector.select(this, null, this.pattern, this.divider, this.value));
        }
        catch (OperationCanceledByUserException exception) {
            // Cancelling only notifies, and the value stays as it was.
            this.context.getNotificationHandler().info(this, exception);
        }
    }

    @Override
    public void
        setValueToNow() {
        // The period is built from the current date alone through the single-argument constructor.
        setValue(new LocalDatePeriod(this.context.getTimer().getCurrentLocalDate()));
    }

    @Override
    protected boolean
        areEqual(final LocalDatePeriod datePeriod1,
                        final LocalDatePeriod datePeriod2) {
        // setValue uses this result to decide whether a new period is a real change, so null
        // periods must be handled.
        return(DateUtilities.areEqual(datePeriod1, datePeriod2));
    }

    @Override
    protected IDecoder<LocalDatePeriod>
        createDecoder() { return(new LocalDatePeriodDecoder(this.pattern, this.divider)); }

    @Override
    protected IEncoder<LocalDatePeriod>
        createEncoder() { return(new LocalDatePeriodEncoder(this.pattern, this.divider)); }

    @Override
    public CalendarFlavor
        getCalendarFlavor() {
        // The flavor is constant for this controller.
        return(CalendarFlavor.DatePeriod);
    }

    @Override
    public Class<?>
        getValueType() { return(LocalDatePeriod.class); }

}
