package org.lannorio.ui.faces.control.controls.image;

import org.lannorio.image.ImageResource;
import org.lannorio.image.SizeMode;
import org.lannorio.ui.faces.control.controls.IInfoControl;

/**
 * The image component common contract.
 */
public interface IImage
    extends IInfoControl<ImageResource>
{
    /* ------------------------------------------------------------- */
    /* ---- Constants ---------------------------------------------- */

    /** The default <code>scrollable</code> property value. */
    public static final boolean DEFAULT_SCROLLABLE = false;
    /** The default <code>sizeMode</code> property value. */
    public static final SizeMode DEFAULT_SIZE_MODE = SizeMode.Reduce;

    /* ------------------------------------------------------------- */
    /* ---- Constants::Properties ---------------------------------- */

    /** The <code>scrollable</code> property name. */
    public static final String PROPERTY_SCROLLABLE = "scrollable";
    /** The <code>sizeMode</code> property name. */
    public static final String PROPERTY_SIZE_MODE = "sizeMode";

    /* ------------------------------------------------------------- */
    /* ---- Methods ------------------------------------------------ */

    /**
     * @return an enabled value for this image if the image is too big for it's container.
     */
    public abstract boolean isScrollable();

    /**
     * @return this image resizing possibility.
     */
	public abstract SizeMode getSizeMode();

	/**
	 * Setter to <code>isScrollable</code>.
	 *
	 * @param in_isScrollable <code>true</code> : this image can scroll if is bigger than it's container.
	 */
    public abstract void setScrollable(
            boolean in_isScrollable);

	/**
	 * Setter for resize indicator.
	 *
	 * @param in_resizeIndicator the indicator to set
	 *
	 * @throws IllegalArgumentException Invalid argument.
	 */
    public abstract void setSizeMode(
    		SizeMode in_resizeIndicator)
	    throws IllegalArgumentException;
}
