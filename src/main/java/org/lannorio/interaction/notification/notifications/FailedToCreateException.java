package org.lannorio.interaction.notification.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;

/**
 * Signals that an object could not be created.
 */
@I18N
public final class FailedToCreateException extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be created.
	 */
	public FailedToCreateException(String objectName) {
		// Delegates with null details and cause, which yields the short message.
		this(objectName, null, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be created.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	public FailedToCreateException(String objectName, String details) {
		this(objectName, details, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be created.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToCreateException(String objectName, String details, Throwable cause) {
		// The text must come from a static method because it is needed by the super call.
		super(null, FailedToCreateException.class, createText(objectName, details), cause);

		// Both attributes are added unconditionally; "details" may be null.
		addAttribute(new CslAttribute("objectName", objectName));
		addAttribute(new CslAttribute("details", details));
	}

	/**
	 * Creates a message text from the specified parameters.
	 *
	 * @param objectName
	 * The name of the object that could not be created.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure. May be {@code null}.
	 */
	private static String createText(String objectName, String details) {

		if(StringUtilities.hasContent(details)) {

			// e.g. ("cache", "disk full") gives "Failure: Can not create 'cache' (disk full)." A
			// null name is formatted as 'null'.
			return String.format("Failure: Can not create '%s' (%s).", objectName, details);
		}
		else {

			// Used whenever hasContent rejects details.
			return String.format("Failure: Can not create '%s'.", objectName);
		}
	}
}
