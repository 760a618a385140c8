package org.lannorio.ui.faces.control.controls.abstractcommand;

import org.lannorio.ui.faces.action.IAction;
import org.lannorio.ui.faces.control.IControl;

/**
 * The interface of commands.
 */
@SuppressWarnings("hiding")
public interface ICommandControl extends IAction, IControl {
	/**
	 * Property name - Defines the mode on how icon and text will displayed.
	 */
	public static final String PROPERTY_ICON_TEXT_MODE = "iconTextMode";

	/**
	 * FACE: Returns the icon text mode. Sees {@link #PROPERTY_ICON_TEXT_MODE} for further informations.
	 *
	 * @return the icon text mode
	 */
	public IconTextMode getIconTextMode();

	/**
	 * FACE: Sets the icon text mode. Sees {@link #PROPERTY_ICON_TEXT_MODE} for further informations.
	 *
	 * @param iconTextMode
	 *            the icon text mode
	 */
	public void setIconTextMode(final IconTextMode iconTextMode);
}
