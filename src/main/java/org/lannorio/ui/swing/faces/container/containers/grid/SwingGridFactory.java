package org.lannorio.ui.swing.faces.container.containers.grid;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.containers.grid.AbstractGridFactory;
import org.lannorio.ui.faces.container.containers.grid.data.GridData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Creates SwingGrid instances for the base grid factory.
 */
public final class SwingGridFactory
    extends AbstractGridFactory<SwingGrid> {

    
    /** Creates a new instance of type
     *  {@link SwingGridFactory}.
     * 
     * @param   context         the context the element will be created
     *                          in.
     */
    public SwingGridFactory( final ISwingContext context ) {
        super( context );
    }

    /** {@inheritDoc}
     */
    @Override
    protected SwingGrid createInstance(
                final IController controller,
                final IViewElement  parent,
                final GridData    data )
            {
        // Only the controller reaches the grid. Parent and data are not passed to it here.
        return new SwingGrid( controller );
    }

}
