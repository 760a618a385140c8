package org.lannorio.interaction.notification.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;

/**
 * Signals that a parameter has not been properly initialized.
 */
public final class InvalidParameterException extends OasisRuntimeException {

	/**
	 * This ends with the closing quote and a period. The two constants must stay paired with
	 * PARAMETER, which opens the quote.
	 */
	private static final String HAS_NOT_BEEN_INITIALIZED = "' has not been initialized.";

	private static final String PARAMETER = "Parameter '";

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance,
	 *
	 * @param objectName
	 * The name of the parameter that has not been properly initialized.
	 */
	public InvalidParameterException(String objectName) {
		this(objectName, null, null);
	}

	/**
	 * Creates a new instance,
	 *
	 * @param objectName
	 * The name of the parameter that has not been properly initialized.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public InvalidParameterException(String objectName, Throwable cause) {
		// With the (String, String) overload, a bare null second argument is ambiguous and needs a
		// cast.
		this(objectName, null, cause);
	}

	/**
	 * Creates a new instance,
	 *
	 * @param objectName
	 * The name of the parameter that has not been properly initialized.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	public InvalidParameterException(String objectName, String details) {
		this(objectName, details, null);
	}

	/**
	 * Creates a new instance,
	 *
	 * @param objectName
	 * The name of the parameter that has not been properly initialized.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public InvalidParameterException(String objectName, String details, Throwable cause) {
		// The text is computed statically so it is ready for the super call.
		super(null, InvalidParameterException.class, createText(objectName, details), cause);

		// Both attributes are added unconditionally; "details" may be null.
		addAttribute(new CslAttribute("objectName", objectName));
		addAttribute(new CslAttribute("details", details));
	}

	/**
	 * Creates a message text from the specified parameters.
	 *
	 * @param objectName
	 * The name of the parameter that has not been properly initialized.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	private static String createText(String objectName, String details) {

		if(StringUtilities.hasContent(details)) {

			// The details follow the sentence's final period, e.g. ("count", "negative") gives
			// "Parameter 'count' has not been initialized. (negative)."
			return PARAMETER + objectName + HAS_NOT_BEEN_INITIALIZED + " (" + details + ").";
		}
		else {

			// Used whenever hasContent rejects details. A null name becomes "null".
			return PARAMETER + objectName + HAS_NOT_BEEN_INITIALIZED;
		}
	}
}
