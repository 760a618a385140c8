package org.lannorio.ui.image.icon;

import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

/**
 * A renderer presenting instances decoded by the {@link IconSize} enumeration.
 */
public final class IconSizeRenderer extends EnumRenderer<IconSize> {
	
	//######################
	//# Constants
	//######################
	private static final long serialVersionUID = 1L;
	
	
	//######################
	//# Constructors
	//######################
	/**
	 * Creates a new renderer.
	 */
	public IconSizeRenderer() {}
	
	/**
	 * Creates a new renderer.
	 * @param context the UI context
	 * @throws IllegalArgumentException if the parameter <code>context</code> is <code>null</code>
	 */
	public IconSizeRenderer(final IUIContext context) throws IllegalArgumentException {
		// The false flag and the icon size are passed to the base renderer unchanged; their
		// meaning lies in EnumRenderer.
		super(context, IconSize.class, IconSize.ExtraSmall, false);
	}
	

	//######################
	//# Methods
	//######################
	@Override
	public String toText(final Object value) {
		if (value == null) {
			return super.toText(value);
		}
		else {
			// A non-null value that is not an IconSize fails here with ClassCastException.
			final IconSize decodedValue = (IconSize)value;
			final StringBuilder result = new StringBuilder();
			result.append(decodedValue.getAbbreviation());
			// Unlimited gets only its abbreviation. Every other size adds its edge length twice,
			// so an edge length of 16 yields the abbreviation followed by " 16×16".
			if (decodedValue != IconSize.Unlimited) {
				result.append(" ");
				result.append(decodedValue.getEdgeLength());
				result.append('\u00D7');
				result.append(decodedValue.getEdgeLength());
			}
			return result.toString();
		}
	}
	
}
