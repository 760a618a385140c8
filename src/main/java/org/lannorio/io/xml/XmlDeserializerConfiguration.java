/*
 * XML deserializer configuration holding an XML version declared with default V1_0. It extends the
 * generic deserializer configuration rather than XmlSerializerConfiguration, so it declares its
 * own field.
 */
package org.lannorio.io.xml;

import org.lannorio.io.DeserializerConfiguration;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.xml.XmlVersion;

public class XmlDeserializerConfiguration extends DeserializerConfiguration implements IXmlDeserializerSettings {
    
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
