/*
 * XML serializer configuration holding the XML version, declared with default V1_0.
 * XmlSerializationParameters sets this field through its constructor and its null-checked setter.
 */
package org.lannorio.io.xml;

import org.lannorio.io.SerializerConfiguration;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.xml.XmlVersion;

public class XmlSerializerConfiguration extends SerializerConfiguration implements
        IXmlSerializerSettings {

    /**
     * XML version for parsing/serialization purposes
     */
    @Value(defaultValue = "V1_0")
    protected XmlVersion xmlVersion;

    @Override
    public final XmlVersion getXmlVersion() {
        return xmlVersion;
    }
}
