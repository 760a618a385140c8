package org.lannorio.ui.swing.faces.control.controls.calendarsheet;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.calendarsheet.AbstractCalendarSheetFactory;
import org.lannorio.ui.faces.control.controls.calendarsheet.data.CalendarSheetData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Swing-based calendar sheet factory.
 */
public final class SwingCalendarSheetFactory
    extends
    AbstractCalendarSheetFactory<SwingCalendarSheet> {

    /**
     * Creates a new <CODE>SwingCalendarSheetFactory</CODE> instance.
     * 
     * @param context
     *        Context the created factory is bound to (mustn't be <CODE>null</CODE>)
     * @throws IllegalArgumentException
     */
    public SwingCalendarSheetFactory(final ISwingContext context) throws IllegalArgumentException {
        // Every sheet this factory creates is bound to this context.
        super(context);
    }

    @Override
    protected SwingCalendarSheet createInstance(final IController controller, final IViewElement parent, final CalendarSheetData data) {
        // Each call builds a new sheet that depends only on the controller. Parent and data do not
        // affect how it is constructed here.
        return new SwingCalendarSheet(controller);
    }

}
