/*
 * Extends the generic serializer properties with an XML version, which XmlSerializer reads through
 * getXmlVersion. The nested builder fills the field and returns its own type, so calls can be
 * chained with the inherited builder methods.
 */
package org.lannorio.io.xml;

import org.lannorio.io.SerializerProperties;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlVersion;

public class XmlSerializerProperties extends SerializerProperties implements IXmlSerializerProperties
{

    @Value(defaultValue = "V1_0", editable = true, nullable = false)
    private XmlVersion xmlVersion;

    @Override
    public final XmlVersion getXmlVersion()
    {
        return xmlVersion;
    }

    public static class XmlSerializerPropertiesBuilder<E extends XmlSerializerProperties, B extends XmlSerializerPropertiesBuilder<E, B>>
        extends SerializerPropertiesBuilder<E, B>
    {

        public XmlSerializerPropertiesBuilder()
        {
            // The raw cast lets the no-argument builder pass XmlSerializerProperties.class where a
            // Class<E> is expected.
            super((Class) XmlSerializerProperties.class);
        }

        protected XmlSerializerPropertiesBuilder(Class<E> type) throws IllegalArgumentException
        {
            super(type);
        }

        public final B withXmlVersion(XmlVersion value) throws IllegalArgumentException
        {
            // Null is rejected, and the version is written straight into the instance under
            // construction.
            Assertions.assertNotNull("value", value);
            ((XmlSerializerProperties) instance).xmlVersion = value;
            return thisBuilder();
        }

    }

}
