package org.lannorio.ui.faces.container.containers.statusbar.layouter;

/**
 * Value for specifying the position of a panel in a status bar.
 * 
 */
public enum PanelPosition {

	/**
	 * The panel occupies the place at the center of the status bar.
	 */
	Center,

	/**
	 * The panel occupies the place at the left of the status bar.
	 */
	Left,

	/**
	 * The panel occupies the place at the right of the status bar.
	 */
	Right;

}
