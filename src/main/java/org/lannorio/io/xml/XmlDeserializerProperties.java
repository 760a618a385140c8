/*
 * Deserializer properties with an XML version, built through a generic builder that subclasses can
 * extend by passing their own class.
 */
package org.lannorio.io.xml;

import org.lannorio.io.DeserializerProperties;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlVersion;

public class XmlDeserializerProperties extends DeserializerProperties implements IXmlDeserializerProperties {
	public static class XmlDeserializerPropertiesBuilder<E extends XmlDeserializerProperties,
			B extends XmlDeserializerPropertiesBuilder<E, B>>
		extends DeserializerPropertiesBuilder<E, B> {
		public XmlDeserializerPropertiesBuilder() {
			// The double cast is unchecked; this constructor is meant for building exactly
			// XmlDeserializerProperties, while subclasses use the protected constructor.
			super((Class<E>)(Class<?>) XmlDeserializerProperties.class);
		}

		protected XmlDeserializerPropertiesBuilder(final Class<E> cls)
			throws IllegalArgumentException {
			super(cls);
		}

		public final B withXmlVersion(final XmlVersion value)
			throws IllegalArgumentException {
			// Rejects null and writes directly into the instance under construction.
			Assertions.assertNotNull("value", value);
			((XmlDeserializerProperties) instance).xmlVersion = value;
			return thisBuilder();
		}
	}

	public static final String PROPERTY_XML_VERSION = "xmlVersion";

	/**
	 * The annotation declares the field non-nullable with default V1_0; this class assigns it only
	 * through withXmlVersion.
	 */
	@Value(editable = true, nullable = false, defaultValue = "V1_0")
	private XmlVersion xmlVersion;

	@Override
	public final XmlVersion getXmlVersion() {
		return xmlVersion;
	}
}
