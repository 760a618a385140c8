package org.lannorio.ui.faces.control.controls.menubar.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Ein Datencontainer für eine Menüleiste.
 */
public final class MenuBarData extends AbstractControlData
{
	private static final long serialVersionUID = 1L;

	/**
	 * Erzeugt einen neuen Datencontainer für eine Menüleiste.
	 */
	public MenuBarData()
	{
		super();
	}
}
