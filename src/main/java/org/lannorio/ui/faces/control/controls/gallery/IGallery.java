package org.lannorio.ui.faces.control.controls.gallery;

import java.awt.Image;
import java.util.Collection;

import org.lannorio.image.SizeMode;
import org.lannorio.ui.faces.control.IControl;

/**
 * The gallery control common contract.
 */
public interface IGallery
    extends IControl
{
    /* ------------------------------------------------------------- */
    /* ---- Constants ---------------------------------------------- */

    /** The default value of the {@link #PROPERTY_CELL_SPACING} property. */
    public static final byte DEFAULT_CELL_SPACING = 2;
    /** The default value of the {@link #PROPERTY_MAX_MATRIX_HEIGHT} property. */
    public static final byte DEFAULT_MAX_MATRIX_HEIGHT = 4;
    /** The default value of the {@link #PROPERTY_MAX_MATRIX_WIDTH} property. */
    public static final byte DEFAULT_MAX_MATRIX_WIDTH = 4;
    /** The default value of the {@link #PROPERTY_SIZE_MODE} property. */
    public static final SizeMode DEFAULT_SIZE_MODE = SizeMode.Reduce;

    /** The maximum value of the {@link #PROPERTY_CELL_SPACING} property. */
    public static final byte MAX_CELL_SPACING = 32;
    /** The minimum value of the {@link #PROPERTY_CELL_SPACING} property. */
    public static final byte MIN_CELL_SPACING = 0;
    /** The maximum value of the {@link #PROPERTY_MAX_MATRIX_HEIGHT} property. */
    public static final byte MAX_MAX_MATRIX_HEIGHT = 127;
    /** The minimum value of the {@link #PROPERTY_MAX_MATRIX_HEIGHT} property. */
    public static final byte MIN_MAX_MATRIX_HEIGHT = 1;
    /** The maximum value of the {@link #PROPERTY_MAX_MATRIX_WIDTH} property. */
    public static final byte MAX_MAX_MATRIX_WIDTH = 127;
    /** The minimum value of the {@link #PROPERTY_MAX_MATRIX_WIDTH} property. */
    public static final byte MIN_MAX_MATRIX_WIDTH = 1;

    /* ------------------------------------------------------------- */
    /* ---- Constants::Properties ---------------------------------- */

    /** The <code>cellSpacing</code> property name. */
    public static final String PROPERTY_CELL_SPACING = "cellSpacing";
    /** The <code>maximumMatrixHeight</code> property name. */
    public static final String PROPERTY_MAX_MATRIX_HEIGHT = "maximumMatrixHeight";
    /** The <code>maximumMatrixWidth</code> property name. */
    public static final String PROPERTY_MAX_MATRIX_WIDTH = "maximumMatrixWidth";
    /** The <code>sizeMode</code> property name. */
    public static final String PROPERTY_SIZE_MODE = "sizeMode";

    /* ------------------------------------------------------------- */
    /* ---- Methods ------------------------------------------------ */

    /**
     * Removes all the images.
     */
    public void clear();

    /**
     * @param image the image to add
     * @return the image
     */
    public Image addImage(
            Image image);

    /**
     * @return the cells spacing.
     */
    public byte getCellSpacing();

    /**
     * @return the images
     */
    public Collection<Image> getImages();

    /**
     * @return the maximum matrix height.
     */
    public byte getMaximumMatrixHeight();

    /**
     * @return the maximum matrix width.
     */
    public byte getMaximumMatrixWidth();

    /**
     * @return the image size mode
     */
    public SizeMode getSizeMode();

    /**
     * @param cellSpacing the cell space to set
     */
    public void setCellSpacing(
            final byte cellSpacing);

    /**
     * @param images the images to set
     */
    public void setImages(
            Collection<Image> images);

    /**
     * @param maximumMatrixHeight the maximum matrix height to set
     */
    public void setMaximumMatrixHeight(
            final byte maximumMatrixHeight);

    /**
     * @param maximumMatrixWidth the maximum matrix width to set
     */
    public void setMaximumMatrixWidth(
            final byte maximumMatrixWidth);

    /**
     * @param sizeMode the image size mode to set
     */
    public void setSizeMode(
            final SizeMode sizeMode);
}
