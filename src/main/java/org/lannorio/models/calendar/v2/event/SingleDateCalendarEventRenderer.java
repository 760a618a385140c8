package org.lannorio.models.calendar.v2.event;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * The Class SingleDateCalendarEventRenderer.
 */
public final class SingleDateCalendarEventRenderer extends AbstractCalendarEventRenderer<SingleDateCalendarEvent>
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Instantiates a new single date calendar event renderer.
	 */
	public SingleDateCalendarEventRenderer()
	{
		super();
	}

	/**
	 * Instantiates a new single date calendar event renderer.
	 *
	 * @param context
	 *        the UI context
	 * @throws IllegalArgumentException
	 *         if one or more parameter(s) is(are) invalid
	 */
	public SingleDateCalendarEventRenderer(final IUIContext context) throws IllegalArgumentException
	{
		// suspendInit is false and the icon size stays at the ExtraSmall default. The summary is
		// appended to the base text when it has content.
		super(context, SingleDateCalendarEvent.class, false);
	}
}
