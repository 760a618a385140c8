/*
 * Builds SwingTemporalDisplay instances for the abstract temporal-display factory; of the
 * controller, parent and display data passed to createInstance only the controller is used, so the
 * new control starts with no pattern, id or value.
 */
package org.lannorio.ui.swing.faces.control.controls.temporaldisplay;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.temporaldisplay.AbstractTemporalDisplayFactory;
import org.lannorio.ui.faces.control.controls.temporaldisplay.data.TemporalDisplayData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory to create an instance of {@link SwingTemporalDisplay}.
 *
 */
public final class SwingTemporalDisplayFactory extends AbstractTemporalDisplayFactory<SwingTemporalDisplay> {

    /**
     * @param context
     *            must not be <code>null</code>.
     */
    public SwingTemporalDisplayFactory(ISwingContext context) {
	super(context);
    }

    @Override
    protected SwingTemporalDisplay createInstance(IController controller, IViewElement parent,
	    TemporalDisplayData data) {
	return new SwingTemporalDisplay(controller);
    }

}
