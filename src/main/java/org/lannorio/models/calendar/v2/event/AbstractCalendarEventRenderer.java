package org.lannorio.models.calendar.v2.event;

import org.lannorio.image.icon.IconSize;
import org.lannorio.models.calendar.v2.element.AbstractCalendarElementRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * The Class AbstractCalendarEventRenderer.
 * 
 * @param <E> the element type
 */
public abstract class AbstractCalendarEventRenderer<E extends ICalendarEvent> extends AbstractCalendarElementRenderer<E>
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Instantiates a new calendar event renderer.
	 */
	protected AbstractCalendarEventRenderer()
	{
		super();
	}

	/**
	 * Instantiates a new calendar event renderer.
	 *
	 * @param context the UI context
	 * @param type the element type
	 * @throws IllegalArgumentException if one or more parameter(s) is(are) invalid
	 */
	protected AbstractCalendarEventRenderer(final IUIContext context, final Class<E> type) throws IllegalArgumentException
	{
		// Defaults the icon size to ExtraSmall and does not suspend init, which is the setup the
		// concrete event renderers use.
		this(context, type, IconSize.ExtraSmall, false);
	}

	/**
	 * Instantiates a new calendar event renderer.
	 *
	 * @param context the UI context
	 * @param type the element type
	 * @param suspendInit the suspend init flag
	 * @throws IllegalArgumentException if one or more parameter(s) is(are) invalid
	 */
	protected AbstractCalendarEventRenderer(final IUIContext context, final Class<E> type, boolean suspendInit)
		throws IllegalArgumentException
	{
		// Same ExtraSmall default as above; only the suspend flag is left to the caller.
		this(context, type, IconSize.ExtraSmall, suspendInit);
	}

	/**
	 * Instantiates a new calendar event renderer.
	 *
	 * @param context the UI context
	 * @param type the element type
	 * @param iconSize the icon size
	 * @param suspendInit the suspend init flag
	 * @throws IllegalArgumentException if one or more parameter(s) is(are) invalid
	 */
	protected AbstractCalendarEventRenderer(final IUIContext context, final Class<E> type, final IconSize iconSize, boolean suspendInit)
		throws IllegalArgumentException
	{
		super(context, type, iconSize, suspendInit);
	}

	/**
	 * Returns the base text followed by the event summary, if it has one.
	 */
	@SuppressWarnings({ "unchecked", "cast" })
	@Override
	public String toText(Object value)
	{
		if (value == null)
		{
			// A null value has no summary to add, so it gets the base text alone and is never
			// cast.
			return super.toText(value);
		}

		// The cast checks only against ICalendarEvent, the bound of E, so a value of another class
		// fails here with ClassCastException.
		E decodedValue = (E) value;
		StringBuffer result = new StringBuffer(super.toText(value));
		// Only a summary with content is added, so an event without one leaves no trailing space.
		// A base text "A" with summary "Budget" gives "A Budget".
		if (StringUtilities.hasContent(decodedValue.getSummary()))
		{
			result.append(' ');
			result.append(decodedValue.getSummary());
		}
		return result.toString();
	}
}
