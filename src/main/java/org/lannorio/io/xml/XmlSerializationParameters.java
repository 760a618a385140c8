package org.lannorio.io.xml;

import org.lannorio.io.Charset;
import org.lannorio.value.Assertions;
import org.lannorio.xml.XmlVersion;

/**
 * Unlike VelocitySerializationParameters, this class is not final and its setters are public.
 */
public class XmlSerializationParameters extends XmlSerializerConfiguration {

    /**
     * constructor setting all the serialization parameters
     * 
     * @param charset
     *            character set used for encoding
     * @param omitDefaultValues
     *            flags whether values equal to their defaults are omitted
     * @param xmlVersion
     *            XML version to use
     * @throws IllegalArgumentException
     *             if <code>charset</code> or <code>xmlVersion</code> is <code>null</code>
     */
    public XmlSerializationParameters(Charset charset, boolean omitDefaultValues, XmlVersion xmlVersion)
            throws IllegalArgumentException {
        super();

        // Both references are checked before any field is assigned.
        Assertions.assertNotNull("charset", charset);
        Assertions.assertNotNull("xmlVersion", xmlVersion);

        this.charset = charset;
        // A primitive boolean cannot be null, so it needs no check.
        this.omitDefaultValues = omitDefaultValues;
        this.xmlVersion = xmlVersion;
    }

    /**
     * sets the character set used for encoding
     * 
     * @param value
     *            character set to use
     * @throws IllegalArgumentException
     *             if <code>value</code> is <code>null</code>
     */
    public final void setCharset(Charset value) {
        // Same rule as in the constructor, so this class never lets the charset become null.
        Assertions.assertNotNull("value", value);

        this.charset = value;
    }

    /**
     * flags whether values equal to their defaults are omitted
     * 
     * @param value
     *            the new value
     */
    public final void setOmitDefaultValues(boolean value) {
        this.omitDefaultValues = value;
    }

    /**
     * sets the XML version
     * 
     * @param value
     *            XML version to use
     * @throws IllegalArgumentException
     *             if <code>value</code> is <code>null</code>
     */
    public final void setXmlVersion(XmlVersion value) {
        Assertions.assertNotNull("value", value);

        this.xmlVersion = value;
    }
}
