package org.lannorio.ui.faces.control.controls.label;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.faces.control.controls.IInfoControl;

/**
 * Represents a label control. A label control displays a text.
 * <ul>
 * <li>{@link #getTextAlignment()}</li>
 * <li>{@link #setTextAlignment(ContentAlignment)}</li>
 * </ul>
 */
public interface ILabel extends IInfoControl<String> {
	/**
	 * The name of the observable text property.
	 */
	String PROPERTY_TEXT = "text";
	/**
	 * The name of the observable property.
	 * <ul>
	 * <li>{@link #getTextAlignment()}</li>
	 * </ul>
	 */
	String PROPERTY_TEXT_ALIGNMENT = "textAlignment";

	/**
	 * Gets the text alignment of the label.
	 * @return A {@link ContentAlignment} object that represents the text
	 *         alignment.
	 */
	ContentAlignment getTextAlignment();

	/**
	 * Sets the text alignment of the label.
	 * @param value
	 *            A {@link ContentAlignment} object that represents the text
	 *            alignment.
	 * @see #getTextAlignment()
	 */
	void setTextAlignment(final ContentAlignment value);
}
