package org.lannorio.ui.faces.control.controls.table.data;

import org.lannorio.ui.faces.data.AbstractFacesElementData;

/**
 * Contains the data defining a table header; its sub elements are the {@link TableColumnData}s.
 */
public final class TableHeaderData extends AbstractFacesElementData {
	private static final long serialVersionUID = 1L;
}
