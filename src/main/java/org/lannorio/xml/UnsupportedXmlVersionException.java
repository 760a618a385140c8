package org.lannorio.xml;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * The exception should be thrown if an XML-version is not supported.
 */
@I18N
public final class UnsupportedXmlVersionException extends OasisIOException
{

	private static final long serialVersionUID = 1L;

	private final String xmlVersion;

	/**
	 * Creates a new {@link UnsupportedXmlVersionException}.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public UnsupportedXmlVersionException()
	{
		// The cast picks the String overload. A bare null would be ambiguous between the String
		// and XmlVersion constructors.
		this((String)null);
	}

	/**
	 * Creates a new {@link UnsupportedXmlVersionException} without a cause.
	 * 
	 * @param xmlVersion - The xml-version of the exception or <code>null</code>.
	 */
	public UnsupportedXmlVersionException(final String xmlVersion)
	{
		this(xmlVersion, null);
	}

	/**
	 * Creates a new {@link UnsupportedXmlVersionException}.
	 * 
	 * @param xmlVersion - The xml-version of the exception or <code>null</code>.
	 * @param cause - The {@link Throwable} which is the cause of this {@link UnsupportedXmlVersionException}.
	 */
	public UnsupportedXmlVersionException(final String xmlVersion, final Throwable cause)
	{
		// The message text is built before super because it is passed into the super call. For
		// that reason createText must be static.
		super(null, UnsupportedXmlVersionException.class, createText(xmlVersion), cause);

		// The version is kept both for getXmlVersion and as an attribute. Both hold the same
		// string, which may be null.
		this.xmlVersion = xmlVersion;
		this.addAttribute(new CslAttribute("xmlVersion", xmlVersion));
	}

	/**
	 * Creates a new {@link UnsupportedXmlVersionException} without a cause.
	 * 
	 * @param xmlVersion - The xml-version of the exception or <code>null</code>.
	 */
	public UnsupportedXmlVersionException(final XmlVersion xmlVersion)
	{
		// The static type is XmlVersion, so this resolves to the XmlVersion and Throwable overload
		// and not the String one.
		this(xmlVersion, null);
	}

	/**
	 * Creates a new {@link UnsupportedXmlVersionException}.
	 * 
	 * @param xmlVersion - The xml-version of the exception or <code>null</code>.
	 * @param cause - The {@link Throwable} which is the cause of this {@link UnsupportedXmlVersionException}.
	 */
	public UnsupportedXmlVersionException(final XmlVersion xmlVersion, final Throwable cause)
	{
		// The enum constant name is used as the version. For example, V1_1 gives "The XML-version
		// 'V1_1' is not supported!". A null version falls back to the generic text.
		this((xmlVersion != null) ? xmlVersion.name() : null, cause);
	}

	/**
	 * This is static because it runs inside the super call, before the instance exists.
	 */
	private static String createText(final String xmlVersion)
	{
		final String result;
		// A null or empty version gives the generic text without quotes, so the message never
		// shows ''.
		if (StringUtilities.hasContent(xmlVersion))
		{
			result = "The XML-version '" + xmlVersion + "' is not supported!";
		}
		else
		{
			result = "The XML-version is not supported!";
		}

		return result;
	}

	/**
	 * @return The unsupported xml-version or <code>null</code>.
	 */
	public String getXmlVersion()
	{
		return this.xmlVersion;
	}

}
