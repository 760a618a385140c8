/*
 * Turns a calendar element kind into display text: its summary, or a question mark when there is
 * none.
 */
package org.lannorio.models.calendar.v2.kind;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer of {@link CalendarElementKind}.
 * 
 */
public final class CalendarElementKindRenderer extends ModelObjectRenderer<CalendarElementKind> {

	private static final long serialVersionUID = 1L;

	/** Default constructor */
	public CalendarElementKindRenderer() {
		// nothing to do
	}

	/**
	 * Constructor with options.
	 * @param context associated UI context
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public CalendarElementKindRenderer(final IUIContext context)
		throws IllegalArgumentException {
		super(context, CalendarElementKind.class, false);
	}

	/** {@inheritDoc} */
	@Override
	public String toText(final Object value) {
		final String result;

		// Null values are left to the superclass, so its text for null is used.
		if (value == null) {
			result = super.toText(value);
		} else {
			final CalendarElementKind decodedValue = (CalendarElementKind) value;
			final StringBuffer buffer = new StringBuffer();
			
			if (StringUtilities.hasContent(decodedValue.getSummary())) {
				buffer.append(decodedValue.getSummary());
				
			} else {
				// A null or empty summary yields "?", so the text is never blank; a summary of
				// "Meeting" yields "Meeting".
				buffer.append('?');
			}
		
			result = buffer.toString();
		}

		return result;
	}

}
