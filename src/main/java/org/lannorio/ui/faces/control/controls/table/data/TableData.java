package org.lannorio.ui.faces.control.controls.table.data;

import org.lannorio.ui.faces.control.controls.abstractnavigable.data.AbstractNavigableData;

/**
 * Contains the data defining a table.
 */
public final class TableData extends AbstractNavigableData {
	private static final long serialVersionUID = 1L;
}
