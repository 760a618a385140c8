package org.lannorio.ui.faces.window.windows.frame;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.window.AbstractWindowFactory;
import org.lannorio.ui.faces.window.windows.frame.data.FrameData;

/** La fabrique de fenêtres de base.
 * 
 * @param <W> Type de fenêtre (cadre) instanciée par la fabrique.
 */
public abstract class AbstractFrameFactory<W extends IFrame> extends AbstractWindowFactory<W, FrameData> {

	// CONSTRUCTORS

	/**
	 * @param context Contexte applicatif du système.
	 */
	protected AbstractFrameFactory(final IUIContext context) {
		// Hands the base factory the FrameData type definition looked up in the context.
		super(context, context.getTypeContext().getTypeDefinition(FrameData.class));
	}

}
