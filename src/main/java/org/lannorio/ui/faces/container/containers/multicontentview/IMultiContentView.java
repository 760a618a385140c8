package org.lannorio.ui.faces.container.containers.multicontentview;

import javax.swing.ImageIcon;

import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;

/**
 * A MultiContentView is a view container showing several mutually exclusive
 * sub-views as its content. There is at least one visible content where
 * focussing switches between several contents available.
 * 
 */
public interface IMultiContentView extends IUiContainer {

	/**
	 * Adds the given content to this container.
	 * 
	 * @param content
	 *            The control to add.
	 * 
	 * @param title
	 *            An optional title. Null is possible.
	 * 
	 * @param icon
	 *            An optional icon. Null is possible.
	 */
	void addContent(IUiComponent content, String title, ImageIcon icon);

}
