package org.lannorio.interaction.notification.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;

/**
 * Signals that an object could not be imported.
 */
@I18N
public final class FailedToImportException extends OasisRuntimeException {

	/**
	 * This prefix already opens the quote around the object name, so every text built from it must
	 * close the quote.
	 */
	private static final String FAILURE_CAN_NOT_IMPORT = "Failure: Can not import '";

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be imported.
	 */
	public FailedToImportException(String objectName) {
		this(objectName, null, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be imported.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	public FailedToImportException(String objectName, String details) {
		this(objectName, details, null);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be imported.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToImportException(String objectName, Throwable cause) {
		// With the (String, String) overload, a bare null second argument is ambiguous and needs a
		// cast.
		this(objectName, null, cause);
	}

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be imported.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToImportException(String objectName, String details, Throwable cause) {
		// The text is computed statically so it is ready for the super call.
		super(null, FailedToImportException.class, createText(objectName, details), cause);

		// Both attributes are added unconditionally; "details" may be null.
		addAttribute(new CslAttribute("objectName", objectName));
		addAttribute(new CslAttribute("details", details));
	}


	/**
	 * Creates a message text from the specified parameters.
	 *
	 * @param objectName
	 * The name of the object that could not be imported.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	private static String createText(String objectName, String details) {

		if(StringUtilities.hasContent(details)) {

			// e.g. ("data.csv", "bad header") gives "Failure: Can not import 'data.csv' (bad
			// header)." Concatenation turns a null name into "null".
			return FAILURE_CAN_NOT_IMPORT + objectName + "' (" + details + ").";
		}
		else {

			// Used whenever hasContent rejects details.
			return FAILURE_CAN_NOT_IMPORT + objectName + "'.";
		}
	}
}
