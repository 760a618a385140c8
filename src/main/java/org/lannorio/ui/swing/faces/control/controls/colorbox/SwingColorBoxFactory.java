/*
 * Supplies createInstance for the inherited color box factory, building a SwingColorBox bound to
 * the receiving controller; the parent and data arguments are not used here.
 */
package org.lannorio.ui.swing.faces.control.controls.colorbox;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.colorbox.AbstractColorBoxFactory;
import org.lannorio.ui.faces.control.controls.colorbox.data.ColorBoxData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingColorBoxFactory extends AbstractColorBoxFactory<SwingColorBox> {

	public SwingColorBoxFactory(ISwingContext context) {
		super(context);
	}

	@Override
	protected SwingColorBox createInstance(IController receiver, IViewElement parent, ColorBoxData data) {
		return new SwingColorBox(receiver);
	}

}
