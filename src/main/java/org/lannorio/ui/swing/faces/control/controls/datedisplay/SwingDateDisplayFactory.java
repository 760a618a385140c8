/*
 * Factory that creates SwingDateDisplay controls for the Swing context handed to the base factory;
 * each instance is built from the controller alone, and the parent and data are not used here.
 */
package org.lannorio.ui.swing.faces.control.controls.datedisplay;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.datedisplay.AbstractDateDisplayFactory;
import org.lannorio.ui.faces.control.controls.datedisplay.data.DateDisplayData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingDateDisplayFactory extends AbstractDateDisplayFactory<SwingDateDisplay> {


    public SwingDateDisplayFactory(final ISwingContext context) {

        super(context);
    }


    @Override
    protected SwingDateDisplay createInstance(final IController controller, final IViewElement parent, final
    DateDisplayData data) {

        return new SwingDateDisplay(controller);
    }
}
