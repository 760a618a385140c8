package org.lannorio.interaction.notification;

/**
 * Lists the available responses for a {@link IQuestion} notification.
 */
public enum AvailableResponses {
	/**
	 * Returns a cancel button automatically labeled "Cancel".
	 */
	Cancel(2),


	/**
	 * Special value that uses the default button set "OK"
	 * with 'OK' being the {@link Response#Ok} button and
	 * the default escape button (if, for example, 'x' is clicked) being
	 * 'Cancel'.
	 * <p>
	 * The GUI implementation can overwrite this default settings.
	 */
	Default(-1),


	/**
	 * Returns a <b>No</b> button automatically labeled <b>No</b>.
	 */
	No(1),


	/**
	 * Returns an OK button automatically labeled <b>OK</b>.
	 */
	Ok(0),


	/**
	 * Returns OK and Cancel buttons, automatically labeled <b>OK</b> and <b>Cancel</b>.
	 */
	OkCancel(2),


	/**
	 * Returns a <b>Yes</b> button automatically labeled <b>Yes</b>.
	 */
	Yes(0),


	/**
	 * Returns <b>Yes</b> and <b>No</b> buttons, automatically labeled <b>Yes</b> and <b>No</b>.
	 */
	YesNo(0),


	/**
	 * Returns <b>Yes</b>, <b>No</b>, and <b>Cancel</b> buttons, automatically labeled <b>Yes</b>, <b>No</b>, <b>Cancel</b>.
	 */
	YesNoCancel(1);

	/**
	 * Response value of the instance.
	 */
	private final int value;

	/**
	 * Creates a new {@link AvailableResponses} instance.
	 *
	 * @param value for {@link #Cancel}: 2; for {@link #Default}: -1; for {@link #No}: 1; for {@link #Ok}: 0;
	 * 			 for {@link #OkCancel}: 2; for {@link #Yes}: 0; for {@link #YesNo}: 0; for {@link #YesNoCancel}: 1
	 */
	private AvailableResponses(final int value) {
		this.value = value;
	}

	/**
	 * Gets the available response value.
	 * 
	 * @return for {@link #Cancel}: 2; for {@link #Default}: -1; for {@link #No}: 1; for {@link #Ok}: 0;
	 * 			 for {@link #OkCancel}: 2; for {@link #Yes}: 0; for {@link #YesNo}: 0; for {@link #YesNoCancel}: 1
	 */
	public int getValue() {
		// Values are not unique. Cancel and OkCancel share 2, Ok, Yes and YesNo share 0, and No
		// and YesNoCancel share 1, so a value cannot be mapped back to one constant. Only Default
		// uses -1.
		return this.value;
	}
}
