/*
 * Builds SwingText instances for the abstract text factory; only the controller passed to
 * createInstance is used, so the new field starts without an id, bound processors or value.
 */
package org.lannorio.ui.swing.faces.control.controls.text;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.text.AbstractTextFactory;
import org.lannorio.ui.faces.control.controls.text.data.TextData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory to create an instance of {@link SwingText}.
 *
 */
public final class SwingTextFactory extends AbstractTextFactory<SwingText> {

	/**
	 * @param context
	 *            must not be <code>null</code>.
	 */
	public SwingTextFactory(ISwingContext context) {
		super(context);
	}

	@Override
	protected SwingText createInstance(IController controller, IViewElement parent, TextData data) {
		return new SwingText(controller);
	}

}
