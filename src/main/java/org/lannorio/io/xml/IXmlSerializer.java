/*
 * Serializer contract that also reports the XML version a properties object selects.
 */
package org.lannorio.io.xml;

import org.lannorio.io.ISerializer;
import org.lannorio.xml.XmlVersion;

public interface IXmlSerializer<I, P> extends ISerializer<I, P> {
	public XmlVersion getXmlVersion(final P properties) throws IllegalArgumentException;
}
