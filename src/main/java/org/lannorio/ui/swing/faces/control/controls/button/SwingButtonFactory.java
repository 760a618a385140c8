/*
 * Builds SwingButton instances for the shared button factory. createInstance uses only the
 * controller. setProperties first lets the button grow without limit by setting its maximum size
 * to StructureDefaults.maxDimension(). It then hands the same arguments on to the base class to
 * apply the remaining properties.
 */
package org.lannorio.ui.swing.faces.control.controls.button;

import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.button.AbstractButtonFactory;
import org.lannorio.ui.faces.control.controls.button.data.ButtonData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * @see SwingButton
 */
public final class SwingButtonFactory extends AbstractButtonFactory<SwingButton> {

    public SwingButtonFactory( final ISwingContext context ) {
        super( context );
    }

    @Override
    protected SwingButton createInstance( final IController controller, final IViewElement parent,
            final ButtonData data ) {
        return new SwingButton( controller );
    }

    @Override
    protected void setProperties( final IController controller, final IViewElement parent, final ButtonData data,
            final SwingButton element ) {
        // Set before the base call, so a maximum size applied during the base setup replaces this
        // default.
        element.setMaximumSize( StructureDefaults.maxDimension() );

        super.setProperties( controller, parent, data, element );
    }

}
