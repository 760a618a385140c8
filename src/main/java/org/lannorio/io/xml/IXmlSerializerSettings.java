package org.lannorio.io.xml;

import org.lannorio.io.ISerializerSettings;
import org.lannorio.xml.XmlVersion;

public interface IXmlSerializerSettings extends ISerializerSettings {

    /**
     * default XML version for parsing/serialization processes
     */
    public static final XmlVersion DEFAULT_XML_VERSION = XmlVersion.V1_0;
    
    /**
     * XML version settings property
     */
    public static final String PROPERTY_XML_VERSION = "xmlVersion";

    /**
     * reads the XML version from the supplied settings
     * @param settings settings to get the XML version from
     * @return XML version or <code>null</code>
     */
    public static XmlVersion readXmlVersion(IXmlSerializerSettings settings) {
        // Null-safe. DEFAULT_XML_VERSION is not substituted, so a null result must be defaulted by
        // the caller.
        return (settings == null) ? null : settings.getXmlVersion();
    }
    
    /**
     * returns the version for parsing/serialization processes
     * @return version for parsing/serialization processes or <code>null</code>
     */
    public XmlVersion getXmlVersion();  
}
