package org.lannorio.ui.faces.control.controls.list.data;

import org.lannorio.ui.faces.control.controls.abstractnavigable.data.AbstractNavigableData;

/**
 * Data model for a list control.
 */
public final class ListData extends AbstractNavigableData {
	/**
	 * Adds no fields; all its state comes from AbstractNavigableData.
	 */
	private static final long serialVersionUID = 1L;
}
