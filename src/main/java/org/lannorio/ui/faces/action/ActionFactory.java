/*
 * Builds `Action` elements from declarative `ActionData`. It creates an empty `Action`, lets the
 * base factory apply the common properties, and then fills in the action-specific ones. The order
 * of steps matters: the icon resource is resolved only after the icon size is final, because the
 * size is part of the lookup. Missing pieces get fallbacks: no command found leaves the action
 * disabled, an empty text falls back to the data's id, and a missing icon is logged at debug level
 * and left unset.
 */
package org.lannorio.ui.faces.action;

import org.lannorio.command.ICommand;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.AbstractViewElementFactory;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.data.ActionData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

public final class ActionFactory extends AbstractViewElementFactory<Action, ActionData>
{
	public ActionFactory(final IUIContext context) throws IllegalArgumentException
	{
		super(context, context.getTypeContext().getTypeDefinition(ActionData.class));
	}

	@Override
	protected Action createInstance(final IController controller, final IViewElement parent, final ActionData data)
	{
		return new Action();
	}

	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final ActionData data, final Action element)
	{
		super.setProperties(controller, parent, data, element);

		// The search runs from the parent chain to the controller to the app. If nothing is found,
		// `setCommand` is skipped, because it rejects null.
		final ICommand command = ActionUtilities.findCommand(controller, parent, data);

		if (command != null)
		{
			element.setCommand(command);
		}

		final String controlTip = data.getControlTip();

		// A tip with no content is stored as null, so an empty tip and an absent tip look the same
		// to the action.
		if (!StringUtilities.hasContent(controlTip))
		{
			element.setControlTip(null);
		}
		else
		{
			element.setControlTip(controlTip);
		}

		IconSize iconSize = data.getIconSize();

		if (iconSize != null)
		{
			element.setIconSize(iconSize);
		}
		else
		{
			// Without an explicit size, the default declared on `ActionData.iconSize` in the type
			// definition is used, so the icon lookup below always gets a size from the data or
			// from that definition.
			element.setIconSize((IconSize)typeDefinition.getValueDefinition(ActionData.PROPERTY_ICON_SIZE).getDefaultValue());
		}

		try
		{
			// Reads the size back from the element rather than from the data, so the default
			// chosen above is included.
			final ImageResource iconResource = ActionUtilities.createIconResource(controller, data, element.getIconSize());
			element.setIconResource(iconResource);
		}
		catch (final MissingResourceException exception)
		{
			// A missing icon does not stop creation; the action simply keeps a null icon.
			getContext().getNotificationHandler().debug(this, exception);
		}

		String text = data.getText();

		// An action with id "save" and no text is labelled "save".
		if (!StringUtilities.hasContent(text))
		{
			text = data.getId();
		}

		element.setText(text);

		final Boolean viewable = data.isViewable();
		element.setViewable(ValueUtilities.toBoolean(viewable));
	}
}
