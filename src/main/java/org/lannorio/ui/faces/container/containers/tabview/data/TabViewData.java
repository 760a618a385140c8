/*
 * Holds the icon size of a tab view on top of the inherited container data. The tab view factory
 * reads it in setProperties and substitutes the declared default when it is null.
 */
package org.lannorio.ui.faces.container.containers.tabview.data;

import org.lannorio.image.icon.IconSize;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.container.data.AbstractUiContainerData;

/**
 * Data for an {@link org.lannorio.ui.faces.container.containers.tabview.ITabView}.
 */
public final class TabViewData extends AbstractUiContainerData
{
    /**
     * Field "serialVersionUID"
     */
    private static final long serialVersionUID = 1L;
    /** The icon size */
    @Value(defaultValue = "ExtraSmall", editable = true)
    private IconSize iconSize;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        // The inherited fields are copied first; this class then copies only the icon size
        // reference onto the clone.
        super.completeClone(clone);

        ((TabViewData) clone).iconSize = this.iconSize;
    }

    public IconSize getIconSize()
    {
        // May be null when unset, which the factory treats as the default.
        return this.iconSize;
    }

    public void setIconSize(IconSize value)
    {
        this.iconSize = value;
    }
}
