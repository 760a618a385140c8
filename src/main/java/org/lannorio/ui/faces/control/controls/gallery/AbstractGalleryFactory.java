/*
 * Configures gallery controls from GalleryData. The constructor binds the factory to a UI context
 * and to the type definition of GalleryData. setProperties first lets the base factory apply the
 * common control properties, then copies cell spacing, maximum matrix height and width, and size
 * mode onto the gallery. Each of the four values may be null in the data, and a null is replaced
 * by the default that the type definition holds under the matching IGallery property name, which
 * equals the GalleryData field name.
 */
package org.lannorio.ui.faces.control.controls.gallery;

import org.lannorio.image.SizeMode;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.gallery.data.GalleryData;
import org.lannorio.ui.faces.controller.IController;

/**
 * The <code>AbstractGalleryFactory</code> class and sub-classes instances are
 * in charge to configure {@link IGallery} instances of each {@link IUIContext}
 * to which they are bound.
 *
 * <p>This class extends the {@link AbstractControlFactory}.</p>
 */
public abstract class AbstractGalleryFactory<C extends IGallery>
    extends AbstractControlFactory<C, GalleryData>
{
    /* ------------------------------------------------------------- */
    /* ---- Constructors ------------------------------------------- */

    /**
     * Constructor.
     *
     * @param out In whose {@link IUIContext} is bound to this type of factories.
     */
    protected AbstractGalleryFactory(
            final IUIContext out)
    {
        // The type context is read from the same context before the super call runs, so a null
        // context throws NullPointerException here.
        super(
                out,
                out.getTypeContext().getTypeDefinition(
                        GalleryData.class));
    }

    /* ------------------------------------------------------------- */
    /* ---- Helpers ------------------------------------------------- */

    /** {@inheritDoc} */
    @Override
    protected void setProperties(
            final IController in_controller,
            final IViewElement in_parent,
            final GalleryData in_data,
            final C out_element)
    {
        super.setProperties(
                in_controller,
                in_parent,
                in_data,
                out_element);

        Byte cellSpacing = in_data.getCellSpacing();
        // Example: a null cellSpacing in the data gives the element the type-definition default
        // (GalleryData declares "2"), while a cellSpacing of 5 is passed through as 5. The Byte is
        // unboxed for the byte setter, so a null default would throw NullPointerException.
        if (cellSpacing == null)
        {
            out_element.setCellSpacing((Byte) this.typeDefinition.getValueDefinition(
                    IGallery.PROPERTY_CELL_SPACING).getDefaultValue());
        }
        else
        {
            out_element.setCellSpacing(cellSpacing);
        }

        Byte maximumMatrixHeight = in_data.getMaximumMatrixHeight();
        // Same null-to-default rule as for spacing; GalleryData declares a default of 4 and limits
        // stored values to 1..127.
        if (maximumMatrixHeight == null)
        {
            out_element.setMaximumMatrixHeight(
                    (Byte) this.typeDefinition.getValueDefinition(
                            IGallery.PROPERTY_MAX_MATRIX_HEIGHT).getDefaultValue());
        }
        else
        {
            out_element.setMaximumMatrixHeight(maximumMatrixHeight);
        }

        Byte maximumMatrixWidth = in_data.getMaximumMatrixWidth();
        if (maximumMatrixWidth == null)
        {
            out_element.setMaximumMatrixWidth(
                    (Byte) this.typeDefinition.getValueDefinition(
                            IGallery.PROPERTY_MAX_MATRIX_WIDTH).getDefaultValue());
        }
        else
        {
            out_element.setMaximumMatrixWidth(maximumMatrixWidth);
        }

        SizeMode sizeMode = in_data.getSizeMode();
        // SizeMode needs no unboxing, so a null default reaches setSizeMode as null.
        if (sizeMode == null)
        {
            out_element.setSizeMode(
                    (SizeMode) this.typeDefinition.getValueDefinition(
                            IGallery.PROPERTY_SIZE_MODE).getDefaultValue());
        }
        else
        {
            out_element.setSizeMode(sizeMode);
        }
    }
}
