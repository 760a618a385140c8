package org.lannorio.ui.faces.control.controls.link;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * Represents a control to display and edit an URI.
 * <ul>
 * <li>{@link #isEditable()}</li>
 * <li>{@link #setEditable(boolean)}</li>
 * </ul>
 */
public interface ILink extends IEditableControl<String> {
	/**
	 * True if the user may change the displayed URI.
	 */
	boolean isEditable();

	/**
	 * @see #isEditable()
	 */
	void setEditable(boolean value);
}
