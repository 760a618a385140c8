package org.lannorio.xml;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * The exception should be thrown if an XML-document has a bad structure.
 */
@I18N
public final class InvalidXmlDocumentException extends OasisRuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link CslTemplate} of the {@link InvalidXmlDocumentException}.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InvalidXmlDocumentException.class,
		"The XML-Document is invalid!"
	);

	/**
	 * Creates a new {@link InvalidXmlDocumentException} without a cause.
	 */
	public InvalidXmlDocumentException()
	{
		// This delegates with a null cause. The template has no placeholders, so no attributes are
		// added.
		this(null);
	}

	/**
	 * Creates a new {@link InvalidXmlDocumentException}.
	 * 
	 * @param cause - The {@link Throwable} which is the cause of this {@link Throwable}.
	 */
	public InvalidXmlDocumentException(final Throwable cause)
	{
		// The message is fixed and carries no attributes. Only the cause tells XML documents
		// apart.
		super(null, NOTIFICATION_TEMPLATE, cause);
	}

}
