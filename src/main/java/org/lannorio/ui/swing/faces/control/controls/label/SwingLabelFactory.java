/*
 * Concrete label factory: the inherited factory logic calls createInstance, which supplies a new
 * SwingLabel bound to the given controller; the parent and the label data are not used in building
 * it.
 */
package org.lannorio.ui.swing.faces.control.controls.label;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.label.AbstractLabelFactory;
import org.lannorio.ui.faces.control.controls.label.data.LabelData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory for Swing Label elements.
 *
 */
public final class SwingLabelFactory extends AbstractLabelFactory<SwingLabel>
{
    /**
     * Explicitly constructor.
     * @param context
     *            non-null context.
     * @throws IllegalArgumentException
     *             on missing context.
     */
    public SwingLabelFactory(final ISwingContext context)
            throws IllegalArgumentException
    {
        super(context);
    }

    /*
     * @see org.lannorio.ui.faces.control.AbstractControlFactory#createInstance(org.lannorio.ui.faces.controller.IController,
     * org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.control.controls.label.data.LabelData)
     */
    @Override
    protected SwingLabel createInstance(final IController controller,
            final IViewElement parent,
            final LabelData data)
    {
        SwingLabel result;

        // Builds only the bare component; the label data is not applied here.
        result = new SwingLabel(controller);
        return result;
    }
}
