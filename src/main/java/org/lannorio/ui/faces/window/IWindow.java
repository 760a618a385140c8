/*
 * Declares a window that can be shown and closed, reports whether it is open or closed, takes key
 * activations with optional modifiers, may have a parent window, and holds an icon and a title
 * named by property constants.
 */
package org.lannorio.ui.faces.window;

import org.lannorio.image.ImageResource;
import org.lannorio.ui.faces.component.ILayoutableUiComponent;
import org.lannorio.ui.faces.view.IView;

public interface IWindow extends ILayoutableUiComponent, IView {
	String PROPERTY_ICON_RESOURCE = "iconResource";
	String PROPERTY_TITLE = "title";

	void close();

	void display();

	void activateKey(int keyCode);
	void activateKey(int keyCode, int modifiers);

	boolean hasParentWindow();

	boolean isClosed();

	boolean isOpened();

	ImageResource getIconResource();

	IWindow getParentWindow();

	String getTitle();

	void setIconResource(ImageResource iconResource);

	void setTitle(String title);
}
