/*
 * Supplies the Swing gallery widget to AbstractGalleryFactory: createInstance builds a
 * SwingGallery bound to the given controller. What happens to the widget after it is returned is
 * handled by the abstract factory.
 */
package org.lannorio.ui.swing.faces.control.controls.gallery;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.gallery.AbstractGalleryFactory;
import org.lannorio.ui.faces.control.controls.gallery.data.GalleryData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Swing {@link IGallery} factory implementation.
 */
public final class SwingGalleryFactory
    extends AbstractGalleryFactory<SwingGallery> {

    /**
     * Builds an {@link SwingGalleryFactory}.
     * 
     * @param context The current {@link ISwingContext context}.
     */
    public SwingGalleryFactory(ISwingContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.lannorio.ui.faces.control.controls.gallery.AbstractGalleryFactory#createInstance(org.lannorio.ui.faces.controller
     *      .IController, org.lannorio.ui.faces.IViewElement,
     *      org.lannorio.ui.faces.control.controls.gallery.data.GalleryData)
     */
    @Override
    protected SwingGallery createInstance(IController controller, IViewElement parent, GalleryData data) {
        // The parent and data arguments are not used here; the new widget receives only the
        // controller.
        return new SwingGallery(controller);
    }

}
