package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Shows a schedule shift through its reason's summary as text and its own description as
 * description.
 */
public final class ScheduleShiftRenderer extends ModelObjectRenderer<ScheduleShift>
{
	/**
	 * The version identifier for serialized instances of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a default instance, for serialization only.
	 */
	public ScheduleShiftRenderer()
	{
		super();
	}

	/**
	 * Creates an instance bound to a context.
	 * 
	 * @param context The context to which the renderer is bound (that is the creator of the renderer).
	 * @throws IllegalArgumentException If the context is <code>null</code> or does not contain an application context.
	 */
	public ScheduleShiftRenderer(final IUIContext context) throws IllegalArgumentException
	{
		super(context, ScheduleShift.class, false);
	}

	@Override
	public String toDescription(final Object value)
	{
		final String result;
		if (value == null)
		{
			result = super.toDescription(value);
		} else
		{
			final ScheduleShift decodedValue = (ScheduleShift) value;

			// Description
			final StringBuilder builder = new StringBuilder();
			// Unlike toText, there is no placeholder here. A missing or empty description yields
			// an empty string.
			if (StringUtilities.hasContent(decodedValue.getDescription()) == true)
			{
				builder.append(decodedValue.getDescription());
			}
			result = builder.toString();

		}
		return result;
	}

	@Override
	public String toText(final Object value)
	{
		final String result;
		if (value == null)
		{
			result = super.toText(value);
		} else
		{
			final ScheduleShift decodedValue = (ScheduleShift) value;

			// Reason
			final StringBuilder builder = new StringBuilder();
			// The reason is checked for null before its summary is read. A missing reason and an
			// empty summary both show "?".
			if (decodedValue.getReason() != null && StringUtilities.hasContent(decodedValue.getReason().getSummary()) == true)
			{
				builder.append(decodedValue.getReason().getSummary());
			} else
			{
				builder.append('?');
			}
			result = builder.toString();

		}
		return result;
	}
}
