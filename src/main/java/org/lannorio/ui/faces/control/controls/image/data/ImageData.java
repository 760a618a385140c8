package org.lannorio.ui.faces.control.controls.image.data;

import org.lannorio.image.SizeMode;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Data model for an image control.
 */
public final class ImageData extends AbstractControlData {
	private static final long serialVersionUID = 1L;
	/**
	 * @see #isScrollable()
	 */
	@Value(defaultValue = "false", editable = true)
	private Boolean scrollable;
	/**
	 * @see #getSizeMode()
	 */
	@Value(defaultValue = "Reduce", editable = true)
	private SizeMode sizeMode;
	/**
	 * @see #getSource()
	 */
	@Value(editable = true)
	private String source;

	/**
	 * Copies the image fields onto the clone after the base class has copied its own. A field
	 * added to this class must be copied here too, or clones lose it.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		super.completeClone(clone);
		((ImageData)clone).scrollable = scrollable;
		((ImageData)clone).sizeMode = sizeMode;
		((ImageData)clone).source = source;
	}

	/**
	 * @return <c>true</c> if the image is scrollable.
	 */
	public Boolean isScrollable() {
		// May return null because the field is a Boolean wrapper. Unboxing it without a check
		// throws NullPointerException.
		return scrollable;
	}

	/**
	 * @return The <c>SizeMode</c> of the image.
	 */
	public SizeMode getSizeMode() {
		return sizeMode;
	}

	/**
	 * @return The source URI string of the image.
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param value
	 *            Use <c>true</c> to make the image scrollable.
	 * @see #isScrollable()
	 */
	public void setScrollable(Boolean value) {
		scrollable = value;
	}

	/**
	 * @param value
	 *            The new <c>SizeMode</c> to set.
	 */
	public void setSizeMode(final SizeMode value) {
		sizeMode = value;
	}

	/**
	 * Sets the source of the image as URI string.
	 * 
	 * @param value
	 *            The input URI string.
	 */
	public void setSource(String value) {
		source = value;
	}
}
