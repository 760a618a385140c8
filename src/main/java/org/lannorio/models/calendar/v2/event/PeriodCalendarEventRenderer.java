package org.lannorio.models.calendar.v2.event;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * The Class PeriodCalendarEventRenderer.
 */
public final class PeriodCalendarEventRenderer extends AbstractCalendarEventRenderer<PeriodCalendarEvent>
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Instantiates a new period calendar event renderer.
	 */
	public PeriodCalendarEventRenderer()
	{
		super();
	}

	/**
	 * Instantiates a new period calendar event renderer.
	 *
	 * @param context
	 *        the UI context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public PeriodCalendarEventRenderer(final IUIContext context) throws IllegalArgumentException
	{
		// suspendInit is false and the icon size defaults to ExtraSmall. Text output adds the
		// summary after the base text.
		super(context, PeriodCalendarEvent.class, false);
	}
}
