package org.lannorio.interaction.notification.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.string.StringUtilities;

/**
 * Signals that an object could not be deleted.
 */
@I18N
public final class FailedToDeleteException extends OasisIOException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be deleted.
	 */
	public FailedToDeleteException(String objectName) {
		// Delegates with null details and cause, which yields the short message.
		this(objectName, null, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be deleted.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	public FailedToDeleteException(String objectName, String details) {
		this(objectName, details, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be deleted.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToDeleteException(String objectName, String details, Throwable cause) {
		// Unlike its sibling exceptions, this extends OasisIOException, so callers handle it as
		// that type.
		super(null, FailedToDeleteException.class, createText(objectName, details), cause);

		// Both attributes are added unconditionally; "details" may be null.
		addAttribute(new CslAttribute("objectName", objectName));
		addAttribute(new CslAttribute("details", details));
	}


	/**
	 * Creates a message text from the specified parameters.
	 *
	 * @param objectName
	 * The name of the object that could not be deleted.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	private static String createText(String objectName, String details) {

		if(StringUtilities.hasContent(details)) {

			// e.g. ("tmp.dat", "locked") gives "Failure: Can not delete 'tmp.dat' (locked)."
			return String.format("Failure: Can not delete '%s' (%s).", objectName, details);
		}
		else {

			// Used whenever hasContent rejects details. A null name is formatted as 'null'.
			return String.format("Failure: Can not delete '%s'.", objectName);
		}
	}
}
