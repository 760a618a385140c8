/*
 * Supplies createInstance for the inherited combo box factory, building an empty SwingComboBox for
 * the receiving controller; the parent and data arguments are not used here.
 */
package org.lannorio.ui.swing.faces.control.controls.combobox;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.combobox.AbstractComboBoxFactory;
import org.lannorio.ui.faces.control.controls.combobox.data.ComboBoxData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingComboBoxFactory<V> extends AbstractComboBoxFactory<SwingComboBox<V>, V> {

	public SwingComboBoxFactory(ISwingContext context) throws IllegalArgumentException {
		super(context);
	}

	@Override
	protected SwingComboBox<V> createInstance(IController receiver, IViewElement parent, ComboBoxData data) {
		return(new SwingComboBox<V>(receiver));
	}

}
