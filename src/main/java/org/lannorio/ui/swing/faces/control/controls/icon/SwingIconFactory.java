package org.lannorio.ui.swing.faces.control.controls.icon;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.icon.AbstractIconFactory;
import org.lannorio.ui.faces.control.controls.icon.data.IconData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * 
 * Factory class used to create icon controls.
 * 
 */
public final class SwingIconFactory extends AbstractIconFactory<SwingIcon>
{
    /**
     * Initializes a new instance of the {@link SwingIconFactory} class.
     * 
     * @param context
     *            A value used to interact with the SWING technology.
     */
    public SwingIconFactory(final ISwingContext context)
    {
        // The context is handed to the base factory; this class keeps no reference to it.
        super(context);
    }
    
    /*
     * (non-Javadoc)
     * @see org.lannorio.ui.faces.control.controls.icon.AbstractIconFactory#createInstance(org.lannorio.ui.faces.controller.IController,
     * org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.control.controls.icon.data.IconData)
     */
    @Override
    protected SwingIcon createInstance(final IController controller,
        @SuppressWarnings("unused") final IViewElement parent, final IconData data)
    {
        // Only the controller is read here, since the parent and icon data are unused by this
        // method. Each call returns a new control with default size, size mode and no value.
        return new SwingIcon(controller);
    }
}
