package org.lannorio.ui.faces.container.containers.tabview;

import org.lannorio.image.ImageResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.container.IUiContainer;

/**
 * Interface for a tab view.
 *
 * <p><b>Note:</b>
 * <p>
 * The tab view always requires a {@link org.lannorio.ui.faces.container.containers.tabview.layouter
 * .Tab tab} layouter.
 */
public interface ITabView extends IUiContainer
{
    /** The default icon size */
    IconSize DEFAULT_ICON_SIZE = IconSize.ExtraSmall;
    /** The property for the icon size */
    String PROPERTY_ICON_SIZE = "iconSize";

    /**
     * Adds a tab.
     *
     * @param component Component of this tab.
     * @param title Title of this tab.
     * @param icon Icon of this tab.
     */
    void addTab(IUiComponent component, String title, ImageResource icon);

    /**
     * @return the current icon size
     */
    IconSize getIconSize();

    /**
     * Sets the icon size of this view.
     *
     * @param iconSize The desired icon size
     */
    void setIconSize(IconSize iconSize);
}
