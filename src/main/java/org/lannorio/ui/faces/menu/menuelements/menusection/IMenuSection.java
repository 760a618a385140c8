/*
 * Declares a menu element that holds actions, nested menus and nested sections as children. Each
 * add and remove method takes one child and returns an element of that same type.
 */
package org.lannorio.ui.faces.menu.menuelements.menusection;

import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.menu.IMenuElement;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;

public interface IMenuSection
	extends IMenuElement {
	public abstract Action addAction(Action action);

	public Menu addMenu(Menu menu);

	public IMenuSection addSection(IMenuSection section);

	public abstract Action removeAction(Action action);

	public abstract Action removeAction(String id);

	public abstract Menu removeMenu(Menu menu);

	public IMenuSection removeSection(IMenuSection section);
}
