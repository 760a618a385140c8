package org.lannorio.ui.faces.control.controls.button;

import org.lannorio.ui.faces.control.controls.abstractcommand.ICommandControl;

/**
 * View Control for Buttons as a Component the send command to the application
 *
 */

public

interface IButton

    extends ICommandControl {
}
