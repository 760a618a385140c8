package org.lannorio.ui.faces.control.controls.password.data;

import org.lannorio.ui.faces.control.controls.text.data.TextData;

/**
 * Holds the value of a <i>String</i> password.
 */
public class PasswordData extends TextData {

	/**
	 * See {@link Serializable}.
	 */
	private static final long serialVersionUID = 1L;

}
