package org.lannorio.ui.value.status.description;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.description.FlagDescription;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * A flag renderer.
 */
public final class FlagDescriptionRenderer
extends ModelObjectRenderer<FlagDescription>
{
	private static final long serialVersionUID = 1L;


	/**
	 * Initializes a new instance of the {@link FlagDescriptionRenderer} class.
	 */
	public FlagDescriptionRenderer()
	{}


	/**
	 * Initializes a new instance of the {@link FlagDescriptionRenderer} class.
	 *
	 * @param context The context defining the locale.
	 *
	 * @throws IllegalArgumentException If {@code context} is equal to {@code null}.
	 */
	public FlagDescriptionRenderer(final IUIContext context)
	throws IllegalArgumentException
	{
		super(context, FlagDescription.class, false);
	}


	// ------------------------------------------------------------------------------
	// PUBLIC METHODS
	// ------------------------------------------------------------------------------

	/**
	 * Formats the given value as a text string.
	 *
	 * @param value The value to convert into a text.
	 *
	 * @return The processed value.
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

		// Any non-null value that is not a FlagDescription fails here with a ClassCastException.
		final FlagDescription decodedValue = (FlagDescription)value;
		final StringBuilder result = new StringBuilder();

		if(StringUtilities.hasContent(decodedValue.getName()))
		{
			result.append(decodedValue.getName());
		}
		else
		{
			// A null or contentless name renders as "?", so a non-null flag never renders as empty
			// text.
			result.append('?');
		}

		return result.toString();
	}
}
