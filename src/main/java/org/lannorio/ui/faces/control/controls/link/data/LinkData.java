/*
 * Stores a link's editable flag for the type system, whose annotation declares it non-nullable
 * with a default of true. completeClone copies the flag onto the clone.
 */
package org.lannorio.ui.faces.control.controls.link.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

public final class LinkData
		extends AbstractControlData
		implements
			ILinkData {
	private static final long serialVersionUID = 1L;
	/**
	 * @see #isEditable()
	 */
	@Value(defaultValue = "true", editable = true, nullable = false)
	private boolean editable;

	@Override
	protected void completeClone(final Object clone)
			throws CloneNotSupportedException {
		super.completeClone(clone);
		((LinkData)clone).editable = editable;
	}

	/**
	 * This value is what ILinkData.readEditable returns for a non-null object; it returns the
	 * default of true only when the object itself is null.
	 */
	@Override
	public boolean isEditable() {
		return editable;
	}

	/**
	 * @see #isEditable()
	 */
	@Override
	public void setEditable(final boolean value) {
		editable = value;
	}
}
