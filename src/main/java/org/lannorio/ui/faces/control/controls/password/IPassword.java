package org.lannorio.ui.faces.control.controls.password;

import org.lannorio.ui.faces.control.controls.text.IText;

/**
 * A password input.
 */
public interface IPassword extends IText {
	// Data structure for password is inherited from text
}
