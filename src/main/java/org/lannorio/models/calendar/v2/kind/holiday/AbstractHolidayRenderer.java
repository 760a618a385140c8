package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.image.icon.IconSize;
import org.lannorio.models.calendar.v2.element.AbstractCalendarElementRenderer;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer of {@link IHoliday}.
 * 
 * @param <H> Type of the rendered {@link IHoliday}.
 */
public abstract class AbstractHolidayRenderer<H extends IHoliday> extends
AbstractCalendarElementRenderer<H> {

	private static final long serialVersionUID = 1L;

	/** Default constructor */
	protected AbstractHolidayRenderer() {
		// nothing to do
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @param type static type of object
	 * @throws IllegalArgumentException on invalid argument.
	 */
	protected AbstractHolidayRenderer(final IUIContext context, final Class<H> type)
		throws IllegalArgumentException {
		// This form fixes the icon size to ExtraSmall and passes suspendInit as false.
		super(context, type, IconSize.ExtraSmall, false);
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @param type static type of object
	 * @param suspendInit suspend init
	 * @throws IllegalArgumentException on invalid argument.
	 */
	protected AbstractHolidayRenderer(final IUIContext context, final Class<H> type, final boolean suspendInit)
		throws IllegalArgumentException {
		super(context, type, IconSize.ExtraSmall, suspendInit);
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @param type static type of object
	 * @param iconSize icon size
	 * @param suspendInit suspend init
	 * @throws IllegalArgumentException on invalid argument.
	 */
	protected AbstractHolidayRenderer(
		final IUIContext context,
		final Class<H> type,
		final IconSize iconSize,
		final boolean suspendInit) throws IllegalArgumentException {
		super(context, type, iconSize, suspendInit);
	}

	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	@Override
	public String toText(final Object value) {
		final String result;

		if (value == null) {
			result = super.toText(value);
		} else {

			// The cast erases to IHoliday, so a value that is not an IHoliday throws
			// ClassCastException.
			final H decodedValue = (H) value;
			// Starts from the base calendar element text and appends a space plus the name only
			// when the name has content. For example, base "X" with name "Y" gives "X Y",
			// otherwise just "X".
			final StringBuffer buffer = new StringBuffer(super.toText(value));

			if (StringUtilities.hasContent(decodedValue.getName())) {
				buffer.append(' ');
				buffer.append(decodedValue.getName());
			}

			result = buffer.toString();
		}

		return result;
	}

}
