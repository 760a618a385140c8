package org.lannorio.ui.faces.control.controls.icon;

import org.lannorio.image.ImageResource;
import org.lannorio.image.SizeMode;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.faces.control.controls.IInfoControl;

/**
 * The icon common contract.
 */
public interface IIcon
    extends IInfoControl<ImageResource>
{
    /* ------------------------------------------------------------- */
    /* ---- Constants ---------------------------------------------- */

    /** The default value for the {@link #PROPERTY_ICON_SIZE} property. */
    public static final IconSize DEFAULT_ICON_SIZE = IconSize.ExtraSmall;
    /** The default value for the {@link #PROPERTY_SIZE_MODE} property. */
    public static final SizeMode DEFAULT_SIZE_MODE = SizeMode.Normal;

    /* ------------------------------------------------------------- */
    /* ---- Constants::Properties ---------------------------------- */

    /** The <code>iconSize</code> property name. */
    public static final String PROPERTY_ICON_SIZE = "iconSize";
    /** The <code>sizeMode</code> property name. */
    public static final String PROPERTY_SIZE_MODE = "sizeMode";

    /* ------------------------------------------------------------- */
    /* ---- Methods ------------------------------------------------ */

    /**
     * @return the icon size.
     */
    public IconSize getIconSize();

    /**
     * @return the icon behavior considering size less than icon real size.
     */
    public SizeMode getSizeMode();

    /**
     * @param iconSize the icon size to set
     */
    public void setIconSize(
            IconSize iconSize);

    /**
     * @param sizeMode the size mode to set
     */
    public void setSizeMode(
            SizeMode sizeMode);
}
