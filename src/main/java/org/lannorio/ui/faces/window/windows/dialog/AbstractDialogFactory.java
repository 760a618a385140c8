package org.lannorio.ui.faces.window.windows.dialog;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.AbstractWindowFactory;
import org.lannorio.ui.faces.window.windows.dialog.data.DialogData;

/** Une fabrique de boîtes de dialogue.
 * 
 * @param <W> Type d'instance de boîte de dialgue rendue par cette fabrique.
 */
public abstract class AbstractDialogFactory<W extends IDialog> extends AbstractWindowFactory<W, DialogData> {

	// CONSTRUCTORS

	/**
	 * @param context Contexte applicatif du système.
	 * @throws IllegalArgumentException Le type de donnée n'est pas un fenetre.
	 */
	protected AbstractDialogFactory(final IUIContext context) throws IllegalArgumentException {
		// The factory is tied to the DialogData type definition, which is later used to look up
		// the resizable default.
		super(context, context.getTypeContext().getTypeDefinition(DialogData.class));
	}

	// PROTECTED METHODS

	@Override
	protected void setLayoutProperties(final IController controller, final DialogData data, final W element) {
		// Base layout is applied first; only the resizable flag is handled here.
		super.setLayoutProperties(controller, data, element);
		final boolean tempResizable;
		// Null is allowed on DialogData, but setResizable takes a primitive, so the field's
		// declared default is used instead.
		if (data.isResizable() == null) {
			tempResizable = (Boolean) typeDefinition.getValueDefinition(DialogData.PROPERTY_RESIZABLE).getDefaultValue();
		} else {
			tempResizable = data.isResizable();
		}
		element.setResizable(tempResizable);
	}

}
