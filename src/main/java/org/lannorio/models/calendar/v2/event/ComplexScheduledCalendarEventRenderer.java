package org.lannorio.models.calendar.v2.event;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * The Class ComplexScheduledCalendarEventRenderer.
 */
public final class ComplexScheduledCalendarEventRenderer extends AbstractCalendarEventRenderer<ComplexScheduledCalendarEvent>
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Instantiates a new complex scheduled calendar event renderer.
	 */
	public ComplexScheduledCalendarEventRenderer()
	{
		super();
	}

	/**
	 * Instantiates a new complex scheduled calendar event renderer.
	 *
	 * @param context
	 *        the UI context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public ComplexScheduledCalendarEventRenderer(final IUIContext context) throws IllegalArgumentException
	{
		// Passes suspendInit false, and the icon size falls back to ExtraSmall in the base class.
		// Text is the base text plus the summary.
		super(context, ComplexScheduledCalendarEvent.class, false);
	}
}
