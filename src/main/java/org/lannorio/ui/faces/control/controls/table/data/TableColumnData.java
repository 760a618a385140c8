package org.lannorio.ui.faces.control.controls.table.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.data.AbstractFacesElementData;

/**
 * Contains the data defining a column of a table header.
 */
public final class TableColumnData extends AbstractFacesElementData {
	private static final long serialVersionUID = 1L;

	/** The attribute property. */
	public static final String PROPERTY_ATTRIBUTE = "attribute";

	/** The text property. */
	public static final String PROPERTY_TEXT = "text";

	/** The width property. */
	public static final String PROPERTY_WIDTH = "width";

	/** The name of the shown attribute. */
	@Value(editable = true)
	private String attribute;

	/** The header text. */
	@Value(editable = true)
	private String text;

	/** The width. */
	@Value(editable = true)
	private Integer width;

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);

		((TableColumnData) clone).attribute = this.attribute;
		((TableColumnData) clone).text = this.text;
		((TableColumnData) clone).width = this.width;
	}

	/**
	 * @return the name of the shown attribute or <code>null</code> if not defined.
	 */
	public String getAttribute() {
		return this.attribute;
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
		this.attribute = value;
	}

	/**
	 * @param value the header text.
	 */
	public void setText(final String value) {
		this.text = value;
	}

	/**
	 * @param value the width.
	 */
	public void setWidth(final Integer value) {
		this.width = value;
	}
}
