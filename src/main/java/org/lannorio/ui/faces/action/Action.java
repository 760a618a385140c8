/*
 * Holds the state of one user-facing action and turns each change into a property-update event.
 * The label, control tip, icon, icon size and viewable flag are stored here, and each setter
 * raises an event only when the value actually changes. The enabled state is not stored here but
 * read from and written to the attached command. The action registers itself as a listener on that
 * command, so the command's own update events are forwarded through the same
 * `processPropertyUpdated` path as local changes. Call `dispose` to detach from the command when
 * the element is discarded.
 */
package org.lannorio.ui.faces.action;

import org.lannorio.command.ICommand;
import org.lannorio.image.ImageResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.AbstractViewElement;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.event.IPropertyUpdatedEventListener;
import org.lannorio.value.event.PropertyUpdatedEvent;

public final class Action extends AbstractViewElement implements IAction, IPropertyUpdatedEventListener
{
	/**
	 * Starts as null, and `setCommand` rejects null, so once a command is attached it can only be
	 * swapped for another. While it is null the action reports itself as disabled and ignores
	 * `setEnabled`.
	 */
	private ICommand command;
	private String controlTip;
	private ImageResource iconResource;
	private IconSize iconSize;

	private String text;
	/**
	 * Starts as false, so a new action stays hidden until `setViewable(true)` is called;
	 * `ActionFactory` sets it from the data.
	 */
	private boolean viewable;

	@Override
	public void propertyUpdated(final PropertyUpdatedEvent event)
	{
		// Re-raises an event from the attached command under the command's own attribute name and
		// values. A command-side change, such as its enabled state, therefore reaches this
		// element's listeners without a separate enabled field here.
		processPropertyUpdated(event.getAttributeName(), event.getOldValue(), event.getNewValue());
	}

	/**
	 * Releases resources held by this element.
	 */
	@Override
	public void dispose()
	{
		// Removes only the listener registration. The command reference stays in place, so
		// `getCommand` and `isEnabled` still answer afterwards.
		if(command != null)
		{
			command.removePropertyUpdatedEventListener(this);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#isEnabled()
	 */
	@Override
	public boolean isEnabled()
	{
		if(command == null)
		{
			return false;
		}

		return command.isEnabled();
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#isViewable()
	 */
	@Override
	public boolean isViewable()
	{
		return viewable;
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#getCommand()
	 */
	@Override
	public ICommand getCommand()
	{
		return command;
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#getControlTip()
	 */
	@Override
	public String getControlTip()
	{
		return controlTip;
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#getIconResource()
	 */
	@Override
	public ImageResource getIconResource()
	{
		return iconResource;
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#getIconSize()
	 */
	@Override
	public IconSize getIconSize()
	{
		return iconSize;
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#getText()
	 */
	@Override
	public String getText()
	{
		return text;
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#setCommand(org.lannorio.command.ICommand)
	 */
	@Override
	public void setCommand(final ICommand value) throws IllegalArgumentException
	{
		Assertions.assertNotNull("value", value);

		// Comparing identity makes re-attaching the same command a no-op: it is neither registered
		// twice nor announced again.
		if(command != value)
		{
			final ICommand oldValue = command;

			if(oldValue != null)
			{
				// The old command must be detached before it is replaced; otherwise its later
				// events would still be forwarded as if they came from the current command.
				command.removePropertyUpdatedEventListener(this);
			}

			command = value;
			command.addPropertyUpdatedEventListener(this);
			// The listener is registered before the event is raised, so anything that reacts to
			// the new command already sees it wired up. The old value is null on the first attach.
			processPropertyUpdated(PROPERTY_COMMAND, oldValue, value);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#setControlTip(java.lang.String)
	 */
	@Override
	public void setControlTip(final String value)
	{
		// A repeated value is ignored, so setting "Save" twice raises one event, not two.
		if(!StringUtilities.areEqual(controlTip, value))
		{
			final String oldValue = controlTip;
			controlTip = value;
			processPropertyUpdated(PROPERTY_CONTROL_TIP, oldValue, value);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(final boolean value)
	{
		// Without a command the call is silently dropped. With one, no event is raised here; any
		// event the command raises comes back through `propertyUpdated`.
		if(command != null)
		{
			command.setEnabled(value);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#setIconResource(org.lannorio.image.ImageResource)
	 */
	@Override
	public void setIconResource(final ImageResource value)
	{
		if(!ValueUtilities.areEqual(iconResource, value))
		{
			final ImageResource oldValue = iconResource;
			iconResource = value;
			processPropertyUpdated(PROPERTY_ICON_RESOURCE, oldValue, value);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#setIconSize(org.lannorio.image.icon.IconSize)
	 */
	@Override
	public void setIconSize(final IconSize value)
	{
		if(!ValueUtilities.areEqual(iconSize, value))
		{
			final IconSize oldValue = iconSize;
			iconSize = value;
			processPropertyUpdated(PROPERTY_ICON_SIZE, oldValue, value);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#setText(java.lang.String)
	 */
	@Override
	public void setText(final String value)
	{
		if(!StringUtilities.areEqual(text, value))
		{
			final String oldValue = text;
			text = value;
			processPropertyUpdated(PROPERTY_TEXT, oldValue, value);
		}
	}

	/**
	 * @see org.lannorio.ui.faces.action.IAction#setViewable(boolean)
	 */
	@Override
	public void setViewable(final boolean value)
	{
		if(viewable != value)
		{
			final boolean oldValue = viewable;
			viewable = value;
			processPropertyUpdated(PROPERTY_VIEWABLE, oldValue, value);
		}
	}
}
