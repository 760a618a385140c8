/*
 * Builds Menu elements from MenuData. Children are routed to the menu's add methods in the same
 * order as for context menus. setProperties fills in the control tip, icon size, icon resource and
 * text, falling back to the type definition default or the element id where the data is blank.
 */
package org.lannorio.ui.faces.menu.menuelements.menu;

import org.lannorio.image.ImageResource;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.FacesUtilities;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.AbstractMenuElementFactory;
import org.lannorio.ui.faces.menu.menuelements.menu.data.MenuData;
import org.lannorio.ui.faces.menu.menuelements.menusection.IMenuSection;

/**
 * Class {@link MenuFactory}.
 */
public final class MenuFactory extends AbstractMenuElementFactory<Menu, MenuData> {

    /**
     * Constructor for {@link MenuFactory}.
     *
     * @param context {@link IUIContext}; has to be passed.
     */
    public MenuFactory(IUIContext context) throws IllegalArgumentException {
        // Binds the factory to MenuData's type definition, which later supplies the default icon
        // size.
        super(context, context.getTypeContext().getTypeDefinition(MenuData.class));
    }
    /*
     * @see org.lannorio.ui.faces.menu.AbstractMenuElementFactory#addSubElement
     */
    @Override
    protected void addSubElement(IController controller, Menu parent, IViewElement element, ILayoutConstraint constraint) {
        // Checks Action, then IMenuSection, then Menu; any other element is left to the
        // superclass.
        if (element instanceof Action) {
            parent.addAction((Action) element);
        } else if (element instanceof IMenuSection) {
            parent.addSection((IMenuSection) element);
        } else if (element instanceof Menu) {
            parent.addMenu((Menu) element);
        } else {
            super.addSubElement(controller, parent, element, constraint);
        }
    }

    @Override
    protected Menu createInstance(IController controller, IViewElement parent, MenuData data) {
        return new Menu();
    }
    /*
     * @see org.lannorio.ui.faces.menu.AbstractMenuElementFactory#setProperties
     */
    @Override
    protected void setProperties(IController controller, IViewElement parent, MenuData data, Menu element) {

        ImageResource iconResource;
        IconSize iconSize;
        String controlTip;
        String icon;
        String text;

        // Inherited properties come first, so the element id used as a fallback below is
        // available.
        super.setProperties(controller, parent, data, element);
        controlTip = data.getControlTip();
        // A blank tip is stored as null, so an empty string and a missing value mean the same.
        if (!StringUtilities.hasContent(controlTip)) {
            element.setControlTip(null);
        } else {
            element.setControlTip(controlTip);
        }
        iconSize = data.getIconSize();
        if (iconSize == null) {
            // A null icon size is replaced by the default the type definition holds for the
            // iconSize property.
            element.setIconSize((IconSize) typeDefinition.getValueDefinition(MenuData.PROPERTY_ICON_SIZE).getDefaultValue());
        } else {
            element.setIconSize(iconSize);
        }
        // Without an icon name the element id is used, so a menu with id "save" and no icon looks
        // for an icon named "save".
        icon = data.getIcon();
        if (!StringUtilities.hasContent(icon)) {
            icon = data.getId();
        }
        try {
            // Reads the icon size just set on the element, so the size must be assigned before
            // this call.
            iconResource = FacesUtilities.createIconResource(controller, icon, element.getIconSize());
            element.setIconResource(iconResource);
        } catch (MissingResourceException exception) {
            // A missing icon is only logged at debug level; the menu keeps no icon resource and
            // building continues.
            getContext().getNotificationHandler().debug(controller, exception);
        }
        text = data.getText();
        // Blank text falls back to the element id, so a menu always gets a text when it has an id.
        if (!StringUtilities.hasContent(text)) {
            text = data.getId();
        }
        element.setText(text);
    }
}
