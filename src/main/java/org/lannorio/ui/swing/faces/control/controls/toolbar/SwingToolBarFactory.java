package org.lannorio.ui.swing.faces.control.controls.toolbar;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.toolbar.AbstractToolBarFactory;
import org.lannorio.ui.faces.control.controls.toolbar.data.ToolBarData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Default implementation of {@link IToolBarFactory}.
 */
public final class SwingToolBarFactory
      extends AbstractToolBarFactory<SwingToolBar>
{

    /**
     * Creates a new instance of this class.
     * 
     * @param context the current context
     */
    public SwingToolBarFactory(final ISwingContext context)
    {
        // The context is handed to the abstract factory unchanged.
        super(context);
    }

    /**
     * @see AbstractToolBarFactory#createInstance(IController, IViewElement,
     *      ToolBarData)
     */
    @Override
    protected SwingToolBar createInstance(final IController controller,
                                          final IViewElement parent,
                                          final ToolBarData data)
    {
        // Only the controller reaches the tool bar. The parent and data arguments are not used
        // here.
        return new SwingToolBar(controller);
    }
}
