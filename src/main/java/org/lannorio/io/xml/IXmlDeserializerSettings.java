/*
 * Combines generic deserializer settings with the XML serializer settings, including the XML
 * version.
 */
package org.lannorio.io.xml;

import org.lannorio.io.IDeserializerSettings;

public interface IXmlDeserializerSettings extends IDeserializerSettings, IXmlSerializerSettings {}
