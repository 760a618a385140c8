package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Shows a schedule shift reason as its summary.
 */
public final class ScheduleShiftReasonRenderer extends ModelObjectRenderer<ScheduleShiftReason>
{
	/**
	 * The version identifier for serialized instances of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a default instance, for serialization only.
	 */
	public ScheduleShiftReasonRenderer()
	{
		super();
	}

	/**
	 * Creates an instance bound to a context.
	 * 
	 * @param context The context to which the renderer is bound (that is the creator of the renderer).
	 * @throws IllegalArgumentException If the context is <code>null</code> or does not contain an application context.
	 */
	public ScheduleShiftReasonRenderer(final IUIContext context) throws IllegalArgumentException
	{
		super(context, ScheduleShiftReason.class, false);
	}

	@Override
	public String toText(final Object value)
	{
		final String result;
		// Null is left to the superclass.
		if (value == null)
		{
			result = super.toText(value);
		} else
		{
			final ScheduleShiftReason decodedValue = (ScheduleShiftReason) value;

			// Summary
			final StringBuilder builder = new StringBuilder();
			// A missing or empty summary is shown as "?", so the text for a non-null reason is
			// never empty.
			if (StringUtilities.hasContent(decodedValue.getSummary()) == true)
			{
				builder.append(decodedValue.getSummary());
			} else
			{
				builder.append('?');
			}
			result = builder.toString();

		}
		return result;
	}
}
