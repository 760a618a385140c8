/*
 * Layout constraint naming which slot, top or bottom, a child of a horizontal split occupies. The
 * position may be null, and the factory then places the child in the bottom slot.
 */
package org.lannorio.ui.faces.container.containers.hsplit.layouter;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.layouter.AbstractLayoutConstraint;

public final class Horizontal extends AbstractLayoutConstraint {

	private static final long serialVersionUID = 1L;

	public final static HSplitPosition DEFAULT_POSITION = HSplitPosition.Top;
	public final static String PROPERTY_POSITION = "position";

	@Value(editable = true, defaultValue = "Top", nullable = true)
	private HSplitPosition position;

	/**
	 * Copies this constraint's position into the given template after the base-class state has
	 * been copied.
	 */
	@Override
	protected void completeClone(Object template) throws CloneNotSupportedException {
		super.completeClone(template);
		((Horizontal) template).position = position;
	}

	public HSplitPosition getPosition() {
		return position;
	}

	public void setPosition(HSplitPosition position) {
		this.position = position;
	}

}
