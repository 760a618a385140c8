package org.lannorio.ui.faces.action.data;

import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.faces.data.IFacesElementData;

/**
 * Data describing an action: command name, control tip, icon, icon size, text and visibility.
 * Empty command and icon names fall back to the element id when the action is built.
 */
public interface IActionData extends IFacesElementData
{
	public static final String PROPERTY_COMMAND = "command";
	public static final String PROPERTY_CONTROL_TIP = "controlTip";
	public static final String PROPERTY_ICON = "icon";
	public static final String PROPERTY_ICON_SIZE = "iconSize";
	public static final String PROPERTY_TEXT = "text";
	public static final String PROPERTY_VIEWABLE = "viewable";

	/**
	 * Defaults returned by the read helpers when no data item exists.
	 */
	public static final String DEFAULT_COMMAND = null;
	public static final String DEFAULT_CONTROL_TIP = null;
	public static final String DEFAULT_ICON = null;
	/**
	 * Kept equal to the defaultValue of ActionData.iconSize.
	 */
	public static final IconSize DEFAULT_ICON_SIZE = IconSize.ExtraSmall;
	public static final String DEFAULT_TEXT = null;
	public static final boolean DEFAULT_VIEWABLE = true;

	public boolean isViewable();

	public String getCommand();

	public String getControlTip();

	public String getIcon();

	public IconSize getIconSize();

	public String getText();

	public void setCommand(String value) throws IllegalArgumentException;

	public void setControlTip(String value) throws IllegalArgumentException;

	public void setIcon(String value) throws IllegalArgumentException;

	public void setIconSize(IconSize value);

	public void setText(String value) throws IllegalArgumentException;

	public void setViewable(boolean value);

	/**
	 * Gets the command value from the data item (or returns the default if the item is null).
	 */
	public static String readCommand(final IActionData data)
	{
		return (data == null) ? DEFAULT_COMMAND : data.getCommand();
	}

	/**
	 * Gets the control tip value from the data item (or returns the default if the item is null).
	 */
	public static String readControlTip(final IActionData data)
	{
		return (data == null) ? DEFAULT_CONTROL_TIP : data.getControlTip();
	}

	/**
	 * Gets the icon value from the data item (or returns the default if the item is null).
	 */
	public static String readIcon(final IActionData data)
	{
		return (data == null) ? DEFAULT_ICON : data.getIcon();
	}

	/**
	 * Gets the icon size value from the data item (or returns the default if the item is null).
	 */
	public static IconSize readIconSize(final IActionData data)
	{
		// Only a null data item yields the default. A data item whose icon size is null returns
		// null, which ActionFactory then replaces with the type definition default.
		return (data == null) ? DEFAULT_ICON_SIZE : data.getIconSize();
	}

	/**
	 * Gets the text value from the data item (or returns the default if the item is null).
	 */
	public static String readText(final IActionData data)
	{
		return (data == null) ? DEFAULT_TEXT : data.getText();
	}

	/**
	 * Gets the viewable value from the data item (or returns the default if the item is null).
	 */
	public static boolean readViewable(final IActionData data)
	{
		// Returns true when data is null, so an action without data is viewable.
		return (data == null) ? DEFAULT_VIEWABLE : data.isViewable();
	}
}
