/*
 * Contract for an action element: a command plus presentation properties. The constants name the
 * attributes used in property-update events.
 */
package org.lannorio.ui.faces.action;

import org.lannorio.command.ICommand;
import org.lannorio.image.ImageResource;
import org.lannorio.image.icon.IconSize;

public interface IAction extends IActionElement
{
	/**
	 * `Action` passes these names as the attribute name of the events its setters raise, so
	 * listeners can compare against them.
	 */
	public static final String PROPERTY_COMMAND = "command";
	public static final String PROPERTY_CONTROL_TIP = "controlTip";
	public static final String PROPERTY_ENABLED = "enabled";
	public static final String PROPERTY_ICON_RESOURCE = "iconResource";
	public static final String PROPERTY_ICON_SIZE = "iconSize";
	public static final String PROPERTY_TEXT = "text";
	public static final String PROPERTY_VIEWABLE = "viewable";

	public boolean isEnabled();

	public boolean isViewable();

	public ICommand getCommand();

	public String getControlTip();

	public ImageResource getIconResource();

	public IconSize getIconSize();

	public String getText();

	public void setCommand(ICommand value) throws IllegalArgumentException;

	public void setControlTip(String value);

	public void setEnabled(boolean value);

	public void setIconResource(ImageResource value);

	public void setIconSize(IconSize value);

	public void setText(String value);

	public void setViewable(boolean value);
}
