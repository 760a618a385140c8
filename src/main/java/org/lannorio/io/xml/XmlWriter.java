package org.lannorio.io.xml;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.text.StringEscapeUtils;
import org.lannorio.io.Charset;
import org.lannorio.io.IOUtilities;
import org.lannorio.io.writer.IndentedWriter;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.xml.XmlVersion;
import org.lannorio.xml.tag.XmlAttribute;
import org.lannorio.xml.tag.XmlTag;
import org.lannorio.xml.tag.XmlTagTermination;

/**
 * Indented writer producing XML output for a given XML version and charset.
 * 
 * @see Writer
 */
public final class XmlWriter extends IndentedWriter
{

    private Charset charset;

    private XmlVersion xmlVersion;

    /**
     * Maps a version to the text used in the XML declaration, e.g. V1_1 gives "1.1". Any other
     * value throws.
     */
    public static String toXmlVersionDesignation(XmlVersion value)
    {
        switch (value)
        {
            case V1_0:
                return "1.0";
            case V1_1:
                return "1.1";
            default:
                throw new IllegalArgumentException("value");
        }
    }

    /**
     * Constructs a plain Unicode writer producing two-space-based indentation. Default indentation character is a space
     * (ASCII = 0x20).
     * 
     * @param writer
     *            the downstream writer
     */
    public XmlWriter(Writer writer, XmlVersion xmlVersion, Charset charset) throws IllegalArgumentException
    {
        // No line prefix, and Integer.MAX_VALUE as the largest possible column limit.
        this(writer, "  ", null, Integer.MAX_VALUE, xmlVersion, charset);
    }

    /**
     * Creates a writer for producing indented output to {@code writer}.
     * 
     * @param writer
     *            the downstream writer
     * @param indentation
     *            the string from which to create each indentation
     * @param prefix
     *            the line prefix (may be null)
     * @param maxColumns
     *            the maximum number of columns per line
     * @param xmlVersion
     *            the XML version (must not be null)
     * @param charset
     *            the charset (must not be null)
     * @throws IllegalArgumentException
     *             if {@code xmlVersion} or {@code charset} is null
     */
    public XmlWriter(Writer writer, String indentation, String prefix, int maxColumns,
        XmlVersion xmlVersion, Charset charset) throws IllegalArgumentException
    {
        super(writer, indentation, prefix, maxColumns);

        // Both are required because escaping and the declaration depend on them.
        Assertions.assertNotNull("xmlVersion", xmlVersion);
        Assertions.assertNotNull("charset", charset);

        this.charset = charset;
        this.xmlVersion = xmlVersion;
    }

    /**
     * Write an attribute.
     * 
     * @param value
     *            attribute
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeAttribute(XmlAttribute value) throws IOException
    {
        write(value.getName());
        write("=\"");
        // A null or empty value still writes empty quotes, e.g. id="".
        if (StringUtilities.hasContent(value.getValue()))
        {
            // Escaping follows the configured version, since XML 1.0 and 1.1 accept different
            // character ranges.
            switch (this.xmlVersion)
            {
                case V1_0:
                    write(StringEscapeUtils.escapeXml10(value.getValue()));
                    break;
                case V1_1:
                    write(StringEscapeUtils.escapeXml11(value.getValue()));
                    break;
                default:
                    throw new UnsupportedOptionException(this.xmlVersion);
            }
        }
        write('"');
    }

    /**
     * Writes the XML declaration.
     * 
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeDeclaration() throws IOException
    {
        // Written as the first indented line, before any element.
        writeIndentedLine("<?xml version=\"" + XmlWriter.toXmlVersionDesignation(this.xmlVersion) + "\" encoding=\""
            + IOUtilities.toCharsetName(this.charset) + "\"?>");
    }

    /**
     * Writes an end tag.
     * 
     * @param value
     *            XML tag
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeEndTag(XmlTag value) throws IOException
    {
        write("</");
        // The qualified name is used only when the namespace has a prefix; otherwise the local
        // name is written.
        if ((value.getNamespace() != null) && value.getNamespace().hasPrefix())
        {
            write(value.getQualifiedName());
        }
        else
        {
            write(value.getLocalName());
        }
        write('>');
    }

    /**
     * Writes an end tag.
     * 
     * @param value
     *            XML tag
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeEndTagLine(XmlTag value) throws IOException
    {
        writeIndented("</");
        if ((value.getNamespace() != null) && value.getNamespace().hasPrefix())
        {
            write(value.getQualifiedName());
        }
        else
        {
            write(value.getLocalName());
        }
        writeLine('>');
    }

    /**
     * Writes an escaped value.
     * 
     * @param value
     *            value to escape
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeEscapedValue(String value) throws IOException
    {
        if (StringUtilities.hasContent(value))
        {
            switch (this.xmlVersion)
            {
                case V1_0:
                    write(StringEscapeUtils.escapeXml10(value));
                    break;
                case V1_1:
                    write(StringEscapeUtils.escapeXml11(value));
                    break;
                default:
                    throw new UnsupportedOptionException(this.xmlVersion);
            }
        }
    }

    /**
     * Writes a tag.
     * 
     * @param value
     *            XML tag
     * @param tagTermination
     *            termination of the tag
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeTag(XmlTag value, XmlTagTermination tagTermination) throws IOException
    {
        // The start tag is indented to the current level.
        writeIndented('<');
        write(value.getQualifiedName());
        if (value.hasAttributes())
        {
            for (XmlAttribute tempAttribute : value.getAttributes())
            {
                write(' ');
                writeAttribute(tempAttribute);
            }
        }
        switch (tagTermination)
        {
            case ForceEndTag:
                write('>');
                break;
            case ForceImmetiateTermination:
                // Written as " />" with a space before the slash.
                write(" />");
                break;
            default:
                throw new UnsupportedOptionException(tagTermination);
        }
    }

    /**
     * Writes a tag and a newline character.
     * 
     * @param value
     *            XML tag
     * @param tagTermination
     *            termination of the tag
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeTagLine(XmlTag value, XmlTagTermination tagTermination) throws IOException
    {
        // Each tag ends its line, so following content starts on a new indented line.
        writeTag(value, tagTermination);
        writeLine();
    }

    /**
     * Writes a value embedded inside a tag.
     * 
     * @param tag
     *            XML tag
     * @param value
     *            XML value
     * @throws IOException
     *             if an I/O error occurs
     */
    public void writeTaggedValue(XmlTag tag, String value) throws IOException
    {
        // The whole element goes on one line, e.g. <name>value</name>.
        writeIndented('<');
        write(tag.getQualifiedName());
        if (tag.hasAttributes())
        {
            for (XmlAttribute attribute : tag.getAttributes())
            {
                write(' ');
                writeAttribute(attribute);
            }
        }
        write('>');

        // A null or empty value leaves the element empty, e.g. <name></name>.
        writeEscapedValue(value);

        write("</");
        if ((tag.getNamespace() != null) && tag.getNamespace().hasPrefix())
        {
            write(tag.getQualifiedName());
        }
        else
        {
            write(tag.getLocalName());
        }
        writeLine('>');
    }
}
