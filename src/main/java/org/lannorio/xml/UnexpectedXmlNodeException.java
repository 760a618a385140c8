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
 * The exception should be thrown if a node is unexpected.
 */
@I18N
public final class UnexpectedXmlNodeException extends OasisRuntimeException
{

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link CslTemplate} for the {@link UnexpectedXmlNodeException}.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UnexpectedXmlNodeException.class,
		"There is an unexpected node ${nodeName} at XML-Path ${xpath}!"
	);

	/**
	 * Creates a new {@link UnexpectedXmlNodeException} without a cause.
	 *
	 * @param path - The {@link XPath} of the Node.
	 * @param nodeName - The name of the unexpected Node.
	 *
	 * @throws IllegalArgumentException - If (<code>nodeName</code> == <code>null</code> || <code>nodeName</code> == empty) || (<code>path</code> == <code>null</code>).
	 */
	public UnexpectedXmlNodeException(final XPath path, final String nodeName)
	{
		super(null, NOTIFICATION_TEMPLATE);

		// The path is checked before the node name, so when both are bad the error names path.
		Assertions.assertNotNull("path", path);
		Assertions.assertHasContent("nodeName", nodeName);

		// These attribute names must match the xpath and nodeName placeholders.
		this.addAttribute(new CslAttribute("xpath", path.toString()));
		this.addAttribute(new CslAttribute("nodeName", nodeName));
	}

}
