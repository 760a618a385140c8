/*
 * Carries the icon size and image size mode of an icon control as nullable annotated fields, with
 * declared defaults "ExtraSmall" and "Normal", the same as IIcon.DEFAULT_ICON_SIZE and
 * DEFAULT_SIZE_MODE. AbstractIconFactory reads both through the getters and replaces a null with
 * the type-definition default, and completeClone copies both into a clone.
 */
package org.lannorio.ui.faces.control.controls.icon.data;

import org.lannorio.image.SizeMode;
import org.lannorio.image.icon.IconSize;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Default implementation of {@link IIcon}'s data, embedding the {@link IIcon} presentation properties.
 */
public final class IconData
    extends AbstractControlData
{
    /* ------------------------------------------------------------- */
    /* ---- Variables ---------------------------------------------- */

    /** The <code>IconData.serialVersionUID</code> value. */
    private static final long serialVersionUID = 1L;

    /** @see IIcon#getIconSize() */
    @Value(
        defaultValue = "ExtraSmall",
        editable = true, nullable = true)
    private IconSize iconSize;

    /** @see IIcon#getSizeMode() */
    @Value(
        defaultValue = "Normal",
        editable = true, nullable = true)
    private SizeMode sizeMode;

    /* ------------------------------------------------------------- */
    /* ---- Methods ------------------------------------------------ */

    /** {@inheritDoc} */
    @Override
    protected void completeClone(
            final Object out_clone)
        throws CloneNotSupportedException
    {
        // Base-class state is copied first. Both fields are then copied by reference, and
        // out_clone must be an IconData for the casts to succeed.
        super.completeClone(out_clone);

        ((IconData) out_clone).iconSize = this.iconSize;
        ((IconData) out_clone).sizeMode = this.sizeMode;
    }

    /** @see IIcon#getIconSize() */
    public IconSize getIconSize()
    {
        // Null means the size was never set; it is not a size of its own.
        return this.iconSize;
    }

    /** @see IIcon#getSizeMode() */
    public SizeMode getSizeMode()
    {
        return this.sizeMode;
    }

    /** @see IIcon#setIconSize(IconSize) */
    public void setIconSize(
            final IconSize value)
    {
        this.iconSize = value;
    }

    /** @see IIcon#setSizeMode(SizeMode) */
    public void setSizeMode(
            final SizeMode value)
    {
        this.sizeMode = value;
    }
}
