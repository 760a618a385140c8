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
 * The exception should be thrown if a node is missing.
 */
@I18N
public final class MissingXmlNodeException extends OasisRuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link CslTemplate} for the {@link MissingXmlNodeException}.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingXmlNodeException.class,
		"Missing XML-Node at XPath ${xpath}!"
	);

	/**
	 * Creates a new {@link MissingXmlNodeException} without a cause.
	 * 
	 * @param path - The {@link XPath} of the missing Node.
	 *
	 * @throws IllegalArgumentException - If the <code>path</code> is <code>null</code> or empty.
	 */
	public MissingXmlNodeException(final String path)
		throws IllegalArgumentException
	{
		super(null, NOTIFICATION_TEMPLATE);

		// The check runs after the super call because the super call must come first. A null or
		// empty path throws an IllegalArgumentException.
		Assertions.assertHasContent("path", path);
		this.addAttribute(new CslAttribute("xpath", path));
	}

	/**
	 * Creates a new {@link MissingXmlNodeException} without a cause.
	 * 
	 * @param path - The {@link XPath} of the missing Node.
	 *
	 * @throws NullPointerException - If the <code>path</code> is <code>null</code>.
	 */
	public MissingXmlNodeException(final XPath path)
		throws NullPointerException
	{
		// A null XPath throws a NullPointerException here. An XPath whose text is empty is
		// rejected by the String constructor with an IllegalArgumentException.
		this(path.toString());
	}

}
