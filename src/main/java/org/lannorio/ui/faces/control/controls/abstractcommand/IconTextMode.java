package org.lannorio.ui.faces.control.controls.abstractcommand;

/**
 * Mode of the display as defined in interface {@link ICommandControl}.
 *
 */
public enum IconTextMode {
	/** Icon and text both displayed. */
	Both,
	/** Icon displayed, no text. */
	Icon,
	/** Text displayed, no icon. */
	Text,
}
