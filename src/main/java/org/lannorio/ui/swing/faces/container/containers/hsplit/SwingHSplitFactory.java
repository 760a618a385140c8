/*
 * Creates SwingHSplit panes for AbstractHSplitFactory. createInstance builds the pane from the
 * controller alone, and setProperties makes it a vertical split before handing the element on to
 * the base class.
 */
package org.lannorio.ui.swing.faces.container.containers.hsplit;

import javax.swing.JSplitPane;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.containers.hsplit.AbstractHSplitFactory;
import org.lannorio.ui.faces.container.containers.hsplit.data.HSplitData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingHSplitFactory
    extends AbstractHSplitFactory<SwingHSplit> {

    
    /** Creates a new instance of type
     *  {@link SwingHSplitFactory}.
     * 
     * @param   context         the context the element will be created
     *                          in.
     */
    public SwingHSplitFactory( final ISwingContext context ) {
        super( context );
    }

    /** {@inheritDoc}
     */
    @Override
    protected SwingHSplit createInstance(
                final IController controller,
                final IViewElement  parent,
                final HSplitData    data )
            {
        return new SwingHSplit( controller );
    }
    
    /** {@inheritDoc}
     */
    @Override
    protected void setProperties(
                final IController  controller,
                final IViewElement parent,
                final HSplitData   data,
                final SwingHSplit  element )
            {
        // VERTICAL_SPLIT stacks the components one above the other, which matches the top and
        // bottom accessors and the height-based divider arithmetic in SwingHSplit.
        element.setOrientation( JSplitPane.VERTICAL_SPLIT );

        super.setProperties( controller, parent, data, element );
    }

}
