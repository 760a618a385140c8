/*
 * Menu section used as a context menu whose optional adjuster updates its actions when adjust is
 * called; without an adjuster, adjust does nothing.
 */
package org.lannorio.ui.faces.menu.menuelements.contextmenu;

import org.lannorio.ui.faces.menu.menuelements.menusection.MenuSection;

public final class ContextMenu extends MenuSection {
	
	private IContextMenuAdjuster adjuster;
	
	public ContextMenu() {
		super();
	}
	
	public void adjust() {
		if(hasAdjuster()) {
			adjuster.adjust(this);
		}
	}
	
	public boolean hasAdjuster() {
		if(adjuster != null) {
			return true;
		}
		return false;
	}
	
	public IContextMenuAdjuster getAdjuster() {
		return adjuster;
	}
	
	public void setAdjuster(IContextMenuAdjuster value) {
		adjuster = value;
	}
	
}
