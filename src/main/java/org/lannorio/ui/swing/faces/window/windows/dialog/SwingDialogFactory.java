/*
 * Supplies the dialog-creation step for the shared dialog factory base: each call returns a new
 * SwingDialog bound to the given controller and always application-modal, while the parent and
 * dialog data arguments are not used here.
 */
package org.lannorio.ui.swing.faces.window.windows.dialog;

import java.awt.Dialog;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.windows.dialog.AbstractDialogFactory;
import org.lannorio.ui.faces.window.windows.dialog.data.DialogData;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Dialog factory implementation.
 */
public final class SwingDialogFactory extends AbstractDialogFactory<SwingDialog> {

	public SwingDialogFactory(final ISwingContext argContext) throws IllegalArgumentException {
		super(argContext);
	}


	@Override
	protected SwingDialog createInstance(final IController controller, final IViewElement parent, final DialogData argParameters) {
		final SwingDialog.ModalityType modalityType = Dialog.ModalityType.APPLICATION_MODAL;
		return new SwingDialog(controller, modalityType);
	}

}
