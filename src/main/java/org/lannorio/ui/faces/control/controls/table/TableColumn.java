package org.lannorio.ui.faces.control.controls.table;

import org.lannorio.string.StringUtilities;
import org.lannorio.ui.faces.AbstractViewElement;

/**
 * A column of a {@link TableHeader}: the shown attribute, its header text and its width.
 */
public class TableColumn extends AbstractViewElement {

	/** The attribute property. */
	public static final String PROPERTY_ATTRIBUTE = "attribute";

	/** The text property. */
	public static final String PROPERTY_TEXT = "text";

	/** The width property. */
	public static final String PROPERTY_WIDTH = "width";

	/** The name of the shown attribute. */
	private String attribute;

	/** The header text. */
	private String text;

	/** The width or <code>null</code> if not defined. */
	private Integer width;

	/**
	 * Returns the name of the shown attribute; without an attribute, the column shows the attribute named like its
	 * id.
	 *
	 * @return the name of the shown attribute.
	 */
	public String getAttribute() {
		return StringUtilities.hasContent(this.attribute) ? this.attribute : getId();
	}

	/**
	 * @return the header text or <code>null</code> if not defined.
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * @return the width or <code>null</code> if not defined.
	 */
	public Integer getWidth() {
		return this.width;
	}

	/**
	 * @param value the name of the shown attribute.
	 */
	public void setAttribute(final String value) {
		if (!StringUtilities.areEqual(this.attribute, value)) {
			final Object oldValue = this.attribute;
			this.attribute = value;
			processPropertyUpdated(PROPERTY_ATTRIBUTE, oldValue, value);
		}
	}

	/**
	 * @param value the header text.
	 */
	public void setText(final String value) {
		if (!StringUtilities.areEqual(this.text, value)) {
			final Object oldValue = this.text;
			this.text = value;
			processPropertyUpdated(PROPERTY_TEXT, oldValue, value);
		}
	}

	/**
	 * @param value the width or <code>null</code>.
	 */
	public void setWidth(final Integer value) {
		if ((this.width == null) ? (value != null) : !this.width.equals(value)) {
			final Object oldValue = this.width;
			this.width = value;
			processPropertyUpdated(PROPERTY_WIDTH, oldValue, value);
		}
	}

	@Override
	public String toString() {
		return "TableColumn[id=" + getId() + ",attribute=" + getAttribute() + "]";
	}
}
