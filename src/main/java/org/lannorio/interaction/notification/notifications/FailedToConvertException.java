package org.lannorio.interaction.notification.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.string.StringUtilities;

/**
 * Signals that an object could not be converted into a certain format.
 */
@I18N
public final class FailedToConvertException extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new instance.
	 *
	 * @param objectName
	 * The name of the object that could not be converted.
	 */
	public FailedToConvertException(String objectName) {
		// Delegates with null details and cause, which yields the short message without
		// parentheses.
		this(objectName, null, null);
	}

	/**
	 * Creates a new instance,
	 *
	 * @param objectName
	 * The name of the object that could not be converted.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 */
	public FailedToConvertException(String objectName, String details) {
		this(objectName, details, null);
	}

	/**
	 * Creates a new instance,
	 *
	 * @param objectName
	 * The name of the object that could not be converted.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToConvertException(String objectName, Throwable cause) {
		// With this overload and the (String, String) one, a bare null second argument is
		// ambiguous and will not compile. It needs a cast to pick one.
		this(objectName, null, cause);
	}

	/**
	 * Creates a new instance,
	 *
	 * @param objectName
	 * The name of the object that could not be converted.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure.
	 *
	 * @param cause
	 * The {@link Throwable} that preceded this exception. May be {@code null}.
	 */
	public FailedToConvertException(String objectName, String details, Throwable cause) {
		// The text is built in a static method because nothing may run before the super call.
		super(null, FailedToConvertException.class, createText(objectName, details), cause);

		// Both attributes are always added, so "details" may carry null.
		addAttribute(new CslAttribute("objectName", objectName));
		addAttribute(new CslAttribute("details", details));
	}


	/**
	 * Creates a message text from the specified parameters.
	 *
	 * @param objectName
	 * The name of the object that could not be converted.
	 *
	 * @param details
	 * A {@link String} that provides details regarding the reason for the failure. May be {@code null}.
	 */
	private static String createText(String objectName, String details) {

		if(StringUtilities.hasContent(details)) {

			// e.g. ("a.xml", "bad encoding") gives "Failure: Can not convert 'a.xml' (bad
			// encoding)." A null objectName is formatted as 'null'.
			return String.format("Failure: Can not convert '%s' (%s).", objectName, details);
		}
		else {

			// The detail part is dropped whenever hasContent rejects details, including for null.
			return String.format("Failure: Can not convert '%s'.", objectName);
		}
	}
}
