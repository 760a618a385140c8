/*
 * Concrete link factory: the inherited factory logic calls createInstance, which builds a new
 * SwingLink from the given controller; the parent element and the link data are not used here.
 */
package org.lannorio.ui.swing.faces.control.controls.link;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.link.AbstractLinkFactory;
import org.lannorio.ui.faces.control.controls.link.data.LinkData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory for Swing Link elements.
 *
 */
public final class SwingLinkFactory extends AbstractLinkFactory<SwingLink>
{
    /**
     * Explicitly constructor.
     * @param context
     *            non-null context.
     * @throws IllegalArgumentException
     *             on missing context.
     */
    public SwingLinkFactory(final ISwingContext context)
            throws IllegalArgumentException
    {
        super(context);
    }

    /*
     * @see org.lannorio.ui.faces.control.AbstractControlFactory#createInstance(org.lannorio.ui.faces.controller.IController,
     * org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.control.controls.link.data.LinkData)
     */
    @Override
    protected SwingLink createInstance(final IController controller,
            final IViewElement parent,
            final LinkData data)
    {
        final SwingLink result;

        // The constructor creates the inner sub-controller and its view, so the returned link is
        // already populated.
        result = new SwingLink(controller);
        return result;
    }
}
