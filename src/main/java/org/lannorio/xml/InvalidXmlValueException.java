package org.lannorio.xml;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;
import org.lannorio.xml.xpath.XPath;

/**
 * The exception should be thrown if an XML-value is invalid.
 */
@I18N
public final class InvalidXmlValueException extends OasisRuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link CslTemplate} for the {@link InvalidXmlValueException}.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(InvalidXmlValueException.class,
		"There is an invalid value at XML-Path ${xpath}!"
	);

	/**
	 * Creates a new {@link InvalidXmlValueException}.
	 * 
	 * @param path - The {@link XPath} of the invalid value.
	 * 
	 * @throws IllegalArgumentException - If the <code>path</code> is <code>null</code>.
	 */
	public InvalidXmlValueException(final XPath path)
		throws IllegalArgumentException
	{
		this(path, null);
	}

	/**
	 * Creates a new {@link InvalidXmlValueException}.
	 * 
	 * @param path - The {@link XPath} of the invalid value.
	 * @param cause - The {@link Throwable} which is the cause of this {@link InvalidXmlValueException}.
	 * 
	 * @throws IllegalArgumentException - If the <code>path</code> is <code>null</code>.
	 */
	public InvalidXmlValueException(final XPath path, final Throwable cause)
		throws IllegalArgumentException
	{
		// The super call must come first, so the null check on path runs after the superclass is
		// built.
		super(null, NOTIFICATION_TEMPLATE, cause);

		// This turns a null path into an IllegalArgumentException instead of a
		// NullPointerException at toString.
		Assertions.assertNotNull("path", path);
		// The path is stored as text under "xpath", the name the template expects.
		this.addAttribute(new CslAttribute("xpath", path.toString()));
	}

}
