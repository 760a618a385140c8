package org.lannorio.ui.faces.window.windows.site;

import org.lannorio.ui.faces.window.IWindow;

/** Un 'Site', c'est à dire une fenêtre à la racine de l'arborescence d'une
 * application.
 */
public interface ISite extends IWindow {
	// NOP
}
