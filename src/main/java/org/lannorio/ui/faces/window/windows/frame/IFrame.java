package org.lannorio.ui.faces.window.windows.frame;

import org.lannorio.ui.faces.window.IWindow;

/**
 * A window that also carries one FrameState.
 */
public interface IFrame extends IWindow {

	/** Obtient l'état de la fenêtre. */
	FrameState getFrameState();

	/** Définit l'état de la fenêtre. */
	void setFrameState(FrameState frameState);

}
