/*
 * Renders ModelObjectType values for the UI. The text is the value's name, the icon is loaded
 * through the context's resources by the Java type the value wraps, and the icon key comes from
 * the value's id.
 */
package org.lannorio.ui.system.type.provider;

import javax.swing.ImageIcon;

import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.provider.ModelObjectType;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class ModelObjectTypeRenderer extends ModelObjectRenderer<ModelObjectType> {
	private static final long serialVersionUID = 1L;

	public ModelObjectTypeRenderer() {
		super();
	}

	/**
	 * Passes ModelObjectType.class so the base renderer is bound to this value type.
	 */
	public ModelObjectTypeRenderer(IUIContext context) throws IllegalArgumentException {
		super(context, ModelObjectType.class, false);
	}

	@Override
	protected ImageIcon createIcon(Object value, IconSize size) throws MissingResourceException {
		// The icon is looked up by the wrapped class, with that class's simple name as the second
		// argument.
		return context.getResourcesContext().loadIcon(((ModelObjectType) value).getType(), ((ModelObjectType) value).getType().getSimpleName(), size); 
	}

	@Override
	public String toText(Object value) {
		if (value == null) {
			return super.toText(value);
		}
		ModelObjectType decodedValue = (ModelObjectType) value;
		StringBuilder result = new StringBuilder();
		
		// A null or empty name becomes "?", so a non-null value never renders as blank text.
		if (StringUtilities.hasContent(decodedValue.getName())) {
			result.append(decodedValue.getName());
		} else {
			result.append('?');
		}

		return result.toString();
	}

	@Override
	protected String getIconKey(Object value, IconSize size) {
		// Keys on the id rather than the class, so each value's key follows its id and the
		// requested size.
		return toIconKey(((ModelObjectType) value).getId(), size);
	}

}
