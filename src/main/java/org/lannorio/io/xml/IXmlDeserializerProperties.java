/*
 * Deserializer properties that also carry the serializer properties' XML version setting.
 */
package org.lannorio.io.xml;

import org.lannorio.io.IDeserializerProperties;

public interface IXmlDeserializerProperties extends IDeserializerProperties, IXmlSerializerProperties {
}
