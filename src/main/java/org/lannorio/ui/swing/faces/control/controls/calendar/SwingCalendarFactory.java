/*
 * Factory hook that builds a SwingCalendar for the given controller, as the Swing implementation
 * of the abstract calendar factory. The calendar comes back without a flavor, so it has no
 * sub-controller until setCalendarFlavor runs.
 */
package org.lannorio.ui.swing.faces.control.controls.calendar;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.calendar.AbstractCalendarFactory;
import org.lannorio.ui.faces.control.controls.calendar.data.CalendarData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingCalendarFactory extends AbstractCalendarFactory<SwingCalendar<?>>
{
	public SwingCalendarFactory(final ISwingContext context) throws IllegalArgumentException
	{
		super(context);
	}

	@Override
	protected SwingCalendar<?> createInstance(final IController controller,
			final IViewElement parent, final CalendarData data)
	{
		return new SwingCalendar<>(controller);
	}
}
