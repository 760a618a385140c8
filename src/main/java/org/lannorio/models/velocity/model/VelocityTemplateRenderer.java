/*
 * Renders VelocityTemplate entities for the UI. The text shown is the template's name, or '?' when
 * the name has no content. The description is the template's file path, drawn in a colour
 * lightened from the default. A null value falls back to the base renderer's text for both text
 * and description.
 */
package org.lannorio.models.velocity.model;

import java.awt.Color;

import org.lannorio.color.ColorUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * A renderer for {@link VelocityTemplate}s
 */
public final class VelocityTemplateRenderer extends ModelObjectRenderer<VelocityTemplate> {

	/** The serial version UID. */
	private static final long serialVersionUID = 1;

	/**
	 * Constructor.
	 */
	public VelocityTemplateRenderer()
	{
		super();
	}

	/**
	 * Constructor.
	 *
	 * @param uiContext (the context of the user interface)
	 *
	 * @throws IllegalArgumentException ({@code uiContext} is {@code null})
	 */
	public VelocityTemplateRenderer(final IUIContext uiContext) throws IllegalArgumentException
	{
		super(uiContext, VelocityTemplate.class, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Color adjustDescriptionColor(final Object value, final Color defaultValue)
	{
		return (ColorUtilities.lightColor(defaultValue, 127));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toDescription(final Object value)
	{
		/*
		 * get the description string
		 */
		final String result;

		if (value == null)
		{
			// A null value gets the base text, not a base description, so both methods show the
			// same string for null.
			result = super.toText(value);
		}
		else
		{
			final StringBuilder         stringBuilder = new StringBuilder();
			// Any non-null value must be a VelocityTemplate; another type throws
			// ClassCastException here.
			final VelocityTemplate tempValue       = (VelocityTemplate) value;

			// A template with no path yields an empty description instead of the text "null".
			if (tempValue.getPath() != null)
			{
				stringBuilder.append(tempValue.getPath());
			}

			result = stringBuilder.toString();
		}

		return (result);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toText(final Object value)
	{
		/*
		 * get the text string
		 */
		final String result;

		if (value == null)
		{
			result = super.toText(value);
		}
		else
		{
			final StringBuilder         stringBuilder = new StringBuilder();
			final VelocityTemplate tempValue       = (VelocityTemplate) value;

			// A name such as "page.vm" is shown as is; a name without content shows '?', so the
			// row still has a visible label.
			if (StringUtilities.hasContent(tempValue.getName()))
			{
				stringBuilder.append(tempValue.getName());
			}
			else
			{
				stringBuilder.append('?');
			}

			result = stringBuilder.toString();
		}

		return (result);
	}
}
