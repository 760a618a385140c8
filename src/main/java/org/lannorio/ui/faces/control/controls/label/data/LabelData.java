/*
 * Holds a label's text and alignment for the type system, which reads the Value annotations for
 * defaults, editability and nullability; completeClone copies both fields onto the clone.
 */
package org.lannorio.ui.faces.control.controls.label.data;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Data model for a label control.
 */
public final class LabelData extends AbstractControlData {
	private static final long serialVersionUID = 1L;
	/**
	 * @see #getText()
	 */
	@StringValidator(minLength = 1)
	@Value(editable = true)
	private String text;
	/**
	 * @see #getTextAlignment()
	 */
	@Value(defaultValue = "MiddleLeft", editable = true, nullable = true)
	private ContentAlignment textAlignment;

	@Override
	protected void completeClone(final Object clone)
			throws CloneNotSupportedException {
		// Copying by assignment means the clone shares the same String and ContentAlignment
		// instances as this object.
		super.completeClone(clone);
		((LabelData)clone).text = text;
		((LabelData)clone).textAlignment = textAlignment;
	}

	public String getText() {
		return text;
	}

	public ContentAlignment getTextAlignment() {
		return textAlignment;
	}

	/**
	 * @see #getText()
	 */
	public void setText(final String value) {
		// No check happens here; the minimum length of one character on text is only declared
		// through the StringValidator annotation.
		text = value;
	}

	/**
	 * @see #getTextAlignment()
	 */
	public void setTextAlignment(final ContentAlignment value) {
		textAlignment = value;
	}
}
