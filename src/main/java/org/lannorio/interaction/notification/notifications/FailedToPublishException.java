package org.lannorio.interaction.notification.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;

/**
 * Signals that an object could not be published.
 */
@I18N
public final class FailedToPublishException extends OasisRuntimeException {

	/**
	 * This prefix already opens the quote around the object name, so every text built from it must
	 * close the quote.
	 */
	private static final String FAILURE_CAN_NOT_PUBLISH = "Failure: Can not publish '";

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be published.
	 */
	public FailedToPublishException(String objectName) {
		this(objectName, null, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be published.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	public FailedToPublishException(String objectName, String details) {
		this(objectName, details, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be published.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToPublishException(String objectName, Throwable cause) {
		// With the (String, String) overload, a bare null second argument is ambiguous and needs a
		// cast.
		this(objectName, null, cause);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be published.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToPublishException(String objectName, String details, Throwable cause) {
		// The text is computed statically so it is ready for the super call.
		super(null, FailedToPublishException.class, createText(objectName, details), cause);

		// Both attributes are added unconditionally; "details" may be null.
		addAttribute(new CslAttribute("objectName", objectName));
		addAttribute(new CslAttribute("details", details));
	}


	/**
	 * Creates a message text from the specified parameters.
	 *
	 * @param objectName
	 * The name of the object that could not be published.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	private static String createText(String objectName, String details) {

		if(StringUtilities.hasContent(details)) {

			// e.g. ("report", "timeout") gives "Failure: Can not publish 'report' (timeout)."
			// Concatenation turns a null name into "null".
			return FAILURE_CAN_NOT_PUBLISH + objectName + "' (" + details + ").";
		}
		else {

			// Used whenever hasContent rejects details.
			return FAILURE_CAN_NOT_PUBLISH + objectName + "'.";
		}
	}
}
