/*
 * Deserializer contract that also reports the XML version a properties object selects.
 */
package org.lannorio.io.xml;

import org.lannorio.io.IDeserializer;
import org.lannorio.xml.XmlVersion;

public interface IXmlDeserializer<O, P> extends IDeserializer<O, P> {
	public XmlVersion getXmlVersion(final P properties) throws IllegalArgumentException;
}
