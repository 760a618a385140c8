package org.lannorio.ui.faces.control;

import java.awt.Font;

import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.actions.ICommandTargetConsumeKey;
import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;

/**
 * The interface for all controls.
 */
@SuppressWarnings("hiding")
public interface IControl extends ICommandTargetConsumeKey, IUiComponent {
	/**
	 * Property name - The context menu.
	 */
	public static final String PROPERTY_CONTEXT_MENU = "contextMenu";
	/**
	 * Property name - The control tip.
	 */
	public static final String PROPERTY_CONTROL_TIP = "controlTip";
	/**
	 * Property name - The font.
	 */
	public static final String PROPERTY_FONT = "font";

	/**
	 * FACE: The key described by a key code is activated (short activation).<br>
	 * e.g. pressing enter in a text field.
	 *
	 * @param keyCode
	 *            the key code
	 */
	public void activateKey(final int keyCode);

	/**
	 * FACE: The key described by a key code is activated (short activation).<br>
	 * e.g. pressing enter in a text field, with preceding modifier keys..
	 *
	 * @param keyCode
	 *            the key code
	 * @param modifiers
	 *            the modifiers
	 */
	public void activateKey(final int keyCode, int modifiers);

	/**
	 * FACE: Returns if a context menu is present.
	 *
	 * @return {@code true}, if a context menu is present, otherwise {@code false}
	 */
	public boolean hasContextMenu();

	/**
	 * FACE: Returns if the control is viewable, which means it is displayed without press current using it.<br>
	 * e.g. A non-viewable label will only be visible, if the mouse press the label.
	 *
	 * @return {@code true}, if viewable, otherwise {@code false}
	 */
	public boolean isViewable();

	/**
	 * FACE: Returns the context menu.
	 *
	 * @return the context menu
	 */
	public ContextMenu getContextMenu();

	/**
	 * FACE: Returns the control tip.
	 *
	 * @return the control tip
	 */
	public String getControlTip();

	/**
	 * FACE: Returns the font.
	 *
	 * @return the font
	 */
	public Font getFont();

	/**
	 * FACE: Sets the context menu.
	 *
	 * @param contextMenu
	 *            the context menu
	 */
	public void setContextMenu(final ContextMenu contextMenu);

	/**
	 * FACE: Sets the control tip.
	 *
	 * @param controlTip
	 *            the control tip
	 */
	public void setControlTip(final String controlTip);

	/**
	 * FACE: Sets the font.
	 *
	 * @param font
	 *            the font
	 */
	public void setFont(final Font font);

	/**
	 * FACE: Sets if the control is viewable, which means it is displayed without using it.<br>
	 * e.g. A non-viewable label will only be visible, if the mouse press the label.
	 *
	 * @param viewable
	 *            the viewable flag
	 */
	public void setViewable(final boolean viewable);
}
