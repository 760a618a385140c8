/*
 * Configures image controls from ImageData. After the base factory applies the common control
 * properties, setProperties sets scrollability and size mode, substituting the type-definition
 * default when the data leaves either one null. It then turns the data's source string into the
 * control's ImageResource value. The defaults are looked up under the IImage property names in the
 * type definition obtained for ImageData.
 */
package org.lannorio.ui.faces.control.controls.image;

import org.lannorio.image.ImageResource;
import org.lannorio.image.SizeMode;
import org.lannorio.string.StringUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.image.data.ImageData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.value.ValueUtilities;

/**
 * The <code>AbstractImageFactory</code> class and sub-classes instances are in charge to configure
 * {@link IImage} instances of each {@link IUIContext} to which they are bound.
 */
public abstract class AbstractImageFactory<C extends IImage>
    extends AbstractControlFactory<C, ImageData>
{
    /* ------------------------------------------------------------- */
    /* ---- Constructors ------------------------------------------- */

    /**
     * Constructor.
     *
     * @param out_context In whose {@link IUIContext} is bound to this type of factories.
     *
     * @throws IllegalArgumentException  Invalid method parameter.
     */
    protected AbstractImageFactory(
            final IUIContext out_context)
        throws IllegalArgumentException
    {
        // The context is dereferenced before the super call, so a null context fails with
        // NullPointerException rather than reaching the base constructor.
        super(
                out_context,
                out_context.getTypeContext().getTypeDefinition(
                        ImageData.class));
    }

    /* ------------------------------------------------------------- */
    /* ---- Helpers ------------------------------------------------ */

    /** {@inheritDoc} */
    @Override
    protected void setProperties(
            final IController in_controller,
            final IViewElement in_parent,
            final ImageData in_imageData,
            final C out_image)
    {
        super.setProperties(in_controller, in_parent, in_imageData, out_image);

        Boolean scrollable = in_imageData.isScrollable();
        // Example: a null scrollable yields the type-definition default, converted by
        // ValueUtilities.toBoolean for the boolean setter, while Boolean.TRUE is unboxed and
        // passed as true.
        if (scrollable == null)
        {
            out_image.setScrollable(
                    ValueUtilities.toBoolean(
                            (Boolean) this.typeDefinition.getValueDefinition(
                                    IImage.PROPERTY_SCROLLABLE).getDefaultValue()));
        }
        else
        {
            out_image.setScrollable(scrollable);
        }

        SizeMode sizeMode = in_imageData.getSizeMode();
        if (sizeMode == null)
        {
            out_image.setSizeMode(
                    (SizeMode) this.typeDefinition.getValueDefinition(
                            IImage.PROPERTY_SIZE_MODE).getDefaultValue());
        }
        else
        {
            out_image.setSizeMode(sizeMode);
        }

        // Build the image source.
        String source = in_imageData.getSource();
        // A source without content sets the element's value to null rather than leaving its
        // earlier value in place.
        if (StringUtilities.hasContent(source) == false)
        {
            out_image.setValue(null);
        }
        else
        {
            // The resource pairs the source with the controller's runtime class, so in_controller
            // must be non-null whenever a source is given.
            out_image.setValue(
                    new ImageResource(in_controller.getClass(), source));
        }
    }
}
