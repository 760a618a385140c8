package org.lannorio.xml;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.xml.xpath.XPath;

/**
 * The exception should be thrown if an attribute is missing.
 */
@I18N
public final class MissingXmlAttributeException extends OasisRuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link CslTemplate} for the {@link MissingXmlAttributeException}.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingXmlAttributeException.class,
		"Missing XML-attribute${(attribute != null) && (attribute != '') ? ' ' + attribute : ''} at XPath ${xpath}!"
	);

	/**
	 * Creates a new {@link MissingXmlAttributeException} without a cause.
	 * 
	 * @param attribute - The name of the missing attribute or <code>null</code> if the attribute is unknown.
	 * @param path - The {@link XPath} of the Node with the missing attribute.
	 */
	public MissingXmlAttributeException(final String attribute, final String path)
	{
		// This delegates with a null cause.
		this(attribute, path, null);
	}

	/**
	 * Creates a new {@link MissingXmlAttributeException}.
	 * 
	 * @param attribute - The name of the missing attribute or <code>null</code> if the attribute is unknown.
	 * @param path - The {@link XPath} of the Node with the missing attribute.
	 * @param cause - The {@link Throwable} which is the cause of this {@link MissingXmlAttributeException}.
	 */
	public MissingXmlAttributeException(final String attribute, final String path, final Throwable cause)
	{
		super(null, NOTIFICATION_TEMPLATE, cause);

		// A null or empty attribute name is left out of the message by the template.
		this.addAttribute(new CslAttribute("attribute", attribute));
		// The path is not checked here, and the template inserts it unconditionally.
		this.addAttribute(new CslAttribute("xpath", path));
	}

	/**
	 * Creates a new {@link MissingXmlAttributeException}.
	 * 
	 * @param attribute - The name of the missing attribute or <code>null</code> if the attribute is unknown.
	 * @param path - The {@link XPath} of the Node with the missing attribute.
	 * 
	 * @throws NullPointerException - If the <code>path</code> is <code>null</code>.
	 */
	public MissingXmlAttributeException(final String attribute, final XPath path)
		throws NullPointerException
	{
		// The path is converted before any constructor runs, so a null path throws a
		// NullPointerException here.
		this(attribute, path.toString());
	}

	/**
	 * Creates a new {@link MissingXmlAttributeException} without a cause.
	 * 
	 * @param path - The {@link XPath} of the Node with the missing attribute.
	 * 
	 * @throws NullPointerException - If the <code>path</code> is <code>null</code>.
	 */
	public MissingXmlAttributeException(final XPath path)
		throws NullPointerException
	{
		// The attribute is unknown, so null is passed and the template drops the attribute name. A
		// null path throws a NullPointerException at toString.
		this(null, path.toString(), null);
	}

}
