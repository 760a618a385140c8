package org.lannorio.ui.swing.faces.control.controls.image;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.image.AbstractImageFactory;
import org.lannorio.ui.faces.control.controls.image.data.ImageData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * 
 * Factory class used to create image controls.
 * 
 */
public final class SwingImageFactory extends AbstractImageFactory<SwingImage>
{
    /**
     * Initializes a new instance of the {@link SwingImageFactory} class.
     * 
     * @param context
     *            A value used to interact with the SWING technology.
     */
    public SwingImageFactory(final ISwingContext context)
    {
        // The context is passed on to the base factory; this class holds no reference to it.
        super(context);
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.image.AbstractImageFactory#createInstance(org.lannorio.ui.faces.controller.IController,
     * org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.control.controls.image.data.ImageData)
     */
    @Override
    protected SwingImage createInstance(final IController controller,
        final IViewElement parent, @SuppressWarnings("unused") final ImageData data)
    {
        // Only the controller is used, and parent and data are not read here. Each call creates a
        // new control that starts unscrollable, with the default size mode and no value.
        return new SwingImage(controller);
    }
}
