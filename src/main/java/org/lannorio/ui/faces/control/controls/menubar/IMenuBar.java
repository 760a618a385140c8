package org.lannorio.ui.faces.control.controls.menubar;

import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;

/**
 * Eine Schnittstelle für eine Menüleiste.
 */
public interface IMenuBar extends IControl
{
	/**
	 * Fügt das angegebene Menü in die Menüleiste an das Ende der Liste der bestehenden Menüs ein.
	 *
	 * @param menu
	 *        Ein {@link Menu}, das hinzuzufügende Menü.
	 *
	 * @return
	 *        Ein {@link Menu}, das hinzugefügte Menü.
	 */
	Menu addMenu(Menu menu);
}
