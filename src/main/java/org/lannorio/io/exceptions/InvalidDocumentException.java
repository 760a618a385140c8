package org.lannorio.io.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotification;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.io.MediaType;
import org.lannorio.value.Assertions;

/**
 * The exception that is thrown if an invalid document is read or written.
 */
@I18N
public final class InvalidDocumentException extends OasisIOException {

	/**
	 * The serial version UID of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The notification template for the exception.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			InvalidDocumentException.class,
			"The ${documentType}-document${(documentDescription != null) && (documentDescription != '') ? ' ' + documentDescription : ''} is not valid${(reason != null) && (reason != '') ? ': ' + reason : '!'}");

	/**
	 * The description of the invalid document.
	 */
	private final String documentDescription;

	/**
	 * The type of the invalid document.
	 */
	private final MediaType documentType;

	/**
	 * The reason of the invalid input.
	 */
	private final String reason;

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param documentType
	 *            The type of the invalid document.
	 * @param documentDescription
	 *            The description of the invalid document.
	 * @param reason
	 *            The reason of the invalid input.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>documentType</code> is <code>null</code>.
	 */
	public InvalidDocumentException(final MediaType documentType, final String documentDescription,
			final INotification reason) throws IllegalArgumentException {
		// The reason is still an INotification here, so this goes to the four-argument
		// INotification constructor, which reduces it to its text.
		this(documentType, documentDescription, reason, null);
	}

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param documentType
	 *            The type of the invalid document.
	 * @param documentDescription
	 *            The description of the invalid document.
	 * @param reason
	 *            The reason of the invalid input.
	 * @param cause
	 *            The throwable that caused this exception.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>documentType</code> is <code>null</code>.
	 */
	public InvalidDocumentException(final MediaType documentType, final String documentDescription,
			final INotification reason, final Throwable cause) throws IllegalArgumentException {
		// A null notification gives a null reason, and the template then ends the message with "!"
		// instead of ": " and a reason.
		this(documentType, documentDescription, ((reason == null) ? null : reason.getText()), cause);
	}

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param documentType
	 *            The type of the invalid document.
	 * @param documentDescription
	 *            The description of the invalid document.
	 * @param reason
	 *            The reason of the invalid input.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>documentType</code> is <code>null</code>.
	 */
	public InvalidDocumentException(final MediaType documentType, final String documentDescription,
			final String reason) throws IllegalArgumentException {
		this(documentType, documentDescription, reason, null);
	}

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param documentType
	 *            The type of the invalid document.
	 * @param documentDescription
	 *            The description of the invalid document.
	 * @param reason
	 *            The reason of the invalid input.
	 * @param cause
	 *            The throwable that caused this exception.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>documentType</code> is <code>null</code>.
	 */
	public InvalidDocumentException(final MediaType documentType, final String documentDescription,
			final String reason, final Throwable cause) throws IllegalArgumentException {
		// Java requires the superclass call first, so the superclass is already built when
		// documentType is checked below.
		super(null, NOTIFICATION_TEMPLATE, cause);

		// This check must stay ahead of the attributes, because the documentType attribute calls
		// getMediaType() on it.
		Assertions.assertNotNull("documentType", documentType);

		this.documentDescription = documentDescription;
		this.documentType = documentType;
		this.reason = reason;

		// The attribute names must match the template placeholders. If getMediaType() gives
		// "text/xml", the description is empty and the reason is "missing root", the message reads
		// "The text/xml-document is not valid: missing root".
		this.addAttribute(new CslAttribute("documentDescription", documentDescription));
		this.addAttribute(new CslAttribute("documentType", documentType.getMediaType()));
		this.addAttribute(new CslAttribute("reason", reason));
	}

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param documentType
	 *            The type of the invalid document.
	 * @param documentDescription
	 *            The description of the invalid document.
	 * @param cause
	 *            The throwable that caused this exception.
	 * 
	 * @throws IllegalArgumentException
	 *             If <code>documentType</code> is <code>null</code>.
	 */
	public InvalidDocumentException(final MediaType documentType, final String documentDescription, final Throwable cause)
			throws IllegalArgumentException {
		// The cast picks the String constructor. A bare null would match both four-argument
		// constructors and would not compile.
		this(documentType, documentDescription, (String) null, cause);
	}

	/**
	 * Returns the description of the invalid document.
	 * 
	 * @return The description of the invalid document.
	 */
	public final String getDocumentDescription() {
		return this.documentDescription;
	}

	/**
	 * Returns the type of the invalid document.
	 * 
	 * @return The type of the invalid document.
	 */
	public final MediaType getDocumentType() {
		return this.documentType;
	}

	/**
	 * Returns the reason of the invalid input.
	 * 
	 * @return The reason of the invalid input.
	 */
	public final String getReason() {
		return this.reason;
	}

}
