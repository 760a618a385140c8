package org.lannorio.ui.value.status.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.StatusDescription;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * A status renderer.
 */
public final class StatusDescriptionRenderer
extends ModelObjectRenderer<StatusDescription>
{
	private static final long serialVersionUID = 1L;


	/**
	 * Initializes a new instance of the {@link StatusDescriptionRenderer} class.
	 */
	public StatusDescriptionRenderer()
	{
		super();
	}


	/**
	 * Initializes a new instance of the {@link StatusDescriptionRenderer} class.
	 *
	 * @param context The context defining the locale.
	 *
	 * @throws IllegalArgumentException If {@code context} is equal to {@code null}.
	 */
	public StatusDescriptionRenderer(final IUIContext context)
	throws IllegalArgumentException
	{
		super(context, StatusDescription.class, false);
	}


	// ------------------------------------------------------------------------------
	// PUBLIC METHODS
	// ------------------------------------------------------------------------------

	/**
	 * Formats the given value as a text string.
	 *
	 * @param value The value to convert into a text.
	 *
	 * @return A string.
	 */
	@Override
	public String toText(final Object value)
	{
		if(value == null)
		{
			// A null value goes to the base renderer; reaching getName() below with null would
			// throw a NullPointerException.
			return super.toText(value);
		}

		final StringBuilder result = new StringBuilder();
		// Any non-null value that is not a StatusDescription fails here with a ClassCastException.
		final StatusDescription tempValue = (StatusDescription)value;

		if(StringUtilities.hasContent(tempValue.getName()))
		{
			result.append(tempValue.getName());
		}
		else
		{
			// A null or contentless name renders as "?", so a non-null status never renders as
			// empty text.
			result.append('?');
		}

		return result.toString();
	}
}
