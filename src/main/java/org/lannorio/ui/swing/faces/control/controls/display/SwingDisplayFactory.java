/*
 * Factory that creates SwingDisplay controls for the Swing context handed to the base factory;
 * each instance is built from the controller alone, and the parent and data are not used here.
 */
package org.lannorio.ui.swing.faces.control.controls.display;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.display.AbstractDisplayFactory;
import org.lannorio.ui.faces.control.controls.display.data.DisplayData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingDisplayFactory extends AbstractDisplayFactory<SwingDisplay> {

    public SwingDisplayFactory(final ISwingContext context) throws IllegalArgumentException {

        super(context);
    }

    @Override
    protected SwingDisplay createInstance(final IController controller, final IViewElement parent,
            final DisplayData data) {

        return new SwingDisplay(controller);
    }
}
