/*
 * Writes XHTML markup as text through the IndentedWriter base class, one tag or text item per
 * line. The element-specific open, write and close methods all delegate to writeTag and closeTag.
 * Opening a tag with ForceEndTag calls indent() and closeTag calls outdent(), so each open call
 * must be matched by its close call, in nesting order, to keep indentation balanced. The
 * xmlVersion field picks XML 1.0 or 1.1 escaping for attribute values and titles. It and charset
 * also fill the declaration written by writeDeclaration.
 */
package org.lannorio.xml.io;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.text.StringEscapeUtils;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.io.Charset;
import org.lannorio.io.writer.IndentedWriter;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.validation.UnsupportedValueException;
import org.lannorio.xml.XmlVersion;
import org.lannorio.xml.tag.XmlAttribute;
import org.lannorio.xml.tag.XmlTag;
import org.lannorio.xml.tag.XmlTagTermination;

/**
 * Final class. Every element helper ends in the two public writeTag overloads or in closeTag.
 */
public final class XhtmlWriter extends IndentedWriter {

    /**
     * Charset used by the single-argument constructor. It is reported only in the encoding field
     * of writeDeclaration.
     */
    public static final Charset DEFAULT_CHARSET = Charset.UTF_8;
    
    /**
     * Version used by the single-argument constructor. It decides the escaping and the version
     * field of the declaration.
     */
    public static final XmlVersion DEFAULT_XML_VERSION = XmlVersion.V1_0;
    
    /**
     * Only read by writeDeclaration. It does not change how characters are encoded, which is up to
     * the wrapped Writer.
     */
    private Charset charset;
    
    /**
     * Selects escapeXml10 or escapeXml11 in writeAttribute and writeTitle, and the version text in
     * the declaration.
     */
    private XmlVersion xmlVersion;
    
    /**
     * Delegates with two-space indentation, a null writeStringOnNewLine and Integer.MAX_VALUE as
     * maxColumns.
     */
    public XhtmlWriter(final Writer writer) throws IllegalArgumentException {
        this(
            writer, 
            "  ", 
            null, 
            Integer.MAX_VALUE, 
            XhtmlWriter.DEFAULT_XML_VERSION, 
            XhtmlWriter.DEFAULT_CHARSET
        );
    }
    
    public XhtmlWriter(final Writer writer, final XmlVersion xmlVersion, final Charset charset) throws IllegalArgumentException {
        this(
            writer, 
            "  ", 
            null, 
            Integer.MAX_VALUE, 
            xmlVersion, 
            charset
        );
    }
    
    /**
     * The null checks on xmlVersion and charset run after super, because Java requires the super
     * call first.
     */
    public XhtmlWriter(final Writer writer, final String indentation, final String writeStringOnNewLine, final int maxColumns, final XmlVersion xmlVersion, final Charset charset) throws IllegalArgumentException {
        
        super(
            writer,
            indentation,
            writeStringOnNewLine,
            maxColumns
        );
        
        Assertions.assertNotNull("xmlVersion", xmlVersion);
        Assertions.assertNotNull("charset", charset);
        
        this.charset = charset;
        this.xmlVersion = xmlVersion;
    }
    
    public void closeA() throws IOException {
        this.closeTag("a");
    }
    
    /**
     * ForceEndTag ends the line with '>' and indents, so closeA must follow once the content is
     * written.
     */
    public void openA(final XmlAttribute... attributes) throws IOException {
        this.writeA(XmlTagTermination.ForceEndTag, attributes);
    }
    
    /**
     * With ForceImmetiateTermination this writes a self-closing element, which must not be
     * followed by closeA.
     */
    public void writeA(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("a", tagTermination, attributes);
    }
    
    public void closeBody() throws IOException {
        this.closeTag("body");
    }
    
    public void openBody(final XmlAttribute... attributes) throws IOException {
        this.writeBody(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeBody(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("body", tagTermination, attributes);
    }
    
    /**
     * Always self-closing. The attributes are written in the order rel, href, type.
     */
    public void writeCss(final String href) throws IOException {
        this.writeTag(
            "link", 
            XmlTagTermination.ForceImmetiateTermination,
            new XmlAttribute("rel", "stylesheet"),
            new XmlAttribute("href", href),
            new XmlAttribute("type", "text/css")
        );
    }
    
    public void closeDiv() throws IOException {
        this.closeTag("div");
    }
    
    public void openDiv(final XmlAttribute... attributes) throws IOException {
        this.writeDiv(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeDiv(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("div", tagTermination, attributes);
    }
    
    public void closeHead() throws IOException {
        this.closeTag("head");
    }
    
    public void openHead(final XmlAttribute... attributes) throws IOException {
        this.writeHead(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeHead(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("head", tagTermination, attributes);
    }
    
    public void closeH1() throws IOException {
        this.closeTag("h1");
    }
    
    public void openH1(final XmlAttribute... attributes) throws IOException {
        this.writeH1(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeH1(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("h1", tagTermination, attributes);
    }
    
    public void closeHtml() throws IOException {
        this.closeTag("html");
    }
    
    public void openHtml(final XmlAttribute... attributes) throws IOException {
        this.writeHtml(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeHtml(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("html", tagTermination, attributes);
    }
    
    /**
     * The type is built from the file type's default extension. For example, an extension "png"
     * gives type="image/png". A null iconImageFileType throws NullPointerException before anything
     * is written.
     */
    public void writeIcon(final String href, final FileType iconImageFileType) throws IOException {
        
        this.writeTag(
            "link",
            XmlTagTermination.ForceImmetiateTermination, 
            new XmlAttribute("rel", "icon"),
            new XmlAttribute("href", href),
            new XmlAttribute("type", "image/" + iconImageFileType.getDefaultExtension())
        );
    }
    
    /**
     * src is inserted at index 0, so it is written before the caller's attributes. For example,
     * alt="x" yields <img src="..." alt="x" />.
     */
    public void writeImg(final String src, final XmlAttribute... attributes) throws IOException {
        
        this.writeTag(
            "img", 
            XmlTagTermination.ForceImmetiateTermination, 
            ArrayUtilities.insert(
                XmlAttribute.class, 
                attributes, 
                0, 
                new XmlAttribute("src", src)
            )
        );
    }
    
    public void closeTable() throws IOException {
        this.closeTag("table");
    }
    
    public void openTable(final XmlAttribute... attributes) throws IOException {
        this.writeTable(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeTable(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("table", tagTermination, attributes);
    }
    
    public void closeTBody() throws IOException {
        this.closeTag("tbody");
    }
    
    public void openTBody(final XmlAttribute... attributes) throws IOException {
        this.writeTBody(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeTBody(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("tbody", tagTermination, attributes);
    }
    
    public void closeTd() throws IOException {
        this.closeTag("td");
    }
    
    public void openTd(final XmlAttribute... attributes) throws IOException {
        this.writeTd(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeTd(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("td", tagTermination, attributes);
    }
    
    public void closeTh() throws IOException {
        this.closeTag("th");
    }
    
    public void openTh(final XmlAttribute... attributes) throws IOException {
        this.writeTh(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeTh(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("th", tagTermination, attributes);
    }
    
    public void closeTHead() throws IOException {
        this.closeTag("thead");
    }
    
    public void openTHead(final XmlAttribute... attributes) throws IOException {
        this.writeTHead(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeTHead(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("thead", tagTermination, attributes);
    }
    
    /**
     * Writes three lines: the open tag, the escaped title on its own indented line, and the end
     * tag. XML 1.1 escaping is used only for V1_1; every other version gets 1.0 escaping.
     */
    public void writeTitle(final String title) throws IOException {
        this.writeTag("title", XmlTagTermination.ForceEndTag);
        this.writeIndentedLine(this.xmlVersion == XmlVersion.V1_1 ? StringEscapeUtils.escapeXml11(title) : StringEscapeUtils.escapeXml10(title));
        this.closeTag("title");
    }
    
    public void closeTr() throws IOException {
        this.closeTag("tr");
    }
    
    public void openTr(final XmlAttribute... attributes) throws IOException {
        this.writeTr(XmlTagTermination.ForceEndTag, attributes);
    }
    
    public void writeTr(final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
        this.writeTag("tr", tagTermination, attributes);
    }
    
    /**
     * Outdenting first puts the end tag at the depth of its opening tag. For example, a tag opened
     * at depth 1 puts its children at depth 2, and the end tag goes back to depth 1.
     */
    public void closeTag(final String name) throws IOException {
        this.outdent();
        this.writeIndentedLine("</" + name + ">");
    }
    
    /**
     * Maps each supported constant to the name written in the declaration's encoding field. Any
     * other constant throws UnsupportedValueException, and a null value throws
     * NullPointerException from the switch.
     */
    public static String toXmlCharsetName(final Charset value) {
        switch (value) {
            
            case ISO_8859_1:
                return "ISO-8859-1";
            
            case US_ASCII:
                return "US-ASCII";
                
            case UTF_16:
                return "UTF-16";
            
            case UTF_16BE:
                return "UTF-16BE";
            
            case UTF_16LE:
                return "UTF-16LE";
            
            case UTF_8:
                return "UTF-8";
            
            default:
                throw new UnsupportedValueException("value", value.name());
        }
    }
    
    /**
     * Gives the text for the declaration's version field. Constants other than V1_0 and V1_1 throw
     * UnsupportedValueException.
     */
    public static String toXmlVersionDesignation(final XmlVersion value) {
        switch(value) {
            
            case V1_0:
                return "1.0";
            
            case V1_1:
                return "1.1";
            
            default:
                throw new UnsupportedValueException("value", value.name());
        }
    }
    
    /**
     * Writes name="value" with no leading space, since writeTag adds the separator. The name is
     * written unescaped. A value without content yields name="", and the version switch is skipped
     * in that case.
     */
    public void writeAttribute(final XmlAttribute value) throws IOException {
        
        this.write(value.getName());
        this.write("=\"");
        
        if (StringUtilities.hasContent(value.getValue())) {
            
            switch(this.xmlVersion) {
                
                case V1_0:
                    this.write(StringEscapeUtils.escapeXml10(value.getValue()));    
                    break;
                    
                case V1_1:
                    this.write(StringEscapeUtils.escapeXml11(value.getValue()));
                    break;
                    
                default:
                    // Reached only by a version constant beyond the two handled cases. By then the
                    // name and the opening quote have already been written.
                    throw new UnsupportedValueException("xmlVersion", this.xmlVersion.name());
            }
        }
        
        this.write('"');
    }
    
    /**
     * Writes the value as is, with no escaping and no CDATA wrapper, on its own indented line.
     * Nothing at all is written when StringUtilities.hasContent is false.
     */
    public void writeCData(final String value) throws IOException {
        if (StringUtilities.hasContent(value)) {
            this.writeIndentedLine(value);
        }
    }
    
    /**
     * With the defaults this writes <?xml version = "1.0" encoding = "UTF-8"?>. XML requires the
     * declaration at the very start of the document, so it must be called before any tag. An
     * unsupported version or charset throws before any output.
     */
    public void writeDeclaration() throws IOException {
        this.writeIndentedLine(
                "<?xml version = \""
                + toXmlVersionDesignation(this.xmlVersion)
                + "\" encoding = \""
                + toXmlCharsetName(this.charset)
                + "\"?>"
        );
    }
    
    /**
     * Wraps the name and attributes in a temporary XmlTag so both overloads share one rendering
     * path.
     */
    public void writeTag(final String name, final XmlTagTermination tagTermination, final XmlAttribute... attributes) throws IOException {
 
        XmlTag tempTag = new XmlTag(name);
        tempTag.addAttributes(attributes);
        
        this.writeTag(tempTag, tagTermination);
    }
    
    /**
     * The first character goes through writeIndented so it gets the current indentation. The rest
     * of the tag continues on the same line until the termination.
     */
    public void writeTag(final XmlTag value, final XmlTagTermination tagTermination) throws IOException {
        this.writeIndented('<');
        this.write(value.getLocalName());
        
        // Each attribute is preceded by one space. For example, class="x" on a div gives <div
        // class="x".
        if (value.hasAttributes()) {
            for (final XmlAttribute tempAttribute : value.getAttributes()) {
                this.write(' ');
                this.writeAttribute(tempAttribute);
            }
        }
        
        // ForceEndTag finishes the line with '>' and indents the following lines one level deeper.
        // ForceImmetiateTermination finishes with " />" and leaves the depth unchanged, so no
        // closeTag may follow it.
        switch(tagTermination) {
            
            case ForceEndTag:
                this.writeLine('>');
                this.indent();
                break;
                
            case ForceImmetiateTermination:
                this.writeLine(" />");
                break;
                
            default:
                throw new UnsupportedValueException("tagTermination", tagTermination.name());
        }
    }
}
