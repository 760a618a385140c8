package org.lannorio.ui.faces.menu.menuelements.menu.data;

import org.lannorio.image.icon.IconSize;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.menu.menuelements.menusection.data.MenuSectionData;

/**
 * Class {@link MenuData}.
 */
public final class MenuData extends MenuSectionData {

    private static final long serialVersionUID = 1L;

    /**
     * The constants carry the field names. PROPERTY_ICON_SIZE is used by MenuFactory to look up
     * the iconSize value definition and its default.
     */
    public static final String PROPERTY_CONTROL_TIP = "controlTip";
    public static final String PROPERTY_ICON = "icon";
    public static final String PROPERTY_ICON_SIZE = "iconSize";
    public static final String PROPERTY_TEXT = "text";

    @Value(editable = true)
    private String controlTip;
    @Value(editable = true)
    private String icon;
    /**
     * Null is allowed here and kept in the data. MenuFactory replaces it with the declared
     * default, ExtraSmall, when it builds the menu.
     */
    @Value(defaultValue = "ExtraSmall", editable = true, nullable = true)
    private IconSize iconSize;
    @Value(editable = true)
    private String text;

    /**
     * All four fields are copied into the clone after the superclass part. A new field must be
     * added here too, or clones lose it.
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {

        super.completeClone(clone);
        ((MenuData) clone).controlTip = controlTip;
        ((MenuData) clone).icon = icon;
        ((MenuData) clone).iconSize = iconSize;
        ((MenuData) clone).text = text;
    }
    /**
     * Method getControlTip.
     *
     * @return {@link String}.
     */
    public String getControlTip() {
        return controlTip;
    }
    /**
     * Method getIcon.
     *
     * @return {@link String}.
     */
    public String getIcon() {
        return icon;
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
     * Method setIcon.
     *
     * @param value {@link String}.
     */
    public void setIcon(String value) {
        icon = value;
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
