package org.lannorio.models.calendar.v2.kind.holiday;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer for a {@link HolidayCalendar}.
 * 
 */
public final class HolidayCalendarRenderer extends ModelObjectRenderer<HolidayCalendar> {

	private static final long serialVersionUID = 1L;

	/** Default constructor */
	public HolidayCalendarRenderer() {
		// nothing to do
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public HolidayCalendarRenderer(final IUIContext context)
		throws IllegalArgumentException {
		super(context, HolidayCalendar.class, false);
	}

	/** {@inheritDoc} */
	@Override
	public String toText(final Object value) {
		final String result;

		// A null value is rendered by the base renderer.
		if (value == null) {
			result = super.toText(value);
		} else {
			// Any non-null value must be a HolidayCalendar; anything else throws
			// ClassCastException.
			final HolidayCalendar decodedValue = (HolidayCalendar) value;
			final StringBuffer buffer = new StringBuffer();
			
			// The text is the name alone. A name without content is shown as "?" so the rendered
			// text is never empty.
			if (StringUtilities.hasContent(decodedValue.getName())) {
				buffer.append(decodedValue.getName());
				
			} else {
				buffer.append('?');
			}
		
			result = buffer.toString();
		}

		return result;
	}

}
