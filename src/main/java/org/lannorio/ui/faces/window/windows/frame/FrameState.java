/*
 * Lists the display states a frame can be in, read and set through IFrame.
 */
package org.lannorio.ui.faces.window.windows.frame;

public enum FrameState {
	Iconified,
	Maximized,
	MaximizedHorizontal,
	MaximizedVertical,
	Normal
}
