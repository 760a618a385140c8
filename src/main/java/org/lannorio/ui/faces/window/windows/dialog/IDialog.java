package org.lannorio.ui.faces.window.windows.dialog;

import org.lannorio.ui.faces.window.IWindow;

public interface IDialog extends IWindow {

	/**
	 * Same string as DialogData.PROPERTY_RESIZABLE.
	 */
	public static final String PROPERTY_RESIZABLE = "resizable";

	/** Indique si la boîte de dialogue est redimentionnable. */
	boolean isResizable();

	/** Définit si la boîte de dialogue peut être redimentionnée. */
	void setResizable(boolean resizable);

}
