/*
 * Carries the presentation settings of a gallery control (matrix width and height, cell spacing
 * and image size mode) as nullable fields. Their @Value annotations declare the defaults 4, 4, 2
 * and "Reduce", the same as the IGallery DEFAULT_ constants, and @ByteValidator annotations bound
 * the three numeric fields. A null field means "not set", and AbstractGalleryFactory.setProperties
 * substitutes the type-definition default for it. The getters and setters store and return values
 * as given, and completeClone copies all four fields into a clone.
 */
package org.lannorio.ui.faces.control.controls.gallery.data;

import org.lannorio.image.SizeMode;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.ui.faces.control.controls.gallery.IGallery;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Default implementation of {@link IGallery}'s data, embedding the {@link IGallery} presentation properties.
 */
public final class GalleryData
    extends AbstractControlData
{
    /* ------------------------------------------------------------- */
    /* ---- Variables ---------------------------------------------- */

    /** The <code>GalleryData.serialVersionUID</code> value. */
    private static final long serialVersionUID = 1L;

    /** @see IGallery#getMaximumMatrixWidth() */
    @Value(
        defaultValue = "4",
        editable = true, nullable = true)
    @ByteValidator(
        maxValue = IGallery.MAX_MAX_MATRIX_WIDTH,
        minValue = IGallery.MIN_MAX_MATRIX_WIDTH)
    private Byte maximumMatrixWidth;

    /** @see IGallery#getMaximumMatrixHeight() */
    @Value(
        defaultValue = "4",
        editable = true, nullable = true)
    @ByteValidator(
        maxValue = IGallery.MAX_MAX_MATRIX_HEIGHT,
        minValue = IGallery.MIN_MAX_MATRIX_HEIGHT)
    private Byte maximumMatrixHeight;

    /** @see IGallery#getCellSpacing() */
    @Value(
        defaultValue = "2",
        editable = true, nullable = true)
    @ByteValidator(
        maxValue = IGallery.MAX_CELL_SPACING,
        minValue = IGallery.MIN_CELL_SPACING)
    private Byte cellSpacing;

    /** @see IGallery#getSizeMode() */
    @Value(
        defaultValue = "Reduce",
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
        // The base class copies its own state first. The four assignments then copy references,
        // which is enough for the immutable Byte values. out_clone must be a GalleryData, or the
        // cast throws ClassCastException.
        super.completeClone(out_clone);

        ((GalleryData) out_clone).cellSpacing = this.cellSpacing;
        ((GalleryData) out_clone).maximumMatrixHeight = this.maximumMatrixHeight;
        ((GalleryData) out_clone).maximumMatrixWidth = this.maximumMatrixWidth;
        ((GalleryData) out_clone).sizeMode = this.sizeMode;
    }

    /** @see IGallery#getCellSpacing() */
    public Byte getCellSpacing()
    {
        // Returns null when the value is unset; a caller that needs the effective spacing must
        // fall back to the type-definition default, as AbstractGalleryFactory does.
        return this.cellSpacing;
    }

    /** @see IGallery#getMaximumMatrixHeight() */
    public Byte getMaximumMatrixHeight()
    {
        return this.maximumMatrixHeight;
    }

    /** @see IGallery#getMaximumMatrixWidth() */
    public Byte getMaximumMatrixWidth()
    {
        return this.maximumMatrixWidth;
    }

    /** @see IGallery#getSizeMode() */
    public SizeMode getSizeMode()
    {
        return this.sizeMode;
    }

    /** @see IGallery#setCellSpacing(byte) */
    public void setCellSpacing(
            final Byte value)
    {
        // Accepts null to clear the setting, and accepts any byte, including values outside the
        // 0..32 range the validator annotation declares, since this setter makes no check of its
        // own.
        this.cellSpacing = value;
    }

    /** @see IGallery#setMaximumMatrixHeight(byte) */
    public void setMaximumMatrixHeight(
            final Byte value)
    {
        // Null clears the height; the annotation bounds it to 1..127, the full positive byte
        // range.
        this.maximumMatrixHeight = value;
    }

    /** @see IGallery#setMaximumMatrixWidth(byte) */
    public void setMaximumMatrixWidth(
            final Byte value)
    {
        this.maximumMatrixWidth = value;
    }

    /** @see IGallery#setSizeMode(SizeMode) */
    public void setSizeMode(
            final SizeMode value)
    {
        this.sizeMode = value;
    }
}
