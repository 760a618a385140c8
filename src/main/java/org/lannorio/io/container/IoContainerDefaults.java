package org.lannorio.io.container;

import org.lannorio.io.Charset;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.xml.XmlVersion;

/**
 * This class offers all default properties regarding IO-containers.
 *
 * 
 * @see IoContainerInfo
 */
public final class IoContainerDefaults
{
	/**
	 * Charset
	 * <p />
	 * This is the default charset used.
	 * 
	 * @see Charset
	 */
	public static final Charset
		DEFAULT_CHARSET = Charset.UTF_8;

	/**
	 * String
	 * <p />
	 * This is the default tag-string of the IO-container information.
	 */
	public static final String
		DEFAULT_TAG_NAME_INFO = "info";

	/**
	 * XmlVersion
	 * 
	 * @see XmlVersion
	 */
	public static final XmlVersion
		DEFAULT_XML_VERSION = XmlVersion.V1_0;

	/**
	 * The IoContainerDefaults are not a constructable class.
	 */
	@SuppressWarningsReason(
		reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	private IoContainerDefaults ()
	{}
}
