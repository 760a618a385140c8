/*
 * Static helpers that resolve an action's data into runtime objects, each falling back to the
 * data's id when the specific field is empty. `createIconResource` turns the icon name into an
 * image resource of a given size. `findCommand` looks a command name up through widening scopes:
 * first the element's ancestors, then the controller, then the app.
 */
package org.lannorio.ui.faces.action;

import org.lannorio.command.ICommand;
import org.lannorio.command.ICommandProvider;
import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.data.IActionData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.Assertions;

public final class ActionUtilities
{
	private ActionUtilities()
	{
		super();
	}

	public static ImageResource createIconResource(final IController controller, final IActionData data, final IconSize size) throws IllegalArgumentException, MissingResourceException
	{
		Assertions.assertNotNull("controller", controller);
		Assertions.assertNotNull("data", data);

		final String name;
		{
			final String value = data.getIcon();

			// The name falls back to the id: with no icon and id "open", the resource is looked up
			// as "open".
			if (StringUtilities.hasContent(value))
			{
				name = value;
			}
			else
			{
				name = data.getId();
			}
		}

		final ImageResource result = FacesUtilities.createIconResource(controller, name, size);

		return result;
	}

	public static ICommand findCommand(final IController controller, final IViewElement parent, final IActionData data) throws IllegalArgumentException
	{
		Assertions.assertNotNull("controller", controller);
		Assertions.assertNotNull("data", data);

		ICommand result = null;
		String value = data.getCommand();

		if (!StringUtilities.hasContent(value))
		{
			value = data.getId();
		}

		if (parent != null)
		{
			IViewElement parentElement = parent;

			// The loop starts at `parent` itself and climbs via `getParentElement`, so the nearest
			// `ICommandProvider` wins. A provider that has no such command does not end the
			// search; the loop moves on to the next ancestor.
			do
			{
				if (parentElement instanceof ICommandProvider)
				{
					result = ((ICommandProvider)parentElement).getCommand(value);
				}

				parentElement = parentElement.getParentElement();
			}
			while ((result == null) && (parentElement != null));
		}

		// Reached when there is no parent or no ancestor knows the name; the controller's own
		// commands are checked before the app-wide ones.
		if (result == null)
		{
			result = controller.getCommand(value);
		}

		if (result == null)
		{
			result = controller.getContext().getApp().getCommand(value);
		}

		// Null when no scope knows the name; callers must handle that.
		return result;
	}
}
