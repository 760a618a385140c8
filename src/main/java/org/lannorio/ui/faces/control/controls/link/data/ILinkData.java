package org.lannorio.ui.faces.control.controls.link.data;

import org.lannorio.ui.faces.control.data.IControlData;

public interface ILinkData extends IControlData {
	/**
	 * The name of the observable property.
	 * <ul>
	 * <li>{@link #isEditable()}</li>
	 * </ul>
	 */
	String PROPERTY_EDITABLE = "editable";

	/**
	 * Represents the default value for {@link #isEditable()}.
	 * @see #isEditable()
	 */
	boolean DEFAULT_EDITABLE = true;

	/**
	 * Gets if the link is editable or not.
	 * @return <c>true</c> if the object can be edited, otherwise <c>false</c>.
	 * @see #setEditable(boolean)
	 */
	boolean isEditable();

	/**
	 * Tolerates null: a missing object yields DEFAULT_EDITABLE, which is true, instead of
	 * throwing.
	 */
	static boolean readEditable(final ILinkData object) {
		return object == null ? DEFAULT_EDITABLE : object.isEditable();
	}

	/**
	 * Sets if the object is editable or not.
	 * @param value
	 *            <c>true</c> to make the object editable, otherwise
	 *            <c>false</c>.
	 * @see #isEditable()
	 */
	void setEditable(boolean value);
}
