/*
 * Serializer properties that expose an XML version, with V1_0 as the default.
 */
package org.lannorio.io.xml;

import org.lannorio.io.ISerializerProperties;
import org.lannorio.xml.XmlVersion;

public interface IXmlSerializerProperties extends ISerializerProperties {
	public static final String PROPERTY_XML_VERSION = "xmlVersion";
	public static final XmlVersion DEFAULT_XML_VERSION = XmlVersion.V1_0;

	/**
	 * Null properties yield DEFAULT_XML_VERSION instead of failing.
	 */
	public static XmlVersion readXmlVersion(final IXmlSerializerProperties input) {
		return input == null ? DEFAULT_XML_VERSION : input.getXmlVersion();
	}

	public XmlVersion getXmlVersion();
}
