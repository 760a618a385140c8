package org.lannorio.ui.faces.menu.menuelements.menu;

import org.lannorio.image.ImageResource;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.faces.menu.menuelements.menusection.MenuSection;

/**
 * Class {@link Menu}.
 */
public final class Menu extends MenuSection {

    /**
     * MenuFactory sets this to null when the data has no tip, so empty strings never reach here.
     */
    private String controlTip;
    /**
     * Stays null when no icon resource was found for the icon name or the menu id.
     */
    private ImageResource iconResource;
    private IconSize iconSize;
    /**
     * MenuFactory falls back to the menu id, so this is never empty after building unless the id
     * is empty.
     */
    private String text;
    /**
     * Method getControlTip.
     *
     * @return {@link String}.
     */
    public String getControlTip() {
        return controlTip;
    }
    /**
     * Method getIconResource.
     *
     * @return {@link ImageResource}.
     */
    public ImageResource getIconResource() {
        return iconResource;
    }
    /**
     * Method getIconSize.
     *
     * @return {@link IconSize}.
     */
    public IconSize getIconSize() {
        return iconSize;
    }
    /**
     * Method getText.
     *
     * @return {@link String}.
     */
    public String getText() {
        return text;
    }
    /**
     * Method setControlTip.
     *
     * @param value {@link String}.
     */
    public void setControlTip(String value) {
        controlTip = value;
    }
    /**
     * Method setIconResource.
     *
     * @param value {@link ImageResource}.
     */
    public void setIconResource(ImageResource value) {
        iconResource = value;
    }
    /**
     * Method setIconSize.
     *
     * @param value {@link IconSize}.
     */
    public void setIconSize(IconSize value) {
        iconSize = value;
    }
    /**
     * Method setText.
     *
     * @param value {@link String}.
     */
    public void setText(String value) {
        text = value;
    }
}
